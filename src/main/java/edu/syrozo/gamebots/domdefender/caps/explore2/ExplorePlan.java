/*
 * Runs one step of an agent's exploration loop. On an ExploreEvent it waits one second and takes
 * the next navigation point from toExpl. It then moves there by posting a UtMoveEvent and bumps
 * the shared ExplorationCounter. Unless the requested count is reached, it posts a fresh
 * ExploreEvent with the same numToExplore, so the next plan instance repeats the cycle. The
 * prototype built by the public constructor resolves its events and named objects in
 * init_sentinel, and createPlan copies them into a per-task instance bound to the incoming event.
 * Both reasoning methods, body and fail, are state machines whose states start at 10; each pushes
 * subtasks and resumes at the pass or fail state it names, and fail re-posts exploration under the
 * same stop check.
 */
package edu.syrozo.gamebots.domdefender.caps.explore2;

import aos.jack.jak.agent.NameSpace;
import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.fsm.WaitForFSM;
import aos.jack.jak.logic.Signature;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.util.ToObject;
import aos.util.logging.LogMsg;

import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;
import edu.syrozo.gamebots.utjackinterface.controller.UtNav;

public class ExplorePlan extends Plan {  
  /**
   * In a per-task copy this is the event being handled, and its numToExplore sets the stop limit;
   * in the prototype it is the event found by type in init_sentinel.
   */
  public ExploreEvent ev;
  public Navs navs;
  public Self self;
  public UtMoveEvent moveEv;
  /**
   * Looked up by the same event type as ev but never rebound per task, so it serves as the factory
   * whose explore call builds the follow-up event in body state 20 and fail state 13.
   */
  public ExploreEvent exploreEv;
  /**
   * Shared across plan instances: body increments it only after a move succeeds, and both methods
   * compare it with numToExplore to decide whether to stop.
   */
  public ExplorationCounter count;
  public NavsToExplore toExpl;
  private static ExMap[] exMapFail;
  private static String[] ttFail = { "edu/syrozo/gamebots/domdefender/caps/explore2/ExplorePlan.plan", "fail", "80", "82", "83", "84", "78" };
  private static ExMap[] exMapBody;
  private static String[] ttBody = { "edu/syrozo/gamebots/domdefender/caps/explore2/ExplorePlan.plan", "body", "58", "59", "61", "62", "65", "66", "67", "69", "71", "72", "73", "56" };
  /**
   * Order must match the indexes in getVariable and the entries of planVariableTypes: index 0 is
   * ev and index 6 is toExpl.
   */
  private static final String[] planVariableNames = { "ev", "navs", "self", "moveEv", "exploreEv", "count", "toExpl" };
  private static final String[] planVariableTypes = { "edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent", "Navs", "Self", "edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent", "edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent", "edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter", "edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore" };
  private static final String[] reasoningMethodNames = { "body", "fail" };
  /**
   * Names the single body-local variable closestNav, reported through bodyFSM.variableNames
   * together with fsmTypesBody and fsmLocalNamesBody.
   */
  private static final String[] fsmVariableNamesBody = { "closestNav" };
  private static final String[] fsmTypesBody = { "UtNav" };
  private static final String[] fsmLocalNamesBody = { "__local__6_0" };

  public ExplorePlan() {
    ;
  }

  /**
   * Builds the per-task instance: it shares the prototype's agent and namespace, attaches the new
   * task and its logic, and copies every resolved reference so init_sentinel need not run again.
   */
  private ExplorePlan(Task t, ExplorePlan op) {
    __agent = op.__agent;
    __ns = op.__ns;
    __planTask = t;
    __logic = t.logic;
    ev = op.ev;
    navs = op.navs;
    self = op.self;
    moveEv = op.moveEv;
    exploreEv = op.exploreEv;
    count = op.count;
    toExpl = op.toExpl;
  }

