/*
 * Carries a fall notification: whether the bot fell and a UtCoordinate location. Both fall
 * overloads build a new event initialised from this one with init and fill its fields from a
 * UtAsyncInfo or from explicit arguments, leaving the receiver unchanged. location holds the same
 * UtCoordinate reference that was passed in or held by the info.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

public class UtFallEvent extends BDIFactEvent {
public boolean fell;
public UtCoordinate location;

private final static String[] __eventVariableNames = {"fell", "location",};
private final static String[] __eventVariableTypes = {"boolean", "UtCoordinate",};

public UtFallEvent fall(UtAsyncInfo info) {
  UtFallEvent t = new UtFallEvent();
  t.init(this);
  return t.fall_body(info);
}
private UtFallEvent fall_body(UtAsyncInfo info) {
  fell = info.fell;
  location = info.location;
  return this;
}

public UtFallEvent fall(boolean fell, UtCoordinate location) {
  UtFallEvent t = new UtFallEvent();
  t.init(this);
  return t.fall_body( fell,  location);
}
private UtFallEvent fall_body(boolean fell, UtCoordinate location) {
    this.fell=fell;
    this.location=location;
  return this;
}
public String stateInfo() {
  return "edu/syrozo/gamebots/utjackinterface/caps/async/UtFallEvent.event"+" ["+super.stateInfo()+"]";
}
public String[] variableNames() {return __eventVariableNames;}
public String[] variableTypes() {return __eventVariableTypes;}
/**
 * Index 0 boxes the boolean fell and index 1 the location, following the order of the name and
 * type arrays; any other index throws.
 */
public Object getVariable(int i) {
  switch(i) {
    case 0: return ToObject.box(fell);
    case 1: return ToObject.box(location);
    default: throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + i);
  }
}
}
