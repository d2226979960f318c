/*
 * Carries the two numbers of an explore-then-defend goal: how many nav points to explore and how
 * many seconds to defend a DOM point, as ExploreAndDefendPlan prints them.
 */
package edu.syrozo.gamebots.domdefender;

import aos.jack.jak.event.BDIGoalEvent;
import aos.util.ToObject;

public class ExploreAndDefendEvent extends BDIGoalEvent {
  //variables

  public int exploreNum;
  public int defendNum;

  //event posting methods
  public ExploreAndDefendEvent exploreAndDefend(int exploreNum, int defendNum) {
    ExploreAndDefendEvent ev = new ExploreAndDefendEvent();
    // The instance found by findEvent acts as a template: each call makes a new event, initialises
    // it from the template and fills only that copy, so the template's own fields never change.
    ev.init(this);
    return ev.exploreAndDefend_body(exploreNum, defendNum);
  }

  //event posting (body) methods
  private ExploreAndDefendEvent exploreAndDefend_body(int exploreNum, int defendNum) {
    this.exploreNum = exploreNum;
    this.defendNum = defendNum;
    return this;
  }

  public String stateInfo() {
    return "edu/syrozo/gamebots/domdefender/ExploreAndDefendEvent.event [" + super.stateInfo() + "]";
  }

  private static final String[] __eventVariableNames = {"exploreNum", "defendNum"};
  private static final String[] __eventVariableTypes = {"int", "int"};

  public String[] variableNames() {
    return __eventVariableNames;
  }

  public String[] variableTypes() {
    return __eventVariableTypes;
  }

  public Object getVariable(int index) {
    // Indexes follow __eventVariableNames: 0 is exploreNum, 1 is defendNum, and any other index
    // throws.
    switch (index) {
      case 0:
        return ToObject.box(exploreNum);
      case 1:
        return ToObject.box(defendNum);
      default:
        throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + index);
    }
  }
} //Class ExploreAndDefendEvent