  /**
   * Resolves the two events from the namespace and the three named objects by name and type; the
   * first one missing logs a warning and returns false, leaving the remaining fields unresolved.
   */
  public boolean init_sentinel(NameSpace ns) {
    ev = (ExploreEvent) ns.findEvent("edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent");
    if (ev == null) {
      warning("Failed to find ExploreEvent ev");
      return false;
    }
    navs = (Navs) lookupNamedObject("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs", 0);
    if (navs == null) {
      warning("Failed to find Navs navs");
      return false;
    }
    self = (Self) lookupNamedObject("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self", 0);
    if (self == null) {
      warning("Failed to find Self self");
      return false;
    }
    moveEv = (UtMoveEvent) ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
    if (moveEv == null) {
      warning("Failed to find UtMoveEvent moveEv");
      return false;
    }
    exploreEv = (ExploreEvent) ns.findEvent("edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent");
    if (exploreEv == null) {
      warning("Failed to find ExploreEvent exploreEv");
      return false;
    }
    count = (ExplorationCounter) lookupNamedObject("count", "edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter", 0);
    if (count == null) {
      warning("Failed to find ExplorationCounter count");
      return false;
    }
    toExpl = (NavsToExplore) lookupNamedObject("toExpl", "edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore", 0);
    if (toExpl == null) {
      warning("Failed to find NavsToExplore toExpl");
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

  public Object genObject(int x) {
    Jak.error("illegal Object Construction");
    return null;
  }

  public Cursor genCursor(int x) throws Exception {
    Jak.error("illegal Cursor Construction");
    return null;
  }

  public FSM genFSM(int x) throws Exception {
    Jak.error("illegal FSM Construction");
    return null;
  }

  public boolean testCondition(int x) throws Exception {
    Jak.error("illegal test Construction");
    return false;
  }

  public PlanFSM fail() {
    return new failFSM();
  }

  public PlanFSM body() {
    return new bodyFSM();
  }

  /**
   * ev is overwritten after copying so that numToExplore comes from the event actually being
   * handled, not from the prototype's looked-up event.
   */
  private ExplorePlan(ExploreEvent ev, Task t, ExplorePlan op) {
    this(t, op);
    this.ev = ev;
  }

  protected Signature eventSignature(int i) {
    return ev.getSignature(i);
  }

  public String handledEvent() {
    return "edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent";
  }

  /**
   * Relevance depends only on whether the namespace is enabled, so every ExploreEvent is accepted
   * regardless of its numToExplore.
   */
  public boolean __relevant(Event processingEvent) {
    return __ns.isEnabled();
  }

  /**
   * Returns null for any event that is not an ExploreEvent, so only that event type produces a
   * task instance.
   */
  public Plan createPlan(Event _fev, Task t) {
    if (!(_fev instanceof ExploreEvent)) {
      return null;
    }
    ExploreEvent _ev = (ExploreEvent) _fev;
    return new ExplorePlan(_ev, t, this);
  }

  public String[] variableNames() {
    return planVariableNames;
  }

  public String[] variableTypes() {
    return planVariableTypes;
  }

  public Object getVariable(int i) {
    switch (i) 
      {
        case 0: return ToObject.box(ev);
        case 1: return ToObject.box(navs);
        case 2: return ToObject.box(self);
        case 3: return ToObject.box(moveEv);
        case 4: return ToObject.box(exploreEv);
        case 5: return ToObject.box(count);
        case 6: return ToObject.box(toExpl);
        default: throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + i);
      }
  }

  public String[] reasoningMethods() {
    return mergeReasoningMethods(reasoningMethodNames, super.reasoningMethods());
  }

  class failFSM extends PlanFSM implements Generator {
    private int breakLevel = 0;

    /**
     * Each pass through the loop executes one state. It continues while the agent keeps its focus,
     * and a subtask push returns 6 to hand back control.
     */
    public int run(int f) throws Throwable {
      do {
        try {
          // A pending throwable is rethrown inside the try so that handleException receives it
          // together with this method's exception map.
          if (__tothrow != null) {
            throw __tothrow;
          }
          if ((Jak.debugging & 128) != 0) {
            LogMsg.log(this, 128, __task + "-ExplorePlan.fail:" + Integer.toString(__state));
          }
          // Counts down the task's step budget, and asks the agent to change focus when the budget
          // reaches exactly zero.
          if (__task.nsteps > 0) {
            __task.nsteps --;
            if (__task.nsteps == 0) {
              agent.changeFocus();
            }
          }
          // States below 10 are handled by the base stdrun. A result of 5 loops again unless a
          // focus change is under way.
          if (__state < 10) {
            f = super.stdrun(ExplorePlan.this, f);
            if (f == 5 && !agent.changing_focus) {
              continue; 
            }
            return f;
          }
          __curstate = __state;
          switch (__state) 
            {
              case 10:
                breakLevel = 0;
                // Stop check. With numToExplore 5 and count 5, it jumps to state 14 and ends
                // without re-posting. A negative numToExplore never satisfies the first test, so
                // exploration is unbounded.
                if (ExplorePlan.this.ev.numToExplore >= 0 && ExplorePlan.this.count.get() >= ExplorePlan.this.ev.numToExplore) {
                  __state = 14;
                  continue; 
                }
                __state = 11;
                continue;
              case 11:
                breakLevel = 2;
                // Progress is printed only for a positive limit; zero or negative skips straight
                // to re-posting.
                if (ExplorePlan.this.ev.numToExplore > 0) {
                  __state = 12;
                  continue; 
                }
                __state = 13;
                continue;
              case 12:
                __state = 13;
                System.out.println("--> Explored " + ExplorePlan.this.count.get() + "/" + ExplorePlan.this.ev.numToExplore);
                continue;
              case 13:
                __task.push(ExplorePlan.this.exploreEv.explore(ExplorePlan.this.ev.numToExplore));
                // A negated state marks the method as waiting on the pushed subtask; it resumes at
                // __subtask_pass on success or at __subtask_fail otherwise.
                __state = - __state;
                __subtask_pass = 14;
                __subtask_fail = 4;
                break;
              case 14:
                // Final state: with nothing pending it moves to state 1 for stdrun to finish;
                // otherwise the pending throwable is rethrown on the next pass.
                if (__pending == null) {
                  __state = 1;
                }
                __tothrow = __pending;
                continue;
              default: 
                Jak.error("ExplorePlan.fail: Illegal state");
                return 5;
            }
          return 6;
        } catch (Throwable t) {
          handleException(t, ExplorePlan.exMapFail);
        }
      } while (!agent.changing_focus);
      return 5;
    }

    public String methodName() {
      return "fail";
    }

    /**
     * Maps the current state, sign removed, to an entry of ttFail. State 10 reads index 2, and
     * state -13 becomes 13 and reads index 5.
     */
    public String stateInfo() {
      int i = __curstate;
      String f = ExplorePlan.ttFail[0];
      String p = ExplorePlan.ttFail[1];
      String line;
      if (i < 0) {
        i =- i;
      }
      // states start at 10, line entries start at index 2
      i -= 8;
      // Any state below 10 gives an index under 2, which would land on the file or method entries,
      // so it reports ?? instead.
      if (i < 2) {
        line = "??";
      } else {
        line = ExplorePlan.ttFail[i];
      }
      return f + ":" + line + " " + p + " [" + __curstate + "]";
    }

    public Object genObject(int x) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int x) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null;
    }

