package edu.syrozo.gamebots.examplebot;

import aos.jack.jak.event.BDIGoalEvent;

public class UtJumpEvent extends BDIGoalEvent {
  /**
   * Returns a new event initialised from this one, so the template event is never posted itself.
   */
  public UtJumpEvent jump() {
    UtJumpEvent goalevent = new UtJumpEvent();
    goalevent.init(this);
    return goalevent.jump_body();
  }

  private UtJumpEvent jump_body() {
    return this;
  }

  public String stateInfo() {
    return "edu/syrozo/gamebots/examplebot/UtJumpEvent.event [" + super.stateInfo() + "]";
  }

}
