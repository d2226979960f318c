/*
 * Handles DomDefendEvent by moving the bot to the first DOM point that doms reports and guarding
 * it until the shared counter reaches the event's seconds. The sentinel instance resolves ev,
 * doms, count, self and moveEv once in init_sentinel; createPlan copies them into a new instance
 * per task, swapping in the posted event. The body runs as the state machine __bodyFSM: states 10
 * to 14 create logical variables, 15 queries doms, 16 to 19 copy the result, print it and post a
 * move subgoal. States 20 to 27 then loop, moving back and resetting count when the bot is off the
 * point, waiting, printing and incrementing count.
 */
package edu.syrozo.gamebots.domdefender.caps.domdefend;

import aos.jack.jak.agent.NameSpace;
import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.fsm.WaitForFSM;
import aos.jack.jak.logic.BooleanVariable;
import aos.jack.jak.logic.IntegerVariable;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.Signature;
import aos.jack.jak.logic.StringVariable;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.util.ToObject;
import aos.util.logging.LogMsg;

import edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter;
import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Doms;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

public class DomDefendPlan extends Plan {
	public DomDefendEvent ev;

	public Doms doms;

	public ExplorationCounter count;

	public Self self;

	public UtMoveEvent moveEv;

	public DomDefendPlan() {
	}

	/**
	 * Copies the sentinel's agent, namespace and resolved objects, but takes the logic context
	 * from the new task, which the body uses to create its logical variables.
	 */
	private DomDefendPlan(Task task, DomDefendPlan old) {
		__agent = old.__agent;
		__ns = old.__ns;
		__planTask = task;
		__logic = task.logic;
		ev = old.ev;
		doms = old.doms;
		count = old.count;
		self = old.self;
		moveEv = old.moveEv;
	}

	/**
	 * Each lookup logs a warning and returns false at the first missing object, leaving later
	 * fields unset; true only when all five are found.
	 */
	public boolean init_sentinel(NameSpace _ns_) {
		ev = (DomDefendEvent) _ns_
				.findEvent("edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent");
		if (ev == null) {
			this
					.warning("Failed to find DomDefendEvent ev");
			return false;
		}
		doms = (Doms) this
				.lookupNamedObject(
						"doms",
						"edu.syrozo.gamebots.utjackinterface.caps.sync.Doms",
						0);
		if (doms == null) {
			this
					.warning("Failed to find Doms doms");
			return false;
		}
		count = (ExplorationCounter) this
				.lookupNamedObject(
						"count",
						"edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter",
						0);
		if (count == null) {
			this
					.warning("Failed to find ExplorationCounter count");
			return false;
		}
		self = (Self) this
				.lookupNamedObject(
						"self",
						"edu.syrozo.gamebots.utjackinterface.caps.sync.Self",
						0);
		if (self == null) {
			this
					.warning("Failed to find Self self");
			return false;
		}
		moveEv = (UtMoveEvent) _ns_
				.findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
		if (moveEv == null) {
			this
					.warning("Failed to find UtMoveEvent moveEv");
			return false;
		}
		return true;
	}

	public Plan freeze() {
		return this;
	}

	public Plan unfreeze() {
		return this;
	}

	/**
	 * The plan itself supplies no objects, cursors, sub-FSMs or tests; __bodyFSM provides its own,
	 * so these overrides only report an error.
	 */
	public Object genObject(int n) {
		Jak.error("illegal Object Construction");
		return null;
	}

	public Cursor genCursor(int n) throws Exception {
		Jak.error("illegal Cursor Construction");
		return null;
	}

	public FSM genFSM(int n) throws Exception {
		Jak.error("illegal FSM Construction");
		return null;
	}

	public boolean testCondition(int n) throws Exception {
		Jak.error("illegal test Construction");
		return false;

	}

	public PlanFSM body() {
		return new __bodyFSM();
	}

	/**
	 * Replaces the sentinel's template ev with the posted event, so the body reads that event's
	 * seconds.
	 */
	private DomDefendPlan(DomDefendEvent ev_, Task task, DomDefendPlan old) {
		this(task, old);
		ev = ev_;
	}

	protected Signature eventSignature(int n) {
		return ev.getSignature(n);
	}

	public String handledEvent() {
		return "edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent";
	}

	/**
	 * Relevance ignores the event and depends only on whether the plan's namespace is enabled.
	 */
	public boolean __relevant(Event ev_) {
		return this.__ns.isEnabled();
	}

	/**
	 * Returns null for any other event type; otherwise builds the per-task instance.
	 */
	public Plan createPlan(Event ev_, Task task) {
		if (!(ev_ instanceof DomDefendEvent))
			return null;
		DomDefendEvent e_ = (DomDefendEvent) ev_;
		return new DomDefendPlan(e_, task, this);
	}

	public String[] variableNames() {
		return DomDefendPlan.__planVariableNames;
	}

	public String[] variableTypes() {
		return DomDefendPlan.__planVariableTypes;
	}

