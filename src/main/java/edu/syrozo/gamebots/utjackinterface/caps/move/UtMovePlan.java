/*
 * Handles a UtMoveEvent by sending the agent's runTo command toward the event's location and then
 * waiting on a trace subgoal for that same location. The prototype instance finds both events in
 * init_sentinel, and createPlan copies it into a per-goal instance that holds the goal event and
 * the agent cast to UtCommands. body and fail are step machines driven by run(): body issues runTo
 * and pushes traceEv.traceMove, and fail issues ut.stop().
 */
package edu.syrozo.gamebots.utjackinterface.caps.move;

import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.util.logging.LogMsg;

import edu.syrozo.gamebots.utjackinterface.controller.UtCommands;

public class UtMovePlan extends Plan {
	public UtMoveEvent ev; // edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent
	public UtMoveTraceEvent traceEv; // edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent

	/**
	 * Set only in the per-goal constructor; it stays null on the prototype.
	 */
	private UtCommands ut;
	
	
	public UtMovePlan() {
	}

	/**
	 * Copies the agent, namespace and both events from the prototype and takes the task's logic;
	 * the cast throws ClassCastException unless the agent implements UtCommands.
	 */
	private UtMovePlan(Task task, UtMovePlan plan) {
		__agent = plan.__agent;
		__ns = plan.__ns;
		__planTask = task;
		__logic = task.logic;
		ev = plan.ev;
		traceEv = plan.traceEv;

		ut = (UtCommands) __agent;
		
	}

	/**
	 * Checks UtMoveEvent first, then UtMoveTraceEvent; if either cannot be found it logs a warning
	 * and returns false.
	 */
	public boolean init_sentinel(aos.jack.jak.agent.NameSpace env) {
		ev = (UtMoveEvent) env.findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
		if (ev == null) {
			warning("Failed to find UtMoveEvent ev");
			return (false);
		}
		traceEv = (UtMoveTraceEvent) env
				.findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent");
		if (traceEv == null) {
			warning("Failed to find UtMoveTraceEvent traceEv");
			return (false);
		}
		return (true);
	}

	public aos.jack.jak.plan.Plan freeze() {
		return (this);
	}

	public aos.jack.jak.plan.Plan unfreeze() {
		return (this);
	}

	/**
	 * The plan declares no generated objects, cursors, nested FSMs or tests, so each such request
	 * goes to Jak.error and is answered with null or false.
	 */
	public Object genObject(int _jak_num) {
		Jak.error("illegal Object Construction");
		return (null);
	}

	public Cursor genCursor(int _jak_num) throws Exception {
		Jak.error("illegal Cursor Construction");
		return (null);
	}

	public aos.jack.jak.fsm.FSM genFSM(int _jak_num) throws Exception {
		Jak.error("illegal FSM Construction");
		return (null);
	}

	public boolean testCondition(int _jak_num) throws Exception {
		Jak.error("illegal test Construction");
		return (false);
	}

	private static ExMap[] __exMap_fail;

	private static String[] __tt__fail = new String[] {
			"edu/syrozo/gamebots/utjackinterface/caps/move/UtMovePlan.plan",
			"fail", "53", "52" };

	/**
	 * Step machine for fail(): state 10 calls ut.stop() and moves on to 11, which ends the
	 * machine.
	 */
	class __failFSM extends PlanFSM implements Generator {
		private int __breakLevel = 0;

