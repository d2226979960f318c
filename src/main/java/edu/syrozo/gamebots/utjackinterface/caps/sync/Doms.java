/*
 * Stores facts about doms as a JACK closed-world belief set. Each fact is a tuple of an id string,
 * an integer controller, a UtCoordinate location, and reachable and viewable flags, kept in five
 * tables. Each query method puts its bound arguments into a probe tuple and its unbound logic
 * variables into a DomCursor, then initialises the cursor with an index number. The inherited
 * engine then calls DomCursor.match over table slots, and match unifies the open variables with
 * each stored tuple. add and remove assert or retract a fully bound tuple. getInfo and the two
 * getReachableDoms methods run a query through a CleanupCursor subclass and turn each solution
 * into a UtDom.
 */
package edu.syrozo.gamebots.utjackinterface.caps.sync;

import aos.jack.jak.beliefset.BeliefSetCursor;
import aos.jack.jak.beliefset.BeliefSetException;
import aos.jack.jak.beliefset.ClosedWorld;
import aos.jack.jak.beliefset.ClosedWorldCursor;
import aos.jack.jak.beliefset.Tuple;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.BeliefState;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.EventRecipient;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.logic.BooleanVariable;
import aos.jack.jak.logic.ChoicePoint;
import aos.jack.jak.logic.IntegerVariable;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.StringVariable;
import aos.jack.jak.logic.Variable;
import aos.jack.plugin.view.rt.CleanupCursor;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtDom;

import java.util.LinkedList;
import java.util.List;

public class Doms extends ClosedWorld {
	/**
	 * Class object used both to check that location arguments can unify with UtCoordinate and to
	 * create the location variables in the query helpers below.
	 */
	private static final Class locationType = edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate.class;

