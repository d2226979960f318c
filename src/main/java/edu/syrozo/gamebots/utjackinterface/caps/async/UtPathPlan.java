/*
 * Handles each UtPathEvent by printing the received path once. The framework resolves the event on
 * a prototype plan through init_sentinel. createPlan then clones that prototype for each matching
 * event and task. body supplies a state machine whose run loop prints in state 10 and then, in
 * state 11, returns control to the generic plan states. The plan accepts every such event while
 * its namespace is enabled, with no check of the event's contents.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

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

public class UtPathPlan extends Plan
{
  public edu.syrozo.gamebots.utjackinterface.caps.async.UtPathEvent ev;
  private static ExMap[] __exMap_body;
  /**
   * Entries 0 and 1 name the source and the method. Entries 2 and 3 are the location labels that
   * stateInfo picks for states 10 and 11.
   */
  private static String[] __tt__body = { "edu/syrozo/gamebots/utjackinterface/caps/async/UtPathPlan.plan", "body", "40", "38" };

  public UtPathPlan() {}

  /**
   * Copies agent, namespace and logic from the prototype and binds the new task; the prototype's
   * ev is copied here and then overwritten by the event-specific constructor.
   */
  private UtPathPlan(UtPathPlan __x, Task __t)
  {
   this.__agent = __x.__agent;
   this.__ns = __x.__ns;
   this.__planTask = __t;
   this.__logic = __t.logic;
   this.ev = __x.ev;
  }
  
    public boolean init_sentinel(NameSpace __ns) {
    // The lookup uses the fully qualified class name; a false return reports that no ev could be
    // bound for later cloning.
    ev = (UtPathEvent) __ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtPathEvent");
    if (ev == null) { warning("Failed to find UtPathEvent ev"); return false; }
    return true;
  }

  public Plan freeze() { return this; }
  public Plan unfreeze() { return this; }

  public Object genObject(int i) { Jak.error("illegal Object Construction"); return null; }
  public Cursor genCursor(int i) throws Exception { Jak.error("illegal Cursor Construction"); return null; }
  public FSM genFSM(int i) throws Exception { Jak.error("illegal FSM Construction"); return null; }
  public boolean testCondition(int i) throws Exception { Jak.error("illegal test Construction"); return false; }

  public PlanFSM body() { return new __bodyFSM(); }

  private UtPathPlan(UtPathEvent ev, Task __t, UtPathPlan __x) 
  {
    this(__x, __t);
    this.ev  = ev;
  }

  protected Signature eventSignature(int i) { return ev.getSignature(i); }

  public String handledEvent() { return "edu.syrozo.gamebots.utjackinterface.caps.async.UtPathEvent"; }

  public boolean __relevant(Event __iev)
  {
    return __ns.isEnabled();
  }

  public Plan createPlan(Event __iev, Task __t)
  {
    // Any other event type yields null, so no plan instance is created for it.
    if (!(__iev instanceof UtPathEvent)) return null;
    UtPathEvent iev = (UtPathEvent) __iev;
    return new UtPathPlan(iev, __t, this);
  }

  private static final String[] __planVariableNames = {
    "ev",
};
  public String[] variableNames() { return __planVariableNames; } 

  private static final String[] __planVariableTypes = {
    "edu.syrozo.gamebots.utjackinterface.caps.async.UtPathEvent",
};
  public String[] variableTypes() { return __planVariableTypes; } 

  public Object getVariable(int __i)
  {
    switch (__i) {
    case 0: return ToObject.box(ev);
    default: throw new IndexOutOfBoundsException("Plan "+this+" does not have variable number "+__i);
  }
}

  private static final String[] __reasoningMethods = { "body" };
  public String[] reasoningMethods() { return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods()); }

  class __bodyFSM extends PlanFSM implements Generator
  {
     private int __breakLevel = 0;
    /**
     * Each pass rethrows a staged exception first and logs the state when debug bit 0x80 is set.
     * It then spends one unit of the task's step budget and asks the agent to change focus when
     * that budget reaches zero. The loop ends once focus is changing.
     */
    public int run(int __rc) throws Throwable
    {
      do { try 
      {
        if (__tothrow != null) throw __tothrow; 
        if ((Jak.debugging&0x80) != 0) { LogMsg.log(this, 128, __task+"-UtPathPlan.body:"+Integer.toString(__state)); }
        if (__task.nsteps > 0) { __task.nsteps--; if (__task.nsteps == 0) agent.changeFocus(); }
        // states below 10 are run by the generic plan machinery
        if (__state < 10)
        {
          __rc = super.stdrun(UtPathPlan.this,__rc);
          // Result 5 without a focus change means the generic step finished, so the loop keeps
          // running this machine.
          if (__rc == 5 && !agent.changing_focus) continue;
          return __rc;
        }
        __curstate = __state;
        switch(__state)
        {
        case 10:
          __breakLevel = 0;
          __state = 11;
 
            System.out.println("Path recieved: "+ev.path); 
   
          continue;

        case 11:
        {
          // With no pending exception the machine drops to state 1 in the generic machinery;
          // otherwise the pending exception is staged in __tothrow and thrown at the top of the
          // next pass.
          if (__pending == null) __state = 1;
          __tothrow=__pending;
          continue;
        }

        default:
          Jak.error("UtPathPlan.body: Illegal state");
          break;
        }
        return 5;
      }
      catch (Throwable t) { handleException(t,__exMap_body); }
      } while (!agent.changing_focus);
      return 5;
    }

    public String methodName()
    {
      return "body";
    }

    public String stateInfo()
    {
      int i = __curstate;
      String fn = __tt__body[0];
      String mn = __tt__body[1];
      String ln = "??";
      // Example: state 10 gives i = 2 and label "40", and state 11 gives i = 3 and label "38";
      // states 8 and 9, or their negatives, give "??".
      if (i<0) i = -i;
      if ((i-=8) < 2) ln = "??";
      else ln =  __tt__body[i];
      return fn+":"+ln+" "+mn+" ["+__curstate+"]";
    }

    public Object genObject(int i) { Jak.error("illegal Object Construction"); return null; }
    public Cursor genCursor(int i) throws Exception { Jak.error("illegal Cursor Construction"); return null; }
    public FSM genFSM(int i) throws Exception { Jak.error("illegal FSM Construction"); return null; }
    public boolean testCondition(int i) throws Exception { Jak.error("illegal test Construction"); return false; }
    public Plan getPlan() { return UtPathPlan.this; }

    protected FSM fail() { return getPlan().fail(); }
    protected FSM pass() { return getPlan().pass(); }

    public void enter()
    {
      __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtPathPlan.body");
    }
  }
}
