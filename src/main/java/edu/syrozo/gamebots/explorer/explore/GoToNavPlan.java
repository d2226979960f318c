/*
 * Handles a GoToNavEvent by taking a nav point from the NavChosen belief set and moving the bot to
 * that point's location. The prototype's init_sentinel resolves the GoToNavEvent, the UtMoveEvent
 * and the named NavChosen object. Each per-task instance built by createPlan also gets a fresh
 * logical variable nav of type UtNav. context() queries NavChosen with that variable, so a row
 * found there binds the nav point, and initSignature and setFromSignature carry the variable in
 * the plan signature. The body then reads the bound UtNav, prints its id and pushes a move subgoal
 * to its location.
 */
package edu.syrozo.gamebots.explorer.explore;

import aos.jack.jak.agent.NameSpace;
import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.Signature;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.util.ToObject;
import aos.util.logging.LogMsg;

import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent;
import edu.syrozo.gamebots.utjackinterface.controller.UtNav;

public class GoToNavPlan extends Plan {
  	/**
  	 * Logical variable bound by the context query; it stays null on the prototype, because only
  	 * the per-task constructor creates it.
  	 */
  	ObjectVariable nav;
	public GoToNavEvent ev;
 	public UtMoveEvent moveEv;
 	public NavChosen chosen;

 	public GoToNavPlan() {
 	}

  	private GoToNavPlan( Task __t, GoToNavPlan __p) {
	 	__agent = __p.__agent;
	 	__ns = __p.__ns;
	 	__planTask = __t;
	 	__logic = __t.logic;
	 	ev = __p.ev;
	 	moveEv = __p.moveEv;
	 	chosen = __p.chosen;
	 	// A new unbound variable for each instance keeps one task's binding separate from
	 	// another's.
	 	nav = (ObjectVariable)__logic.new_variable(edu.syrozo.gamebots.utjackinterface.controller.UtNav.class);
  	}

