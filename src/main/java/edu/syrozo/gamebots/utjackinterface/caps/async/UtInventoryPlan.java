/*
 * Reports on standard output each UtInventoryEvent the agent receives, printing the item id and
 * its class string. init_sentinel binds ev to the namespace's UtInventoryEvent, and createPlan
 * makes a per-task copy holding the incoming event. That copy shares the agent and namespace but
 * takes its logic from the new task. body returns a new __bodyFSM. Its run loop gives states below
 * 10 to the base class, prints in state 10, then in state 11 ends at state 1 or rethrows whatever
 * is pending.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.plan.PlanFSM;

public class UtInventoryPlan extends aos.jack.jak.plan.Plan     {
  /**
   * Holds the namespace's UtInventoryEvent after init_sentinel, and the event being handled in a
   * copy made by createPlan.
   */
  public UtInventoryEvent ev;
  private static String[] __tt__body = {"edu/syrozo/gamebots/utjackinterface/caps/async/UtInventoryPlan.plan", "body", "40", "38"};
  private static aos.jack.jak.plan.ExMap[] __exMap_body;

  private static final String[] __planVariableNames = {"ev"};
  private static final String[] __planVariableTypes = {"edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryEvent"};

  private static final String __reasoningMethods[] = {"body"};
  public  UtInventoryPlan() {}
  /**
   * Copies agent and namespace from the source plan, binds to the new task and its logic, and
   * carries ev over until the event constructor replaces it.
   */
  private UtInventoryPlan(aos.jack.jak.task.Task __task_p, UtInventoryPlan __plan_p) { 
    __agent         = __plan_p.__agent;
    __ns            = __plan_p.__ns;
    __planTask      = __task_p;
    __logic         = __task_p.logic;
    ev      = __plan_p.ev; 
  }
  /**
   * A missing UtInventoryEvent in the namespace gives a warning and false, leaving ev null.
   */
  public boolean init_sentinel(aos.jack.jak.agent.NameSpace __ns_p) { 
    ev = (UtInventoryEvent)__ns_p.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryEvent");
    if (ev == null) { warning("Failed to find UtInventoryEvent ev");
      return false; }
    return true;
  }
  /**
   * There is no saved per-run state, so both calls return this object.
   */
  public aos.jack.jak.plan.Plan freeze() { return this; } 
  public aos.jack.jak.plan.Plan unfreeze() { return this; } 

  /**
   * None of these construct kinds exist in this plan, so each reports an error through Jak.error
   * and returns null or false.
   */
  public Object genObject(int __state_p) { aos.jack.jak.core.Jak.error("illegal Object Construction");return null; }
  public aos.jack.jak.cursor.Cursor genCursor(int __state_p) throws Exception { aos.jack.jak.core.Jak.error("illegal Cursor Construction");return null; }
  public aos.jack.jak.fsm.FSM genFSM(int __state_p) throws Exception { aos.jack.jak.core.Jak.error("illegal FSM Construction");return null; }
  public boolean testCondition(int __state_p) throws Exception { aos.jack.jak.core.Jak.error("illegal test Construction");return false; }
