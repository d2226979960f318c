/*
 * Closed-world belief set whose rows each hold a single UtNav; rows are added and removed through
 * add and remove, with an optional guard. get builds a ChosenCursor over the rows. A ground nav
 * argument is copied into the cursor's key tuple and compared by equals, while an unbound one is
 * kept on the cursor and unified with each row's nav. Rows live in __tables, and a slot there may
 * be null or the shared __hole tuple.
 */
package edu.syrozo.gamebots.explorer.explore;

import aos.jack.jak.beliefset.BeliefSetCursor;
import aos.jack.jak.beliefset.BeliefSetException;
import aos.jack.jak.beliefset.ClosedWorld;
import aos.jack.jak.beliefset.ClosedWorldCursor;
import aos.jack.jak.beliefset.Tuple;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.BeliefState;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.EventRecipient;
import aos.jack.jak.logic.ChoicePoint;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.Variable;

import edu.syrozo.gamebots.utjackinterface.controller.UtNav;

public class NavChosen extends ClosedWorld {
  private static final Class navType = UtNav.class;
  public NavChosen() {};
  public NavChosen( String filename ) { read(filename); }
	 class ChosenCursor extends ClosedWorldCursor {
  	    	public NavChosen__Tuple      keyTuple = null;
		public Variable       nav;

		public ChosenCursor() { keyTuple = __hole; }
		public ChosenCursor( NavChosen__Tuple key) { keyTuple = key; }

		/**
		 * Scans size slots starting at base and wraps modulo the table length: with length 8, base
		 * 6 and size 4 it visits 6, 7, 0 and 1. A null slot ends the scan when dir is 0 or more
		 * and is skipped otherwise. __hole slots are skipped, and free tuples are replaced by
		 * __hole along the way. Returns the index of the first matching row, or -1.
		 */
		public int match(int table, int base, int size, boolean var_head, int dir) {
			NavChosen__Tuple[] tbl = __tables[table];
			int        l   = tbl.length;

			if (( Jak.debugging & 0x40 ) != 0) {
				Jak.log.log( "NavChosen__Tuple:match:" + table + ":" + base + ":" + size + ":" + var_head + ":" + dir );
				Jak.log.log( "Tuple=" + keyTuple );
				Jak.log.log( "Outputs are" );
				Jak.log.log( "  nav:" + nav);
			}
			for (int i = base; size-- > 0; i = (i+1)%l) {
				NavChosen__Tuple pos = tbl[i];
				if (pos == null) {
					if (dir >= 0) return -1;
					continue;
				} else if (pos == __hole) {
					continue;
				}
				if (pos.isFree) {
					tbl[i] = __hole;
				} else {
					if (( Jak.debugging & 0x40 ) != 0)  Jak.log.log("t" + i + ":" + pos );
					try {
						// Undoes the bindings from the previous candidate before this one is
						// tested; with var_head set, the row is returned without comparing nav.
						if (cp != null) cp.backtrack();
						if (var_head) return i;
						// A failed or throwing unification skips this row.
						if (!( nav == null ? keyTuple.nav.equals(pos.nav) : nav.unify(pos.nav) ) )	continue;
						return i;	/* Hurray -- we got one */
					} catch (Exception unify_failure) {
						continue;
					}
				}
			}
			return -1; /* No match */
		}

		/**
		 * A cursor without a key tuple hashes to 0.
		 */
		public int hash(int index){
			return keyTuple == null ? 0 :
		keyTuple.hash(index);
		}

		public ChoicePoint getChoicePoint() {
			if (nav != null) return nav.getEnv().newChoicePoint();
			return null;
		}

		public boolean isKeyGround() {
			return true;
		}

	}


	public boolean attach(final EventRecipient destination) {
		if (!super.attach(destination))
			return false;

		return true;
	}

   	  /**
   	   * Throws a BeliefSetException if nav cannot hold a UtNav.
   	   */
   	  public BeliefSetCursor get(
	      ObjectVariable nav
	   ) throws BeliefSetException {
	       NavChosen__Tuple keyTuple = new NavChosen__Tuple();
	       ChosenCursor bs = new ChosenCursor( keyTuple );
	      if(nav.check_unifiable( navType ) == false)
	         {
	            throw new BeliefSetException("NavChosen:get:O: arg 0" + " nav Incorrect Variable type");
	         }
	      // Ground variable: its value becomes the key, and a failed conversion is wrapped in a
	      // BeliefSetException. Unbound variable: it is left on the cursor for match to unify.
	      if ( nav.isGround() )
                    {
                           try { keyTuple.nav = ( edu.syrozo.gamebots.utjackinterface.controller.UtNav) nav.as_object();
                           } catch (Exception e) { throw new BeliefSetException("NavChosen:get:O: got " + e.toString()); }
                 }
                else
                  {
				 		bs.nav = nav;
                }
                bs.init(-1,this);
	      return bs;
	   }

	    public static NavChosen__Tuple __hole = new NavChosen__Tuple(true);
	    public int keyIndex() {
		    return 0;
	    }
	    public int fullIndex() {
		    return -1;
	    }
	    public int nIndexes() {
		    return 1;
	    }
	    public Tuple newTuple() {
		   return new NavChosen__Tuple();
	    }

	    public Tuple getTuple(int table, int row) {
		   return __tables[table][row];
	    }

	    public Tuple[] newTable(int size) {
		   return new NavChosen__Tuple[size];
	    }
	    public Tuple[][] newTables(int size) {
		   return new NavChosen__Tuple[size][];
	    }
	    public Tuple[] getTable(int table) {
		   return __tables[table];
	    }

	    public Tuple[][] getTables() {
		   return __tables;
	    }

	    public void setTables(Tuple[][] tables) {
		   __tables = (NavChosen__Tuple[][]) tables;
	    }


	    public BeliefSetCursor newCursor(Tuple key) {
		if (key instanceof NavChosen__Tuple)
		    return new ChosenCursor(( NavChosen__Tuple)key);
		else return null;
	    }

	    public NavChosen__Tuple[][] __tables;

	    /**
	     * The overloads without a guard pass Cursor.TRUE; each one builds a one-field tuple and
	     * asserts or retracts it.
	     */
	    public void add(	UtNav nav
	) throws BeliefSetException {
		add(	nav, Cursor.TRUE );
	    }
		public void add(	UtNav nav
            , BeliefState __guard) throws BeliefSetException {
		NavChosen__Tuple newTuple = new NavChosen__Tuple();
		newTuple.nav =  	nav;
		assertTuple(newTuple, __guard);
            }
	    public void remove( UtNav nav
) throws BeliefSetException {
		remove( nav, Cursor.TRUE );
	    }
		public void remove( UtNav nav
            , BeliefState __guard) throws BeliefSetException {
		NavChosen__Tuple obsTuple = new NavChosen__Tuple();
		obsTuple.nav =  	nav;
		 retractTuple(obsTuple, __guard);
            }

   }
