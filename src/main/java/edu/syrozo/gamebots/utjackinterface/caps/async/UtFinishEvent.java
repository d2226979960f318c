/*
 * An event with no fields: finish creates a new UtFinishEvent initialised from this one via init
 * and returns it, and stateInfo labels it with its event path.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;

public class UtFinishEvent extends BDIFactEvent {

public UtFinishEvent finish() {
  UtFinishEvent t = new UtFinishEvent();
  t.init(this);
  return t.finish_body();
}
private UtFinishEvent finish_body() {
  return this;
}
public String stateInfo() {
  return "edu/syrozo/gamebots/utjackinterface/caps/async/UtFinishEvent.event"+" ["+super.stateInfo()+"]";
}
}
