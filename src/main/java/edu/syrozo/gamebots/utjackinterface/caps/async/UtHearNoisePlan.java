/*
 * Reacts to each UtHearNoiseEvent by printing the noise's source on standard output. init_sentinel
 * binds a prototype plan to the event prototype registered in the namespace, and createPlan makes
 * one plan per posted event that keeps the prototype's agent and namespace but uses the new task
 * and its logic. body() supplies a __bodyFSM: states below 10 run in the framework's stdrun, state
 * 10 prints, and state 11 either hands back to stdrun or rethrows a pending throwable. The loop
 * yields whenever the agent changes focus.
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

public class UtHearNoisePlan extends Plan
{
  /**
   * Holds the namespace's prototype event after init_sentinel, and the posted event after
   * createPlan builds an instance.
   */
  public UtHearNoiseEvent ev; //Event declaration
  private static ExMap [] __exMap_body;
  /**
   * Position 2 is the source line for state 10 and position 3 for state 11, as read by stateInfo.
   */
  private static String [] __tt__body = {"edu/syrozo/gamebots/utjackinterface/caps/async/UtHearNoisePlan.plan", "body", "40", "38"};
  private static final String [] __planVariableNames = {
  	"ev",
  	};
  private static final String [] __planVariableTypes = {
  	"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoiseEvent",
  	};
  private static final String [] __reasoningMethods = {
  	"body",
  	};

  //Default Constructor
  public UtHearNoisePlan(){}

  /**
   * Agent and namespace come from prototype x, while task and logic come from t; the caller then
   * replaces ev.
   */
  private UtHearNoisePlan(Task t, UtHearNoisePlan x)
  {
    __agent = x.__agent;
    __ns = x.__ns;
    __planTask = t;
    __logic = t.logic;
    this.ev = x.ev;
  }

  public boolean init_sentinel(NameSpace ns)
  {
    ev = (edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoiseEvent)ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoiseEvent");
    // A missing event prototype leaves the plan unbound, so it warns and returns false.
    if (ev == null)
    {
      warning("Failed to find UtHearNoiseEvent ev");
      return false;
    }
    return true;
  }

  /**
   * Both hand back this same instance instead of a snapshot.
   */
  public Plan freeze() {return this;}
  public Plan unfreeze() {return this;}



  public Object genObject(int i)
  {
    // No objects, cursors, sub-FSMs or tests exist in this body, so any index reaching these
    // generators is reported as an error.
    Jak.error("illegal Object Construction");
    return null;//avoid compile errors
  }

  public Cursor genCursor(int i) throws Exception
  {
    Jak.error("illegal Cursor Construction");
    return null;//avoid compile errors
  }

  public FSM genFSM(int i) throws Exception
  {
    Jak.error("illegal FSM Construction");
    return null;//avoid compile errors
  }

  public boolean testCondition(int i) throws Exception
  {
    Jak.error("illegal test Construction");
    return false;//avoid compile errors
  }

  public PlanFSM body() {return new __bodyFSM();}

  private UtHearNoisePlan(UtHearNoiseEvent ev, Task t, UtHearNoisePlan proto)
  {
    this(t, proto);
    this.ev = ev;
  }

  protected Signature eventSignature(int i)
  {
    return this.ev.getSignature(i);
  }

  public String handledEvent()
  {
    return "edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoiseEvent";
  }

  public boolean __relevant(Event e)
  {
    // The event is not inspected; relevance depends only on whether the namespace is enabled.
    return __ns.isEnabled();
  }

  public Plan createPlan(Event e, Task t)
  {
    // Returns null for any other event type, so this plan is built only for UtHearNoiseEvent.
    if (!(e instanceof UtHearNoiseEvent)) return null;
    UtHearNoiseEvent ev = (UtHearNoiseEvent)e;
    return new UtHearNoisePlan(ev, t, this);
  }

  public String [] variableNames()
  {
    return __planVariableNames;
  }

  public String [] variableTypes()
  {
    return __planVariableTypes;
  }

  public Object getVariable(int i)
  {
    // Only index 0 exists, matching the single name and type entries; other indices throw.
    switch(i)
    {
    	case 0: return ToObject.box(ev);
    	default: throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + i);
    }
  }


  @Override
  public String [] reasoningMethods()
  {
    // Adds "body" to the superclass's list of reasoning methods.
    return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
  }

  class __bodyFSM extends PlanFSM implements Generator
  {
    
    private int __breakLevel = 0;

    public int run(int sig) throws Throwable
    {
      do
      {
       try
       {
        // Rethrows what an earlier pass stored, so the catch block below handles it.
        if (__tothrow != null) throw  __tothrow;
        if ((Jak.debugging & 0x80) != 0) LogMsg.log(this, 128, __task + "-" + "UtHearNoisePlan.body" + ":" + Integer.toString(__state));
        /* apply timeslicing */
        if (__task.nsteps > 0)
        {
          // When a step budget is set, each pass uses one step; at zero the agent is told to
          // change focus, which ends the do-while loop.
          __task.nsteps--;
          if (__task.nsteps == 0) agent.changeFocus();
        }
        if (__state < 10)
        {
          sig = super.stdrun(UtHearNoisePlan.this, sig);
          // Any signal other than 5, or a focus change, is returned to the caller; a 5 keeps
          // looping with the state stdrun chose.
          if (sig != 5 || agent.changing_focus) return sig;
          continue;
        }//if (__state < 10)
        __curstate = __state;
        switch(__state)
        {
          case 10:
          {
          	__breakLevel = 0;//no breaks
          	__state = 11;
		// A null source prints as "null", because string concatenation turns null into that text.
		System.out.println("I heard something: " + UtHearNoisePlan.this.ev.source);
          	continue;
          }//case 10
          case 11:
          {
          	// When nothing is pending, state 1 passes control to stdrun; a pending throwable is
          	// raised on the next pass instead.
          	if (__pending == null) __state = 1;//special case: rethrow
          	__tothrow = __pending;
          	continue;
          }//case 11

          default: Jak.error("UtHearNoisePlan.body: Illegal state");
        }//switch(__state)
        // Only the default branch gets here, since both defined states continue the loop.
        return 5;
       }//try
       catch (Throwable e)
       {
         // Exceptions from any state are handled with this body's exception map, and the loop then
         // resumes unless focus is changing.
         handleException (e, __exMap_body);
       }//catch 
      } while (!agent.changing_focus);
      // Returned once the loop stops for a focus change.
      return 5;
    }//public int run(int event)

    public String methodName()
    {
      return "body";
    }
    //Generates the current plan step and the line number in the source file
    public String stateInfo()
    {
      // Example: state 11 becomes index 3, so the line shown is "38"; state 10 becomes index 2,
      // giving "40"; a state mapping below 2 shows "??".
      int st = __curstate;
      String file = __tt__body[0];
      String method = __tt__body[1];
      if (st < 0) st = -st;
      st -= 8;
      String linenum;
      if (st < 2) linenum = "??";//should never happen!
      else linenum = __tt__body[st];
      return file + ":" + linenum + " " + method + " [" + __curstate + "]";
    }
    public Object genObject(int i)
    {
      Jak.error("illegal Object Construction");
      return null;//avoid compile errors
    }
    public Cursor genCursor(int i) throws Exception
    {
      Jak.error("illegal Cursor Construction");
      return null;//avoid compile errors
    }
    public FSM genFSM(int i) throws Exception
    {
      Jak.error("illegal FSM Construction");
      return null;//avoid compile errors
    }
    public boolean testCondition(int i) throws Exception
    {
      Jak.error("illegal test Construction");
      return false;//avoid compile errors
    }
    public Plan getPlan()
    {
      return UtHearNoisePlan.this;
    }
    protected FSM fail(){return getPlan().fail();}
    protected FSM pass(){return getPlan().pass();}
    public void enter()
    {
      // Tracing is registered under the fully qualified body name each time the state machine is
      // entered.
      __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoisePlan.body");
    }
  }

}
