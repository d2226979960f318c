/*
 * Handles an ExploreAndDefendEvent by printing a mission banner and then running two subgoals in
 * order: explore the requested number of nav points, then defend a DOM point for the requested
 * seconds. A prototype instance resolves the explore and defend event templates in init_sentinel.
 * createPlan then makes a per-task copy that shares them and binds the posted event. Each
 * reasoning method is a step machine: run executes one case per pass, sets __state to the next
 * case and hands states below 10 to the base stdrun.
 */
package edu.syrozo.gamebots.domdefender;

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

import edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent;
import edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent;

public class ExploreAndDefendPlan extends Plan {
  //Variables

  public ExploreAndDefendEvent ev;
  /**
   * Resolved once by init_sentinel on the prototype and copied into each per-task plan; the body
   * asks them for its subgoal events.
   */
  public edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent exploreEv;
  public edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent ddEv;

  //methods
  private static ExMap[] __exMap_fail = null;
  /**
   * stateInfo indexes this with the absolute fail state minus 8, so states 10, 11 and 12 select
   * entries 2, 3 and 4; entries 0 and 1 hold the file and method names.
   */
  private static String[] __tt__fail = {

      "edu/syrozo/gamebots/domdefender/ExploreAndDefendPlan.plan",

      "fail",

      "60",

      "61",

      "59"};
  private static ExMap[] __exMap_body = null;
  /**
   * Same indexing for body: states 10 to 19 select entries 2 to 11, e.g. state 16 selects entry 8.
   */
  private static String[] __tt__body = {

      "edu/syrozo/gamebots/domdefender/ExploreAndDefendPlan.plan",

      "body",

      "47",

      "48",

      "49",

      "50",

      "51",

      "53",

      "54",

      "55",

      "56",

      "45"};

  //plan creation functions
  public ExploreAndDefendPlan() {
  }

  private ExploreAndDefendPlan(Task task, ExploreAndDefendPlan original) {
    // Per-task copy: it shares agent, namespace and the prototype's resolved events, and takes its
    // logic from the new task.
    __agent = original.__agent;
    __ns = original.__ns;
    __planTask = task;
    __logic = task.logic;
    this.ev = original.ev;
    this.exploreEv = original.exploreEv;
    this.ddEv = original.ddEv;
  }

