/*
 * Handles a UtBumpEvent by printing the bumped id and location to standard output. The instance
 * made by the public constructor uses init_sentinel to find the event in the outer namespace.
 * createPlan then makes one instance per event, sharing that instance's agent and namespace. The
 * body runs as the state machine __bodyFSM: state 10 prints, state 11 finishes or rethrows a
 * pending exception, and states below 10 go to stdrun.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;

public class UtBumpPlan extends aos.jack.jak.plan.Plan {

	/**
	 * On this instance ev holds the namespace's UtBumpEvent, which createPlan later passes as the
	 * type check target. Each per-event instance replaces ev in its constructor.
	 */
	public boolean init_sentinel(aos.jack.jak.agent.NameSpace __outer) {
		ev = (UtBumpEvent) __outer
				.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpEvent");
		if (ev == null) {
			warning("Failed to find UtBumpEvent ev");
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

	public UtBumpPlan() {
	}

	public Object genObject(int __index) {
		aos.jack.jak.core.Jak.error("illegal Object Construction");
		return null;
	}

	public aos.jack.jak.cursor.Cursor genCursor(int __index) throws Exception {
		aos.jack.jak.core.Jak.error("illegal Cursor Construction");
		return null;
	}

	public aos.jack.jak.fsm.FSM genFSM(int __index) throws Exception {
		aos.jack.jak.core.Jak.error("illegal FSM Construction");
		return null;
	}

	public boolean testCondition(int __index) throws Exception {
		aos.jack.jak.core.Jak.error("illegal test Construction");
		return false;
	}

	class __bodyFSM extends PlanFSM implements
			aos.jack.jak.core.Generator {

		public aos.jack.jak.plan.Plan getPlan() {
			return UtBumpPlan.this;
		}

		protected aos.jack.jak.fsm.FSM fail() {
			return getPlan().fail();
		}

		protected aos.jack.jak.fsm.FSM pass() {
			return getPlan().pass();
		}

		public void enter() {
			__trace = agent
					.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpPlan.body");
		}

		/**
		 * Steps the body until the agent starts changing focus. Each pass first rethrows any
		 * queued throwable, then counts down the task's step budget, calling changeFocus when it
		 * reaches zero. States below 10 then go to stdrun, and the loop continues only when stdrun
		 * returns 5 without a focus change.
		 */
		public int run(int __code) throws Throwable {
			do {
				try {
					if (__tothrow != null)
						throw __tothrow;
					// Bit 0x80 of the debugging mask turns on per-step logging, at log level 128,
					// which is the same value.
					if ((aos.jack.jak.core.Jak.debugging & 0x80) != 0)
						aos.util.logging.LogMsg.log(this, 128, __task
								+ "-UtBumpPlan.body:" + Integer.toString(__state));
					if (__task.nsteps > 0) {
						__task.nsteps--;
						if (__task.nsteps == 0)
							agent.changeFocus();
					}
					if (__state < 10) {
						__code = stdrun(UtBumpPlan.this, __code);
						if ((__code == 5) && !agent.changing_focus)
							continue;
						else
							return __code;
					}
					__curstate = __state;
					switch (__state) {
					case 10:
						__breakLevel = 0;
						__state = 11;
						System.out.println("I have bumped someone: "+UtBumpPlan.this.ev.id+", "+UtBumpPlan.this.ev.location);
						continue;
					// With no pending exception the machine moves to state 1, which the next pass
					// hands to stdrun. Either way __tothrow takes __pending, so a pending
					// exception is rethrown at the top of the next pass.
					case 11:
						if (__pending == null)
							__state = 1;
						__tothrow = __pending;
						continue;
					default:
						aos.jack.jak.core.Jak
								.error("UtBumpPlan.body: Illegal state");
					}
					return 5;
				} catch (Throwable __ee) {
					handleException(__ee, UtBumpPlan.__exMap_body);
				}
			} while (!agent.changing_focus);
			return 5;
		}

		public String methodName() {
			return "body";
		}

		/**
		 * Maps the current state to a source line label by indexing __tt__body with the absolute
		 * state minus 8. State 10 gives index 2 ("40") and state 11 gives index 3 ("38"); any
		 * result below 2 prints "??".
		 */
		public String stateInfo() {
			int __st = __curstate;
			String __file = UtBumpPlan.__tt__body[0];
			String __mthd = UtBumpPlan.__tt__body[1];
			if (__st < 0)
				__st = -__st;
			__st -= 10 - 2;
			String __line = (__st < 2) ? "??" : UtBumpPlan.__tt__body[__st];
			return __file + ":" + __line + " " + __mthd + " [" + __curstate
					+ "]";
		}

		private int __breakLevel = 0;

		public Object genObject(int __index) {
			aos.jack.jak.core.Jak.error("illegal Object Construction");
			return null;
		}

		public aos.jack.jak.cursor.Cursor genCursor(int __index)
				throws Exception {
			aos.jack.jak.core.Jak.error("illegal Cursor Construction");
			return null;
		}

		public aos.jack.jak.fsm.FSM genFSM(int __index) throws Exception {
			aos.jack.jak.core.Jak.error("illegal FSM Construction");
			return null;
		}

		public boolean testCondition(int __index) throws Exception {
			aos.jack.jak.core.Jak.error("illegal test Construction");
			return false;
		}

	}

	private static String[] __tt__body = new String[] {
			"edu/syrozo/gamebots/utjackinterface/caps/async/UtBumpPlan.plan",
			"body", "40", "38" };

	public UtBumpEvent ev;

	protected aos.jack.jak.logic.Signature eventSignature(int jak_n) {
		return ev.getSignature(jak_n);
	}

	public String handledEvent() {
		return "edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpEvent";
	}

	/**
	 * The event argument is ignored; the plan applies whenever its namespace is enabled.
	 */
	public boolean __relevant(aos.jack.jak.event.Event ev) {
		return __ns.isEnabled();
	}

	/**
	 * Returns null for any other event type. Otherwise it builds a plan for this event and task,
	 * copying the agent and namespace from this instance.
	 */
	public Plan createPlan(aos.jack.jak.event.Event __event,
			aos.jack.jak.task.Task task) {
		if (!(__event instanceof UtBumpEvent))
			return null;
		UtBumpEvent ev = (UtBumpEvent) __event;
		return new UtBumpPlan(ev, task, this);
	}

	public PlanFSM body() {
		return new __bodyFSM();
	}

	/**
	 * The delegated constructor first copies ev from preplan, and then ev0 overwrites it. This
	 * order lets the new plan see the triggering event rather than preplan's own ev.
	 */
	private UtBumpPlan(UtBumpEvent ev0,
			aos.jack.jak.task.Task task, UtBumpPlan preplan) {
		this(task, preplan);
		ev = ev0;
	}

	private UtBumpPlan(aos.jack.jak.task.Task task, UtBumpPlan preplan) {
		__agent = preplan.__agent;
		__ns = preplan.__ns;
		__planTask = task;
		__logic = task.logic;
		ev = preplan.ev;
	}

	private static final String[] __reasoningMethods = { "body" };

	public String[] reasoningMethods() {
		return mergeReasoningMethods(__reasoningMethods, super
				.reasoningMethods());
	}

	private static final String[] __planVariableNames = { "ev" };

	private static final String[] __planVariableTypes = { "edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpEvent" };

	public String[] variableNames() {
		return __planVariableNames;
	}

	public String[] variableTypes() {
		return __planVariableTypes;
	}

	public Object getVariable(int __index) {
		switch (__index) {
		case 0:
			return aos.util.ToObject.box(ev);
		}
		throw new IndexOutOfBoundsException("Plan " + this
				+ " does not have variable number " + __index);
	}

	private static aos.jack.jak.plan.ExMap[] __exMap_body;
}
