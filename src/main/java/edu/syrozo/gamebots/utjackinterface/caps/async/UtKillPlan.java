/*
 * Prints a notice to standard output for each UtKillEvent handled, giving the id, the killer and
 * the damage type. init_sentinel binds ev to the namespace's UtKillEvent, and createPlan makes a
 * per-task copy carrying the incoming event. That copy shares the agent and namespace and uses the
 * new task's logic. body returns a new __bodyFSM. Its run loop defers states below 10 to the base
 * class, prints in state 10, and in state 11 finishes at state 1 or rethrows a pending throwable.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.plan.PlanFSM;

public class UtKillPlan extends aos.jack.jak.plan.Plan     {
  /**
   * The namespace's UtKillEvent after init_sentinel; in each createPlan copy it is the kill event
   * being handled.
   */
  public UtKillEvent ev;
  private static String[] __tt__body = {"edu/syrozo/gamebots/utjackinterface/caps/async/UtKillPlan.plan", "body", "40", "38"};
  private static aos.jack.jak.plan.ExMap[] __exMap_body;

  private static final String[] __planVariableNames = {"ev"};
  private static final String[] __planVariableTypes = {"edu.syrozo.gamebots.utjackinterface.caps.async.UtKillEvent"};

  private static final String __reasoningMethods[] = {"body"};
  public  UtKillPlan() {}
  /**
   * Shares agent and namespace with the source plan while binding to the new task and that task's
   * logic.
   */
  private UtKillPlan(aos.jack.jak.task.Task __task_p, UtKillPlan __plan_p) { 
    __agent         = __plan_p.__agent;
    __ns            = __plan_p.__ns;
    __planTask      = __task_p;
    __logic         = __task_p.logic;
    ev      = __plan_p.ev; 
  }
  /**
   * Fails with a warning, leaving ev null, when the namespace lacks a UtKillEvent by this name.
   */
  public boolean init_sentinel(aos.jack.jak.agent.NameSpace __ns_p) { 
    ev = (UtKillEvent)__ns_p.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtKillEvent");
    if (ev == null) { warning("Failed to find UtKillEvent ev");
      return false; }
    return true;
  }
  /**
   * Nothing per run is saved, so the same object is returned.
   */
  public aos.jack.jak.plan.Plan freeze() { return this; } 
  public aos.jack.jak.plan.Plan unfreeze() { return this; } 

  /**
   * This plan defines no such states, so each reports an error through Jak.error and returns null
   * or false.
   */
  public Object genObject(int __state_p) { aos.jack.jak.core.Jak.error("illegal Object Construction");return null; }
  public aos.jack.jak.cursor.Cursor genCursor(int __state_p) throws Exception { aos.jack.jak.core.Jak.error("illegal Cursor Construction");return null; }
  public aos.jack.jak.fsm.FSM genFSM(int __state_p) throws Exception { aos.jack.jak.core.Jak.error("illegal FSM Construction");return null; }
  public boolean testCondition(int __state_p) throws Exception { aos.jack.jak.core.Jak.error("illegal test Construction");return false; }
public PlanFSM body()     { return new __bodyFSM(); } 
  /**
   * ev is set after the shared-field constructor, so the copy holds the incoming event.
   */
  private UtKillPlan(UtKillEvent ev_p,aos.jack.jak.task.Task __task_p, UtKillPlan __plan_p) { this(__task_p,__plan_p); ev = ev_p;  } 
  protected aos.jack.jak.logic.Signature eventSignature(int i) { return ev.getSignature(i); } 
  public String handledEvent() { return "edu.syrozo.gamebots.utjackinterface.caps.async.UtKillEvent"; } 
  /**
   * True exactly when the namespace is enabled, whatever the event holds.
   */
  public boolean __relevant(aos.jack.jak.event.Event __ev) { return __ns.isEnabled();  } 
  /**
   * Returns null for non-UtKillEvent input.
   */
  public aos.jack.jak.plan.Plan createPlan(aos.jack.jak.event.Event __ev,aos.jack.jak.task.Task __task_p) { if (!(__ev instanceof UtKillEvent)) {return null; }
    UtKillEvent __hevent = (UtKillEvent) __ev;
    return new UtKillPlan(__hevent,__task_p,this); 
  }
  public  String[] variableNames() { return __planVariableNames; } 
  public  String[] variableTypes() { return __planVariableTypes; } 
  /**
   * Index 0 maps to ev, matching __planVariableNames; other indices throw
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
     * A pending __tothrow is thrown first, so state 11 can route it to handleException. A positive
     * step budget is decremented, and focus changes on reaching zero.
     */
    public int run(int sig) throws Throwable { do { try {  if (__tothrow != null) {throw __tothrow;}
    if ((aos.jack.jak.core.Jak.debugging&0x80) != 0) {aos.util.logging.LogMsg.log(this,0x80,__task+"-UtKillPlan.body:"+Integer.toString(__state));}if (__task.nsteps > 0) { __task.nsteps--; if (__task.nsteps == 0) {agent.changeFocus();}}if (__state < 10) { { sig = super.stdrun(UtKillPlan.this,sig);
                    // Loops again on 5 while focus is not changing; otherwise returns the signal.
                    if (sig == 5 && !agent.changing_focus) {continue;}
                    return sig;} }__curstate = __state;
      // Setting state 11 before the print means the next pass ends the body.
      switch (__state) { case 10: { __breakLevel = 0;__state = 11;                System.out.println("You have been killed: " + ev.id + ", " + ev.killer + ", " + ev.damageType); } continue; 
      // No pending throwable sends the machine to state 1; a pending one is thrown on the
      // following pass.
      case 11: { if (__pending == null) {__state = 1;}__tothrow = __pending;continue;
     } 
        default: aos.jack.jak.core.Jak.error("UtKillPlan.body: Illegal state");
      } 
      return 5;
    } catch (Throwable __e) { handleException(__e,__exMap_body); }
   } while (!agent.changing_focus);
     return 5; }
    public String methodName() { return "body"; }
    /**
     * Uses the absolute state minus 8 as the index into __tt__body. State 11 gives 3 ("38"), state
     * 10 gives "40", and results under 2 give "??".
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
    public aos.jack.jak.plan.Plan getPlan() { return UtKillPlan.this; }
    protected aos.jack.jak.fsm.FSM fail() { return getPlan().fail();} 
    protected aos.jack.jak.fsm.FSM pass() { return getPlan().pass();} 
    public void enter() { __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtKillPlan.body"); }
  }
}
