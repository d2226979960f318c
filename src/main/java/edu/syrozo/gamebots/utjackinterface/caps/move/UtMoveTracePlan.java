/*
 * Handles UtMoveTraceEvent in a JACK agent. init_sentinel resolves the event template and the
 * named Self object. createPlan then builds one plan instance per task that carries the posted
 * event. The body is a small state machine: it pushes a WaitForFSM subtask whose cursor, an
 * ArrivedCursor over self and the event's location, decides when the wait ends. Success moves the
 * FSM to state 11 and then to state 1. Failure goes to state 4.
 */
package edu.syrozo.gamebots.utjackinterface.caps.move;

import aos.jack.jak.agent.NameSpace;
import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.fsm.WaitForFSM;
import aos.jack.jak.logic.Signature;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.util.ToObject;
import aos.util.logging.LogMsg;

import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;

public class UtMoveTracePlan extends Plan {
	public UtMoveTraceEvent traceEv;
	public Self self;

	public UtMoveTracePlan() {
		/* nothing to do */
	}

	/**
	 * Per-task copy: it shares the prototype's agent and namespace, takes its logic from the new
	 * task, and copies the fields filled by init_sentinel.
	 */
	private UtMoveTracePlan(Task planTask, UtMoveTracePlan p$) {
		__agent = p$.__agent;
		__ns = p$.__ns;
		__planTask = planTask;
		__logic = planTask.logic;
		traceEv = p$.traceEv;
		self = p$.self;
	}