		public int run(int _jak_rv) throws Throwable {
			do {
				try {
					if (__tothrow != null)
						throw (__tothrow);

					if ((Jak.debugging & 0x80) != 0)
						LogMsg.log(this, 128,
								__task + "-UtMovePlan.fail:"
										+ Integer.toString(__state));

					// Uses up one unit of the task's step budget when a budget is set, and asks
					// the agent to change focus when it reaches zero; the loop itself runs only
					// while agent.changing_focus is false.
					if (__task.nsteps > 0) {
						__task.nsteps--;
						if (__task.nsteps == 0)
							agent.changeFocus();
					}
					// States below 10 are run by the framework's stdrun; a result of 5 loops again
					// unless focus is changing, and any other result is returned.
					if (__state < 10) {
						_jak_rv = super.stdrun(UtMovePlan.this, _jak_rv);
						if (_jak_rv == 5
								&& !agent.changing_focus)
							continue;
						return (_jak_rv);
					}
					__curstate = __state;
					switch (__state) {
					case 10: // fail()

					{
						__breakLevel = 0;
						__state = 11;
						ut.stop();
					}
						continue;

					// With no pending throwable, state 1 hands control back to stdrun; otherwise
					// the throwable is stored and thrown again at the top of the next pass.
					case 11:
						if (__pending == null) {
							__state = 1;
						}
						__tothrow = __pending;
						continue;

					default:
						Jak.error("UtMovePlan.fail: Illegal state");
					} // switch
					return (5);
				} catch (Throwable _jak_t) {
					handleException(_jak_t, __exMap_fail);
				}
			} while (!agent.changing_focus);
			return (5);
		} // run

		/**
		 * For example, state 11, or -11 while waiting, gives 11 - 8 = 3 and the entry "52"; an
		 * index below 2 prints ??.
		 */
		public String stateInfo() {
			// states start at 10, their line entries at index 2
			int line = __curstate;
			if (line < 0)
				line = -line;
			line -= 8;
			return (__tt__fail[0] + ":"
					+ (line < 2 ? "??" : __tt__fail[line]) + " "
					+ __tt__fail[1] + " [" + __curstate + "]");
		}

		public String methodName() {
			return ("fail");
		}

		public Object genObject(int _jak_num) {
			Jak.error("illegal Object Construction");
			return (null);
		}

		public Cursor genCursor(int _jak_num) throws Exception {
			Jak.error("illegal Cursor Construction");
			return (null);
		}

		public aos.jack.jak.fsm.FSM genFSM(int _jak_num) throws Exception {
			Jak.error("illegal FSM Construction");
			return (null);
		}

		public boolean testCondition(int _jak_num) throws Exception {
			Jak.error("illegal test Construction");
			return (false);
		}

		public Plan getPlan() {
			return (UtMovePlan.this);
		}

		public void enter() {
			__trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.move.UtMovePlan.fail");
		}

	} // end class fail

	public PlanFSM fail() {
		return (new __failFSM());
	}

	private static ExMap[] __exMap_body;

	private static String[] __tt__body = new String[] {
			"edu/syrozo/gamebots/utjackinterface/caps/move/UtMovePlan.plan",
			"body", "48", "49", "46" };

	class __bodyFSM extends PlanFSM implements Generator {
		private int __breakLevel = 0;

		public int run(int _jak_rv) throws Throwable {
			do {
				try {
					if (__tothrow != null)
						throw (__tothrow);

					if ((Jak.debugging & 0x80) != 0)
						LogMsg.log(this, 128,
								__task + "-UtMovePlan.body:"
										+ Integer.toString(__state));

					if (__task.nsteps > 0) {
						__task.nsteps--;
						if (__task.nsteps == 0)
							agent.changeFocus();
					}
					if (__state < 10) {
						_jak_rv = super.stdrun(UtMovePlan.this, _jak_rv);
						if (_jak_rv == 5
								&& !agent.changing_focus)
							continue;
						return (_jak_rv);
					}
					__curstate = __state;
					switch (__state) {
					case 10: // 48

					{
						__breakLevel = 0;
						// State 11 is recorded before runTo is issued, so the next pass goes
						// straight to the trace step.
						__state = 11;
						
						ut.runTo(ev.location); 

					}
						continue;

					case 11: // 49

					{
						// Pushes the trace goal for the same location as a subtask and negates the
						// state to mark the wait; the subtask sends the machine to state 12 on
						// pass or state 4 on fail.
						__task.push(traceEv.traceMove(ev.location));
						__state = -__state; // wait for subtask
						__subtask_pass = 12;
						__subtask_fail = 4;
						break;
					}

					case 12:
						if (__pending == null) {
							__state = 1;
						}
						__tothrow = __pending;
						continue;

					default:
						Jak.error("UtMovePlan.body: Illegal state");
						return (5);
					} // switch
					return (6);
				} catch (Throwable _jak_t) {
					handleException(_jak_t, __exMap_body);
				}
			} while (!agent.changing_focus);
			return (5);
		} // run

