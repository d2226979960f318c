/*
 * Drives an endless exploration loop whenever an ExploreEvent is handled: it waits 500 ms, posts a
 * ChooseNavEvent, posts a GoToNavEvent, then starts again. The no-argument instance serves as a
 * prototype, and its init_sentinel resolves the three event references from the namespace.
 * createPlan then builds one instance per handled event through the private constructors, which
 * copy those references. The inner BodyFSM is a numbered state machine: it pushes each subgoal
 * onto the task and returns 6 to hand control to it, while states below 10 go to the shared stdrun
 * logic.
 */
package edu.syrozo.gamebots.explorer.explore;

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

public class ExplorePlan extends Plan {
	public ExploreEvent ev;
 	public ChooseNavEvent cne;
 	public GoToNavEvent ctne;

 	public ExplorePlan() {
 	}

  	/**
  	 * Per-task copy of the prototype: it takes the agent, namespace and resolved event references
  	 * from __p and the task and logic from __t, so init_sentinel does not have to run again.
  	 */
  	private ExplorePlan( Task __t, ExplorePlan __p) {
	 	__agent = __p.__agent;
	 	__ns = __p.__ns;
	 	__planTask = __t;
	 	__logic = __t.logic;
	 	ev = __p.ev;
	 	cne = __p.cne;
	 	ctne = __p.ctne;
  	}

	/**
	 * Resolves the three events in order; the first one that is not found logs a warning and
	 * returns false, which leaves the later fields unset.
	 */
	public boolean init_sentinel( NameSpace __n ) {
		ev = (ExploreEvent)__n.findEvent("edu.syrozo.gamebots.explorer.explore.ExploreEvent");
		if (ev == null) {
	  		warning("Failed to find ExploreEvent ev");
	  		return false;
		}
		cne = (ChooseNavEvent)__n.findEvent("edu.syrozo.gamebots.explorer.explore.ChooseNavEvent");
		if (cne == null) {
	  		warning("Failed to find ChooseNavEvent cne");
	  		return false;
		}
		ctne = (GoToNavEvent)__n.findEvent("edu.syrozo.gamebots.explorer.explore.GoToNavEvent");
		if (ctne == null) {
	  		warning("Failed to find GoToNavEvent ctne");
	  		return false;
		}
		return true;
		}

	public Plan freeze()				{ return this; }
	public Plan unfreeze()			{ return this; }
	public Object genObject( int __i ) {
		 Jak.error( "illegal Object Construction" );
		 return null;
	 }
	public Cursor genCursor( int __i ) throws Exception {
		 Jak.error( "illegal Cursor Construction" );
		 return null;
	 }
	public FSM genFSM( int __i ) throws Exception {
		 Jak.error( "illegal FSM Construction" );
		 return null;
		}
	public boolean testCondition(  int __i ) throws Exception {
		 Jak.error( "illegal test Construction" );
		 return false;
		}
	public PlanFSM body() { return new BodyFSM(); }

	/**
	 * Called by createPlan so that ev holds the event actually being handled rather than the
	 * prototype's.
	 */
	private ExplorePlan( ExploreEvent ev, Task __t, ExplorePlan __p) {
		this(__t,__p);
		this.ev = ev;
	}

	protected Signature eventSignature(int i) {
 		return ev.getSignature(i);
	}

	public String handledEvent() {
		return "edu.syrozo.gamebots.explorer.explore.ExploreEvent";
	}

	public boolean __relevant( Event __e ) {
		return __ns.isEnabled();
	}

	/**
	 * Any event other than an ExploreEvent yields null, and no plan instance is created for it.
	 */
	public Plan createPlan(Event __e, Task __t) {
		if (!(__e instanceof ExploreEvent))
    		return null;
		final ExploreEvent ev = (ExploreEvent)__e;
		return new ExplorePlan( ev, __t, this);
	}

