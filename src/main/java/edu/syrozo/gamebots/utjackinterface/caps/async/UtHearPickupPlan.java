/*
 * Reacts to each UtHearPickupEvent by printing the player named in the event on standard output.
 * init_sentinel binds a prototype plan to the namespace's event prototype, and createPlan builds a
 * separate plan per posted event that shares the prototype's agent and namespace while taking task
 * and logic from the new task. body() returns a __bodyFSM that leaves states below 10 to stdrun,
 * prints in state 10, and in state 11 either returns to stdrun or rethrows a pending throwable. It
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

public class UtHearPickupPlan extends Plan
{
  /**
   * Points at the namespace's prototype event after init_sentinel, and at the posted event once
   * createPlan has built an instance.
   */
  public UtHearPickupEvent ev; //Event declaration
  private static ExMap [] __exMap_body;
  /**
   * Holds the file, the method, and the source lines for state 10 and state 11 at positions 2 and
   * 3.
   */
  private static String [] __tt__body = {"edu/syrozo/gamebots/utjackinterface/caps/async/UtHearPickupPlan.plan", "body", "40", "38"};
  private static final String [] __planVariableNames = {
  	"ev",
  	};
  private static final String [] __planVariableTypes = {
  	"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupEvent",
  	};
  private static final String [] __reasoningMethods = {
  	"body",
  	};

  //Default Constructor
  public UtHearPickupPlan(){}

  /**
   * Takes agent and namespace from prototype x and task and logic from t; ev is overwritten right
   * after by the calling constructor.
   */
  private UtHearPickupPlan(Task t, UtHearPickupPlan x)
  {
    __agent = x.__agent;
    __ns = x.__ns;
    __planTask = t;
    __logic = t.logic;
    this.ev = x.ev;
  }

  public boolean init_sentinel(NameSpace ns)
  {
    ev = (edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupEvent)ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupEvent");
    // Without the event prototype the plan cannot be bound, so it warns and returns false.
    if (ev == null)
    {
      warning("Failed to find UtHearPickupEvent ev");
      return false;
    }
    return true;
  }

  /**
   * Both return this same instance rather than a snapshot.
   */
  public Plan freeze() {return this;}
  public Plan unfreeze() {return this;}



  public Object genObject(int i)
  {
    // This body has no objects, cursors, sub-FSMs or tests, so every index reaching these
    // generators is reported through Jak.error.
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

  private UtHearPickupPlan(UtHearPickupEvent ev, Task t, UtHearPickupPlan proto)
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
    return "edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupEvent";
  }

  public boolean __relevant(Event e)
  {
    // Relevance ignores the event and depends only on whether the namespace is enabled.
    return __ns.isEnabled();
  }

  public Plan createPlan(Event e, Task t)
  {
    // Other event types yield null, so only UtHearPickupEvent produces a plan.
    if (!(e instanceof UtHearPickupEvent)) return null;
    UtHearPickupEvent ev = (UtHearPickupEvent)e;
    return new UtHearPickupPlan(ev, t, this);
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
    // The single variable sits at index 0, as in both name and type arrays; any other index
    // throws.
    switch(i)
    {
    	case 0: return ToObject.box(ev);
    	default: throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + i);
    }
  }


  @Override
  public String [] reasoningMethods()
  {
    // Adds "body" to the superclass's reasoning methods.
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
        // A throwable saved on an earlier pass is raised here so the catch block handles it.
        if (__tothrow != null) throw  __tothrow;
        if ((Jak.debugging & 0x80) != 0) LogMsg.log(this, 128, __task + "-" + "UtHearPickupPlan.body" + ":" + Integer.toString(__state));
        /* apply timeslicing */
        if (__task.nsteps > 0)
        {
          // With a positive step budget each pass spends one step; at zero a focus change is
          // requested, which ends the loop below.
          __task.nsteps--;
          if (__task.nsteps == 0) agent.changeFocus();
        }
        if (__state < 10)
        {
          sig = super.stdrun(UtHearPickupPlan.this, sig);
          // A signal other than 5, or a focus change, is returned to the caller; 5 continues the
          // loop with the state stdrun set.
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
     // The player field comes from the event bound at creation; a null value prints as "null".
     System.out.println("You picked up a weapon: " + UtHearPickupPlan.this.ev.player);
          	continue;
          }//case 10
          case 11:
          {
          	// With nothing pending, state 1 hands control to stdrun; a pending throwable is thrown
          	// on the next pass instead.
          	if (__pending == null) __state = 1;//special case: rethrow
          	__tothrow = __pending;
          	continue;
          }//case 11

          default: Jak.error("UtHearPickupPlan.body: Illegal state");
        }//switch(__state)
        // Reached only through the default branch, since cases 10 and 11 both continue.
        return 5;
       }//try
       catch (Throwable e)
       {
         // Exceptions from any state are passed to handleException with this body's exception map,
         // then the loop resumes unless focus is changing.
         handleException (e, __exMap_body);
       }//catch 
      } while (!agent.changing_focus);
      // Returned when a focus change ends the loop.
      return 5;
    }//public int run(int event)

    public String methodName()
    {
      return "body";
    }
    //Generates the current plan step and the line number in the source file
    public String stateInfo()
    {
      // Example: __curstate 10 maps to index 2 ("40") and 11 to index 3 ("38"); a negative state
      // is made positive first, and a result below 2 gives "??".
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
      return UtHearPickupPlan.this;
    }
    protected FSM fail(){return getPlan().fail();}
    protected FSM pass(){return getPlan().pass();}
    public void enter()
    {
      // Tracing is set up under the body's fully qualified name when the state machine is entered.
      __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupPlan.body");
    }
  }

}
