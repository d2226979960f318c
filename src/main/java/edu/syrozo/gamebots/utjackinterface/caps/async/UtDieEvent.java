/*
 * Carries a death notification: the killer's name and the damage type. Each die overload makes a
 * fresh event initialised from this one via init and fills both fields, either from a UtAsyncInfo
 * or from plain strings, leaving the receiver itself unchanged.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;

public class UtDieEvent extends BDIFactEvent {
public String killer;
public String damageType;

private final static String[] __eventVariableNames = {"killer", "damageType",};
private final static String[] __eventVariableTypes = {"String", "String",};

public UtDieEvent die(UtAsyncInfo info) {
  UtDieEvent t = new UtDieEvent();
  t.init(this);
  return t.die_body(info);
}
private UtDieEvent die_body(UtAsyncInfo info) {
  killer = info.killer;
  damageType = info.damageType;
  return this;
}

public UtDieEvent die(String killer, String damageType) {
  UtDieEvent t = new UtDieEvent();
  t.init(this);
  return t.die_body( killer,  damageType);
}
private UtDieEvent die_body(String killer, String damageType) {
    this.killer=killer;
    this.damageType=damageType;
  return this;
}
public String stateInfo() {
  return "edu/syrozo/gamebots/utjackinterface/caps/async/UtDieEvent.event"+" ["+super.stateInfo()+"]";
}
public String[] variableNames() {return __eventVariableNames;}
public String[] variableTypes() {return __eventVariableTypes;}
/**
 * Index 0 boxes killer and index 1 boxes damageType, matching the order of the name and type
 * arrays; any other index throws.
 */
public Object getVariable(int i) {
  switch(i) {
    case 0: return ToObject.box(killer);
    case 1: return ToObject.box(damageType);
    default: throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + i);
  }
}
}
