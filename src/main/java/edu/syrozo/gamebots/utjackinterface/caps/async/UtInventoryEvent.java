/*
 * Wraps a newly obtained inventory item, its id and class string, as a fact event. Each
 * addedInventory overload builds a new event initialised from the instance it is called on and
 * fills both fields, either from a UtAsyncInfo or from two strings. The receiver's own fields stay
 * unchanged. variableNames, variableTypes and getVariable expose id and strClass at indices 0 and
 * 1.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

public  class UtInventoryEvent extends aos.jack.jak.event.BDIFactEvent     {

  public  String id;
  public  String strClass;

  public UtInventoryEvent addedInventory ( edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info ) {
    UtInventoryEvent ev = new UtInventoryEvent();
    ev.init(this);
    return ev.addedInventory_body (info);
  } 

  /**
   * Writes into the new event, not the factory instance; a null info throws NullPointerException
   * here.
   */
  private UtInventoryEvent addedInventory_body ( edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info_p ) {
    id = info_p.id;
    strClass = info_p.strClass;
    return this;
  }

  public UtInventoryEvent addedInventory (  String id_p,  String strClass_p ) {
    UtInventoryEvent ev = new UtInventoryEvent();
    ev.init(this);
    return ev.addedInventory_body ( id_p,  strClass_p );
  } 

  private UtInventoryEvent addedInventory_body (  String id_p,  String strClass_p ) {
    id = id_p;
    strClass = strClass_p;
    return this;
  }

  private static final String[] __eventVariableNames = {"id","strClass"};
  private static final String[] __eventVariableTypes = {"String","String"};
  public String stateInfo() { return "edu/syrozo/gamebots/utjackinterface/caps/async/UtInventoryEvent.event"+" ["+super.stateInfo() + "]"; }
  public  String[] variableNames() { return __eventVariableNames; }
  public  String[] variableTypes() { return __eventVariableTypes; }
  /**
   * Indices follow __eventVariableNames: 0 is id and 1 is strClass. Anything else throws
   * IndexOutOfBoundsException.
   */
  public  Object getVariable(int i) { 
    switch (i) { case 0: return aos.util.ToObject.box(id); 
                 case 1: return aos.util.ToObject.box(strClass); 
      default: throw new IndexOutOfBoundsException("Event "+ this + " does not have variable number " + i);
    }
  }
}
