/*
 * Handles a wall-collision event by logging it and making the bot jump. The prototype plan binds
 * its event through init_sentinel. createPlan then builds one working instance per matching event,
 * copying agent, namespace, task and logic from the prototype and looking up the UtCommands
 * interface as ut. The inner body FSM walks states 10 to 12: it prints the event's id, normal and
 * location, calls ut.jump(), then finishes or rethrows a pending throwable. States below 10 are
 * left to the base class's stdrun.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

@SuppressWarnings("all")
public class UtWallCollisionPlan extends aos.jack.jak.plan.Plan {
	public UtWallCollisionPlan() {
		super();
	}

	/**
	 * Copies the agent and namespace from the prototype and the task and its logic from t; ut is
	 * resolved from the namespace here, so every instance made by createPlan has its own
	 * reference.
	 */
	private UtWallCollisionPlan(aos.jack.jak.task.Task t, UtWallCollisionPlan parent) {
		super();
		__agent = parent.__agent;
		__ns = parent.__ns;
		__planTask = t;
		__logic = t.logic;
		// no static vars to copy
		ev = parent.ev;
		// look up the commands interface in the namespace
		ut = (edu.syrozo.gamebots.utjackinterface.controller.UtCommands)__ns.getIF(edu.syrozo.gamebots.utjackinterface.controller.UtCommands.class);
	}

	/**
	 * Returns false and logs a warning when the namespace has no event of this class, leaving ev
	 * null; the class-name string must match the one in handledEvent.
	 */
	public boolean init_sentinel(aos.jack.jak.agent.NameSpace ns) {
		this.ev =
		  (edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent)ns.
		  findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent");
		if (this.ev == null) {
			warning("Failed to find UtWallCollisionEvent ev");
			return false; 
		}
		return true; 
	}

	/**
	 * freeze and unfreeze both return this same instance unchanged.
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
	 * Each of these hooks reports an error through Jak.error and returns null or false; the plan
	 * defines no objects, cursors, sub-FSMs or test conditions.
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
	 * Chains to the copy constructor first, so the prototype's ev is copied and then replaced by
	 * the event actually being handled.
	 */
	private UtWallCollisionPlan(
	  edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent ev, 
	  aos.jack.jak.task.Task t, UtWallCollisionPlan parent) {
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
		return "edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent";
	}

	/**
	 * Relevance depends only on whether the namespace is enabled, not on any field of the event.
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
		if (!(e instanceof edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent)) return null;
		edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent ev = (edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent)e;
		return new UtWallCollisionPlan(ev, t, this);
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
	 * Indexes follow __planVariableNames: 0 is ev and 1 is ut; any other index throws.
	 */
	@Override
	public Object getVariable(int index) {
		Object result = null;
		switch(index) {
			case(0): 
				result = aos.util.ToObject.box(ev);
				break; 
			case(1): 
				result = aos.util.ToObject.box(ut);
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
	public edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent ev;
	public edu.syrozo.gamebots.utjackinterface.controller.UtCommands ut;
	/**
	 * Exception map passed to handleException when a body step throws.
	 */
	private static aos.jack.jak.plan.ExMap[] __exMap_body;
	/**
	 * Entries 0 and 1 give the file and method name in stateInfo; later entries are chosen by
	 * state number.
	 */
	private static java.lang.String[] __tt__body = {
	  "edu/syrozo/gamebots/utjackinterface/caps/async/UtWallCollisionPlan.plan", 
	  "body", 
	  "43", 
	  "44", 
	  "41"
	};
	private static final java.lang.String[] __planVariableNames = {
	  "ev", 
	  "ut"
	};
	private static final java.lang.String[] __planVariableTypes = {
	  "edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent", 
	  "edu.syrozo.gamebots.utjackinterface.controller.UtCommands"
	};
	private static final java.lang.String[] __reasoningMethods = {
	  "body"
	};

	/**
	 * Runs the plan body as a resumable state machine whose position is kept in __state between
	 * calls to run.
	 */
	class __bodyFSM extends aos.jack.jak.plan.PlanFSM implements aos.jack.jak.core.Generator {
		// generator frame variables
		private int __breakLevel = 0;

		@Override
		public int run(int sig)throws Throwable {
			do {
				try {
					// A throwable stored by state 12 is raised here so the catch hands it to
					// handleException.
					if (__tothrow != null) throw __tothrow;
					if ((aos.jack.jak.core.Jak.debugging & 0x80) != 0)
					aos.util.logging.LogMsg.log(this, 128, __task + "-UtWallCollisionPlan.body:" + Integer.toString(__state));
					// Spends one step of the task's budget per pass; when it reaches zero the
					// agent is asked to change focus, which ends the loop below.
					if (__task.nsteps > 0) {
						__task.nsteps--;
						if (__task.nsteps == 0) agent.changeFocus();
					}
					// States under 10 belong to the base class; a result of 5 loops again unless
					// focus is changing, any other signal is returned to the caller.
					if (__state < 10) {
						sig = super.stdrun(edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionPlan.this, sig);
						if (sig == 5 && ! agent.changing_focus) continue;
						
						return sig;
					}
					// Recorded so stateInfo can report the state even after __state has moved on.
					__curstate = __state;
					switch (__state) {
						case 10: {
							__breakLevel = 0;
							__state = 11;
							// Fields are read from the event bound in createPlan, so ev must not
							// be null here.
							System.out.println("I have collided with a wall: "+ev.id+", "+ev.normal+", "+ev.location);
							continue;
						}

						case 11: {
							__state = 12;
							{
								ut.jump();
							}
							continue;
						}

						// With no pending throwable the body moves to state 1 for stdrun to
						// finish; otherwise __tothrow is set and thrown on the next pass.
						case 12: {
							if (__pending == null)__state = 1;
							__tothrow = __pending;
							continue;
						}

						default: {
							aos.jack.jak.core.Jak.error("UtWallCollisionPlan.body: Illegal state");
						}
					}
					// Reached only after an illegal state is reported; it leaves the loop and run
					// returns 5.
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

		/**
		 * Example: __curstate 11 gives s = 3 and the label __tt__body[3]; -10 becomes 10, then 2,
		 * giving __tt__body[2]; states under 10 map to "??".
		 */
		public String stateInfo() {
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
			return UtWallCollisionPlan.this;
		}

		/**
		 * fail and pass defer to the enclosing plan instance.
		 */
		@Override
		protected aos.jack.jak.fsm.FSM fail() {
			return this.getPlan().fail();
		}

		@Override
		protected aos.jack.jak.fsm.FSM pass() {
			return this.getPlan().pass();
		}

		@Override
		public void enter() {
			__trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionPlan.body");
		}

	}

}