	public Object getVariable(int n) {
		switch (n) {
		case 0:
			return ToObject.box(ev);
		case 1:
			return ToObject.box(doms);
		case 2:
			return ToObject.box(count);
		case 3:
			return ToObject.box(self);
		case 4:
			return ToObject.box(moveEv);
		default:
			throw new IndexOutOfBoundsException("Plan " + this
					+ " does not have variable number " + n);
		}
	}

	private static final String[] __planVariableNames = { "ev", "doms",
			"count", "self", "moveEv" };

	private static final String[] __planVariableTypes = {
			"edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent",
			"edu.syrozo.gamebots.utjackinterface.caps.sync.Doms",
			"edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter",
			"edu.syrozo.gamebots.utjackinterface.caps.sync.Self",
			"edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent" };

	private static final String[] __reasoningMethods = { "body" };

	public String[] reasoningMethods() {
		return mergeReasoningMethods(DomDefendPlan.__reasoningMethods, super
				.reasoningMethods());
	}

	private static ExMap[] __exMap_body = null;

	private static String[] __tt__body = {
			"edu/syrozo/gamebots/domdefender/caps/domdefend/DomDefendPlan.plan",
			"body", "58", "60", "61", "63", "64", "66", "68", "69", "70", "71",
			"73", "75", "77", "78", "79", "81", "82", "83", "88", "56" };

	/**
	 * Parallel arrays: entry i names, types and locally renames the body variable returned by
	 * __bodyFSM.getVariable(i).
	 */
	private static final String[] __fsmVariableNames_body = { "id", "strId",
			"controller", "location", "utcLoc", "reachable", "viewable" };

	private static final String[] __fsmTypes_body = { "logical String",
			"String", "logical int", "logical UtCoordinate", "UtCoordinate",
			"logical boolean", "logical boolean" };

	private static final String[] __fsmLocalNames_body = { "__local__4_0",
			"__local__4_1", "__local__4_2", "__local__4_3", "__local__4_4",
			"__local__4_5", "__local__4_6" };

	/**
	 * Runs the plan body one state per pass; id, controller, location, reachable and viewable are
	 * logical variables bound by the doms cursor, while strId and utcLoc keep plain copies used
	 * after the cursor is finished.
	 */
	class __bodyFSM extends PlanFSM implements Generator {
		StringVariable id;

		String strId;

		IntegerVariable controller;

		ObjectVariable location;

		UtCoordinate utcLoc;

		BooleanVariable reachable;

		BooleanVariable viewable;

		private int __breakLevel = 0;

		public int run(int _jak_status) throws Throwable {
			do {
				try {
					if (__tothrow != null)
						throw __tothrow;
					if ((Jak.debugging & 128) != 0)
						LogMsg.log(this, 128,
								(__task + "-DomDefendPlan.body:" + Integer
										.toString(__state)));
					// Counts down the task's step budget; when it reaches zero the agent is asked
					// to change focus, and the loop condition then ends this run.
					if ((this.__task).nsteps > 0) {
						(this.__task).nsteps--;
						if ((this.__task).nsteps == 0)
							this.agent.changeFocus();
					}
					// States below 10 are run by stdrun instead of the switch below.
					if (this.__state < 10) {
						_jak_status = super.stdrun(DomDefendPlan.this,
								_jak_status);
						if (_jak_status == 5 && !this.agent.changing_focus)
							continue;
						return _jak_status;
					}
					__curstate = __state;
					switch (__state) {
					case 10:
						__breakLevel = 0;
						id = (StringVariable) DomDefendPlan.this.__logic
								.new_variable(String.class);
						__state = 11;
						continue;
					case 11:
						controller = (IntegerVariable) DomDefendPlan.this.__logic
								.new_variable(int.class);
						__state = 12;
						continue;
					case 12:
						location = (ObjectVariable) DomDefendPlan.this.__logic
								.new_variable(UtCoordinate.class);
						__state = 13;
						continue;
					case 13:
						reachable = (BooleanVariable) DomDefendPlan.this.__logic
								.new_variable(boolean.class);
						__state = 14;
						continue;
					case 14:
						viewable = (BooleanVariable) DomDefendPlan.this.__logic
								.new_variable(boolean.class);
						__state = 15;
						continue;
					case 15: {
						// only the first DOM point found is defended
						Cursor cursor = null;
						boolean next;
						// next binds the five logical variables to the first result and finished
						// releases the cursor even if next throws; with no result the body goes to
						// state 28.
						try {
							cursor = genCursor(0);
							next = cursor.next();
						} finally {
							if (cursor != null)
								cursor.finished();
						}
						if (next) {
							__state = 16;
							continue;
						}
						__state = 28;
						continue;
					}
					case 16:
						__breakLevel = 2;
						__state = 17;
						// Copies the bound id out of its logical variable so later states still
						// have it after the cursor is finished.
						strId = id.as_string();
						continue;
					case 17:
						__state = 18;
						utcLoc = (UtCoordinate) location.as_object();
						continue;
					case 18:
						__state = 19;
						System.out.println("I will defend " + strId);
						continue;
					case 19:
						// Posts a move subgoal towards the point; the negated state marks this FSM
						// as waiting, resuming at 20 if the move succeeds and at state 4 if it
						// fails.
						__task.push(moveEv.move(strId, utcLoc));
						__state = -__state;
						__subtask_pass = 20;
						__subtask_fail = 4;
						return 6;
					case 20:
						// With seconds 5 and count at 0, passes run for counts 0 to 4, printing "
						// 0, 1, 2, 3, 4,", and count 5 ends the body. count is not reset on entry,
						// so the loop starts from whatever the shared counter already holds.
						if (!(count.get() < ev.seconds)) {
							__state = 29;
							continue;
						}
						__state = 21;
						continue;
					case 21:
						__breakLevel = 6;
						// If the bot is still on the point, it skips straight to the wait in state
						// 25.
						if (!(self.amIHere(utcLoc))) {
							__state = 22;
							continue;
						}
						__state = 25;
						continue;

					case 28:
						__breakLevel = 2;
						__state = 29;
						System.out
								.println("I did not see any DOM points");
						continue;
					case 29:
						// With no pending exception the body moves to state 1 for stdrun to
						// finish; otherwise the pending throwable is rethrown at the top of the
						// next pass.
						if (__pending == null)
							__state = 1;
						__tothrow = __pending;
						continue;
					case 22:
						__breakLevel = 8;
						__state = 23;
						System.out
								.println("I have been moved away from the DOM point, attempting to go back");
						continue;
					case 23:
						__task.push(moveEv.move(strId, utcLoc));
						__state = -__state;
						__subtask_pass = 24;
						__subtask_fail = 4;
						return 6;
					case 24:
						__state = 25;
						// Restarts the hold after returning: with seconds 10 and a push-off at
						// count 7, ten more waits are needed.
						count.reset();
						continue;
					case 25:
						// Waits with this FSM as generator and index 1, which genCursor maps to
						// elapsedMillis(1000L), so each loop pass lasts about one second.
						__task
								.push(new WaitForFSM(this.getAgent(),
										__task, this, 1));
						__state = -__state;
						__subtask_pass = 26;
						__subtask_fail = 4;
						return 6;
					case 26:
						__state = 27;
						System.out.print(" " + count.get() + ",");
						continue;
					case 27:
						__state = 20;
						count.increment();
						continue;
					default:
						Jak
								.error("DomDefendPlan.body: Illegal state");
						return 5;
					}
				} catch (Throwable t_) {
					handleException(t_, DomDefendPlan.__exMap_body);
				}

			} while (!agent.changing_focus);
			return 5;
		}

