/*
 * Handles a UtMoveEvent that names a target: it prints the target, issues runTo toward the event's
 * location, then waits on a trace subgoal for that location. It differs from UtMovePlan in three
 * ways: it gets the command interface through the namespace's getIF lookup instead of casting the
 * agent, it applies only when both target and location are set, and it declares no fail machine of
 * its own.
 */
package edu.syrozo.gamebots.utjackinterface.caps.move;

import aos.jack.jak.agent.NameSpace;
import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.logic.Signature;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.util.logging.LogMsg;

import edu.syrozo.gamebots.utjackinterface.controller.UtCommands;

public class UtMoveTargetPlan extends Plan {
	public UtMoveEvent ev;
	public UtMoveTraceEvent traceEv;
	/**
	 * Set in the per-goal constructor; null on the prototype.
	 */
	public UtCommands ut;

	public UtMoveTargetPlan() {
	}

	private UtMoveTargetPlan(Task task, UtMoveTargetPlan plan) {
		__agent = plan.__agent;
		__ns = plan.__ns;
		__planTask = task;
		__logic = task.logic;
		ev = plan.ev;
		traceEv = plan.traceEv;
		
		ut = (UtCommands) __ns.getIF(UtCommands.class);
		
		

	}

	/**
	 * Finds both events for the prototype, which later copies them into each per-goal instance; if
	 * either is missing it logs a warning and returns false.
	 */
	public boolean init_sentinel(NameSpace ns) {
		ev = (UtMoveEvent) ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
		if (ev == null) {
			warning("Failed to find UtMoveEvent ev");
			return (false);
		}
		traceEv = (UtMoveTraceEvent) ns
				.findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent");
		if (traceEv == null) {
			warning("Failed to find UtMoveTraceEvent traceEv");
			return (false);
		}
		return (true);
	}

	public Plan freeze() {
		return (this);
	}

	public Plan unfreeze() {
		return (this);
	}

	public Object genObject(int _jak_num) {
		Jak.error("illegal Object Construction");
		return (null);
	}

	public Cursor genCursor(int _jak_num) throws Exception {
		Jak.error("illegal Cursor Construction");
		return (null);
	}

	public FSM genFSM(int _jak_num) throws Exception {
		Jak.error("illegal FSM Construction");
		return (null);
	}

	public boolean testCondition(int _jak_num) throws Exception {
		Jak.error("illegal test Construction");
		return (false);
	}

	private static ExMap[] __exMap_body;

	private static String[] __tt__body = new String[] {
			"edu/syrozo/gamebots/utjackinterface/caps/move/UtMoveTargetPlan.plan",
			"body", "48", "49", "50", "46" };

	class __bodyFSM extends PlanFSM implements Generator {
		private int __breakLevel = 0;

		public int run(int _jak_rv) throws Throwable {
			do {
				try {
					if (__tothrow != null)
						throw (__tothrow);

					if ((Jak.debugging & 0x80) != 0)
						LogMsg.log(this, 128,
								__task + "-UtMoveTargetPlan.body:"
										+ Integer.toString(__state));

					// The step budget and the hand-off to stdrun work as in UtMovePlan's body: at
					// zero steps the agent is asked to change focus, and states below 10 are run
					// by the framework.
					if (__task.nsteps > 0) {
						__task.nsteps--;
						if (__task.nsteps == 0)
							agent.changeFocus();
					}
					if (__state < 10) {
						_jak_rv = super.stdrun(UtMoveTargetPlan.this, _jak_rv);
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
						// Each step records the next state before acting, so the print, the runTo
						// call and the trace push each run once, in the order 10, 11, 12.
						__state = 11;
						// ev.target is non-null here because context() requires it.
						System.out.println("--> Moving to " + ev.target);
					}
						continue;

					case 11: // 49

					{
						__state = 12;
						ut.runTo(ev.location);
					}
						continue;

					case 12: // 50

					{
						// Waits on the trace subgoal: on pass it continues at 13, on fail at
						// framework state 4.
						__task.push(traceEv.traceMove(ev.location));
						__state = -__state; // wait for subtask
						__subtask_pass = 13;
						__subtask_fail = 4;
						break;
					}

					case 13:
						// Without a pending throwable, state 1 hands control back to stdrun; a
						// pending one is thrown again on the next pass.
						if (__pending == null) {
							__state = 1;
						}
						__tothrow = __pending;
						continue;

					default:
						Jak.error("UtMoveTargetPlan.body: Illegal state");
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
		 * With "48", "49", "50" and "46" at indices 2 to 5, state 12 or -12 gives 12 - 8 = 4 and
		 * the entry "50".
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

		public FSM genFSM(int _jak_num) throws Exception {
			Jak.error("illegal FSM Construction");
			return (null);
		}

		public boolean testCondition(int _jak_num) throws Exception {
			Jak.error("illegal test Construction");
			return (false);
		}

		public Plan getPlan() {
			return (UtMoveTargetPlan.this);
		}

		/**
		 * This delegates to the plan's inherited fail(), since this plan lists only body as a
		 * reasoning method.
		 */
		protected FSM fail() {
			return (getPlan().fail());
		}

		protected FSM pass() {
			return (getPlan().pass());
		}

		public void enter() {
			__trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTargetPlan.body");
		}

	} // end class body

	public PlanFSM body() {
		return (new __bodyFSM());
	}

	/**
	 * Per-goal constructor called from createPlan; it puts the goal event in place of the
	 * prototype's ev.
	 */
	private UtMoveTargetPlan(
			edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent ev_init, Task t, UtMoveTargetPlan p) {
		this(t, p);
		ev = ev_init;
	}

	protected Signature eventSignature(int index) {
		return (ev.getSignature(index));
	}

	public String handledEvent() {
		return ("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
	}

	public boolean __relevant(Event evt) {
		return (__ns.isEnabled());
	}

	/**
	 * Returns null for other event types; each UtMoveEvent gets its own instance.
	 */
	public Plan createPlan(Event evt, Task t) {
		if (!(evt instanceof UtMoveEvent))
			return (null);
		UtMoveEvent tev = (UtMoveEvent) evt;
		return new UtMoveTargetPlan(tev, t, this);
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

	/**
	 * Index 0 is ev, 1 is traceEv and 2 is ut; any other index throws.
	 */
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

	private static final String[] __reasoningMethods = new String[] { "body" };

	public String[] reasoningMethods() {
		return (mergeReasoningMethods(__reasoningMethods, super.reasoningMethods()));
	}

	/**
	 * Both fields must be set, so events built with the one-argument move() never select this
	 * plan. An exception, such as a null ev, is printed and gives the false cursor.
	 */
	public Cursor context() {
		try {
			return ((ev.target != null && ev.location != null) ? Cursor.trueCursor
					: Cursor.falseCursor);
		} catch (Exception e) {
			e.printStackTrace();
			return (Cursor.falseCursor);
		}
	}

} // end class UtMoveTargetPlan
