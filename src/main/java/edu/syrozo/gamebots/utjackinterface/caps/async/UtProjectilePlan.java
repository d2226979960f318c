/*
 * Reacts to each UtProjectileEvent by printing a danger line with the event's time and direction.
 * init_sentinel binds the event type on a prototype plan, and createPlan copies that prototype
 * into a new plan for each incoming event and task. body returns a state machine that prints in
 * state 10, then finishes through the generic plan states or rethrows a pending exception.
 * Relevance depends only on whether the namespace is enabled.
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

public class UtProjectilePlan extends Plan
{
  public edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectileEvent ev;
  private static ExMap[] __exMap_body;
  /**
   * stateInfo reads entries 2 and 3 as the labels for states 10 and 11; entries 0 and 1 give the
   * file and method names.
   */
  private static String[] __tt__body = { "edu/syrozo/gamebots/utjackinterface/caps/async/UtProjectilePlan.plan", "body", "40", "38" };

  public UtProjectilePlan() {}

  /**
   * Shares agent, namespace and the task's logic with the prototype; ev starts as the prototype's
   * and is replaced in the constructor that takes the actual event.
   */
  private UtProjectilePlan(UtProjectilePlan __x, Task __t)
  {
   this.__agent = __x.__agent;
   this.__ns = __x.__ns;
   this.__planTask = __t;
   this.__logic = __t.logic;
   this.ev = __x.ev;
  }
  
    public boolean init_sentinel(NameSpace __ns) {
    // Returns false when no event of this class is registered in the namespace, with a warning, so
    // setup reports failure.
    ev = (UtProjectileEvent) __ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectileEvent");
    if (ev == null) { warning("Failed to find UtProjectileEvent ev"); return false; }
    return true;
  }

  public Plan freeze() { return this; }
  public Plan unfreeze() { return this; }

  public Object genObject(int i) { Jak.error("illegal Object Construction"); return null; }
  public Cursor genCursor(int i) throws Exception { Jak.error("illegal Cursor Construction"); return null; }
  public FSM genFSM(int i) throws Exception { Jak.error("illegal FSM Construction"); return null; }
  public boolean testCondition(int i) throws Exception { Jak.error("illegal test Construction"); return false; }

  public PlanFSM body() { return new __bodyFSM(); }

  private UtProjectilePlan(UtProjectileEvent ev, Task __t, UtProjectilePlan __x) 
  {
    this(__x, __t);
    this.ev  = ev;
  }

  protected Signature eventSignature(int i) { return ev.getSignature(i); }

  public String handledEvent() { return "edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectileEvent"; }

  public boolean __relevant(Event __iev)
  {
    return __ns.isEnabled();
  }

  public Plan createPlan(Event __iev, Task __t)
  {
    // A non-matching event produces null instead of a plan.
    if (!(__iev instanceof UtProjectileEvent)) return null;
    UtProjectileEvent iev = (UtProjectileEvent) __iev;
    return new UtProjectilePlan(iev, __t, this);
  }

  private static final String[] __planVariableNames = {
    "ev",
};
  public String[] variableNames() { return __planVariableNames; } 

  private static final String[] __planVariableTypes = {
    "edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectileEvent",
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
     * A staged exception is thrown at the start of each pass and handled by handleException in the
     * catch. Each pass also decrements a positive step budget, requesting a focus change when it
     * hits zero. The do-while exits as soon as the agent is changing focus.
     */
    public int run(int __rc) throws Throwable
    {
      do { try 
      {
        if (__tothrow != null) throw __tothrow; 
        if ((Jak.debugging&0x80) != 0) { LogMsg.log(this, 128, __task+"-UtProjectilePlan.body:"+Integer.toString(__state)); }
        if (__task.nsteps > 0) { __task.nsteps--; if (__task.nsteps == 0) agent.changeFocus(); }
        // states below 10 are run by the generic plan machinery
        if (__state < 10)
        {
          __rc = super.stdrun(UtProjectilePlan.this,__rc);
          // Any other result, or a pending focus change, is returned to the caller immediately.
          if (__rc == 5 && !agent.changing_focus) continue;
          return __rc;
        }
        __curstate = __state;
        switch(__state)
        {
        case 10:
          __breakLevel = 0;
          // The next state is set before the print, so the next pass goes straight to completion.
          __state = 11;
 
            System.out.println("DANGER, incomming projectile!: "+ev.time+", "+ev.direction); 
   
          continue;

        case 11:
        {
          // State 1 hands the machine back to stdrun; a non-null __pending is copied to __tothrow
          // and thrown on the next pass instead.
          if (__pending == null) __state = 1;
          __tothrow=__pending;
          continue;
        }

        default:
          Jak.error("UtProjectilePlan.body: Illegal state");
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
      if (i<0) i = -i;
      // Example: current state 11 gives i = 3 and label "38", while state -10 is first made 10 and
      // then gives label "40".
      if ((i-=8) < 2) ln = "??";
      else ln =  __tt__body[i];
      return fn+":"+ln+" "+mn+" ["+__curstate+"]";
    }

    public Object genObject(int i) { Jak.error("illegal Object Construction"); return null; }
    public Cursor genCursor(int i) throws Exception { Jak.error("illegal Cursor Construction"); return null; }
    public FSM genFSM(int i) throws Exception { Jak.error("illegal FSM Construction"); return null; }
    public boolean testCondition(int i) throws Exception { Jak.error("illegal test Construction"); return false; }
    public Plan getPlan() { return UtProjectilePlan.this; }

    protected FSM fail() { return getPlan().fail(); }
    protected FSM pass() { return getPlan().pass(); }

    public void enter()
    {
      __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectilePlan.body");
    }
  }
}
