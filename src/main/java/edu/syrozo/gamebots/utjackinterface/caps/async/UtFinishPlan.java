/*
 * Handles each UtFinishEvent by printing a game-over notice on standard output. init_sentinel
 * binds a prototype plan to the event prototype found in the namespace. For each posted event,
 * createPlan builds a fresh plan that shares the prototype's agent and namespace and takes its
 * task and logic from the new task. body() returns a __bodyFSM whose run loop passes states below
 * 10 to the framework's stdrun and executes state 10 (print) and state 11 (finish or rethrow)
 * itself, giving control back whenever the agent changes focus.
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

public class UtFinishPlan extends Plan
{
  /**
   * Set to the namespace's event prototype in init_sentinel, then replaced by the actual posted
   * event in the three-argument constructor.
   */
  public UtFinishEvent ev; //Event declaration
  private static ExMap [] __exMap_body;
  /**
   * Holds the file name, the method name, then the source line for state 10 and for state 11;
   * stateInfo indexes it with the state minus 8.
   */
  private static String [] __tt__body = {"edu/syrozo/gamebots/utjackinterface/caps/async/UtFinishPlan.plan", "body", "40", "38"};
  private static final String [] __planVariableNames = {
  	"ev",
  	};
  private static final String [] __planVariableTypes = {
  	"UtFinishEvent",
  	};
  private static final String [] __reasoningMethods = {
  	"body",
  	};

  //Default Constructor
  public UtFinishPlan(){}

  /**
   * Shares agent and namespace with the prototype x but takes task and logic from t; the copied ev
   * is overwritten by the calling constructor.
   */
  private UtFinishPlan(Task t, UtFinishPlan x)
  {
    __agent = x.__agent;
    __ns = x.__ns;
    __planTask = t;
    __logic = t.logic;
    this.ev = x.ev;
  }

  public boolean init_sentinel(NameSpace ns)
  {
    ev = (edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishEvent)ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishEvent");
    // Without the event prototype the plan cannot be bound, so it warns and reports failure by
    // returning false.
    if (ev == null)
    {
      warning("Failed to find UtFinishEvent ev");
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
    // The body declares no objects, cursors, sub-FSMs or tests, so any index reaching these four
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

  private UtFinishPlan(UtFinishEvent ev, Task t, UtFinishPlan proto)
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
    return "edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishEvent";
  }

  /**
   * Ignores the event and answers only whether the namespace is enabled.
   */
  public boolean __relevant(Event e)
  {
    return __ns.isEnabled();
  }

  public Plan createPlan(Event e, Task t)
  {
    // Any other event type yields null, so only UtFinishEvent instances produce a plan.
    if (!(e instanceof UtFinishEvent)) return null;
    UtFinishEvent ev = (UtFinishEvent)e;
    return new UtFinishPlan(ev, t, this);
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
    // Index 0 is the only variable, matching the single entry in the name and type arrays; any
    // other index throws.
    switch(i)
    {
    	case 0: return ToObject.box(ev);
    	default: throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + i);
    }
  }


  @Override
  public String [] reasoningMethods()
  {
    // Adds "body" to whatever reasoning methods the superclass reports.
    return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
  }

  /**
   * Runs the plan body as a resumable state machine; as an inner class it reads the enclosing
   * plan's fields.
   */
  class __bodyFSM extends PlanFSM implements Generator
  {
    
    private int __breakLevel = 0;

    public int run(int sig) throws Throwable
    {
      do
      {
       try
       {
        // A throwable stored on an earlier pass is raised here, so the catch block routes it
        // through handleException.
        if (__tothrow != null) throw  __tothrow;
        // Logs the task and current state only when bit 0x80 (128) of the debugging mask is set.
        if ((Jak.debugging & 0x80) != 0) LogMsg.log(this, 128, __task + "-" + "UtFinishPlan.body" + ":" + Integer.toString(__state));
        /* apply timeslicing */
        if (__task.nsteps > 0)
        {
          // With a positive step budget each pass spends one step, and reaching zero asks the
          // agent to change focus, which also ends the do-while loop; a budget of zero or less
          // skips this.
          __task.nsteps--;
          if (__task.nsteps == 0) agent.changeFocus();
        }
        if (__state < 10)
        {
          sig = super.stdrun(UtFinishPlan.this, sig);
          // A signal other than 5, or a pending focus change, goes back to the caller; otherwise
          // the loop continues with the state stdrun left.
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
		System.out.println ("The game is over");
          	continue;
          }//case 10
          case 11:
          {
          	// With nothing pending, state 1 returns control to stdrun; otherwise the pending
          	// throwable is thrown at the top of the next pass.
          	if (__pending == null) __state = 1;//special case: rethrow
          	__tothrow = __pending;
          	continue;
          }//case 11

          default: Jak.error("UtFinishPlan.body: Illegal state");
        }//switch(__state)
        // Reached only through the default branch, because cases 10 and 11 both continue the loop.
        return 5;
       }//try
       catch (Throwable e)
       {
         // Exceptions from any state are handled with this body's exception map; the loop then
         // goes on unless focus is changing.
         handleException (e, __exMap_body);
       }//catch 
      } while (!agent.changing_focus);
      // Reached when the loop stops because the agent is changing focus.
      return 5;
    }//public int run(int event)

    public String methodName()
    {
      return "body";
    }
    //Generates the current plan step and the line number in the source file
    public String stateInfo()
    {
      // Example: __curstate 10 gives index 2 and line "40", and 11 gives index 3 and line "38"; a
      // negative state is made positive first, and anything mapping below 2 shows "??".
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
      return UtFinishPlan.this;
    }
    /**
     * Failure and success are decided by the enclosing plan, reached through getPlan.
     */
    protected FSM fail(){return getPlan().fail();}
    protected FSM pass(){return getPlan().pass();}
    public void enter()
    {
      // Registers tracing under the body's fully qualified name as the state machine is entered.
      __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishPlan.body");
    }
  }

}