	public boolean init_sentinel( NameSpace __n ) {
		ev = (GoToNavEvent)__n.findEvent("edu.syrozo.gamebots.explorer.explore.GoToNavEvent");
		if (ev == null) {
	  		warning("Failed to find GoToNavEvent ev");
	  		return false;
		}
		moveEv = (UtMoveEvent)__n.findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
		if (moveEv == null) {
	  		warning("Failed to find UtMoveEvent moveEv");
	  		return false;
		}
		// Unlike the two events, chosen is a named object looked up as "chosen"; a miss logs a
		// warning and returns false.
		chosen = (NavChosen)lookupNamedObject("chosen","edu.syrozo.gamebots.explorer.explore.NavChosen",0);
		if (chosen == null) {
	  		warning("Failed to find NavChosen chosen");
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
	/**
	 * Index 0 is the context query: chosen.get(nav) returns a cursor over the NavChosen rows whose
	 * nav can be bound to the variable.
	 */
	public Cursor genCursor( int __i ) throws Exception {
		switch (__i) {
		case 0:
			 return chosen.get( nav ) ;
		default:
			Jak.error( "illegal Cursor Construction" );
			return null;
         }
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
	 * Called by createPlan so that ev refers to the handled event rather than the prototype's.
	 */
	private GoToNavPlan( GoToNavEvent ev, Task __t, GoToNavPlan __p) {
		this(__t,__p);
		this.ev = ev;
	}

	protected Signature eventSignature(int i) {
 		return ev.getSignature(i);
	}

	public String handledEvent() {
		return "edu.syrozo.gamebots.explorer.explore.GoToNavEvent";
	}

	public boolean __relevant( Event __e ) {
		return __ns.isEnabled();
	}

	public Plan createPlan(Event __e, Task __t) {
		if (!(__e instanceof GoToNavEvent))
    		return null;
		final GoToNavEvent ev = (GoToNavEvent)__e;
		return new GoToNavPlan( ev, __t, this);
	}
	/**
	 * Asks the parent for one extra slot (n+1) and appends nav, so the variable travels with the
	 * signature; setFromSignature takes it back out with getLogical.
	 */
	protected Signature initSignature(final int n) {
		Signature sig = super.initSignature(n+1);
		sig.addLogical( nav );
		return sig;
	}

	public void setFromSignature(Signature sig) {
		super.setFromSignature(sig);
		nav = (ObjectVariable)sig.getLogical();
	}

	private static final String [] planVariableNames = { "nav", "ev", "moveEv", "chosen" } ;
	private static final String [] planVariableTypes = { "aos.jack.jak.logic.ObjectVariable", "GoToNavEvent", "edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent", "NavChosen" } ;
	public String [] variableNames() { return planVariableNames; }
	public String [] variableTypes() { return planVariableTypes; }
	public Object getVariable(int n) {
		switch (n) {
		case 0: return ToObject.box(nav);
		case 1: return ToObject.box(ev);
		case 2: return ToObject.box(moveEv);
		case 3: return ToObject.box(chosen);
			default: throw new IndexOutOfBoundsException("Plan "+this+" does not have variable number "+n);
		}
	}
	private static final String [] reasoningMethodNames = { "body" } ;
	public String [] reasoningMethods() { return mergeReasoningMethods(reasoningMethodNames,super.reasoningMethods()); }
	private static final String[] logSignatureNames = {"nav"};
	public String[] logSignatureVariableNames() { return logSignatureNames; }
	private static final String[] logSignatureTypes = {"aos.jack.jak.logic.ObjectVariable"};
	public String[] logSignatureVariableTypes() { return logSignatureTypes; }
	/**
	 * The context is the NavChosen query; if building it throws, the stack trace is printed and
	 * Cursor.falseCursor is returned, so the context yields no bindings.
	 */
	public Cursor context() {
		try {
		  return genCursor(0);
		} catch (Exception e) {
		  e.printStackTrace();
		  return Cursor.falseCursor;
		}
	}
	private static String [] tableBody = { "edu/syrozo/gamebots/explorer/explore/GoToNavPlan.plan", "body", "48", "49", "50", "47" };
	private static ExMap exMapBody[] = null;
	class BodyFSM extends PlanFSM implements Generator {
		// field name is reported by variableLocalNames()
		UtNav __local__11_0;
		private int breakLevel = 0;
		BodyFSM() {}
		public Plan getPlan() { return GoToNavPlan.this; }
		protected FSM fail()	{ return getPlan().fail(); }
		protected FSM pass()	{ return getPlan().pass(); }
		public void enter() { __trace = agent.trace("edu.syrozo.gamebots.explorer.explore.GoToNavPlan.body"); }
		/**
		 * Rethrows a stored __tothrow, spends one step of the nsteps budget, passes states below
		 * 10 to stdrun and retries after handled exceptions until the agent changes focus, then
		 * returns 5.
		 */
		public int run(int sig) throws Throwable {
		do {
			try {
				if (__tothrow != null) { throw __tothrow; }
				if ((Jak.debugging & 0x80) != 0) LogMsg.log( this, 128, __task + "-GoToNavPlan.body:" + Integer.toString(__state) );
				if (__task.nsteps > 0) { __task.nsteps--; if ( __task.nsteps == 0 ) agent.changeFocus(); }
				if (__state < 10) { sig = super.stdrun(GoToNavPlan.this, sig); if (sig == 5 && !agent.changing_focus) continue; return sig; }
				__curstate = __state;
				switch (__state) {
				case 10:
					breakLevel = 0;
					// as_object() yields the value the context bound to nav; copying it into the
					// local here fixes the target for the print and the move that follow.
					__local__11_0 = (UtNav)( GoToNavPlan.this.nav).as_object() ;
					BodyFSM.this.__state = 11;
					continue;
				case 11:
					// The next state is set before printing, so the message is written once and
					// state 12 follows.
					BodyFSM.this.__state = 12;
					System.out.println("Exploring " + __local__11_0.id);
					continue;
				case 12:
					// move to the nav point's location
					__task.push(GoToNavPlan.this.moveEv.move(__local__11_0.location));
					// The state is negated while the move subgoal runs; success leads to 13 and
					// failure to state 4.
					BodyFSM.this.__state = - BodyFSM.this.__state;
					BodyFSM.this.__subtask_pass = 13;
					BodyFSM.this.__subtask_fail = 4;
					return 6;
				case 13:
					// If nothing is pending, the machine goes to state 1; otherwise the pending
					// throwable is rethrown at the top of the next pass.
					if ( __pending == null ) BodyFSM.this.__state = 1;
					__tothrow = __pending;
					continue;
				default:
					Jak.error("GoToNavPlan.body: Illegal state");
					return 5;
				} // switch state
			}
			catch (Throwable __t) { handleException(__t,exMapBody); }
			} while (!agent.changing_focus); // retry
			return 5;
		} // run

		public String methodName() { return "body"; }
		/**
		 * Subtracts 8 from the absolute value of the last state to index tableBody: state 10 gives
		 * "48", 12 gives "50" and 13 gives index 5, "47"; any state below 10 gives "??".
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
		public Cursor genCursor( int __i ) throws Exception {
			Jak.error( "illegal Cursor Construction" );
			return null;
		}
		public FSM genFSM( int __i ) throws Exception {
			Jak.error( "illegal FSM Construction" );
			return null;
		}
		public boolean testCondition( int __i ) throws Exception {
			Jak.error( "illegal test Construction" );
			return false;
		}
		/**
		 * Only index 0 exists, the local target nav point; any other index throws.
		 */
		public Object getVariable( int n) {
		switch (n) {
		case 0: return ToObject.box( __local__11_0 );
		default: throw new IndexOutOfBoundsException("Reasoning Method "+methodName()+" does not have variable number "+n);
		}
		}
		private final  String[] fsmVariableNames = { "target"} ;
		private final  String[] fsmTypes = { "UtNav"} ;
		private final  String[] fsmLocalNames = { "__local__11_0"} ;
		public String[] variableNames() { return fsmVariableNames; }
		public String[] variableTypes() { return fsmTypes; }
		public String[] variableLocalNames() { return fsmLocalNames; }
	}
};
