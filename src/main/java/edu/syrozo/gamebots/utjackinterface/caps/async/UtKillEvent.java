/*
 * Packages a kill report as a fact event with the id, killer and damage type. Each kill overload
 * creates a new event initialised from the instance it is called on and fills the three fields,
 * from a UtAsyncInfo or from three strings. The receiver's own fields are left as they were.
 * getVariable and the two name and type arrays list the fields at indices 0 to 2.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

public  class UtKillEvent extends aos.jack.jak.event.BDIFactEvent     {
  public  String id;
  public  String killer;
  public  String damageType;

  public UtKillEvent kill ( edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info ) {
    UtKillEvent ev = new UtKillEvent();
    ev.init(this);
    return ev.kill_body (info);
  } 

  /**
   * Fills the freshly created event, not the factory instance; a null info raises
   * NullPointerException.
   */
  private UtKillEvent kill_body ( edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info_p ) {
    id = info_p.id;
    killer = info_p.killer;
    damageType = info_p.damageType;
    return this;
  }

  public UtKillEvent kill (  String id_p,  String killer_p,  String damageType_p ) {
    UtKillEvent ev = new UtKillEvent();
    ev.init(this);
    return ev.kill_body ( id_p,  killer_p,  damageType_p );
  } 

  private UtKillEvent kill_body (  String id_p,  String killer_p,  String damageType_p ) {
    id = id_p;
    killer = killer_p;
    damageType = damageType_p;
    return this;
  }

  private static final String[] __eventVariableNames = {"id","killer","damageType"};
  private static final String[] __eventVariableTypes = {"String","String","String"};
  public String stateInfo() { return "edu/syrozo/gamebots/utjackinterface/caps/async/UtKillEvent.event"+" ["+super.stateInfo() + "]"; }
  public  String[] variableNames() { return __eventVariableNames; }
  public  String[] variableTypes() { return __eventVariableTypes; }
  /**
   * Index order is id, killer, damageType, as in __eventVariableNames; indices outside 0 to 2
   * throw IndexOutOfBoundsException.
   */
  public  Object getVariable(int i) { 
    switch (i) { case 0: return aos.util.ToObject.box(id); 
                 case 1: return aos.util.ToObject.box(killer); 
                 case 2: return aos.util.ToObject.box(damageType); 
      default: throw new IndexOutOfBoundsException("Event "+ this + " does not have variable number " + i);
    }
  }
}
