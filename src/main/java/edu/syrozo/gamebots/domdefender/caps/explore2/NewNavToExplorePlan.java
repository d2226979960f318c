/*
 * Handles UtNewNavEvent by recording a newly reported nav for exploration. Each incoming event
 * gets its own plan copy bound to that event, and the copy's body runs as a state machine that
 * prints the nav's id, resets toExpl's root to the position returned by self.whereAmI(), and then
 * adds the nav to toExpl. The template instance resolves ev, toExpl and self once in
 * init_sentinel. Copies made by createPlan take toExpl and self from that template and replace
 * only ev. States below 10 are delegated to stdrun, and states 10 to 13 are the body's own steps.
 */
package edu.syrozo.gamebots.domdefender.caps.explore2;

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
import aos.util.ToObject;
import aos.util.logging.LogMsg;

import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;
import edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent;

public class NewNavToExplorePlan extends Plan
{
	public UtNewNavEvent ev;
	public NavsToExplore toExpl;
	public Self self;

	public NewNavToExplorePlan() {}
	private static ExMap[] __exMap_body;
	/**
	 * Entry 0 is the file and entry 1 the method name; stateInfo picks a later entry with state
	 * minus 8, so state 10 reads index 2 ("47") and state 13 reads index 5 ("45").
	 */
	private static String[] __tt__body =
		{"edu/syrozo/gamebots/domdefender/caps/explore2/NewNavToExplorePlan.plan",
		 "body","47","48","49","45"};
	/**
	 * These names, the types on the next line and the cases in getVariable share one index order:
	 * 0 is ev, 1 is toExpl, 2 is self.
	 */
	private static final String[] __planVariableNames = { "ev","toExpl","self" };
	private static final String[] __planVariableTypes = { "edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent","edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore","edu.syrozo.gamebots.utjackinterface.caps.sync.Self" };
	private static final String[] __reasoningMethods = { "body" };

	/**
	 * Copies the agent, namespace and resolved objects from the template, but binds the copy to
	 * task t and that task's logic.
	 */
	private NewNavToExplorePlan(Task t, NewNavToExplorePlan src)
	{
		super();
		__agent = src.__agent;
		__ns = src.__ns;
		__planTask = t;
		__logic = t.logic;
		this.ev = src.ev; 
		this.toExpl = src.toExpl; 
		this.self = src.self; 
	}
	/**
	 * Stops at the first lookup that returns null and reports failure, so the fields after it stay
	 * unassigned.
	 */
	public boolean init_sentinel(NameSpace ns)
	// Return TRUE if initialised ok
	{
		ev = (UtNewNavEvent)ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent");
		if (ev == null) {
			warning("Failed to find UtNewNavEvent ev"); return false; }
		toExpl = (NavsToExplore)lookupNamedObject("toExpl","edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore",0);
		if (toExpl == null) {
			warning("Failed to find NavsToExplore toExpl"); return false; }
		self = (Self)lookupNamedObject("self","edu.syrozo.gamebots.utjackinterface.caps.sync.Self",0);
		if (self == null) {
			warning("Failed to find Self self"); return false; }
		return true;
	}
	public Plan freeze() { return this; }
	public Plan unfreeze() { return this; }

	public Object genObject(int rnum)
	{
		Jak.error("illegal Object Construction");
		return null;
	}
	public Cursor genCursor(int rnum) throws Exception
	{
		Jak.error("illegal Cursor Construction");
		return null;
	}
	public FSM genFSM(int rnum) throws Exception
	{
		Jak.error("illegal FSM Construction");
		return null;
	}
	public boolean testCondition(int tnum) throws Exception
	{
		Jak.error("illegal test Construction");
		return false;
	}
	public PlanFSM body() { return new __bodyFSM(); }

	/**
	 * Used by createPlan so each copy carries the event it is handling, while the template keeps
	 * the ev found by init_sentinel.
	 */
	private NewNavToExplorePlan(UtNewNavEvent event, Task t, NewNavToExplorePlan src)
	{
		this(t,src);
		this.ev = event; 
	}
	protected Signature eventSignature(int index) { return ev.getSignature(index); }
	public String handledEvent()
	{
		return "edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent";
	}
	/**
	 * Relevance depends only on whether the namespace is enabled; the event's content is never
	 * checked.
	 */
	public boolean __relevant(Event e)
	{
		return (__ns.isEnabled());		
	}
	public Plan createPlan(Event event, Task newtask)
	// If relevant to me a plan copy is returned
	{
		// Any other event type yields no plan copy.
		if (!(event instanceof UtNewNavEvent)) {	
		    return null; }
		UtNewNavEvent ev = (UtNewNavEvent)event;
		return new NewNavToExplorePlan(ev,newtask,this);
	}
	public String[] variableNames() { return __planVariableNames; }
	public String[] variableTypes() { return __planVariableTypes; }
	public Object getVariable(int i)
	{
		switch (i) {
			case 0: return ToObject.box(ev);
			case 1: return ToObject.box(toExpl);
			case 2: return ToObject.box(self);
			default: throw new IndexOutOfBoundsException("Plan "+this+" does not have variable number "+i);
		}
	}
	public String[] reasoningMethods() { return mergeReasoningMethods(__reasoningMethods,super.reasoningMethods()); }

