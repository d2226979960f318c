/*
 * Carries a tokenized message as three strings: sender, type and id. Each recievedMessageTokenized
 * overload creates a new event, passes this instance to its init, fills the three fields from a
 * UtAsyncInfo or from separate arguments, and returns the new event, so this instance's own fields
 * stay as they were. The name and type tables and getVariable expose the fields at indexes 0 to 2
 * in that order.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;

//  File:UtMessageTokenizedEvent.event
public class UtMessageTokenizedEvent extends BDIFactEvent {
  public String sender;
  public String type;
  public String id;

    //----Methods to post this event ----//
    public UtMessageTokenizedEvent recievedMessageTokenized(UtAsyncInfo info) {
        // Builds on a fresh event; info must be non-null, as its sender, type and id fields are
        // read directly and assigned as they are.
        UtMessageTokenizedEvent __E = new UtMessageTokenizedEvent();
        __E.init(this);
        return __E.recievedMessageTokenized_body(info);
    }

    private UtMessageTokenizedEvent recievedMessageTokenized_body(UtAsyncInfo info) {
        sender = info.sender;
        type = info.type;
        id = info.id;
      
        return this;
    }
    
    public UtMessageTokenizedEvent recievedMessageTokenized(java.lang.String sender,
                                              java.lang.String type,
                                              java.lang.String id) {
        UtMessageTokenizedEvent __E = new UtMessageTokenizedEvent();
        __E.init(this);
        return __E.recievedMessageTokenized_body(sender,type,id);
    }

    private UtMessageTokenizedEvent recievedMessageTokenized_body(java.lang.String sender,
                                                        java.lang.String type,
                                                        java.lang.String id) {
        this.sender = sender;
        this.type = type;
        this.id = id;

        return this;
    }

    @Override
    public String stateInfo() {
        return "edu/syrozo/gamebots/utjackinterface/caps/async/UtMessageTokenizedEvent.event [" +
                super.stateInfo() +
                "]";
    }

    /**
     * Entries must stay in the same order as the cases in getVariable: 0 sender, 1 type, 2 id.
     */
    private static final String[] __eventVariableNames = {
          "sender","type","id"};
    private static final String[] __eventVariableTypes = {
          "String","String","String"};

    public String[] variableNames() { return __eventVariableNames;}

    public String[] variableTypes() { return __eventVariableTypes;}
    
    public Object getVariable(int num) {
     switch (num) {
      case 0: return ToObject.box(sender);
      case 1: return ToObject.box(type);
      case 2: return ToObject.box(id);
      // Any index outside 0 to 2 throws IndexOutOfBoundsException.
      default: throw new IndexOutOfBoundsException("Event " +this +" does not have variable number " +num);
      }
     }
              
}
