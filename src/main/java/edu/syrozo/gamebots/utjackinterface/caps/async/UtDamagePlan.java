/*
 * Handles a UtDamageEvent by printing the damage amount and damage type it carries. The
 * no-argument instance serves as a prototype: init_sentinel looks up the event in the namespace.
 * createPlan then builds one instance per task that shares the prototype's agent and namespace,
 * takes the task's logic and binds the triggering event to ev. body hands back a fresh __bodyFSM
 * whose run loop handles states 10 and 11 itself, passes every state below 10 to the inherited
 * stdrun, and keeps looping until the agent starts changing focus.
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

public class UtDamagePlan extends Plan {

private static ExMap[] __exMap_body;
public edu.syrozo.gamebots.utjackinterface.caps.async.UtDamageEvent ev;
/**
 * Read by stateInfo: entries 0 and 1 name the file and method, and the state number minus 8 picks
 * a later entry, so state 10 reads "40" and state 11 reads "38".
 */
private static String[] __tt__body=
   {"edu/syrozo/gamebots/utjackinterface/caps/async/UtDamagePlan.plan", "body", "40", "38"};

private static final String[] __planVariableNames =
    { "ev" };
private final static String[] __planVariableTypes =
    { "edu.syrozo.gamebots.utjackinterface.caps.async.UtDamageEvent" };
private final static String[] __reasoningMethods =
    { "body", };

public UtDamagePlan() {}
/**
 * Shares only the prototype's agent and namespace; the task and its logic belong to the new
 * instance, and ev is overwritten by the three-argument constructor.
 */
private UtDamagePlan(Task t, UtDamagePlan p) {
  super();
  __agent = p.__agent;
  __ns = p.__ns;
  __planTask = t;
  __logic = t.logic;
  ev = p.ev;
}
public boolean init_sentinel(NameSpace ns) {
  // Fills ev on the prototype; instances made by createPlan replace it with the event that
  // triggered them.
  ev = (UtDamageEvent) ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtDamageEvent");
  if(ev==null) {warning("Failed to find UtDamageEvent ev"); return false;}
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
private UtDamagePlan(UtDamageEvent ev, Task t, UtDamagePlan p) {
  this(t, p);
  this.ev = ev;
}
protected Signature eventSignature(int i) {return ev.getSignature(i);}
public String handledEvent() {return "edu.syrozo.gamebots.utjackinterface.caps.async.UtDamageEvent";}
/**
 * Relevance depends only on whether the namespace is enabled; the event's fields are never
 * inspected.
 */
public boolean __relevant(Event e) {return __ns.isEnabled();}

public Plan createPlan(Event e, Task t) {
  // Any other event type yields null, so only UtDamageEvent instances produce a plan.
  if(!(e instanceof UtDamageEvent)) return null;
  UtDamageEvent ev = (UtDamageEvent) e;
  return new UtDamagePlan(ev, t, this);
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
      if((Jak.debugging&0x80)!=0) LogMsg.log(this, 0x80, __task+"-UtDamagePlan.body:"+Integer.toString(__state));
      // A positive nsteps is a step budget counted down on each pass; reaching zero calls
      // changeFocus, and the do-while exits once agent.changing_focus is true.
      if(__task.nsteps>0) {if(--__task.nsteps==0) agent.changeFocus();}
      if(__state<10) {
        __result = super.stdrun(UtDamagePlan.this, __result);
        // keep stepping unless the agent is switching focus
        if(__result == 5 && !agent.changing_focus) continue;
        return __result;
      }
      __curstate = __state;
      switch(__state) {
        case 10: 
          __breakLevel = 0;
          __state = 11;
          System.out.println("I have recieved damage: " + UtDamagePlan.this.ev.damage + ", " + UtDamagePlan.this.ev.damageType);
          continue;
        case 11: 
          // With nothing pending the machine moves to state 1, which stdrun handles; otherwise the
          // pending throwable goes to __tothrow and is rethrown at the top of the next pass into
          // handleException.
          if(__pending==null) __state = 1;
          __tothrow=__pending;
          continue;
        default: Jak.error("UtDamagePlan.body: Illegal state"); break;
        }
      return 5;
    } catch(Throwable ee) {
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
      // Negative states are folded positive first; any state below 10 gives an index under 2 and
      // shows "??" rather than the file or method entry.
      i = i - 8; String ln = (i<2)? "??" : __tt__body[i];
      return file+":"+ln+" "+method+" ["+__curstate+"]";
}

public Object genObject(int i) {Jak.error("illegal Object Construction"); return null; }
public Cursor genCursor(int i) throws Exception {Jak.error("illegal Cursor Construction"); return null; }
public FSM genFSM(int i) throws Exception {Jak.error("illegal FSM Construction"); return null; }
public boolean testCondition(int i) throws Exception {Jak.error("illegal test Construction"); return false; }
public Plan getPlan() {
  return UtDamagePlan.this;
}
protected FSM fail() {
  return getPlan().fail();
}
protected FSM pass() {
  return getPlan().pass();
}
public void enter() {__trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtDamagePlan.body");
}}
}