		/**
		 * With "48", "49" and "46" at indices 2 to 4, state 12 gives index 4 and the entry "46".
		 */
		public String stateInfo() {
			// states start at 10, their line entries at index 2
			int line = __curstate;
			if (line < 0)
				line = -line;
			line -= 8;
			return (__tt__body[0] + ":" + (line < 2 ? "??" : __tt__body[line])
					+ " " + __tt__body[1] + " [" + __curstate + "]");
		}

		public String methodName() {
			return ("body");
		}

		public Object genObject(int _jak_num) {
			Jak.error("illegal Object Construction");
			return (null);
		}

		public Cursor genCursor(int _jak_num) throws Exception {
			Jak.error("illegal Cursor Construction");
			return (null);
		}

		public aos.jack.jak.fsm.FSM genFSM(int _jak_num) throws Exception {
			Jak.error("illegal FSM Construction");
			return (null);
		}

		public boolean testCondition(int _jak_num) throws Exception {
			Jak.error("illegal test Construction");
			return (false);
		}

		public Plan getPlan() {
			return (UtMovePlan.this);
		}

		/**
		 * fail() returns a new __failFSM from the enclosing plan, so a failed body is handled by
		 * the stop step.
		 */
		protected FSM fail() {
			return (getPlan().fail());
		}

		protected FSM pass() {
			return (getPlan().pass());
		}

		public void enter() {
			__trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.move.UtMovePlan.body");
		}

	} // end class body

	public PlanFSM body() {
		return (new __bodyFSM());
	}

	/**
	 * Per-goal constructor used by createPlan: copies the prototype, then replaces ev with the
	 * goal being handled.
	 */
	private UtMovePlan(edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent ev_init,
			Task t, UtMovePlan p) {
		this(t, p);
		ev = ev_init;
	}

	protected aos.jack.jak.logic.Signature eventSignature(int index) {
		return (ev.getSignature(index));
	}

	public String handledEvent() {
		return ("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
	}

	/**
	 * Relevance depends only on the namespace being enabled; the event's fields are checked in
	 * context().
	 */
	public boolean __relevant(Event evt) {
		return (__ns.isEnabled());
	}

	/**
	 * Returns null for any event that is not a UtMoveEvent; otherwise builds a new plan instance
	 * from this prototype.
	 */
	public Plan createPlan(Event evt, Task t) {
		if (!(evt instanceof UtMoveEvent))
			return (null);
		UtMoveEvent tev = (UtMoveEvent) evt;
		return new UtMovePlan(tev, t, this);
	}

	private static final String[] __planVariableNames = new String[] { "ev",
			"traceEv", "ut" };
	private static final String[] __planVariableTypes = new String[] {
			"edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent",
			"edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent",
			"edu.syrozo.gamebots.utjackinterface.controller.UtCommands" };

	public String[] variableNames() {
		return (__planVariableNames);
	}

	public String[] variableTypes() {
		return (__planVariableTypes);
	}

	public Object getVariable(int n) {
		switch (n) {
		case 0:
			return (aos.util.ToObject.box(this.ev));
		case 1:
			return (aos.util.ToObject.box(this.traceEv));
		case 2:
			return (aos.util.ToObject.box(this.ut));
		default:
			throw new IndexOutOfBoundsException("Plan " + this
					+ " does not have variable number " + n);
		}
	}

	private static final String[] __reasoningMethods = new String[] { "body",
			"fail" };

	public String[] reasoningMethods() {
		return (mergeReasoningMethods(__reasoningMethods, super.reasoningMethods()));
	}

	/**
	 * Applies whenever a location is set, so a goal with both target and location matches this
	 * plan as well as UtMoveTargetPlan. An exception, such as ev being null, is printed and gives
	 * the false cursor.
	 */
	public Cursor context() {
		try {
			return ((ev.location != null) ? Cursor.trueCursor
					: Cursor.falseCursor);
		} catch (Exception e) {
			e.printStackTrace();
			return (Cursor.falseCursor);
		}
	}

} // end class UtMovePlan