    public FSM genFSM(int x) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int x) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public Plan getPlan() {
      return ExplorePlan.this;
    }

    public void enter() {
      __trace = agent.trace("edu.syrozo.gamebots.domdefender.caps.explore2.ExplorePlan.fail");
    }
  }

  class bodyFSM extends PlanFSM implements Generator {
    /**
     * Holds the point chosen in state 11 across the move subtask so that later states can print
     * its id and use its location.
     */
    UtNav closestNav;
    private int breakLevel = 0;

    public int run(int f) throws Throwable {
      do {
        try {
          if (__tothrow != null) {
            throw __tothrow;
          }
          if ((Jak.debugging & 128) != 0) {
            LogMsg.log(this, 128, __task + "-ExplorePlan.body:" + Integer.toString(__state));
          }
          if (__task.nsteps > 0) {
            __task.nsteps --;
            if (__task.nsteps == 0) {
              agent.changeFocus();
            }
          }
          if (__state < 10) {
            f = super.stdrun(ExplorePlan.this, f);
            if (f == 5 && !agent.changing_focus) {
              continue; 
            }
            return f;
          }
          __curstate = __state;
          switch (__state) 
            {
              case 10:
                breakLevel = 0;
                // Index 0 matches the only cursor genCursor builds, an elapsed-time cursor of 1000
                // ms, so each exploration step first waits that long.
                __task.push(new WaitForFSM(getAgent(), __task, this, 0));
                __state = - __state;
                __subtask_pass = 11;
                __subtask_fail = 4;
                return 6;
              case 11:
                // Asks toExpl for the next point. A null result is the only way body ends without
                // moving.
                closestNav = ExplorePlan.this.toExpl.getNav();
                __state = 12;
                continue;
              case 12:
                if (closestNav == null) {
                  __state = 13;
                  continue; 
                }
                __state = 14;
                continue;
              case 13:
                __state = 21;
                System.out.println("Nothing more to Explore");
                continue;
              case 14:
                breakLevel = 2;
                __state = 15;
                System.out.println("Exploring " + closestNav.id);
                continue;
              case 15:
                // Moves to the chosen location. If the move fails, control goes to state 4 and not
                // state 16, so the counter is not incremented.
                __task.push(ExplorePlan.this.moveEv.move(closestNav.location));
                __state = - __state;
                __subtask_pass = 16;
                __subtask_fail = 4;
                return 6;
              case 16:
                __state = 17;
                // Incremented only after a successful move, before the stop check, so with
                // numToExplore 3 the third successful move ends the loop.
                ExplorePlan.this.count.increment();
                continue;
              case 17:
                if (ExplorePlan.this.ev.numToExplore >= 0 && ExplorePlan.this.count.get() >= ExplorePlan.this.ev.numToExplore) {
                  __state = 21;
                  continue; 
                }
                __state = 18;
                continue;
              case 18:
                breakLevel = 4;
                if (ExplorePlan.this.ev.numToExplore > 0) {
                  __state = 19;
                  continue; 
                }
                __state = 20;
                continue;
              case 19:
                __state = 20;
                System.out.println("--> Explored " + ExplorePlan.this.count.get() + "/" + ExplorePlan.this.ev.numToExplore);
                continue;
              case 20:
                // Re-posts exploration with the same limit, so each plan instance handles one
                // point and the chain of events carries the loop.
                __task.push(ExplorePlan.this.exploreEv.explore(ExplorePlan.this.ev.numToExplore));
                __state = - __state;
                __subtask_pass = 21;
                __subtask_fail = 4;
                break;
              case 21:
                // Same ending as fail state 14: finish through state 1, or rethrow whatever is
                // pending.
                if (__pending == null) {
                  __state = 1;
                }
                __tothrow = __pending;
                continue;
              default: 
                Jak.error("ExplorePlan.body: Illegal state");
                return 5;
            }
          return 6;
        } catch (Throwable t) {
          handleException(t, ExplorePlan.exMapBody);
        }
      } while (!agent.changing_focus);
      return 5;
    }

    public String methodName() {
      return "body";
    }

    /**
     * Same state-to-entry mapping as failFSM against ttBody. The last body state, 21, reads index
     * 13, the final entry.
     */
    public String stateInfo() {
      int i = __curstate;
      String f = ExplorePlan.ttBody[0];
      String p = ExplorePlan.ttBody[1];
      String line;
      if (i < 0) {
        i =- i;
      }
      // states start at 10, line entries start at index 2
      i -= 8;
      if (i < 2) {
        line = "??";
      } else {
        line = ExplorePlan.ttBody[i];
      }
      return f + ":" + line + " " + p + " [" + __curstate + "]";
    }

    public Object genObject(int x) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int x) throws Exception {
      switch (x) 
        {
          // Cursor 0 is the only one defined here. It is used by the wait in state 10 and becomes
          // true once 1000 ms have elapsed.
          case 0: return ExplorePlan.this.elapsedMillis(1000L);
          default: Jak.error("illegal Cursor Construction");
        }
      return null;
    }

    public FSM genFSM(int x) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int x) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public Plan getPlan() {
      return ExplorePlan.this;
    }

    /**
     * Both outcomes are delegated to the owning plan, so a body failure enters the plan's fail
     * method with its own stop check and re-post.
     */
    protected FSM fail() {
      return getPlan().fail();
    }

    protected FSM pass() {
      return getPlan().pass();
    }

    public void enter() {
      __trace = agent.trace("edu.syrozo.gamebots.domdefender.caps.explore2.ExplorePlan.body");
    }

    /**
     * Index 0 is closestNav, in the order given by fsmVariableNamesBody; it is null until state 11
     * runs.
     */
    public Object getVariable(int i) {
      switch (i) 
        {
          case 0: return ToObject.box(closestNav);
          default: throw new IndexOutOfBoundsException("Reasoning Method " + methodName() + " does not have variable number " + i);
        }
    }

    public String[] variableNames() {
      return ExplorePlan.fsmVariableNamesBody;
    }

    public String[] variableTypes() {
      return ExplorePlan.fsmTypesBody;
    }

    public String[] variableLocalNames() {
      return ExplorePlan.fsmLocalNamesBody;
    }
  }
}
