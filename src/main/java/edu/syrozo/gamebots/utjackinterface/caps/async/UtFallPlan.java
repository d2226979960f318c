/*
 * Reacts to a UtFallEvent by always printing that the bot is about to fall and, when the event's
 * fell flag is true, also that it did fall. The prototype resolves the event in init_sentinel.
 * createPlan builds a per-task instance that shares the prototype's agent and namespace and binds
 * ev to the triggering event. body supplies a new __bodyFSM whose run loop walks states 10 to 13,
 * passes lower states to stdrun, and keeps looping until the agent is changing focus.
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

public class UtFallPlan extends Plan {

private static ExMap[] __exMap_body;
public edu.syrozo.gamebots.utjackinterface.caps.async.UtFallEvent ev;
/**
 * stateInfo indexes this with the state minus 8: state 10 gives "40", 11 gives "41", 12 gives "43"
 * and 13 gives "38"; the first two entries name the file and method.
 */
private static String[] __tt__body=
   {"edu/syrozo/gamebots/utjackinterface/caps/async/UtFallPlan.plan", "body", "40", "41", "43", "38"};

private static final String[] __planVariableNames =
    { "ev" };
private final static String[] __planVariableTypes =
    { "edu.syrozo.gamebots.utjackinterface.caps.async.UtFallEvent" };
private final static String[] __reasoningMethods =
    { "body", };

public UtFallPlan() {}
private UtFallPlan(Task t, UtFallPlan p) {
  super();
  __agent = p.__agent;
  __ns = p.__ns;
  __planTask = t;
  __logic = t.logic;
  // Only the agent and namespace come from the prototype; the task, its logic and the bound event
  // are specific to this instance.
  ev = p.ev;
}
public boolean init_sentinel(NameSpace ns) {
  ev = (UtFallEvent) ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtFallEvent");
  if(ev==null) {warning("Failed to find UtFallEvent ev"); return false;}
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
private UtFallPlan(UtFallEvent ev, Task t, UtFallPlan p) {
  this(t, p);
  this.ev = ev;
}
protected Signature eventSignature(int i) {return ev.getSignature(i);}
public String handledEvent() {return "edu.syrozo.gamebots.utjackinterface.caps.async.UtFallEvent";}
public boolean __relevant(Event e) {return __ns.isEnabled();}

public Plan createPlan(Event e, Task t) {
  // Rejects other event types with null, so this plan is built only for UtFallEvent.
  if(!(e instanceof UtFallEvent)) return null;
  UtFallEvent ev = (UtFallEvent) e;
  return new UtFallPlan(ev, t, this);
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
      if((Jak.debugging&0x80)!=0) LogMsg.log(this, 0x80, __task+"-UtFallPlan.body:"+Integer.toString(__state));
      // The step budget counts down on each pass; at zero changeFocus is called, and the do-while
      // ends once changing_focus is true.
      if(__task.nsteps>0) {if(--__task.nsteps==0) agent.changeFocus();}
      if(__state<10) {
        // States below 10 belong to the base class; its result code is returned unless it is 5.
        __result = super.stdrun(UtFallPlan.this, __result);
        // keep stepping unless the agent is switching focus
        if(__result == 5 && !agent.changing_focus) continue;
        return __result;
      }
      __curstate = __state;
      switch(__state) {
        case 10: 
          __breakLevel = 0;
          __state = 11;
          System.out.println("I am about to fall");
          continue;
        case 11: 
          // When fell is true, control goes through state 12 before 13; when it is false, control
          // jumps straight to 13, so the second message prints only for a real fall.
          if(UtFallPlan.this.ev.fell) __state = 12; else __state = 13;
          continue;
        case 12: 
          __breakLevel = 2;
          __state = 13;
          System.out.println("I did fall");
          continue;
        case 13: 
          // State 13 ends the body: with no pending throwable it moves to state 1 for stdrun,
          // otherwise the throwable is kept in __tothrow and thrown at the top of the next pass.
          if(__pending==null) __state = 1;
          __tothrow=__pending;
          continue;
        default: Jak.error("UtFallPlan.body: Illegal state"); break;
        }
      return 5;
    } catch(Throwable ee) {
      // Thrown exceptions are routed through handleException with this body's exception map, and
      // the loop runs again unless focus is changing.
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
      // For example, state 12 gives index 4 and the entry "43"; negative states are made positive
      // first, and anything under 10 shows "??".
      i = i - 8; String ln = (i<2)? "??" : __tt__body[i];
      return file+":"+ln+" "+method+" ["+__curstate+"]";
}

public Object genObject(int i) {Jak.error("illegal Object Construction"); return null; }
public Cursor genCursor(int i) throws Exception {Jak.error("illegal Cursor Construction"); return null; }
public FSM genFSM(int i) throws Exception {Jak.error("illegal FSM Construction"); return null; }
public boolean testCondition(int i) throws Exception {Jak.error("illegal test Construction"); return false; }
public Plan getPlan() {
  return UtFallPlan.this;
}
protected FSM fail() {
  return getPlan().fail();
}
protected FSM pass() {
  return getPlan().pass();
}
public void enter() {__trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtFallPlan.body");
}}
}