		/**
		 * Returns false exactly when the inherited attach fails; it adds no behaviour of its own.
		 */
		public boolean attach(final EventRecipient recipient) {
			if(!super.attach(recipient)) return false;
			return true;
		}
		/**
		 * Query with every field passed as a variable. An argument that is already ground is
		 * copied into the probe tuple and compared by value in match, while an unbound one is
		 * stored on the cursor to be unified. A variable of the wrong type, or a failure
		 * converting a ground value, raises BeliefSetException before any search starts. The
		 * cursor is initialised with -1 rather than one of the index numbers 0 to 4 used by the
		 * other queries.
		 */
		public BeliefSetCursor allDoms(final StringVariable id,final IntegerVariable controller,final ObjectVariable location,final BooleanVariable reachable,final BooleanVariable viewable) throws BeliefSetException { // mode (out, out, out, out, out)
			Doms__Tuple tuple = new Doms__Tuple();
			DomCursor cursor = new DomCursor(tuple);
			// The checks run in argument order, so the first mismatched argument decides which
			// error message is thrown.
			if(!id.check_unifiable(StringType)) throw new BeliefSetException("Doms:allDoms:OOOOO: arg 0 id Incorrect Variable type");
			else if(id.isGround()) {
				try { tuple.id = id.as_string();
				} catch (Exception e) { throw new BeliefSetException("Doms:allDoms:OOOOO: got "+e.toString());}
			} else cursor.id = id;
			if(!controller.check_unifiable(int.class)) throw new BeliefSetException("Doms:allDoms:OOOOO: arg 1 controller Incorrect Variable type");
			else if(controller.isGround()) {
				try { tuple.controller = controller.as_int();
				} catch (Exception e) { throw new BeliefSetException("Doms:allDoms:OOOOO: got "+e.toString());}
			} else cursor.controller = controller;
			if(!location.check_unifiable(locationType)) throw new BeliefSetException("Doms:allDoms:OOOOO: arg 2 location Incorrect Variable type");
			else if(location.isGround()) {
				try { tuple.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object();
				} catch (Exception e) { throw new BeliefSetException("Doms:allDoms:OOOOO: got "+e.toString());}
			} else cursor.location = location;
			if(!reachable.check_unifiable(boolean.class)) throw new BeliefSetException("Doms:allDoms:OOOOO: arg 3 reachable Incorrect Variable type");
			else if(reachable.isGround()) {
				try { tuple.reachable = reachable.as_boolean();
				} catch (Exception e) { throw new BeliefSetException("Doms:allDoms:OOOOO: got "+e.toString());}
			} else cursor.reachable = reachable;
			if(!viewable.check_unifiable(boolean.class)) throw new BeliefSetException("Doms:allDoms:OOOOO: arg 4 viewable Incorrect Variable type");
			else if(viewable.isGround()) {
				try { tuple.viewable = viewable.as_boolean();
				} catch (Exception e) { throw new BeliefSetException("Doms:allDoms:OOOOO: got "+e.toString());}
			} else cursor.viewable = viewable;
			cursor.init(-1,this);
			return cursor;
		}
		/**
		 * Looks up by a plain id string, so the id goes straight into the probe tuple and
		 * cursor.id stays null. match then compares ids with equals, and isKeyGround returns true.
		 * Index 0 is the same number keyIndex returns.
		 */
		public BeliefSetCursor specificDom(final String id,final IntegerVariable controller,final ObjectVariable location,final BooleanVariable reachable,final BooleanVariable viewable) throws BeliefSetException { // mode (in, out, out, out, out)
			Doms__Tuple tuple = new Doms__Tuple();
			DomCursor cursor = new DomCursor(tuple);
			// A null id here makes the id comparison in match throw, and match swallows that
			// exception, so no tuple matches.
			tuple.id = id;
			if(!controller.check_unifiable(int.class)) throw new BeliefSetException("Doms:specificDom:IOOOO: arg 1 controller Incorrect Variable type");
			else if(controller.isGround()) {
				try { tuple.controller = controller.as_int();
				} catch (Exception e) { throw new BeliefSetException("Doms:specificDom:IOOOO: got "+e.toString());}
			} else cursor.controller = controller;
			if(!location.check_unifiable(locationType)) throw new BeliefSetException("Doms:specificDom:IOOOO: arg 2 location Incorrect Variable type");
			else if(location.isGround()) {
				try { tuple.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object();
				} catch (Exception e) { throw new BeliefSetException("Doms:specificDom:IOOOO: got "+e.toString());}
			} else cursor.location = location;
			if(!reachable.check_unifiable(boolean.class)) throw new BeliefSetException("Doms:specificDom:IOOOO: arg 3 reachable Incorrect Variable type");
			else if(reachable.isGround()) {
				try { tuple.reachable = reachable.as_boolean();
				} catch (Exception e) { throw new BeliefSetException("Doms:specificDom:IOOOO: got "+e.toString());}
			} else cursor.reachable = reachable;
			if(!viewable.check_unifiable(boolean.class)) throw new BeliefSetException("Doms:specificDom:IOOOO: arg 4 viewable Incorrect Variable type");
			else if(viewable.isGround()) {
				try { tuple.viewable = viewable.as_boolean();
				} catch (Exception e) { throw new BeliefSetException("Doms:specificDom:IOOOO: got "+e.toString());}
			} else cursor.viewable = viewable;
			cursor.init(0,this);
			return cursor;
		}
		/**
		 * Variant with reachable fixed by a plain boolean: it goes into the probe tuple,
		 * cursor.reachable stays null, and match compares it with ==. The cursor uses index 2.
		 */
		public BeliefSetCursor reachableDoms(final StringVariable id,final IntegerVariable controller,final ObjectVariable location,final boolean reachable,final BooleanVariable viewable) throws BeliefSetException { // mode (out, out, out, in, out)
			Doms__Tuple tuple = new Doms__Tuple();
			DomCursor cursor = new DomCursor(tuple);
			if(!id.check_unifiable(StringType)) throw new BeliefSetException("Doms:reachableDoms:OOOIO: arg 0 id Incorrect Variable type");
			else if(id.isGround()) {
				try { tuple.id = id.as_string();
				} catch (Exception e) { throw new BeliefSetException("Doms:reachableDoms:OOOIO: got "+e.toString());}
			} else cursor.id = id;
			if(!controller.check_unifiable(int.class)) throw new BeliefSetException("Doms:reachableDoms:OOOIO: arg 1 controller Incorrect Variable type");
			else if(controller.isGround()) {
				try { tuple.controller = controller.as_int();
				} catch (Exception e) { throw new BeliefSetException("Doms:reachableDoms:OOOIO: got "+e.toString());}
			} else cursor.controller = controller;
			if(!location.check_unifiable(locationType)) throw new BeliefSetException("Doms:reachableDoms:OOOIO: arg 2 location Incorrect Variable type");
			else if(location.isGround()) {
				try { tuple.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object();
				} catch (Exception e) { throw new BeliefSetException("Doms:reachableDoms:OOOIO: got "+e.toString());}
			} else cursor.location = location;
			tuple.reachable = reachable;
			if(!viewable.check_unifiable(boolean.class)) throw new BeliefSetException("Doms:reachableDoms:OOOIO: arg 4 viewable Incorrect Variable type");
			else if(viewable.isGround()) {
				try { tuple.viewable = viewable.as_boolean();
				} catch (Exception e) { throw new BeliefSetException("Doms:reachableDoms:OOOIO: got "+e.toString());}
			} else cursor.viewable = viewable;
			cursor.init(2,this);
			return cursor;
		}
		/**
		 * Mirror of the reachable variant with viewable fixed instead. The plain boolean is
		 * compared with == in match, and the cursor uses index 3.
		 */
		public BeliefSetCursor viewableDoms(final StringVariable id,final IntegerVariable controller,final ObjectVariable location,final BooleanVariable reachable,final boolean viewable) throws BeliefSetException { // mode (out, out, out, out, in)
			Doms__Tuple tuple = new Doms__Tuple();
			DomCursor cursor = new DomCursor(tuple);
			if(!id.check_unifiable(StringType)) throw new BeliefSetException("Doms:viewableDoms:OOOOI: arg 0 id Incorrect Variable type");
			else if(id.isGround()) {
				try { tuple.id = id.as_string();
				} catch (Exception e) { throw new BeliefSetException("Doms:viewableDoms:OOOOI: got "+e.toString());}
			} else cursor.id = id;
			if(!controller.check_unifiable(int.class)) throw new BeliefSetException("Doms:viewableDoms:OOOOI: arg 1 controller Incorrect Variable type");
			else if(controller.isGround()) {
				try { tuple.controller = controller.as_int();
				} catch (Exception e) { throw new BeliefSetException("Doms:viewableDoms:OOOOI: got "+e.toString());}
			} else cursor.controller = controller;
			if(!location.check_unifiable(locationType)) throw new BeliefSetException("Doms:viewableDoms:OOOOI: arg 2 location Incorrect Variable type");
			else if(location.isGround()) {
				try { tuple.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object();
				} catch (Exception e) { throw new BeliefSetException("Doms:viewableDoms:OOOOI: got "+e.toString());}
			} else cursor.location = location;
			if(!reachable.check_unifiable(boolean.class)) throw new BeliefSetException("Doms:viewableDoms:OOOOI: arg 3 reachable Incorrect Variable type");
			else if(reachable.isGround()) {
				try { tuple.reachable = reachable.as_boolean();
				} catch (Exception e) { throw new BeliefSetException("Doms:viewableDoms:OOOOI: got "+e.toString());}
			} else cursor.reachable = reachable;
			tuple.viewable = viewable;
			cursor.init(3,this);
			return cursor;
		}
		/**
		 * Overload with both flags as plain booleans; Java overload resolution picks it over the
		 * earlier reachableDoms by the type of the last argument. The cursor uses index 4, the
		 * same number fullIndex returns.
		 */
		public BeliefSetCursor reachableDoms(final StringVariable id,final IntegerVariable controller,final ObjectVariable location,final boolean reachable,final boolean viewable) throws BeliefSetException { // mode (out, out, out, in, in)
			Doms__Tuple tuple = new Doms__Tuple();
			DomCursor cursor = new DomCursor(tuple);
			if(!id.check_unifiable(StringType)) throw new BeliefSetException("Doms:reachableDoms:OOOII: arg 0 id Incorrect Variable type");
			else if(id.isGround()) {
				try { tuple.id = id.as_string();
				} catch (Exception e) { throw new BeliefSetException("Doms:reachableDoms:OOOII: got "+e.toString());}
			} else cursor.id = id;
			if(!controller.check_unifiable(int.class)) throw new BeliefSetException("Doms:reachableDoms:OOOII: arg 1 controller Incorrect Variable type");
			else if(controller.isGround()) {
				try { tuple.controller = controller.as_int();
				} catch (Exception e) { throw new BeliefSetException("Doms:reachableDoms:OOOII: got "+e.toString());}
			} else cursor.controller = controller;
			if(!location.check_unifiable(locationType)) throw new BeliefSetException("Doms:reachableDoms:OOOII: arg 2 location Incorrect Variable type");
			else if(location.isGround()) {
				try { tuple.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object();
				} catch (Exception e) { throw new BeliefSetException("Doms:reachableDoms:OOOII: got "+e.toString());}
			} else cursor.location = location;
			tuple.reachable = reachable;
			tuple.viewable = viewable;
			cursor.init(4,this);
			return cursor;
		}

