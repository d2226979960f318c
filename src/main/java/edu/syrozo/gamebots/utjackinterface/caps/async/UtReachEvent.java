/*
 * Carries an asynchronous reachability answer as an agent fact event: an id, whether the target is
 * reachable, and a from coordinate. Each reach overload runs on a prototype instance, builds a new
 * event initialised from it, and fills that event from a UtAsyncInfo or from three explicit
 * values. The new event is returned and the prototype is not changed.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;

//Asynchronous CAP result for Reach
public class UtReachEvent extends BDIFactEvent
{

   public java.lang.String id;
   public boolean reachable;
   public edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate from;

   public UtReachEvent reach(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info)
   {
      UtReachEvent __x = new UtReachEvent();
      // The new event is initialised from this prototype before reach_body copies the data, so the
      // data fields are set only on the returned object.
      __x.init(this);
      return __x.reach_body(info);
  }

  private UtReachEvent reach_body(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info)
  {
      id = info.id;
      reachable = info.reachable;
      from = info.from;
      return this;
  }

   public UtReachEvent reach(java.lang.String id, boolean reachable, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate from)
   {
      UtReachEvent __x = new UtReachEvent();
      __x.init(this);
      return __x.reach_body(id, reachable, from);
  }

  private UtReachEvent reach_body(java.lang.String id, boolean reachable, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate from)
  {

      this.id = id;
      this.reachable = reachable;
      this.from = from;
      return this;
  }

  public String stateInfo() { return "edu/syrozo/gamebots/utjackinterface/caps/async/UtReachEvent.event ["+super.stateInfo()+"]"; }
  /**
   * Three variables, in the order getVariable uses: 0 is id, 1 is reachable and 2 is from.
   */
  private static final String[] __eventVariableNames = {
    "id",
    "reachable",
    "from",
};
  public String[] variableNames() { return __eventVariableNames; } 

  private static final String[] __eventVariableTypes = {
    "String",
    "boolean",
    "UtCoordinate",
};
  public String[] variableTypes() { return __eventVariableTypes; } 

  public Object getVariable(int __i)
  {
    switch (__i) {
    case 0: return aos.util.ToObject.box(id);
    // The primitive boolean is boxed so that every index returns an Object.
    case 1: return aos.util.ToObject.box(reachable);
    case 2: return aos.util.ToObject.box(from);
    // Any index outside 0 to 2 throws an IndexOutOfBoundsException that names the event.
    default: throw new IndexOutOfBoundsException("Event "+ this + " does not have variable number "+__i);
  }
}

  }
