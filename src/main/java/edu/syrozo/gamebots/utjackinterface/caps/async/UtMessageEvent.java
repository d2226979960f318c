/*
 * Turns a received message string into a fact event. Each recievedMessage overload creates a new
 * event initialised from the instance it is called on and sets strString, either from a
 * UtAsyncInfo or from a plain string. The receiver's field stays unchanged. The variable name and
 * type arrays and getVariable expose strString at index 0.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

public  class UtMessageEvent extends aos.jack.jak.event.BDIFactEvent     {

  public  String strString;

  public UtMessageEvent recievedMessage ( edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info ) {
    UtMessageEvent ev = new UtMessageEvent();
    ev.init(this);
    return ev.recievedMessage_body (info);
  } 

  /**
   * Sets the field on the new event; a null info throws NullPointerException.
   */
  private UtMessageEvent recievedMessage_body ( edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info_p ) {
    strString = info_p.strString;
    return this;
  }

  public UtMessageEvent recievedMessage (  String strString_p ) {
    UtMessageEvent ev = new UtMessageEvent();
    ev.init(this);
    return ev.recievedMessage_body ( strString_p );
  } 

  private UtMessageEvent recievedMessage_body (  String strString_p ) {
    strString = strString_p;
    return this;
  }

  private static final String[] __eventVariableNames = {"strString"};
  private static final String[] __eventVariableTypes = {"String"};
  public String stateInfo() { return "edu/syrozo/gamebots/utjackinterface/caps/async/UtMessageEvent.event"+" ["+super.stateInfo() + "]"; }
  public  String[] variableNames() { return __eventVariableNames; }
  public  String[] variableTypes() { return __eventVariableTypes; }
  /**
   * Only index 0 (strString) is valid; any other index throws IndexOutOfBoundsException.
   */
  public  Object getVariable(int i) { 
    switch (i) { case 0: return aos.util.ToObject.box(strString); 
      default: throw new IndexOutOfBoundsException("Event "+ this + " does not have variable number " + i);
    }
  }
}
