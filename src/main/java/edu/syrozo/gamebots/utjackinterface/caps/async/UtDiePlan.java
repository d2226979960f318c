/*
 * Responds to a UtDieEvent by printing who caused the death and the damage type. init_sentinel on
 * the prototype resolves the event from the namespace. createPlan then makes one instance per
 * task, copying the agent and namespace, taking the task's logic and binding the posted event as
 * ev. Each call to body yields a new __bodyFSM, whose run loop passes states below 10 to stdrun
 * and handles states 10 and 11 here until the agent begins changing focus.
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

public class UtDiePlan extends Plan {

private static ExMap[] __exMap_body;
public edu.syrozo.gamebots.utjackinterface.caps.async.UtDieEvent ev;
/**
 * stateInfo indexes this with the state minus 8: state 10 shows "40" and state 11 shows "38".
 */
private static String[] __tt__body=
   {"edu/syrozo/gamebots/utjackinterface/caps/async/UtDiePlan.plan", "body", "40", "38"};

private static final String[] __planVariableNames =
    { "ev" };
private final static String[] __planVariableTypes =
    { "edu.syrozo.gamebots.utjackinterface.caps.async.UtDieEvent" };
private final static String[] __reasoningMethods =
    { "body", };

public UtDiePlan() {}
private UtDiePlan(Task t, UtDiePlan p) {
  super();
  __agent = p.__agent;
  __ns = p.__ns;
  __planTask = t;
  __logic = t.logic;
  ev = p.ev;
}
public boolean init_sentinel(NameSpace ns) {
  ev = (UtDieEvent) ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtDieEvent");
  // A missing event logs a warning and returns false, so the prototype's set-up is reported as
  // failed.
  if(ev==null) {warning("Failed to find UtDieEvent ev"); return false;}
  return true;
}
public Plan freeze() {
  return this;
}
public Plan unfreeze() {
  return this;
}
public Object genObject(int i) {Jak.error("illegal Object Construction"); return null; }
public Cursor genCursor(int i) throws Exception {Jak.error("illegal Cursor Construction"); return null; }
public FSM genFSM(int i) throws Exception {Jak.error("illegal FSM Construction"); return null; }
public boolean testCondition(int i) throws Exception {Jak.error("illegal test Construction"); return false; }
public PlanFSM body() {
  return new __bodyFSM();
}
private UtDiePlan(UtDieEvent ev, Task t, UtDiePlan p) {
  this(t, p);
  this.ev = ev;
}
protected Signature eventSignature(int i) {return ev.getSignature(i);}
public String handledEvent() {return "edu.syrozo.gamebots.utjackinterface.caps.async.UtDieEvent";}
public boolean __relevant(Event e) {return __ns.isEnabled();}

public Plan createPlan(Event e, Task t) {
  // An event that is not a UtDieEvent yields null, so no instance is made for it.
  if(!(e instanceof UtDieEvent)) return null;
  UtDieEvent ev = (UtDieEvent) e;
  return new UtDiePlan(ev, t, this);
}

public String[] variableNames() {return __planVariableNames;}
public String[] variableTypes() {return __planVariableTypes;}
public Object getVariable(int i) {
  switch(i) {
    case 0: return ToObject.box(ev);
    default: throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + i);
  }
}
public String[] reasoningMethods() {
  return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
}

class __bodyFSM extends PlanFSM implements Generator {
  private int __breakLevel = 0;
  public int run(int __result) throws Throwable {
  do {
    try {
      if(__tothrow!=null) throw __tothrow;
      if((Jak.debugging&0x80)!=0) LogMsg.log(this, 0x80, __task+"-UtDiePlan.body:"+Integer.toString(__state));
      // The task's step budget counts down here; at zero changeFocus is called, and the loop stops
      // once changing_focus is true.
      if(__task.nsteps>0) {if(--__task.nsteps==0) agent.changeFocus();}
      if(__state<10) {
        // Delegates the states below 10 to the base class; its result code goes back to the caller
        // unless it is 5.
        __result = super.stdrun(UtDiePlan.this, __result);
        // keep stepping unless the agent is switching focus
        if(__result == 5 && !agent.changing_focus) continue;
        return __result;
      }
      __curstate = __state;
      switch(__state) {
        case 10: 
          __breakLevel = 0;
          __state = 11;
          // Reads the bound event, so ev must already be set; a null ev throws here and reaches
          // handleException.
          System.out.println("I died: " + UtDiePlan.this.ev.killer + ", " + UtDiePlan.this.ev.damageType);
          continue;
        case 11: 
          // Leaves state 11 for state 1, or, when an exception is pending, by rethrowing it at the
          // top of the next pass.
          if(__pending==null) __state = 1;
          __tothrow=__pending;
          continue;
        default: Jak.error("UtDiePlan.body: Illegal state"); break;
        }
      return 5;
    } catch(Throwable ee) {
      // Every exception, including a rethrown pending one, goes through handleException with this
      // body's exception map, and the loop then runs again unless focus is changing.
      handleException(ee, __exMap_body);
    }
  } while(!agent.changing_focus);
  return 5;
}
public String methodName() {return "body";}
public String stateInfo() {
      int i = __curstate;
      String file = __tt__body[0];
      String method = __tt__body[1];
      if(i< 0) i = -i;
      // Takes the absolute value, then subtracts 8: state 11 gives index 3 and the entry "38",
      // while states under 10 give "??".
      i = i - 8; String ln = (i<2)? "??" : __tt__body[i];
      return file+":"+ln+" "+method+" ["+__curstate+"]";
}

public Object genObject(int i) {Jak.error("illegal Object Construction"); return null; }
public Cursor genCursor(int i) throws Exception {Jak.error("illegal Cursor Construction"); return null; }
public FSM genFSM(int i) throws Exception {Jak.error("illegal FSM Construction"); return null; }
public boolean testCondition(int i) throws Exception {Jak.error("illegal test Construction"); return false; }
public Plan getPlan() {
  return UtDiePlan.this;
}
protected FSM fail() {
  return getPlan().fail();
}
protected FSM pass() {
  return getPlan().pass();
}
public void enter() {__trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtDiePlan.body");
}}
}
