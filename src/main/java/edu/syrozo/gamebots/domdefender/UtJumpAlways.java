/*
 * Makes the game character jump over and over for UtJumpEvent goals whose loop flag is true. A
 * prototype instance finds the event type in its namespace through init_sentinel. For each posted
 * event, createPlan builds a per-task copy bound to that event, and context() admits it only when
 * ev.loop is set. The body state machine copies the event's interface handle into ut, prints
 * "jumping", calls ut.jump(), then pushes a one-second wait and records state 11, which leads back
 * to the jump.
 */
package edu.syrozo.gamebots.domdefender;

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

import edu.syrozo.gamebots.utjackinterface.UtJackInterface;

public class UtJumpAlways extends Plan {

	/**
	 * Set from ev.utcHandle in body state 10 and null before that.
	 */
	UtJackInterface ut;  
	/**
	 * In the prototype this holds the event type found by init_sentinel; per-task copies replace
	 * it with the posted event.
	 */
	public UtJumpEvent ev;

	public UtJumpAlways() {
	}


	/**
	 * Copies agent and namespace from the prototype and binds the task and its logic; the
	 * three-argument constructor then replaces the event copied here.
	 */
	private UtJumpAlways(Task t, UtJumpAlways __orig) {
		this.__agent= __orig.__agent;
		this.__ns= __orig.__ns;  // cns NEEDED?
		this.__planTask= t;
		this.__logic= t.logic;
		this.ev = __orig.ev;
	}