  public boolean init_sentinel(NameSpace ns) {

    // When an event is not found, a warning is logged and false is returned at once, skipping
    // later lookups; true comes back only when all three are found.
    ev = (ExploreAndDefendEvent) ns.findEvent("edu.syrozo.gamebots.domdefender.ExploreAndDefendEvent");
    if (ev == null) {
      warning("Failed to find ExploreAndDefendEvent ev");
      return false;
    }

    exploreEv = (ExploreEvent) ns.findEvent("edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent");
    if (exploreEv == null) {
      warning("Failed to find ExploreEvent exploreEv");
      return false;
    }

    ddEv = (DomDefendEvent) ns.findEvent("edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent");
    if (ddEv == null) {
      warning("Failed to find DomDefendEvent ddEv");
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

  public Object genObject(int id) {
    // This plan defines no objects, cursors, sub-FSMs or test conditions, so each of these hooks
    // reports an error and returns null or false.
    Jak.error("illegal Object Construction");
    return null;
  }

  public Cursor genCursor(int id) throws Exception {
    Jak.error("illegal Cursor Construction");
    return null;
  }

  public FSM genFSM(int id) throws Exception {
    Jak.error("illegal FSM Construction");
    return null;
  }

  public boolean testCondition(int id) throws Exception {
    Jak.error("illegal test Construction");
    return false;
  }

  //fsm methods
  public PlanFSM fail() {

    // Each call builds a fresh FSM instance.
    return new __failFSM();
  }

  public PlanFSM body() {

    return new __bodyFSM();
  }

  private ExploreAndDefendPlan(ExploreAndDefendEvent ev, Task task, ExploreAndDefendPlan original) {
    // Copies the prototype first, then replaces its ev with the posted event, so the body reads
    // that event's numbers.
    this(task, original);
    this.ev = ev;
  }

  protected Signature eventSignature(int id) {
    return ev.getSignature(id);
  }

  public String handledEvent() {
    return "edu.syrozo.gamebots.domdefender.ExploreAndDefendEvent";
  }

  public boolean __relevant(Event ev) {
    // Relevance ignores the event's contents and depends only on whether the namespace is enabled.
    return __ns.isEnabled();
  }

  public Plan createPlan(Event ev, Task task) {
    // Any other event type yields null instead of a plan.
    if (!(ev instanceof ExploreAndDefendEvent)) {
      return null;
    }
    ExploreAndDefendEvent explicitEv = (ExploreAndDefendEvent) ev;
    return new ExploreAndDefendPlan(explicitEv, task, this);
  }

  private static final String[] __planVariableNames = {"ev", "exploreEv", "ddEv"};
  private static final String[] __planVariableTypes = {"edu.syrozo.gamebots.domdefender.ExploreAndDefendEvent", "edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent", "edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent"};

  public String[] variableNames() {
    return __planVariableNames;
  }

  public String[] variableTypes() {
    return __planVariableTypes;
  }

  public Object getVariable(int index) {
    // Indexes follow __planVariableNames: 0 ev, 1 exploreEv, 2 ddEv.
    switch (index) {
      case 0:
        return ToObject.box(ev);
      case 1:
        return ToObject.box(exploreEv);
      case 2:
        return ToObject.box(ddEv);
      default:
        throw new IndexOutOfBoundsException("Plan "
            + this
            + " does not have variable number "
            + index);
    }
  }

  private static final String[] __reasoningMethods = {

      "body",

      "fail"};

  public String[] reasoningMethods() {
    // body and fail are merged with whatever the superclass lists.
    return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
  }

  /**
   * Steps of the fail method: state 10 prints the failure line, 11 exits the JVM with status 1,
   * and 12 finishes or rethrows a pending throwable.
   */
  class __failFSM extends PlanFSM implements Generator {

    public int run(int sts) throws Throwable {
      do {
        try {
          if (__tothrow != null) {
            // A throwable queued by an earlier step is raised inside the try, so it reaches
            // handleException like any other.
            throw __tothrow;
          }
          if ((Jak.debugging & 0x80) != 0) {
            LogMsg.log(this,
                128,
                __task + "-ExploreAndDefendPlan.fail:" + Integer.toString(__state));
          }
          // Counts down the task's step budget; the step that brings it to zero asks the agent to
          // change focus.
          if (__task.nsteps > 0) {
            __task.nsteps--;
            if (__task.nsteps == 0) {
              agent.changeFocus();
            }
          }
          // states below 10 are handled by the base FSM
          if (__state < 10) {
            // A result of 5 loops again unless the agent is changing focus; any other result is
            // returned.
            sts = super.stdrun(ExploreAndDefendPlan.this, sts);
            if (sts == 5 && !agent.changing_focus) {
              continue;
            }
            return sts;
          }
          // Records the state being run, for stateInfo.
          __curstate = __state;
          switch (__state) {
            case 10:
              __breakLevel = 0;
              __state = 11;
              System.out.println("\nMission Failed!");
              continue;
            case 11:
              // __state is advanced before System.exit, so if the exit call throws instead, the
              // catch sees the FSM already at 12.
              __state = 12;
              System.exit(1);
              continue;
            case 12:
              // With nothing pending, the FSM moves to base state 1 and __tothrow becomes null, so
              // the next pass goes to stdrun; with a pending throwable it stays at 12 and the next
              // pass throws it.
              if (__pending == null) {
                __state = 1;
              }
              __tothrow = __pending;
              continue;
          }
          // A state of 10 or above without a case reports an error and returns 5.
          Jak.error("ExploreAndDefendPlan.fail: Illegal state");
          return 5;
        } catch (Throwable t) {
          handleException(t, __exMap_fail);
        }
      } while (!agent.changing_focus);
      return 5;
    }

    public String methodName() {
      return "fail";
    }

    private int __breakLevel = 0;

    public String stateInfo() {
      // Worked example: __curstate -11 becomes 11, minus 8 gives 3, so __tt__fail[3] is shown; an
      // absolute state below 10 gives "??".
      int state = __curstate;
      String fileName = __tt__fail[0];
      String methodName = __tt__fail[1];
      if (state < 0) {
        state = -state;
      }
      state -= 8;
      String blockName = state < 2 ? "??" : __tt__fail[state];
      return fileName + ":" + blockName + " " + methodName + " [" + __curstate + "]";
    }

    public Object genObject(int id) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int id) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null;
    }

    public FSM genFSM(int id) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int id) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public Plan getPlan() {
      return ExploreAndDefendPlan.this;
    }