	/**
	 * Shared tombstone for a slot whose tuple was freed. match skips it and keeps scanning, unlike
	 * a null slot, and the no-argument DomCursor starts on it. Holes are recognised by identity,
	 * so only this instance counts as one.
	 */
	static public Doms__Tuple __hole =
		new Doms__Tuple(true); // a marked deleted tuple
	/**
	 * One array per index, nIndexes() of them in all. getTuple, getTable and match index into it
	 * directly, and setTables replaces the whole structure.
	 */
	public Doms__Tuple[][] __tables;																// A tuple storage space

	/**
	 * Index 0 is also the number specificDom passes to init, the only query taking id as a plain
	 * value.
	 */
	public int keyIndex() {return 0;}

	public int fullIndex() { 		// The full table index
		return 4;
	}
	public int nIndexes() {							// The total number of tables in the datastructure including the full table
		return 5;
	}
	public Tuple newTuple() { return new Doms__Tuple();} // Get a new tuple

	/**
	 * Throws ArrayIndexOutOfBoundsException for a table or slot outside the current arrays; a slot
	 * may hold null or __hole.
	 */
	public Tuple getTuple(int tableno, int index) { // Get the tuple at an index in a table
		return __tables[tableno][index];
	}

    public Tuple[] newTable(int size) { 			// Get a new table of the requested size
        return new Doms__Tuple[size];
    }
    public Tuple[][] newTables(int size) { 			// Get a new table of arrays of the requested size
        return new Doms__Tuple[size][];
    }