	/**
	 * Both lookups must succeed or the plan reports false with a warning; the per-task
	 * constructors copy whatever these fields hold.
	 */
	public boolean init_sentinel(NameSpace ns) {
		traceEv = (UtMoveTraceEvent) ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent");
		if (traceEv == null) {
			warning("Failed to find UtMoveTraceEvent traceEv");
			return false;
		}
		self = (Self) lookupNamedObject("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self", 0);
		if (self == null) {
			warning("Failed to find Self self");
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

	public Object genObject(int glabel) {
		Jak.error("illegal Object Construction");
		return null;
	}

	public Cursor genCursor(int glabel) throws Exception {
		Jak.error("illegal Cursor Construction");
		return null;
	}

	public FSM genFSM(int glabel) throws Exception {
		Jak.error("illegal FSM Construction");
		return null;
	}

	public boolean testCondition(int glabel) throws Exception {
		Jak.error("illegal test Construction");
		return false;
	}

	public PlanFSM body() {
		return new __bodyFSM();
	}

	/**
	 * Replaces the prototype's template event with the posted one, so location in genCursor comes
	 * from this event.
	 */
	private UtMoveTracePlan(UtMoveTraceEvent event$, Task newtask, UtMoveTracePlan original$) {
		this(newtask, original$);
		traceEv = event$;
	}

	protected Signature eventSignature(int i) {
		return traceEv.getSignature(i);
	}

	public String handledEvent() {
		return "edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent";
	}

	/**
	 * Relevance depends only on whether the namespace is enabled, never on the event's contents.
	 */
	public boolean __relevant(Event e$) {
		return __ns.isEnabled();
	}

	public Plan createPlan(Event ev$, Task task$)

	{
		// Any other event type yields no plan.
		if (!(ev$ instanceof UtMoveTraceEvent))
			return null;

		UtMoveTraceEvent event$ = (UtMoveTraceEvent) ev$;
		return new UtMoveTracePlan(event$, task$, this);
	}

	private static ExMap[] __exMap_body = null;
	/**
	 * After the file and method name, the entries are indexed by state minus 8, so state 10 maps
	 * to "1" and state 11 to "42".
	 */
	private static String[] __tt__body = { "edu/syrozo/gamebots/utjackinterface/caps/move/UtMoveTracePlan.plan", "body",
			"1", "42", };

	class __bodyFSM extends PlanFSM implements Generator {
		private int __breakLevel = 0;

		/**
		 * Each pass rethrows a pending exception, spends one step of the task's budget, and hands
		 * states below 10 to stdrun; status 5 loops again unless the agent is changing focus.
		 */
		public int run(int status) throws java.lang.Throwable {
			do {
				try {
					if (__tothrow != null)
						throw __tothrow;
					if ((Jak.debugging & 0x80) != 0) {
						LogMsg.log(this, 128,
								__task + "-UtMoveTracePlan." + "body" + ":" + Integer.toString(__state));
					}
					if (__task.nsteps > 0) {
						__task.nsteps--;
						if (__task.nsteps == 0)
							agent.changeFocus();
					}
					if (__state < 10) {
						status = super.stdrun(UtMoveTracePlan.this, status);
						if (status == 5 && !agent.changing_focus)
							continue;
						return status;
					}
					__curstate = __state;
					switch (__state) {
					case 10:
						// wait until the bot has arrived at the traced location
						__breakLevel = 0;
						// genCursor's case 0 builds the ArrivedCursor used for this wait.
						__task.push(new WaitForFSM(getAgent(), __task, this, 0, 10.0));
						// The negative state marks the FSM as waiting on the subtask; stateInfo
						// takes the absolute value before its lookup.
						__state = -__state;
						__subtask_pass = 11;
						__subtask_fail = 4;
						break;
					case 11:
						// With nothing pending, the body finishes via state 1; otherwise the
						// pending exception is thrown at the top of the next pass.
						if (__pending == null)
							__state = 1;
						__tothrow = __pending;
						continue;
					default:
						Jak.error("UtMoveTracePlan." + "body" + ": Illegal state");
						return 5;
					}
					return 6;
				} catch (java.lang.Throwable t) {
					// The exception map is null, so handleException gets no plan-specific mapping.
					handleException(t, __exMap_body);
				}
			} while (!agent.changing_focus);
			return 5;
		}

		public String methodName() {
			return "body";
		}

		public String stateInfo() {
			int s = __curstate;
			String file = __tt__body[0];
			String method = __tt__body[1];
			if (s < 0)
				s = -s;
			// For state -11: abs gives 11, minus 8 gives index 3; states 8 and 9 (index 0 or 1)
			// would print "??".
			s -= 8;
			String line = (s < 2) ? "??" : __tt__body[s];
			return file + ":" + line + " " + method + " [" + __curstate + "]";
		}

		public Object genObject(int glabel) {
			Jak.error("illegal Object Construction");
			return null;
		}

		public Cursor genCursor(int glabel) throws Exception {
			switch (glabel) {
			case 0:
				// Rebuilt from the event's current location each time the wait asks for its
				// cursor.
				return new ArrivedCursor(self, false, traceEv.location);
			default:
				Jak.error("illegal Cursor Construction");
				return null;
			}
		}

		public FSM genFSM(int glabel) throws Exception {
			Jak.error("illegal FSM Construction");
			return null;
		}

		public boolean testCondition(int glabel) throws Exception {
			Jak.error("illegal test Construction");
			return false;
		}

		public Plan getPlan() {
			return UtMoveTracePlan.this;
		}

		protected FSM fail() {
			return getPlan().fail();
		}

		protected FSM pass() {
			return getPlan().pass();
		}

		public void enter() {
			__trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTracePlan." + "body");
		}
	}

	private static final String[] __planVariableNames = { "traceEv", "self", };

	private static final String[] __planVariableTypes = {
		"edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent",
		"Self", };

	public String[] variableNames() {
		return __planVariableNames;
	}

	public String[] variableTypes() {
		return __planVariableTypes;
	}

	/**
	 * Index 0 is the event and 1 is self, matching __planVariableNames; any other index throws.
	 */
	public Object getVariable(int i) {
		switch (i) {
		case 0:
			return ToObject.box(traceEv);
		case 1:
			return ToObject.box(self);
		default:
			throw new IndexOutOfBoundsException("Plan " + this
					+ " does not have variable number " + i);
		}
	}

	private static final String[] __reasoningMethods = { "body", };

	public String[] reasoningMethods() {
		return mergeReasoningMethods(__reasoningMethods, super
				.reasoningMethods());
	}
}