    public void enter() {
      __trace = agent.trace("edu.syrozo.gamebots.domdefender.ExploreAndDefendPlan.fail");
    }
  } //FSM __failFSM

  /**
   * Steps of the body: states 10 to 15 print the mission banner with the event's numbers, 16 and
   * 18 push the explore and defend subgoals, 17 announces the second objective, and 19 finishes.
   */
  class __bodyFSM extends PlanFSM implements Generator {

    public int run(int sts) throws Throwable {
      do {
        try {
          if (__tothrow != null) {
            throw __tothrow;
          }
          if ((Jak.debugging & 0x80) != 0) {
            LogMsg.log(this,
                128,
                __task + "-ExploreAndDefendPlan.body:" + Integer.toString(__state));
          }
          if (__task.nsteps > 0) {
            __task.nsteps--;
            if (__task.nsteps == 0) {
              agent.changeFocus();
            }
          }
          // states below 10 are handled by the base FSM
          if (__state < 10) {
            sts = super.stdrun(ExploreAndDefendPlan.this, sts);
            if (sts == 5 && !agent.changing_focus) {
              continue;
            }
            return sts;
          }
          __curstate = __state;
          switch (__state) {
            case 10:
              __breakLevel = 0;
              __state = 11;
              System.out.println("\n\n*********************************************************");
              continue;
            case 11:
              __state = 12;
              System.out.println("New Mission recieved, objectives as follows:");
              continue;
            case 12:
              __state = 13;
              // The numbers come from the event bound in createPlan.
              System.out.println("\t(a) Explore " + ev.exploreNum + " nav points.");
              continue;
            case 13:
              __state = 14;
              System.out.println("\t(b) Defend a DOM point encountered for " + ev.defendNum + " seconds.");
              continue;
            case 14:
              __state = 15;
              System.out.println("*********************************************************\n");
              continue;
            case 15:
              __state = 16;
              System.out.println("\n***** Starting objective A: Explore " + ev.exploreNum + " nav points. *****\n");
              continue;
            case 16:
              // post the explore subgoal and continue at state 17 once it succeeds
              __task.push(exploreEv.explore(ev.exploreNum));
              // The state is stored as -16 and 6 is returned with the subgoal just pushed;
              // __subtask_pass and __subtask_fail give the states to resume at, 17 on success or
              // base state 4 on failure.
              __state = -__state;
              __subtask_pass = 17;
              __subtask_fail = 4;
              return 6;
            case 17:
              __state = 18;
              System.out.println("\n***** Starting objective B: Defend a DOM point encountered for " + ev.defendNum + " seconds. *****\n");
              continue;
            case 18:
              // post the defend subgoal and continue at state 19 once it succeeds
              __task.push(ddEv.domDefend(ev.defendNum));
              // Same pattern as state 16: the state becomes -18, success resumes at 19 and failure
              // at base state 4, so defending only starts after exploring succeeded.
              __state = -__state;
              __subtask_pass = 19;
              __subtask_fail = 4;
              return 6;
            case 19:
              // Same finish as state 12 of the fail method.
              if (__pending == null) {
                __state = 1;
              }
              __tothrow = __pending;
              continue;
          }
          Jak.error("ExploreAndDefendPlan.body: Illegal state");
          return 5;
        } catch (Throwable t) {
          handleException(t, __exMap_body);
        }
      } while (!agent.changing_focus);
      return 5;
    }

    public String methodName() {
      return "body";
    }

    private int __breakLevel = 0;

    public String stateInfo() {
      int state = __curstate;
      String fileName = __tt__body[0];
      String methodName = __tt__body[1];
      if (state < 0) {
        state = -state;
      }
      state -= 8;
      // For body, state 15 maps to entry 7 and state 19 to entry 11, the last one.
      String blockName = state < 2 ? "??" : __tt__body[state];
      return fileName + ":" + blockName + " " + methodName + " [" + __curstate + "]";
    }

    public Object genObject(int id) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int id) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null;
    }

    public FSM genFSM(int id) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int id) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public Plan getPlan() {
      return ExploreAndDefendPlan.this;
    }

    protected FSM fail() {
      // Returns a new __failFSM from the plan's fail method; pass() below uses the inherited
      // Plan.pass().
      return getPlan().fail();
    }

    protected FSM pass() {
      return getPlan().pass();
    }

    public void enter() {
      // On entry the trace handle is fetched from the agent, keyed by the plan's qualified method
      // name, as the fail FSM does.
      __trace = agent.trace("edu.syrozo.gamebots.domdefender.ExploreAndDefendPlan.body");
    }
  } //FSM __bodyFSM

} //Class ExploreAndDefendPlan