	private static final String [] planVariableNames = { "ev", "cne", "ctne" } ;
	private static final String [] planVariableTypes = { "ExploreEvent", "edu.syrozo.gamebots.explorer.explore.ChooseNavEvent", "edu.syrozo.gamebots.explorer.explore.GoToNavEvent" } ;
	public String [] variableNames() { return planVariableNames; }
	public String [] variableTypes() { return planVariableTypes; }
	/**
	 * Indexes follow planVariableNames: 0 is ev, 1 is cne and 2 is ctne; any other index throws.
	 */
	public Object getVariable(int n) {
		switch (n) {
		case 0: return ToObject.box(ev);
		case 1: return ToObject.box(cne);
		case 2: return ToObject.box(ctne);
			default: throw new IndexOutOfBoundsException("Plan "+this+" does not have variable number "+n);
		}
	}
	private static final String [] reasoningMethodNames = { "body" } ;
	public String [] reasoningMethods() { return mergeReasoningMethods(reasoningMethodNames,super.reasoningMethods()); }
	private static String [] tableBody = { "edu/syrozo/gamebots/explorer/explore/ExplorePlan.plan", "body", "42", "43", "44", "45", "40" };
	private static ExMap exMapBody[] = null;
	class BodyFSM extends PlanFSM implements Generator {
		private int breakLevel = 0;
		BodyFSM() {}
		public Plan getPlan() { return ExplorePlan.this; }
		protected FSM fail()	{ return getPlan().fail(); }
		protected FSM pass()	{ return getPlan().pass(); }
		public void enter() { __trace = agent.trace("edu.syrozo.gamebots.explorer.explore.ExplorePlan.body"); }
		/**
		 * Each pass first rethrows a stored __tothrow, then spends one step of the task's nsteps
		 * budget and calls agent.changeFocus() when it reaches zero. Caught exceptions go to
		 * handleException, and the loop retries until the agent is changing focus, after which it
		 * returns 5.
		 */
		public int run(int sig) throws Throwable {
		do {
			try {
				if (__tothrow != null) { throw __tothrow; }
				if ((Jak.debugging & 0x80) != 0) LogMsg.log( this, 128, __task + "-ExplorePlan.body:" + Integer.toString(__state) );
				if (__task.nsteps > 0) { __task.nsteps--; if ( __task.nsteps == 0 ) agent.changeFocus(); }
				// A result of 5 from stdrun is retried in this loop unless focus is changing; any
				// other result is returned.
				if (__state < 10) { sig = super.stdrun(ExplorePlan.this, sig); if (sig == 5 && !agent.changing_focus) continue; return sig; }
				__curstate = __state;
				switch (__state) {
				case 10:
					breakLevel = 0;
					BodyFSM.this.__state = 11;
					continue;
				case 11:
					// The 0 passed to WaitForFSM below selects case 0 of this FSM's genCursor, the
					// 500 ms elapsed-time cursor, with this FSM as the generator.
					breakLevel = 4;
					// wait until 500 ms have elapsed
					__task.push(new WaitForFSM(getAgent(), __task, this,0));
					// The state is negated while the pushed subtask runs; 12 is recorded as the
					// state for success and 4 as the state for failure.
					BodyFSM.this.__state = - BodyFSM.this.__state;
					BodyFSM.this.__subtask_pass = 12;
					BodyFSM.this.__subtask_fail = 4;
					return 6;
				case 12:
					// choose the next nav point
					__task.push(ExplorePlan.this.cne.choose());
					// Same hand-off: success moves on to 13 and failure goes to 4.
					BodyFSM.this.__state = - BodyFSM.this.__state;
					BodyFSM.this.__subtask_pass = 13;
					BodyFSM.this.__subtask_fail = 4;
					return 6;
				case 13:
					// go to the chosen nav point, then start over
					__task.push(ExplorePlan.this.ctne.go());
					BodyFSM.this.__state = - BodyFSM.this.__state;
					// Passing back to 10 instead of to a final state makes the wait-choose-go
					// cycle repeat for as long as every subgoal succeeds.
					BodyFSM.this.__subtask_pass = 10;
					BodyFSM.this.__subtask_fail = 4;
					return 6;
				// If nothing is pending, the machine moves to state 1; otherwise the pending
				// throwable goes into __tothrow and is rethrown at the top of the next pass.
				case 14:
					if ( __pending == null ) BodyFSM.this.__state = 1;
					__tothrow = __pending;
					continue;
				default:
					Jak.error("ExplorePlan.body: Illegal state");
					return 5;
				} // switch state
			}
			catch (Throwable __t) { handleException(__t,exMapBody); }
			} while (!agent.changing_focus); // retry
			return 5;
		} // run

		public String methodName() { return "body"; }
		/**
		 * Maps the last state to a tableBody entry by taking its absolute value and subtracting 8:
		 * state 12 gives index 4, entry "44", and state 14 gives index 6, entry "40"; any state
		 * below 10 gives "??".
		 */
		public String stateInfo() {
			int __i = __curstate;
			String __f = tableBody[0];
			String __m = tableBody[1];
			String __s;
			if ( __i < 0 )
				__i = - __i;
			if ((__i -= 8) < 2)
				__s = "??";
			else
				__s = tableBody[__i];
			return  __f + ":" + __s + " " + __m + " [" + __curstate + "]";
		}
		public Object genObject( int __i ) {
			 Jak.error( "illegal Object Construction" );
			 return null;
		}
		/**
		 * Only index 0 is supported, and it returns the elapsed-time cursor for 500 ms.
		 */
		public Cursor genCursor( int __i ) throws Exception {
		switch (__i) {
		case 0:
			 return ExplorePlan.this.elapsedMillis( 500L ) ;
		default:
			Jak.error( "illegal Cursor Construction" );
			return null;
         }
		}
		public FSM genFSM( int __i ) throws Exception {
			Jak.error( "illegal FSM Construction" );
			return null;
		}
		public boolean testCondition( int __i ) throws Exception {
			Jak.error( "illegal test Construction" );
			return false;
		}
	}
};