	/**
	 * Warns and returns false when the namespace has no event registered under the full
	 * UtJumpEvent class name.
	 */
	public boolean init_sentinel(NameSpace ns) {
		ev = (UtJumpEvent) ns.findEvent("edu.syrozo.gamebots.domdefender.UtJumpEvent" );
		if(ev == null) { 
			warning("Failed to find UtJumpEvent " + "ev");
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

	public Object genObject(int __id) {
		Jak.error("illegal Object Construction");
		return null;
	}

	public Cursor genCursor(int __id) throws Exception {
		Jak.error("illegal Cursor Construction");
		return null;
	}

	public FSM genFSM(int __id) throws Exception {
		Jak.error("illegal FSM Construction");
		return null;
	}

	public boolean testCondition(int __id) throws Exception {
		Jak.error("illegal test Construction");
		return false;
	}

	class __bodyFSM extends PlanFSM implements Generator {

		private int __breakLevel= 0;

		/**
		 * Each pass first rethrows any stored throwable, then counts down the task's step budget
		 * and asks the agent to change focus when it reaches zero; passes repeat until focus
		 * changes or a state returns.
		 */
		public int run(int __rc) throws  Throwable  {
			do {
				try {
					if(__tothrow!=null) throw __tothrow;
					if((Jak.debugging & 0x80) != 0)
						LogMsg.log(this, 128, __task + "-UtJumpAlways.body:" + Integer.toString(__state) );
					if(__task.nsteps>0) {
						__task.nsteps--;
						if(__task.nsteps==0) agent.changeFocus();
					}
					// States below 10 are run by the base machine; a 5 from it while focus stays
					// put keeps the loop going.
					if(__state < 10) {
						__rc= super.stdrun(UtJumpAlways.this, __rc);
						if(__rc == 5 && !agent.changing_focus) continue;
						return __rc;
					}
					__curstate= __state;
					switch(__state) {
					case 10: __breakLevel= 0;
					__state= 11;
					// Caches the handle so the jump state calls it directly.
					ut = ev.utcHandle;
					continue;
					case 11: __state= 12;
					continue;
					case 12: 
				__breakLevel= 4;
				__state= 13;
				System.out.println("jumping");
				continue;
					case 13: __state= 14;
					ut.jump();
					continue;
					case 14:
						// Cursor id 0 resolves in genCursor to a 1000 ms cursor. Negating the
						// state marks the wait, and 11 is recorded as the pass state, which runs
						// through 12 and 13 to another jump.
						__task.push(new WaitForFSM(getAgent(), __task, this, 0));
						__state= -__state;
						__subtask_pass = 11;
						__subtask_fail = 4;
						break;
					// With nothing pending the machine moves to state 1; otherwise the pending
					// throwable is stored and rethrown at the top of the next pass.
					case 15: if(__pending==null)  __state= 1;
					__tothrow= __pending;
					continue;
					default:
						Jak.error( "UtJumpAlways.body: Illegal state" );
						return 5;
					}
					// Reached only by the break after the wait is pushed in state 14.
					return 6;
				} catch (Throwable __t) {
					// Exceptions go through the body's exception map and do not leave run.
					handleException( __t, __exMap_body );
				}
			} while (!agent.changing_focus);
			return 5;
		}


		public Object genObject(int __id) {
			Jak.error("illegal Object Construction");
			return null;
		}


		public Cursor genCursor(int __id) throws Exception {
			switch(__id) {
			// Id 0 is the only cursor this body builds: the one-second pause for the wait in state
			// 14.
			case 0: return UtJumpAlways.this.elapsedMillis(1000L);
			}
			Jak.error("illegal Cursor Construction");
			return null;
		}

		public FSM genFSM(int __id) throws Exception {
			Jak.error("illegal FSM Construction");
			return null;
		}

		public boolean testCondition(int __id) throws Exception {
			Jak.error("illegal test Construction");
			return false;
		}


		public String methodName() { return "body"; }


		public Plan getPlan() { return UtJumpAlways.this; }


		protected FSM fail() { 
			return getPlan().fail();
		}

		protected FSM pass() {
			return getPlan().pass();
		}


		public void enter() {
			__trace= agent.trace( "edu.syrozo.gamebots.domdefender.UtJumpAlways.body" );
		}


		/**
		 * Drops any sign from the state and subtracts 8 to index __tt__body. For example, state
		 * -14 becomes 14 and then 6, which selects "55" and yields
		 * "edu/syrozo/gamebots/domdefender/UtJumpAlways.plan:55 body [-14]".
		 */
		public String stateInfo() {
			int state= __curstate;
			String psn= __tt__body[__IFSM_PlanFileName];
			String pn= __tt__body[__IFSM_PlanName];
			if(state<0) state= -state;
			state -= 8;
			// entries below 2 hold the file and plan names, not line numbers
			String sn= (state<2 ? "??" : __tt__body[state]);
			return psn + ":" + sn + " " + pn + " [" + __curstate + "]";
		}

	}
	private UtJumpAlways(UtJumpEvent ev, Task t, UtJumpAlways __orig) {
		this(t,__orig);
		this.ev = ev;
	}


	/**
	 * Returns null for any event that is not a UtJumpEvent.
	 */
	public Plan createPlan(Event ev, Task t) {
		if(!(ev instanceof UtJumpEvent)) return null;
		final UtJumpEvent thisev= (UtJumpEvent) ev;
		return new UtJumpAlways(thisev, t, this);
	}

	public  PlanFSM body()  {
		return new __bodyFSM();
	}

	protected Signature eventSignature(int __evi) {
		return ev.getSignature(__evi);
	}

	public String handledEvent() { 
		return "edu.syrozo.gamebots.domdefender.UtJumpEvent";
	}

	/**
	 * The event is ignored, and relevance depends only on whether the namespace is enabled.
	 */
	public boolean __relevant(Event ev) {
		return __ns.isEnabled();
	}


	/**
	 * Order matches getVariable: index 0 is ut and index 1 is ev.
	 */
	private static final String[] __planVariableNames= { "ut", "ev" };

	public String[] variableNames() {
		return __planVariableNames;
	}

	private static final String[] __planVariableTypes= { "edu.syrozo.gamebots.utjackinterface.UtJackInterface", "edu.syrozo.gamebots.domdefender.UtJumpEvent" };

	public String[] variableTypes() {
		return __planVariableTypes;
	}

	public Object getVariable(int __id) {
		switch(__id) {
		case 0: return ToObject.box(ut);
		case 1: return ToObject.box(ev);
		default: throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + __id);
		}
	}

	private static final String[] __reasoningMethods= { "body" };

	public String[] reasoningMethods() {
		return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
	}

	private static final  int __IFSM_PlanFileName= 0;
	private static final  int __IFSM_PlanName= 1;
	/**
	 * Indices 0 and 1 are read through the two constants above, and stateInfo reaches indices 2
	 * onward as state minus 8.
	 */
	private static String[] __tt__body= {
		"edu/syrozo/gamebots/domdefender/UtJumpAlways.plan",
		"body",
		"50",
		"51",
		"53",
		"54",
		"55",
		"47"
	};

	private static ExMap[] __exMap_body;

	/**
	 * Applicable only when loop is true; any exception while reading it, such as one from a null
	 * ev, is printed and makes the plan inapplicable.
	 */
	public Cursor context() {
		try {
			return (ev.loop ? Cursor.trueCursor : Cursor.falseCursor);
		} catch (Exception e) {
			e.printStackTrace();
			return Cursor.falseCursor;
		}
	}
}