public PlanFSM body()     { return new __bodyFSM(); } 
  /**
   * Calls the shared-field constructor before assigning ev, so the incoming event wins over the
   * source's.
   */
  private UtInventoryPlan(UtInventoryEvent ev_p,aos.jack.jak.task.Task __task_p, UtInventoryPlan __plan_p) { this(__task_p,__plan_p); ev = ev_p;  } 
  protected aos.jack.jak.logic.Signature eventSignature(int i) { return ev.getSignature(i); } 
  public String handledEvent() { return "edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryEvent"; } 
  /**
   * Relevance depends only on the namespace being enabled; the event's fields are not checked.
   */
  public boolean __relevant(aos.jack.jak.event.Event __ev) { return __ns.isEnabled();  } 
  /**
   * Returns null for events that are not UtInventoryEvent.
   */
  public aos.jack.jak.plan.Plan createPlan(aos.jack.jak.event.Event __ev,aos.jack.jak.task.Task __task_p) { if (!(__ev instanceof UtInventoryEvent)) {return null; }
    UtInventoryEvent __hevent = (UtInventoryEvent) __ev;
    return new UtInventoryPlan(__hevent,__task_p,this); 
  }
  public  String[] variableNames() { return __planVariableNames; } 
  public  String[] variableTypes() { return __planVariableTypes; } 
  /**
   * Only index 0 (ev) exists, as in __planVariableNames; other indices throw
   * IndexOutOfBoundsException.
   */
  public  Object getVariable(int i) { 
    switch (i) { case 0: return aos.util.ToObject.box(ev); 
      default: throw new IndexOutOfBoundsException("Plan "+ this + " does not have variable number " + i);
    }
  }
  public String[] reasoningMethods() {
    return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
  } 

  class __bodyFSM extends aos.jack.jak.plan.PlanFSM implements aos.jack.jak.core.Generator   { 
  private int __breakLevel = 0;

    /**
     * A stored __tothrow is thrown first, which is how state 11 hands a pending throwable to
     * handleException. A positive step budget counts down, and focus changes once it reaches zero.
     */
    public int run(int sig) throws Throwable { do { try {  if (__tothrow != null) {throw __tothrow;}
    if ((aos.jack.jak.core.Jak.debugging&0x80) != 0) {aos.util.logging.LogMsg.log(this,0x80,__task+"-UtInventoryPlan.body:"+Integer.toString(__state));}if (__task.nsteps > 0) { __task.nsteps--; if (__task.nsteps == 0) {agent.changeFocus();}}if (__state < 10) { { sig = super.stdrun(UtInventoryPlan.this,sig);
                    // Stays in the loop on 5 unless the agent is changing focus; other signals
                    // return at once.
                    if (sig == 5 && !agent.changing_focus) {continue;}
                    return sig;} }__curstate = __state;
      // Moves to state 11 before printing, so the following pass completes the body.
      switch (__state) { case 10: { __breakLevel = 0;__state = 11;                System.out.println("I have obtained new inventory: " + ev.id + ", " + ev.strClass); } continue; 
      // A null __pending leads to state 1; a non-null one is thrown at the start of the next pass.
      case 11: { if (__pending == null) {__state = 1;}__tothrow = __pending;continue;
     } 
        default: aos.jack.jak.core.Jak.error("UtInventoryPlan.body: Illegal state");
      } 
      return 5;
    } catch (Throwable __e) { handleException(__e,__exMap_body); }
   } while (!agent.changing_focus);
     return 5; }
    public String methodName() { return "body"; }
    /**
     * Maps a state to an entry of __tt__body by taking its absolute value minus 8. So 10 gives
     * "40", 11 gives "38", and any result below 2 prints "??".
     */
    public String stateInfo() {
     int s = __curstate;
     String f = __tt__body[0];
     String m = __tt__body[1];
     if (s < 0) {s = -s;}
     s = s - 8;
     String t = (s < 2) ? "??" : __tt__body[s];
     return f  +":" + t +" " + m + " [" + __curstate + "]";
    }
    public Object genObject(int __state_p) { aos.jack.jak.core.Jak.error("illegal Object Construction");
      return null; }
    public aos.jack.jak.cursor.Cursor genCursor(int __state_p) throws Exception { aos.jack.jak.core.Jak.error("illegal Cursor Construction");
      return null; }
    public aos.jack.jak.fsm.FSM genFSM(int __state_p) throws Exception { aos.jack.jak.core.Jak.error("illegal FSM Construction");
      return null; }
    public boolean testCondition(int __state_p) throws Exception { aos.jack.jak.core.Jak.error("illegal test Construction");
      return false; }
    public aos.jack.jak.plan.Plan getPlan() { return UtInventoryPlan.this; }
    protected aos.jack.jak.fsm.FSM fail() { return getPlan().fail();} 
    protected aos.jack.jak.fsm.FSM pass() { return getPlan().pass();} 
    public void enter() { __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryPlan.body"); }
  }
}
