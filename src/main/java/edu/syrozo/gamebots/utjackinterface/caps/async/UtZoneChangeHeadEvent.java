/*
 * Carries the id of an asynchronous head zone-change notice as a fact event with one variable.
 * Calling zoneChangeHead on an existing instance creates a fresh event, runs init from the caller
 * and fills id on the fresh event only. The id comes either from a UtAsyncInfo or from a plain
 * string, and the accessors report it at index 0.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;

public class UtZoneChangeHeadEvent extends BDIFactEvent {
  public String id;

  private static final String[] __eventVariableNames = {"id",};
  private static final String[] __eventVariableTypes = {"String",};

  /**
   * Only arg.id is copied from the info object; nothing else in it is read.
   */
  public UtZoneChangeHeadEvent zoneChangeHead(UtAsyncInfo arg) {
    UtZoneChangeHeadEvent msg = new UtZoneChangeHeadEvent();
    msg.init(this);
    return msg.zoneChangeHead_body(arg);
  }
    
  private UtZoneChangeHeadEvent zoneChangeHead_body(UtAsyncInfo arg) {
    id = arg.id;
    return this;
  }

  public UtZoneChangeHeadEvent zoneChangeHead(String arg) {
    UtZoneChangeHeadEvent msg = new UtZoneChangeHeadEvent();
    msg.init(this);
    return msg.zoneChangeHead_body(arg);
  }
    
  private UtZoneChangeHeadEvent zoneChangeHead_body(String arg) {
    id = arg;
    return this;
  }

  public String stateInfo() {
    return "edu/syrozo/gamebots/utjackinterface/caps/async/" + "UtZoneChangeHeadEvent.event" + " [" + super.stateInfo() + "]";
  }

  public String[] variableNames() {
    return __eventVariableNames;
  }

  public String[] variableTypes() {
    return __eventVariableTypes;
  }

  /**
   * Index 0 is id, matching the name and type arrays; any other index throws
   * IndexOutOfBoundsException.
   */
  public Object getVariable(int v) {
    switch (v) {
    case 0: return ToObject.box(id);
    default: throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + v);
    }
  }
}