    public Tuple[] getTable(int tableno) {          // Get a table in this datastructure
        return __tables[tableno];
}
	public Tuple[][] getTables() { return __tables; }

	/**
	 * The cast requires Doms__Tuple arrays, such as those newTables and newTable create; other
	 * arrays raise ClassCastException.
	 */
	public void setTables(Tuple[][] tables) {
        this.__tables = (Doms__Tuple[][]) tables;
	}

	/**
	 * The returned cursor has no variables set, so match compares every field by value against the
	 * given tuple; any other tuple type gives null.
	 */
	public BeliefSetCursor newCursor(Tuple t) {		 			// Get a new cursor for this type of tuple
		if(t instanceof Doms__Tuple) {
			return new DomCursor((Doms__Tuple)t);
		} else {
			return null;
		}
	}

    /**
     * Cursor for one query. tuple holds the values given as plain or ground arguments, and each
     * non-null Variable field marks a field left open, to be bound by unification against stored
     * tuples.
     */
    class DomCursor extends ClosedWorldCursor {
        public Doms__Tuple tuple = null;  // current tuple

        public DomCursor() {

            // Starts on the shared tombstone rather than null, so hash does not take its null
            // branch.
            tuple = __hole;
        }

        public DomCursor(Doms__Tuple t) {
            tuple = t;
        }

        /**
         * Each field is null when its value is taken from tuple instead; match picks value
         * comparison or unification per field by this test.
         */
        public Variable id;
        public Variable controller;
        public Variable location;
        public Variable reachable;
        public Variable viewable;

