/*
 * Handles a zone-change event by printing the event's id. init_sentinel binds the prototype's
 * event, and createPlan builds one instance per matching event, copying agent, namespace, task and
 * logic from the prototype. The inner body FSM runs state 10 to print, then state 11 to end the
 * body or rethrow a pending throwable, leaving states below 10 to the base class's stdrun.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

@SuppressWarnings("all")
public class UtZoneChangeBotPlan extends aos.jack.jak.plan.Plan {
	public UtZoneChangeBotPlan() {
		super();
	}

	/**
	 * Agent and namespace are taken from the prototype, the task and its logic from t.
	 */
	private UtZoneChangeBotPlan(aos.jack.jak.task.Task t, UtZoneChangeBotPlan parent) {
		super();
		__agent = parent.__agent;
		__ns = parent.__ns;
		__planTask = t;
		__logic = t.logic;
		// no static vars to copy
		ev = parent.ev;
	}

	/**
	 * Warns and returns false when no UtZoneChangeBotEvent is found, leaving ev null.
	 */
	public boolean init_sentinel(aos.jack.jak.agent.NameSpace ns) {
		this.ev =
		  (edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent)ns.
		  findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent");
		if (this.ev == null) {
			warning("Failed to find UtZoneChangeBotEvent ev");
			return false; 
		}
		return true; 
	}

	/**
	 * Returns this instance unchanged.
	 */
	@Override
	public aos.jack.jak.plan.Plan freeze() {
		return this; 
	}

	@Override
	public aos.jack.jak.plan.Plan unfreeze() {
		return this; 
	}

	/**
	 * These hooks report an error and return null or false because the plan defines no objects,
	 * cursors, sub-FSMs or tests.
	 */
	@Override
	public Object genObject(int i) {
		aos.jack.jak.core.Jak.error("illegal Object Construction");
		return null; 
	}

	@Override
	public aos.jack.jak.cursor.Cursor genCursor(int i)throws Exception {
		aos.jack.jak.core.Jak.error("illegal Cursor Construction");
		return null; 
	}

	@Override
	public aos.jack.jak.fsm.FSM genFSM(int i)throws Exception {
		aos.jack.jak.core.Jak.error("illegal FSM Construction");
		return null; 
	}

	@Override
	public boolean testCondition(int i)throws Exception {
		aos.jack.jak.core.Jak.error("illegal test Construction");
		return false; 
	}

	@Override
	public aos.jack.jak.plan.PlanFSM body() {
		return new __bodyFSM(); 
	}

	/**
	 * The copy constructor runs first, then the handled event replaces the prototype's ev.
	 */
	private UtZoneChangeBotPlan(
	  edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent ev, 
	  aos.jack.jak.task.Task t, UtZoneChangeBotPlan parent) {
		this(t, parent);
		// initialise instance variables
		this.ev = ev;
	}

	@Override
	protected aos.jack.jak.logic.Signature eventSignature(int n) {
		return ev.getSignature(n); 
	}

	@Override
	public String handledEvent() {
		return "edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent";
	}

	/**
	 * Enabled namespace is the only relevance test.
	 */
	@Override
	public boolean __relevant(aos.jack.jak.event.Event e) {
		return __ns.isEnabled();
	}

	@Override
	public aos.jack.jak.plan.Plan createPlan(
	  aos.jack.jak.event.Event e,
	  aos.jack.jak.task.Task t
	) {
		// check event type
		// create new instance for each applicable event
		if (!(e instanceof edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent)) return null;
		edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent ev = (edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent)e;
		return new UtZoneChangeBotPlan(ev, t, this);
	}

	@Override
	public String[] variableNames() {
		return __planVariableNames;
	}

	@Override
	public String[] variableTypes() {
		return __planVariableTypes;
	}

	/**
	 * Only index 0, ev, exists; other indexes throw.
	 */
	@Override
	public Object getVariable(int index) {
		Object result = null;
		switch(index) {
			case(0): 
				result = aos.util.ToObject.box(ev);
				break; 
			default:
				throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + index);
		}
		return result;
	}

	@Override
	public String[] reasoningMethods() {
		return super.mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
	}

	// plan variables
	public edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent ev;
	/**
	 * Exception map passed to handleException when the body throws.
	 */
	private static aos.jack.jak.plan.ExMap[] __exMap_body;
	/**
	 * Indexes 0 and 1 name the file and method; index 2 goes with state 10 and index 3 with state
	 * 11 in stateInfo.
	 */
	private static java.lang.String[] __tt__body = {
	  "edu/syrozo/gamebots/utjackinterface/caps/async/UtZoneChangeBotPlan.plan", 
	  "body", 
	  "40", 
	  "38"
	};
	private static final java.lang.String[] __planVariableNames = {
	  "ev"
	};
	private static final java.lang.String[] __planVariableTypes = {
	  "edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent"
	};
	private static final java.lang.String[] __reasoningMethods = {
	  "body"
	};

	/**
	 * Resumable state machine for the plan body, with progress kept in __state between calls to
	 * run.
	 */
	class __bodyFSM extends aos.jack.jak.plan.PlanFSM implements aos.jack.jak.core.Generator {
		// generator frame variables
		private int __breakLevel = 0;

		@Override
		public int run(int sig)throws Throwable {
			do {
				try {
					// Raises a throwable left by state 11 so handleException deals with it.
					if (__tothrow != null) throw __tothrow;
					if ((aos.jack.jak.core.Jak.debugging & 0x80) != 0)
					aos.util.logging.LogMsg.log(this, 128, 
					  __task + "-UtZoneChangeBotPlan.body:" + Integer.toString(__state));
					// Each pass spends one step of the task's budget; at zero the agent changes
					// focus and the loop ends.
					if (__task.nsteps > 0) {
						__task.nsteps--;
						if (__task.nsteps == 0) agent.changeFocus();
					}
					// States under 10 go to stdrun; a result of 5 keeps the loop running unless
					// focus is changing.
					if (__state < 10) {
						sig = super.stdrun(edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotPlan.this, sig);
						if (sig == 5 && ! agent.changing_focus) continue;
						
						return sig;
					}
					__curstate = __state;
					switch (__state) {
						case 10: {
							__breakLevel = 0;
							__state = 11;
							// Reads ev.id, so ev must have been bound by createPlan.
							System.out.println("I moved in different zone" +ev.id);
							continue;
						}

						case 11: {
							// Without a pending throwable the body moves to state 1; otherwise it
							// is thrown at the top of the next pass.
							if (__pending == null)__state = 1;
							__tothrow = __pending;
							continue;
						}

						default: {
							aos.jack.jak.core.Jak.error("UtZoneChangeBotPlan.body: Illegal state");
						}
					}
					// Only reached after an illegal state is reported; run then returns 5.
					break;
				} catch (Throwable ex) {
					handleException(ex, __exMap_body);
				}
			} while (!agent.changing_focus);
			return 5;
		}

		@Override
		public String methodName() {
			return "body";
		}

		@Override
		public String stateInfo() {
			// Example: __curstate 11 gives s = 3 and label __tt__body[3]; negative states are made
			// positive first and anything under 10 shows "??".
			int s = __curstate;
			String s0 = __tt__body[0];
			String s1 = __tt__body[1];
			if (s < 0) s = -s;
			s -= 8;
			String s2 = (s < 2? "??" : __tt__body[s]);
			return s0 + ":" + s2 + " " + s1 + " [" + __curstate + "]";
		}

		@Override
		public Object genObject(int i) {
			aos.jack.jak.core.Jak.error("illegal Object Construction");
			return null; 
		}

		@Override
		public aos.jack.jak.cursor.Cursor genCursor(int i)throws Exception {
			aos.jack.jak.core.Jak.error("illegal Cursor Construction");
			return null; 
		}

		@Override
		public aos.jack.jak.fsm.FSM genFSM(int i)throws Exception {
			aos.jack.jak.core.Jak.error("illegal FSM Construction");
			return null; 
		}

		@Override
		public boolean testCondition(int i)throws Exception {
			aos.jack.jak.core.Jak.error("illegal test Construction");
			return false; 
		}

		@Override
		public aos.jack.jak.plan.Plan getPlan() {
			return UtZoneChangeBotPlan.this;
		}

		/**
		 * fail and pass defer to the enclosing plan.
		 */
		@Override
		protected aos.jack.jak.fsm.FSM fail() {
			return this.getPlan().fail();
		}

		@Override
		protected aos.jack.jak.fsm.FSM pass() {
			return this.getPlan().pass();
		}

		/**
		 * Fetches the agent's trace for this body each time the FSM is entered.
		 */
		@Override
		public void enter() {
			__trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotPlan.body");
		}

	}

}
