/*
 * A closed-world belief set whose tuples hold three UtScores values and two flags. gameInfo turns
 * each ground argument into a field of a template tuple and keeps each unbound argument on a
 * GameCursor, whose match method scans the one index table and compares or unifies slot by slot.
 * getInfo runs that query with five fresh unbound variables and packs the first match into a
 * UtGame. add and remove build a tuple from plain values and pass it to the base class's
 * assertTuple or retractTuple under a belief state that defaults to Cursor.TRUE.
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
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.Variable;
import aos.jack.plugin.view.rt.CleanupCursor;

import edu.syrozo.gamebots.utjackinterface.controller.UtGame;
import edu.syrozo.gamebots.utjackinterface.controller.UtScores;

public class Game extends ClosedWorld {
	/**
	 * All three score arguments share the UtScores type; these constants drive the type checks in
	 * gameInfo and the variable creation in runGetInfo.
	 */
	private final static Class playerScoresType = UtScores.class;
	private final static Class teamScoresType = UtScores.class;
	private final static Class domPointsType = UtScores.class;
	
	
	/**
	 * Shared sentinel for a vacated slot: match steps over it, writes it over freed tuples, and
	 * the no-argument cursor uses it as its template.
	 */
	public static Game__Tuple __hole = new Game__Tuple(true);
	/**
	 * Indexed first by physical table number, then by slot; getTable, getTuple and setTables read
	 * and replace it.
	 */
	public Game__Tuple __tables[][];

	/**
	 * Delegates to the base class and reports false when that refuses.
	 */
	public boolean attach(EventRecipient irt) {
		if (!super.attach(irt))
			return(false);
		return(true);
	}

	//
	// definitions of the cursor to get information from the class
	//

	class GameCursor extends ClosedWorldCursor {
		/**
		 * Holds the ground values that match compares with equals or == wherever the matching
		 * Variable field is null.
		 */
		public Game__Tuple template = null;
		//
		// each argument is either a Variable for a pattern or null
		//
		public Variable playerScores;
		public Variable teamScores;
		public Variable domPoints;
		public Variable haveFlag;
		public Variable enemyHasFlag;

		public GameCursor() {
			template = __hole;
		}

		public GameCursor(Game__Tuple template) {
			this.template = template;
		}

		/**
		 * Scans up to count slots from start, wrapping round the table, and returns the first
		 * matching slot or -1. A null slot ends the scan (nullLimit >= 0) but is stepped
		 * over otherwise. A freed tuple is replaced in place by __hole.
		 */
		public int match(int index, int start, int count, boolean first, int nullLimit) {
			// The scan wraps with i % max, so with max 8, start 6 and count 4 it visits slots 6,
			// 7, 0, 1.
			Game__Tuple[] tuples = Game.this.__tables[index];
			int max = tuples.length;
			if ((Jak.debugging & 0x40) != 0) {
				Jak.log.log("Game__Tuple:match:" + index + ":" + start + ":" + count + ":" + first + ":" + nullLimit);
				Jak.log.log("Tuple=" + template);
				Jak.log.log("Outputs are");
				Jak.log.log("  playerScores:" + playerScores);
				Jak.log.log("  teamScores:" + teamScores);
				Jak.log.log("  domPoints:" + domPoints);
				Jak.log.log("  haveFlag:" + haveFlag);
				Jak.log.log("  enemyHasFlag:" + enemyHasFlag);
			}
			int i = start;
			while (count > 0) {
				Game__Tuple t = tuples[i];
				if (t == null) {
					if (nullLimit >= 0)
						break;
				} else if (t != __hole) {
					if (!t.isFree) {
						if ((Jak.debugging & 0x40) != 0) {
							Jak.log.log("t" + i + ":" + t);
						}
						try {
							//
							// backtrack any old alternates first !
							//
							if (cp != null)
								cp.backtrack();

							//
							// now try unify
							//
							if (first)
								return(i);
								
							// The && chain stops at the first field that fails; an exception from
							// any comparison is caught below and the scan moves on to the next
							// slot.
							if (  (playerScores == null ? template.playerScores.equals(t.playerScores) : playerScores.unify(t.playerScores))
								  && (teamScores == null ? template.teamScores.equals(t.teamScores) : teamScores.unify(t.teamScores))
								  && (domPoints == null ? template.domPoints.equals(t.domPoints) : domPoints.unify(t.domPoints))
								  && (haveFlag == null ? template.haveFlag == t.haveFlag : haveFlag.unify(t.haveFlag))
								  && (enemyHasFlag == null ? template.enemyHasFlag == t.enemyHasFlag : enemyHasFlag.unify(t.enemyHasFlag))
								  ) return(i);
						} catch (Exception e) { }
					} else {
						tuples[i] = __hole;
					}
				}
				count--;
				i += 1;
				i = i % max;
			}
			return(-1);
		}

		/**
		 * Delegates to the template's hash, and gives 0 when no template is set.
		 */
		public int hash(int i) {
			return(template == null ? 0 : template.hash(i));
		}

		/**
		 * Takes a new choice point from the environment of the first unbound variable in field
		 * order; with every argument ground it returns null.
		 */
		public ChoicePoint getChoicePoint() {
			if (playerScores != null) return(playerScores.getEnv().newChoicePoint());
			if (teamScores != null) return(teamScores.getEnv().newChoicePoint());
			if (domPoints != null) return(domPoints.getEnv().newChoicePoint());
			if (haveFlag != null) return(haveFlag.getEnv().newChoicePoint());
			if (enemyHasFlag != null) return(enemyHasFlag.getEnv().newChoicePoint());
			return(null);
		}
		public boolean isKeyGround() { return(true); }
	}

	//
	// Methods to get information from the class
	//
	public BeliefSetCursor gameInfo(
		ObjectVariable playerScores,
		ObjectVariable teamScores,
		ObjectVariable domPoints,
		BooleanVariable haveFlag,
		BooleanVariable enemyHasFlag		) 	
			throws BeliefSetException {
		// Fresh template per query. Example: haveFlag bound to true and the rest unbound puts true
		// into t.haveFlag and leaves the other four on the cursor, so only tuples with haveFlag
		// true match and their other fields get bound.
		Game__Tuple t = new Game__Tuple();
		GameCursor c = new GameCursor(t);

		
		// Each argument is type-checked before its value is read, so a mismatched variable fails
		// before the cursor exists.
		if (!playerScores.check_unifiable(playerScoresType))
		throw(new BeliefSetException("Game:gameInfo:OOOOO: arg 0 playerScores Incorrect Variable type"));
		if (playerScores.isGround()) {
		try { t.playerScores = (UtScores) playerScores.as_object(); } catch (Exception e) {
		throw(new BeliefSetException("Game:gameInfo:OOOOO: got " + e.toString()));
		}
		} else {
		c.playerScores = playerScores;
		}	
		

		
		if (!teamScores.check_unifiable(teamScoresType))
		throw(new BeliefSetException("Game:gameInfo:OOOOO: arg 1 teamScores Incorrect Variable type"));
		if (teamScores.isGround()) {
		try { t.teamScores = (UtScores) teamScores.as_object(); } catch (Exception e) {
		throw(new BeliefSetException("Game:gameInfo:OOOOO: got " + e.toString()));
		}
		} else {
		c.teamScores = teamScores;
		}	
		

		
		if (!domPoints.check_unifiable(domPointsType))
		throw(new BeliefSetException("Game:gameInfo:OOOOO: arg 2 domPoints Incorrect Variable type"));
		if (domPoints.isGround()) {
		try { t.domPoints = (UtScores) domPoints.as_object(); } catch (Exception e) {
		throw(new BeliefSetException("Game:gameInfo:OOOOO: got " + e.toString()));
		}
		} else {
		c.domPoints = domPoints;
		}	
		
	// The flag arguments are checked against the primitive boolean type and read with as_boolean
	// rather than as_object.
	if (!haveFlag.check_unifiable(Boolean.TYPE)) 
		throw(new BeliefSetException("Game:gameInfo:OOOOO: arg 3 haveFlag Incorrect Variable type"));
	if (haveFlag.isGround()) {
		try { t.haveFlag = haveFlag.as_boolean(); } catch (Exception e) {
		throw(new BeliefSetException("Game:gameInfo:OOOOO: got " + e.toString()));
		} 
	} else {
		c.haveFlag = haveFlag;
	}
	if (!enemyHasFlag.check_unifiable(Boolean.TYPE)) 
		throw(new BeliefSetException("Game:gameInfo:OOOOO: arg 4 enemyHasFlag Incorrect Variable type"));
	if (enemyHasFlag.isGround()) {
		try { t.enemyHasFlag = enemyHasFlag.as_boolean(); } catch (Exception e) {
		throw(new BeliefSetException("Game:gameInfo:OOOOO: got " + e.toString()));
		} 
	} else {
		c.enemyHasFlag = enemyHasFlag;
	}

		c.init(-1, this);
			
		return(c);
	}

	//
	// cursor-based query used by getInfo
	//
	class GameInfoQuery extends CleanupCursor {
		/**
		 * Created fresh on each runGetInfo call and passed to gameInfo through genCursor.
		 */
		ObjectVariable playerScoresVar;
		ObjectVariable teamScoresVar;
		ObjectVariable domPointsVar;
		BooleanVariable haveFlagVar;
		BooleanVariable enemyHasFlagVar;
		Cursor cursor;

		/**
		 * Only cursor construction is supported, so object, FSM and test construction report an
		 * error and return null or false.
		 */
		public Object genObject(int startState) {
			Jak.error("illegal Object Construction");
			return(null);
		}

		/**
		 * State 0 only builds the gameInfo cursor; state 1 builds it through state 0 and keeps it
		 * in cursor so runGetInfo can call next on it.
		 */
		public Cursor genCursor(int startState) throws Exception {
			switch (startState) {
			case 0:
				return(gameInfo(playerScoresVar, teamScoresVar, domPointsVar, haveFlagVar, enemyHasFlagVar));
			case 1:
				cursor = (BeliefSetCursor) genCursor(0);
				return(cursor);
			}
			Jak.error("illegal Cursor Construction");
			return(null);
		}

		public FSM genFSM(int startState) throws Exception {
			Jak.error("illegal FSM Construction");
			return(null);
		}

		public boolean testCondition(int startState) throws Exception {
			Jak.error("illegal test Construction");
			return(false);
		}

		public GameInfoQuery() {
		}
		
		public UtGame runGetInfo() throws Exception{
			// All five variables start unbound, so the query matches any stored tuple and binds
			// them from the first match.
			playerScoresVar = (ObjectVariable) new_variable(playerScoresType);
			teamScoresVar = (ObjectVariable) new_variable(teamScoresType);
			domPointsVar = (ObjectVariable) new_variable(domPointsType);
			haveFlagVar = (BooleanVariable) new_variable(Boolean.TYPE);
			enemyHasFlagVar = (BooleanVariable) new_variable(Boolean.TYPE);
			genCursor(1);
		    // Only the first match is used; an empty belief set gives null instead of a UtGame.
		    if (cursor.next()) {
		        return new UtGame(
		        		(UtScores) playerScoresVar.as_object(),
		        		(UtScores) teamScoresVar.as_object(),
		        		(UtScores) domPointsVar.as_object(),
		        		haveFlagVar.as_boolean(),
		        		enemyHasFlagVar.as_boolean());
		    }
		    return null;
		}
		
		
		
	}
	
	/**
	 * Any exception from the query, including a BeliefSetException from gameInfo, is rethrown as a
	 * new BeliefSetException carrying its text.
	 */
	public UtGame getInfo() throws BeliefSetException{
		GameInfoQuery q= new GameInfoQuery();
		try {
			return(q.runGetInfo());
		} catch  (Exception e) {
			throw new BeliefSetException("getInfo got exception " + e);
		}
	}
	
	//
	// definitions for all the ClosedWorld methods
	//
	public int keyIndex() { return(0); }
	public int fullIndex() { return(-1); }
	/**
	 * One index table, matching keyIndex 0.
	 */
	public int nIndexes() { return(1); }	// we only have one index table
	public Tuple newTuple() {
		return(new Game__Tuple());
	}
	/**
	 * phys selects the table and index the slot within it.
	 */
	public Tuple getTuple(int phys, int index) {
		return(__tables[phys][index]);
	}
	public Tuple[] newTable(int size) {
		return(new Game__Tuple[size]);
	}
	public Tuple[][] newTables(int size) {
		return(new Game__Tuple[size][]);
	}
	public Tuple[] getTable(int phys) {
		return(__tables[phys]);
	}
	public Tuple[][] getTables() {
		return(__tables);
	}
	public void setTables(Tuple[][] tables) {
		// The cast needs Game__Tuple arrays; any other array type raises ClassCastException.
		this.__tables = (Game__Tuple[][]) tables;
	}
	/**
	 * Gives null for tuples of any other class.
	 */
	public BeliefSetCursor newCursor(Tuple t) { 
		if (t instanceof Game__Tuple)
			return(new GameCursor((Game__Tuple) t));
		return(null);	
	}

	//
	// methods to add and remove tuples from the factset
	//
	public void add(UtScores playerScores, UtScores teamScores, UtScores domPoints, boolean haveFlag, boolean enemyHasFlag)	throws BeliefSetException	{
		// Uses Cursor.TRUE as the belief state for the assertion.
		add(playerScores, teamScores, domPoints, haveFlag, enemyHasFlag, Cursor.TRUE);
	}

	public void add(UtScores playerScores, UtScores teamScores, UtScores domPoints, boolean haveFlag, boolean enemyHasFlag, BeliefState c) 	throws BeliefSetException	{
		Game__Tuple t = new Game__Tuple();
		t.playerScores = playerScores;
		t.teamScores = teamScores;
		t.domPoints = domPoints;
		t.haveFlag = haveFlag;
		t.enemyHasFlag = enemyHasFlag;
		// Every field is set from the arguments before the tuple is asserted.
		super.assertTuple(t, c);
	}

	public void remove(UtScores playerScores, UtScores teamScores, UtScores domPoints, boolean haveFlag, boolean enemyHasFlag)	throws BeliefSetException	{
		remove(playerScores, teamScores, domPoints, haveFlag, enemyHasFlag, Cursor.TRUE);
	}

	public void remove(UtScores playerScores, UtScores teamScores, UtScores domPoints, boolean haveFlag, boolean enemyHasFlag, BeliefState c) 	throws BeliefSetException	{
		Game__Tuple t = new Game__Tuple();
		t.playerScores = playerScores;
		t.teamScores = teamScores;
		t.domPoints = domPoints;
		t.haveFlag = haveFlag;
		t.enemyHasFlag = enemyHasFlag;
		// Removal goes by value: a new tuple carrying the given fields is handed to retractTuple
		// rather than a stored instance.
		super.retractTuple(t, c);
	}

	public Game() { }

	/**
	 * Fills the set by calling read with the given name.
	 */
	public Game(String name) { read(name); }
}