        /**
         * Scans up to nTuples slots of table tableno starting at index, wrapping to slot 0 at the
         * end, and returns the first matching slot or -1. Example: with a table of length 8, index
         * 6 and nTuples 3, it visits slots 6, 7 and 0. A null slot ends the search when tombstones
         * is zero or more and is skipped when it is negative. When first is true, only the id is
         * tested.
         */
        public int match(int tableno, int index, int nTuples, boolean first,
                         int tombstones /* <0 => not allowed */) {
            Doms__Tuple[] table = __tables[tableno];
            int tblen = table.length;
            // Bit 0x40 of Jak.debugging turns on tracing of each call and of each live tuple
            // examined.
            if ((Jak.debugging & 0x40) != 0) {
                Jak.log.log("Doms__Tuple:match:" + tableno + ":" + index + ":" + nTuples + ":" + first + ":" + tombstones);
                Jak.log.log("Tuple=" + tuple);
                Jak.log.log("Outputs are");
                Jak.log.log("  id:" + id);
                Jak.log.log("  controller:" + controller);
                Jak.log.log("  location:" + location);
                Jak.log.log("  reachable:" + reachable);
                Jak.log.log("  viewable:" + viewable);
            }
            int i = index;
            while (nTuples > 0) {
                Doms__Tuple t = table[i];
                if (t == null) {
                    if (tombstones >= 0) return -1;
                } else if (t != Doms.__hole) {
                    // A freed tuple is replaced in place by the shared hole, so later scans skip
                    // that slot by identity without reading isFree.
                    if (t.isFree) table[i] = Doms.__hole; // compact table
                    else {
                        if ((Jak.debugging & 0x40) != 0)
                            Jak.log.log("t" + i + ":" + t);
                        // Any exception while comparing or unifying, such as one from a null id or
                        // location in the probe tuple, is caught and counts as a non-match, so
                        // scanning moves to the next slot.
                        try {
                            // Undoing earlier bindings matters because the id may have unified
                            // with a previous slot before a later field failed; left bound, it
                            // would refuse every tuple with a different id.
                            if (cp != null) // Backtrack to remove anything from last time
                                cp.backtrack();
                            // Now do real matching
                            if (id == null ? tuple.id.equals(t.id) : id.unify(t.id))
                            if (first) return i;
                            else
                            if (
                                    (controller == null ? tuple.controller == t.controller : controller.unify(t.controller))
                                            && (location == null ? tuple.location.equals(t.location) : location.unify(t.location))
                                            && (reachable == null ? tuple.reachable == t.reachable : reachable.unify(t.reachable))
                                            && (viewable == null ? tuple.viewable == t.viewable : viewable.unify(t.viewable))
                                    ) return i;
                        } catch (java.lang.Exception e) {
                        }
                    }
                }
                // The modulo lets a scan that starts mid-table continue from slot 0; nTuples, not
                // the table length, bounds the loop.
                i = (i + 1) % tblen;
                nTuples--;
            }
            return -1;
        }

        /**
         * A null tuple hashes to 0; otherwise Doms__Tuple computes the hash for the requested
         * index.
         */
        public int hash(int indexId) { // should hash into indexId table

            return (tuple == null) ? (0)
                    : tuple.hash(indexId);
        }

        /**
         * Takes a choice point from the environment of the first open variable, in field order.
         * Returns null when no field is open, so match then has nothing to backtrack.
         */
        public ChoicePoint getChoicePoint() {
            if (id != null) return id.getEnv().newChoicePoint();
            if (controller != null) return controller.getEnv().newChoicePoint();
            if (location != null) return location.getEnv().newChoicePoint();
            if (reachable != null) return reachable.getEnv().newChoicePoint();
            if (viewable != null) return viewable.getEnv().newChoicePoint();
            return null;
        }

        /**
         * True when the id was supplied as a value, either directly in specificDom or as a ground
         * id variable, since cursor.id is then never set.
         */
        public boolean isKeyGround() {
            return id == null;
        }
    }

	/**
	 * Adds with Cursor.TRUE as the belief state.
	 */
	public void add(final String id,final int controller,final edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate location,final boolean reachable,final boolean viewable) throws BeliefSetException {
		this.add(id, controller, location, reachable, viewable, Cursor.TRUE);
	}

		/**
		 * Builds a fully bound tuple from the arguments and passes it to the inherited
		 * assertTuple.
		 */
		public void add(final String id,final int controller,final edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate location,final boolean reachable,final boolean viewable, final BeliefState bs) throws BeliefSetException {
			Doms__Tuple tuple = new Doms__Tuple();
			tuple.id = id;
			tuple.controller = controller;
			tuple.location = location;
			tuple.reachable = reachable;
			tuple.viewable = viewable;
			assertTuple(tuple,bs);
		}
	/**
	 * Removes with Cursor.TRUE as the belief state.
	 */
	public void remove(final String id,final int controller,final edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate location,final boolean reachable,final boolean viewable) throws BeliefSetException {
		this.remove(id, controller, location, reachable, viewable, Cursor.TRUE);
	}

