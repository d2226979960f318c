/*
 * Handles UtJumpEvent by making the bot jump once. Each event gets a plan copy whose body, run as
 * a state machine, calls ut.jump() and then finishes. The template resolves ev in init_sentinel.
 * Each copy looks up ut through the namespace's getIF in its copy constructor, so every copy gets
 * its own lookup. States below 10 go to stdrun, and states 10 and 11 are the body.
 */
package edu.syrozo.gamebots.examplebot;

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

import edu.syrozo.gamebots.utjackinterface.controller.UtCommands;

public class UtJumpPlan extends Plan {
  public UtJumpEvent ev;

  public UtCommands ut;

  public UtJumpPlan() {
  }

  private static ExMap[] __exMap_body;

  /**
   * stateInfo reads entry (state - 8): state 10 reads index 2 ("43") and state 11 reads index 3
   * ("41").
   */
  private static String[] __tt__body = { "edu/syrozo/gamebots/examplebot/UtJumpPlan.plan", "body", "43", "41" };

  private static final String[] __planVariableNames = { "ev", "ut" };

  private static final String[] __planVariableTypes = { "UtJumpEvent", "edu.syrozo.gamebots.utjackinterface.controller.UtCommands" };

  private static final String[] __reasoningMethods = { "body" };

  /**
   * Copies the agent, namespace and ev from the template, binds the copy to task t, and obtains
   * the UtCommands interface from the namespace for this copy.
   */
  private UtJumpPlan(Task t, UtJumpPlan src) {
    super();
    this.__agent = src.__agent;
    this.__ns = src.__ns;
    this.__planTask = t;
    this.__logic = t.logic;
    this.ev = src.ev;
    this.ut = (UtCommands) this.__ns.getIF(edu.syrozo.gamebots.utjackinterface.controller.UtCommands.class);
  }

  /**
   * Only ev is resolved here; ut is not set in this method.
   */
  public boolean init_sentinel(NameSpace ns)
  // Return TRUE if initialised ok
  {
    this.ev = (UtJumpEvent) ns.findEvent("edu.syrozo.gamebots.examplebot.UtJumpEvent");
    if (this.ev == null) {
      warning("Failed to find UtJumpEvent ev");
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

  public Object genObject(int rnum) {
    Jak.error("illegal Object Construction");
    return null;
  }

  public Cursor genCursor(int rnum) throws Exception {
    Jak.error("illegal Cursor Construction");
    return null;
  }

  public FSM genFSM(int rnum) throws Exception {
    Jak.error("illegal FSM Construction");
    return null;
  }

  public boolean testCondition(int tnum) throws Exception {
    Jak.error("illegal test Construction");
    return false;
  }

  public PlanFSM body() {
    return new __bodyFSM();
  }

  /**
   * Called by createPlan so the copy holds the event being handled instead of the template's ev.
   */
  private UtJumpPlan(UtJumpEvent event, Task t, UtJumpPlan src) {
    this(t, src);
    this.ev = event;
  }

  protected Signature eventSignature(int index) {
    return this.ev.getSignature(index);
  }

  public String handledEvent() {
    return "edu.syrozo.gamebots.examplebot.UtJumpEvent";
  }

  /**
   * Relevance depends only on whether the namespace is enabled.
   */
  public boolean __relevant(Event e) {
    return (this.__ns.isEnabled());
  }

  public Plan createPlan(Event event, Task newtask)
  // If relevant to me a plan copy is returned
  {
    // Any other event type yields no plan copy.
    if (!(event instanceof UtJumpEvent)) {
      return null;
    }
    UtJumpEvent ev = (UtJumpEvent) event;
    return new UtJumpPlan(ev, newtask, this);
  }

  public String[] variableNames() {
    return UtJumpPlan.__planVariableNames;
  }

  public String[] variableTypes() {
    return UtJumpPlan.__planVariableTypes;
  }

  public Object getVariable(int i) {
    switch (i) {
    case 0:
      return ToObject.box(this.ev);
    case 1:
      return ToObject.box(this.ut);
    default:
      throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + i);
    }
  }

  public String[] reasoningMethods() {
    return mergeReasoningMethods(UtJumpPlan.__reasoningMethods, super.reasoningMethods());
  }

  class __bodyFSM extends PlanFSM implements Generator {
    private int __breakLevel = 0;

    /**
     * Runs one step per loop pass until the agent is changing focus or a step returns a result to
     * the caller.
     */
    public int run(int event) throws Throwable {
      do {
        try { // try...catch for method calls
          // A stored throwable is rethrown inside the try so the catch below hands it to
          // handleException.
          if (this.__tothrow != null) {
            throw this.__tothrow;
          }
          if ((Jak.debugging & 0x80) != 0) {
            LogMsg.log(this, 128, this.__task + "-UtJumpPlan.body:"
                + Integer.toString(this.__state));
          }
          // Counts down the task's step budget; when it drops from 1 to 0, the agent is asked to
          // change focus.
          if (this.__task.nsteps > 0) {
            this.__task.nsteps--;
            if (this.__task.nsteps == 0) {
              this.agent.changeFocus();
            }
          }
          // States below 10 belong to stdrun: a result of 5 without a focus change keeps looping,
          // and any other result is returned.
          if (this.__state < 10) {
            event = super.stdrun(UtJumpPlan.this, event);
            if (event == 5 && !this.agent.changing_focus) {
              continue;
            }
            return event;
          }
          this.__curstate = this.__state;
          switch (this.__state) {
          case 10: // UtJumpPlan.body:10
            // The next state is set before the jump, so the following pass goes to the finishing
            // step.
            this.__breakLevel = 0;
            this.__state = 11;
            UtJumpPlan.this.ut.jump();
            continue;
          case 11: // UtJumpPlan.body:11
            // With nothing pending the body ends in state 1; otherwise the pending throwable
            // becomes __tothrow and is rethrown on the next pass.
            if (this.__pending == null) {
              this.__state = 1;
            }
            this.__tothrow = this.__pending;
            continue;
          default:
            // After reporting the unknown state, control falls through to return 5.
            Jak.error("UtJumpPlan.body: Illegal state");
          }
          return 5;
        } // try...catch for method calls
        catch (Throwable __ex) {
          handleException(__ex, UtJumpPlan.__exMap_body);
        }
      } while (!this.agent.changing_focus);
      return 5;
    }

    public String methodName() {
      return "body";
    }

    /**
     * Example: __curstate 11 gives 11 - 8 = 3, which reads "41"; a negative state is made positive
     * first, and states 0 to 9 print "??".
     */
    public String stateInfo() {
      int tline = this.__curstate;
      String tfile = UtJumpPlan.__tt__body[0];
      String mname = UtJumpPlan.__tt__body[1];
      if (tline < 0) {
        tline = -tline;
      }
      tline -= 8;
      tfile += ":" + (tline < 2 ? "??" : UtJumpPlan.__tt__body[tline]);
      return tfile + " " + mname + " [" + this.__curstate + "]";
    }

    public Object genObject(int rnum) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int rnum) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null;
    }

    public FSM genFSM(int rnum) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int tnum) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public Plan getPlan() {
      return UtJumpPlan.this;
    }

    protected FSM fail() {
      return getPlan().fail();
    }

    protected FSM pass() {
      return getPlan().pass();
    }

    public void enter() {
      this.__trace = this.agent.trace("edu.syrozo.gamebots.examplebot.UtJumpPlan.body");
    }
  }
}