	class __bodyFSM extends PlanFSM implements Generator
	{
		private int __breakLevel = 0;
		/**
		 * Runs one step per loop pass until the agent is changing focus or a step returns a result
		 * to the caller.
		 */
		public int run(int event) throws Throwable
		{
			do {
			try { // try...catch for method calls
			// A stored throwable is rethrown inside the try so that the catch below passes it to
			// handleException.
			if (__tothrow != null) throw __tothrow;
			if ((Jak.debugging&0x80) != 0)
				LogMsg.log(this,128,__task+"-NewNavToExplorePlan.body:"+Integer.toString(__state));
			// Counts down the task's step budget; when it drops from 1 to 0, the agent is asked to
			// change focus.
			if (__task.nsteps > 0) { __task.nsteps--; if (__task.nsteps == 0) agent.changeFocus(); }
			if (__state < 10) {
				// A result of 5 without a focus change keeps looping here, and any other result is
				// returned to the caller.
				event = super.stdrun(NewNavToExplorePlan.this,event);
				if (event == 5 && !agent.changing_focus) continue;
				return event; }
			__curstate = __state;
			switch (__state) {
				// Each case sets the next state before doing its work, so the following pass moves
				// on to the next step.
				case 10: // NewNavToExplorePlan.body:10
					__breakLevel = 0;
					__state = 11;
					System.out.println("Unknown nav to explore: " + NewNavToExplorePlan.this.ev.newNav.id);
					continue;
				case 11: // NewNavToExplorePlan.body:11
					__state = 12;
					// The root is reset before the nav is added, so the addition happens against
					// the bot's current position.
					NewNavToExplorePlan.this.toExpl.setRoot(NewNavToExplorePlan.this.self.whereAmI());
					continue;
				case 12: // NewNavToExplorePlan.body:12
					__state = 13;
					NewNavToExplorePlan.this.toExpl.addNav(NewNavToExplorePlan.this.ev.newNav);
					continue;
				case 13: // NewNavToExplorePlan.body:13
					// With nothing pending the body ends by moving to state 1; otherwise the
					// pending throwable is copied into __tothrow and rethrown at the top of the
					// next pass.
					if (__pending == null) { __state = 1; }
					__tothrow = __pending;
					continue;
				default:
					Jak.error("NewNavToExplorePlan.body: Illegal state");
			}
			return 5;
			} // try...catch for method calls
			catch (Throwable __ex) { handleException(__ex,__exMap_body); }
			} while (!agent.changing_focus);
			return 5;
		}
		public String methodName() { return "body"; }
		/**
		 * Example: __curstate 12 gives 12 - 8 = 4, which is entry "49"; states 0 to 9 give a value
		 * below 2 and print "??".
		 */
		public String stateInfo()
		{
			int tline = __curstate;
			String tfile = __tt__body[0];
			String mname = __tt__body[1];
			if (tline < 0) tline = -tline;
			tline -= 8;
			tfile += ":" + (tline < 2 ? "??" : __tt__body[tline]);
			return tfile + " " + mname + " [" +__curstate+ "]";
		}
		public Object genObject(int rnum)
		{
			Jak.error("illegal Object Construction");
			return null;
		}
		public Cursor genCursor(int rnum) throws Exception
		{
			Jak.error("illegal Cursor Construction");
			return null;
		}
		public FSM genFSM(int rnum) throws Exception
		{
			Jak.error("illegal FSM Construction");
			return null;
		}
		public boolean testCondition(int tnum) throws Exception
		{
			Jak.error("illegal test Construction");
			return false;
		}
		public Plan getPlan() { return NewNavToExplorePlan.this; }
		protected FSM fail() { return getPlan().fail(); }
		protected FSM pass() { return getPlan().pass(); }
		public void enter()
		{
			__trace = agent.trace(
		"edu.syrozo.gamebots.domdefender.caps.explore2.NewNavToExplorePlan.body");
		}
	}
}