		/**
		 * retractTuple receives all five values, so the caller must supply every field, not only
		 * the id.
		 */
		public void remove(final String id,final int controller,final edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate location,final boolean reachable,final boolean viewable, final BeliefState bs) throws BeliefSetException {
			Doms__Tuple tuple = new Doms__Tuple();
			tuple.id = id;
			tuple.controller = controller;
			tuple.location = location;
			tuple.reachable = reachable;
			tuple.viewable = viewable;
			retractTuple(tuple,bs);
		}
	public Doms() {
	}
	/**
	 * Loads initial contents from the named file through the inherited read.
	 */
	public Doms(final String fileName) {
		read(fileName);
    }

	/**
	 * Returns one UtDom per solution of allDoms with every field unbound. Any exception, including
	 * a BeliefSetException from allDoms, is rethrown as a new BeliefSetException carrying its
	 * text.
	 */
	public List getInfo() throws BeliefSetException {
		final InfoQuery query = new InfoQuery();
		try{
			return query.collectInfo();
		}catch(Exception e){
			throw new BeliefSetException("getInfo got exception "+e);
		}
	}

	/**
	 * Returns one UtDom per stored fact whose reachable flag equals the argument, wrapping
	 * failures the same way as getInfo.
	 */
	public List getReachableDoms(boolean reachable) throws BeliefSetException {
		final ReachableQuery query = new ReachableQuery(reachable);
		try{
			return query.collectReachable();
		}catch(Exception e){
			throw new BeliefSetException("getReachableDoms got exception "+e);
		}
	}

	/**
	 * Returns the facts matching both flags; its exception message is the same as the one-flag
	 * overload's.
	 */
	public List getReachableDoms(boolean reachable, boolean viewable) throws BeliefSetException {
		final ReachableViewableQuery query = new ReachableViewableQuery(reachable, viewable);
		try{
			return query.collectReachableViewable();
		}catch(Exception e){
			throw new BeliefSetException("getReachableDoms got exception "+e);
		}
	}


		/**
		 * Runs allDoms with five fresh variables and collects a UtDom per solution. collectInfo
		 * must be the entry point, because it creates the variables before genCursor runs; allDoms
		 * calls check_unifiable on each argument and would fail on a null field.
		 */
		class InfoQuery extends CleanupCursor {
			StringVariable idVar;
			IntegerVariable controllerVar;
			ObjectVariable locationVar;
			BooleanVariable reachableVar;
			BooleanVariable viewableVar;
			
			LinkedList results;
			Cursor cursor;

			/**
			 * Only cursor construction is used here; the other generator hooks report an error
			 * through Jak.error and return null or false.
			 */
			public Object genObject(int type) { Jak.error("illegal Object Construction"); return null; }
			public Cursor genCursor(int type) throws Exception {
				switch(type) {
					case 0:
						return allDoms(idVar, controllerVar, locationVar, reachableVar, viewableVar);
					// Type 1 builds the same cursor as type 0 and also keeps it in the cursor
					// field, which the loop in collectInfo reads.
					case 1:
						return cursor = (BeliefSetCursor)genCursor(0);
						default: Jak.error("illegal Cursor Construction"); return null;
				}
			}
			public FSM genFSM(int type) throws Exception { Jak.error("illegal FSM Construction"); return null; }
			public boolean testCondition(int type) throws Exception { Jak.error("illegal test Construction"); return false; }
				public InfoQuery() { }
			public List collectInfo() throws Exception {
					idVar = (StringVariable)new_variable(String.class);
					controllerVar = (IntegerVariable)new_variable(int.class);
					locationVar = (ObjectVariable)new_variable(locationType);
					reachableVar = (BooleanVariable)new_variable(boolean.class);
					viewableVar = (BooleanVariable)new_variable(boolean.class);

					results = new LinkedList();
					genCursor(1); // create cursor for remainder of stage
					// Each next() rebinds the variables to the next matching tuple, so the values
					// are read inside the loop. The viewable binding is not passed on, because
					// UtDom is built from controller, id, location and reachable only.
					while(cursor.next()) results.add(
					new UtDom(controllerVar.as_int(), (java.lang.String) idVar.as_object(), (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) locationVar.as_object(), reachableVar.as_boolean())
					);
				return results;
			}
		}
		/**
		 * Like InfoQuery, but reachable is fixed by the constructor argument, so it runs the
		 * reachable-in form of reachableDoms and needs no reachable variable.
		 */
		class ReachableQuery extends CleanupCursor {
			