		public String methodName() {
			return "body";
		}

		public String stateInfo() {
			int st = __curstate;
			String fileName = DomDefendPlan.__tt__body[0];
			String methodName = DomDefendPlan.__tt__body[1];
			// Waiting states are stored negated, so the sign is dropped before mapping to a label:
			// state 19 or -19 gives index 11, label "71", and states below 10 give "??".
			if (st < 0)
				st = -st;
			st -= 8;
			String blockName = (st < 2 ? "??" : DomDefendPlan.__tt__body[st]);
			return fileName + ":" + blockName + " " + methodName + " " + "[" + __curstate + "]";
		}

		public Object genObject(int n) {
			Jak.error("illegal Object Construction");
			return null;
		}

		public Cursor genCursor(int n) throws Exception {
			switch (n) {
			case 0:
				// The five logical variables are passed for the query to bind, one result per call
				// to next.
				return doms.allDoms(id, controller, location, reachable,
						viewable);
			case 1:
				return DomDefendPlan.this.elapsedMillis(1000L);
			default:
				Jak.error("illegal Cursor Construction");
				return null;
			}
		}

		public FSM genFSM(int n) throws Exception {
			Jak.error("illegal FSM Construction");
			return null;
		}

		public boolean testCondition(int n) throws Exception {
			Jak.error("illegal test Construction");
			return false;
		}

		public Plan getPlan() {
			return DomDefendPlan.this;
		}

		protected FSM fail() {
			return getPlan().fail();
		}

		protected FSM pass() {
			return getPlan().pass();
		}

		public void enter() {
			__trace = agent
					.trace("edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendPlan.body");
		}

		public Object getVariable(int n) {
			switch (n) {
			case 0:
				return ToObject.box(id);
			case 1:
				return ToObject.box(strId);
			case 2:
				return ToObject.box(controller);
			case 3:
				return ToObject.box(location);
			case 4:
				return ToObject.box(utcLoc);
			case 5:
				return ToObject.box(reachable);
			case 6:
				return ToObject.box(viewable);
			default:
				throw new IndexOutOfBoundsException("Reasoning Method "
						+ methodName() + " does not have variable number " + n);
			}
		}

		public String[] variableNames() {
			return DomDefendPlan.__fsmVariableNames_body;
		}

		public String[] variableTypes() {
			return DomDefendPlan.__fsmTypes_body;
		}

		public String[] variableLocalNames() {
			return DomDefendPlan.__fsmLocalNames_body;
		}
	}

}
