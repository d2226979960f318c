/*
 * Carries one text field, strString, for a team message. Each recievedMessageTeam overload creates
 * a new event, passes this instance to its init, fills strString from either a UtAsyncInfo or a
 * plain string, and returns the new event, leaving this instance's own field untouched. The
 * variable tables and getVariable expose the field at index 0.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;

//  File:UtMessageTeamEvent.event
public class UtMessageTeamEvent extends BDIFactEvent {
  public String strString;

    //----Methods to post this event ----//
    public UtMessageTeamEvent recievedMessageTeam(UtAsyncInfo info) {
        // Works on a fresh event rather than this one; info must be non-null, since info.strString
        // is read directly.
        UtMessageTeamEvent __E = new UtMessageTeamEvent();
        __E.init(this);
        return __E.recievedMessageTeam_body(info);
    }

    private UtMessageTeamEvent recievedMessageTeam_body(UtAsyncInfo info) {
        strString = info.strString;
        return this;
    }
    
    public UtMessageTeamEvent recievedMessageTeam(java.lang.String strString) {
        UtMessageTeamEvent __E = new UtMessageTeamEvent();
        __E.init(this);
        return __E.recievedMessageTeam_body(strString);
    }

    private UtMessageTeamEvent recievedMessageTeam_body(java.lang.String strString) {
        this.strString = strString;
        return this;
    }

    @Override
    public String stateInfo() {
        return "edu/syrozo/gamebots/utjackinterface/caps/async/UtMessageTeamEvent.event [" +
                super.stateInfo() +
                "]";
    }

    private static final String[] __eventVariableNames = {
          "strString",};
    private static final String[] __eventVariableTypes = {
          "String",};

    public String[] variableNames() { return __eventVariableNames;}

    public String[] variableTypes() { return __eventVariableTypes;}
    
    public Object getVariable(int num) {
     switch (num) {
      // Index 0 is the only variable; any other index throws IndexOutOfBoundsException.
      case 0: return ToObject.box(strString);
      default: throw new IndexOutOfBoundsException("Event " +this +" does not have variable number " +num);
      }
     }
              
}