			boolean reachable;
			StringVariable idVar;
			IntegerVariable controllerVar;
			ObjectVariable locationVar;
			BooleanVariable viewableVar;
			
			LinkedList results;
			Cursor cursor;

			public Object genObject(int type) { Jak.error("illegal Object Construction"); return null; }
			public Cursor genCursor(int type) throws Exception {
				switch(type) {
					case 0:
						// Passing the boolean field selects the overload that initialises index 2,
						// since viewableVar is still a variable.
						return reachableDoms(idVar, controllerVar, locationVar, reachable, viewableVar);
					case 1:
						return cursor = (BeliefSetCursor)genCursor(0);
						default: Jak.error("illegal Cursor Construction"); return null;
				}
			}
			public FSM genFSM(int type) throws Exception { Jak.error("illegal FSM Construction"); return null; }
			public boolean testCondition(int type) throws Exception { Jak.error("illegal test Construction"); return false; }
				public ReachableQuery(final boolean reachable) {
				this.reachable = reachable;
 }
			/**
			 * Same order rule as collectInfo: the four variables must exist before genCursor(1)
			 * builds the query.
			 */
			public List collectReachable() throws Exception {
					idVar = (StringVariable)new_variable(String.class);
					controllerVar = (IntegerVariable)new_variable(int.class);
					locationVar = (ObjectVariable)new_variable(locationType);
					viewableVar = (BooleanVariable)new_variable(boolean.class);

					results = new LinkedList();
					genCursor(1); // create cursor for remainder of stage
					// The fixed flag is passed to UtDom directly, since every solution carries
					// that value.
					while(cursor.next()) results.add(
					new UtDom(controllerVar.as_int(), (java.lang.String) idVar.as_object(), (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) locationVar.as_object(), reachable)
					);
				return results;
			}
		}
		/**
		 * Both flags are fixed, so it runs the two-boolean reachableDoms overload with only id,
		 * controller and location as variables.
		 */
		class ReachableViewableQuery extends CleanupCursor {
			
			boolean reachable; boolean viewable;
			StringVariable idVar;
			IntegerVariable controllerVar;
			ObjectVariable locationVar;
			
			LinkedList results;
			Cursor cursor;

			public Object genObject(int type) { Jak.error("illegal Object Construction"); return null; }
			public Cursor genCursor(int type) throws Exception {
				switch(type) {
					case 0:
						// With two booleans as the last arguments, Java selects the overload that
						// initialises index 4.
						return reachableDoms(idVar, controllerVar, locationVar, reachable, viewable);
					case 1:
						return cursor = (BeliefSetCursor)genCursor(0);
						default: Jak.error("illegal Cursor Construction"); return null;
				}
			}
			public FSM genFSM(int type) throws Exception { Jak.error("illegal FSM Construction"); return null; }
			public boolean testCondition(int type) throws Exception { Jak.error("illegal test Construction"); return false; }
				public ReachableViewableQuery(final boolean reachable, final boolean viewable) {
				this.reachable = reachable;
this.viewable = viewable;
 }
			/**
			 * The three variables must be created before genCursor(1); viewable narrows the
			 * results but is not stored in the UtDom.
			 */
			public List collectReachableViewable() throws Exception {
					idVar = (StringVariable)new_variable(String.class);
					controllerVar = (IntegerVariable)new_variable(int.class);
					locationVar = (ObjectVariable)new_variable(locationType);

					results = new LinkedList();
					genCursor(1); // create cursor for remainder of stage
					while(cursor.next()) results.add(
					new UtDom(controllerVar.as_int(), (java.lang.String) idVar.as_object(), (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) locationVar.as_object(), reachable)
					);
				return results;
			}
		}
} // end class
