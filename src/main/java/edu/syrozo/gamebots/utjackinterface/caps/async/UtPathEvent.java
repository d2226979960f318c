/*
 * Carries an asynchronous path result, an id plus a UtPath, as an agent fact event. Each path
 * overload is called on an existing instance used as a prototype. It builds a fresh event
 * initialised from that prototype and fills it from a UtAsyncInfo or from explicit values, leaving
 * the prototype's own fields untouched.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;

//Asynchronous CAP result for Path
public class UtPathEvent extends BDIFactEvent
{

   public java.lang.String id;
   public edu.syrozo.gamebots.utjackinterface.controller.UtPath path;

   public UtPathEvent path(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info)
   {
      UtPathEvent __x = new UtPathEvent();
      // init takes the framework setup from the receiver before path_body fills in the data, so
      // path_body writes into and returns the new event, not this.
      __x.init(this);
      return __x.path_body(info);
  }

  private UtPathEvent path_body(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info)
  {
      id = info.id;
      path = info.path;
      return this;
  }

   public UtPathEvent path(java.lang.String id, edu.syrozo.gamebots.utjackinterface.controller.UtPath path)
   {
      UtPathEvent __x = new UtPathEvent();
      __x.init(this);
      return __x.path_body(id, path);
  }

  private UtPathEvent path_body(java.lang.String id, edu.syrozo.gamebots.utjackinterface.controller.UtPath path)
  {

      this.id = id;
      this.path = path;
      return this;
  }

  public String stateInfo() { return "edu/syrozo/gamebots/utjackinterface/caps/async/UtPathEvent.event ["+super.stateInfo()+"]"; }
  /**
   * The order here must match getVariable's cases and __eventVariableTypes: index 0 is id and
   * index 1 is path.
   */
  private static final String[] __eventVariableNames = {
    "id",
    "path",
};
  public String[] variableNames() { return __eventVariableNames; } 

  private static final String[] __eventVariableTypes = {
    "String",
    "UtPath",
};
  public String[] variableTypes() { return __eventVariableTypes; } 

  public Object getVariable(int __i)
  {
    switch (__i) {
    case 0: return aos.util.ToObject.box(id);
    case 1: return aos.util.ToObject.box(path);
    default: throw new IndexOutOfBoundsException("Event "+ this + " does not have variable number "+__i);
  }
}

  }
