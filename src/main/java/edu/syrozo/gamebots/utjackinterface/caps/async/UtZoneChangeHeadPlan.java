/*
 * Reacts to head zone-change events by printing their id. The no-argument instance acts as a
 * sentinel, and init_sentinel must find the event in the namespace before it can be used.
 * createPlan makes a plan per matching event, sharing the sentinel's agent and namespace and
 * taking logic from the parent task. The body state machine prints in state 10, completes or
 * rethrows in state 11, and defers states below 10 to stdrun.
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

public class UtZoneChangeHeadPlan extends Plan {

  public UtZoneChangeHeadPlan() {
    // this is the sentinel plan
  }
  
  private UtZoneChangeHeadPlan(Task pt, UtZoneChangeHeadPlan ps) {
    __agent = ps.__agent;
    __ns = ps.__ns;
    __planTask = pt;
    __logic = pt.logic;

    ev = ps.ev;
  }

  /**
   * A false result, logged with a warning, means the head event type is absent from this
   * namespace.
   */
  public boolean init_sentinel(NameSpace ns) {
    ev = (UtZoneChangeHeadEvent)ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadEvent");
    if (ev == null) {
      warning("Failed to find UtZoneChangeHeadEvent ev");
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

  public Object genObject(int i) {
    Jak.error("illegal Object Construction");
    return null;
  }

  public Cursor genCursor(int i) throws Exception {
    Jak.error("illegal Cursor Construction");
    return null;
  }

  public FSM genFSM(int i) throws Exception {
    Jak.error("illegal FSM Construction");
    return null;
  }

  public boolean testCondition(int i) throws Exception {
    Jak.error("illegal test Construction");
    return false;
  }

  public PlanFSM body() {
    return new __bodyFSM();
  }

  private UtZoneChangeHeadPlan(UtZoneChangeHeadEvent te, Task pt, UtZoneChangeHeadPlan ps) {
    this(pt,ps);
    ev = te;
  }
  
  protected Signature eventSignature(int k) {
    return ev.getSignature(k);
  }

  public String handledEvent() {
    return "edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadEvent";
  }

  public boolean __relevant(Event event) {
    return __ns.isEnabled();
  }

  /**
   * Events of any other type yield null, so this plan only ever runs for a UtZoneChangeHeadEvent.
   */
  public Plan createPlan(Event event, Task parent) {
    if (!(event instanceof UtZoneChangeHeadEvent)) {
      return null;
    }
    UtZoneChangeHeadEvent ev = (UtZoneChangeHeadEvent)event;
    return new UtZoneChangeHeadPlan(ev,parent,this);
  }

  private static final String[] __planVariableNames = {
"ev",
};
  private static final String[] __planVariableTypes = {
"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadEvent",
};
  public String[] variableNames() {
    return __planVariableNames;
  }

  public String[] variableTypes() {
    return __planVariableTypes;
  }

  public Object getVariable(int v) {
    switch (v) {
    case 0: return ToObject.box(ev);
    default: throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + v);
    }
  }

  public String[] reasoningMethods() {
    return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
  }

  private static final String[] __reasoningMethods = {
"body",
  };

  public UtZoneChangeHeadEvent ev;

   private static ExMap[] __exMap_body;

    /**
     * stateInfo uses entries 0 and 1 as file and method names and picks entry 2 or 3 from the
     * current state.
     */
    private static String[] __tt__body = {
      "edu/syrozo/gamebots/utjackinterface/caps/async/UtZoneChangeHeadPlan.plan",
      "body",
      "40",
      "38",
    };

  class __bodyFSM extends PlanFSM implements Generator {

    private int __breakLevel = 0;
    public int run(int sig) throws Throwable {
      do {
        try {
          // A throwable stored in state 11 is thrown on the following pass, so it is routed to
          // handleException by the catch below.
          if (__tothrow != null) throw __tothrow;
          if ((Jak.debugging & 0x80) != 0) {
            LogMsg.log(this,128,__task + "-UtZoneChangeHeadPlan.body:" + Integer.toString(__state));
          }
          // A positive step budget on the task drops by one per pass, and agent.changeFocus is
          // called on the pass that reaches zero.
          if (__task.nsteps > 0) {
            __task.nsteps--;
            if (__task.nsteps == 0) agent.changeFocus();
          }
          // The base class runs states below 10. It loops again on 5 unless focus is changing, and
          // otherwise returns its signal directly.
          if (__state < 10) {
            sig = super.stdrun(UtZoneChangeHeadPlan.this,sig);
            if (sig == 5 && !agent.changing_focus) continue;
            return sig;
          }
          __curstate = __state;
          switch (__state) {
          // The move to state 11 happens before the print, so the next pass completes the body;
          // ev.id comes from the event bound in createPlan.
          case 10 : 
            __breakLevel = 0;
            __state = 11;
System.out.println("My head has entered another zone: " + ev.id);
            continue;

          // If nothing is pending, state 1 hands control back to stdrun. Otherwise the pending
          // throwable is kept in __tothrow and raised on the next pass.
          case 11 : 
            if (__pending == null) __state = 1;
            __tothrow = __pending;
            continue;
          default:
            Jak.error("UtZoneChangeHeadPlan.body: Illegal state");
          }
          return 5;
        } catch (Throwable __t) {
          handleException(__t, UtZoneChangeHeadPlan.__exMap_body);
        }
      } while (!agent.changing_focus);
      return 5;
    }

  public String methodName() {
    return "body";
   }

  /**
   * For example, state 11 gives s = 3 and the label __tt__body[3], and state 10 gives
   * __tt__body[2]. Negative states are made positive first, and an absolute value below 10
   * produces ??.
   */
  public String stateInfo() {
    int s = __curstate;
    String fn = __tt__body[0];
    String mn = __tt__body[1];
    if (s < 0) s = -s;
    s -= 8; 
    String sl = "";
    if (s < 2) 
      sl = "??"; 
    else
      sl = __tt__body[s];
    return fn + ":" + sl + " " + mn + " [" + __curstate + "]";
  }


    public Object genObject(int i) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int i) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null;
    }

    public FSM genFSM(int i) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int i) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public Plan getPlan() {
      return UtZoneChangeHeadPlan.this;
    }

    protected FSM fail() {
      return getPlan().fail();
    }

    protected FSM pass() {
      return getPlan().pass();
    }

    public void enter() {
        __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadPlan.body");
        }
    }

  }
