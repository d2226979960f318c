/*
 * Carries a newly seen navigation point as a fact event. Calling newNav on a prototype instance
 * builds a fresh event, initialises it from that prototype, and stores a UtNav made from the given
 * id and location with its flag false. The name and type tables and getVariable expose that single
 * field by index for traces and logs.
 */
package edu.syrozo.gamebots.utjackinterface.caps.sync;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtNav;

public class UtNewNavEvent extends BDIFactEvent {
   public UtNav newNav ;
   
   /**
    * Leaves the prototype untouched and returns the new event, so each call yields a separate
    * event with its own UtNav.
    */
   public UtNewNavEvent newNav( String id, UtCoordinate loc  ){
      UtNewNavEvent ev = new UtNewNavEvent();
      ev.init(this);
      return ev.newNav_body( id, loc  );
   }

   private UtNewNavEvent newNav_body( String id, UtCoordinate loc  ){
      newNav = new UtNav(id,loc,false);
      return this;
   }


   /**
    *	Used in the production of traces and logs to provide information on each
    *  object involved in the event.
    *  @return The values of the individual fields of the event.
    */
   
   public String stateInfo(){
      return "edu/syrozo/gamebots/utjackinterface/caps/sync/UtNewNavEvent.event [" + super.stateInfo() + "]" ;
   }
   static private final String[] eventVariableNames = new String[] {
         "newNav",
   };
   static private final String[] eventVariableTypes = new String[] {
         "edu.syrozo.gamebots.utjackinterface.controller.UtNav",
   };
   public String[] variableNames(){
      return eventVariableNames;
   }
   public String[] variableTypes(){
      return eventVariableTypes;
   }
   /**
    * Index 0 boxes newNav, matching position 0 in the name and type tables; any other index throws
    * IndexOutOfBoundsException.
    */
   public Object getVariable(int varNum){
      switch(varNum){
         default:  throw new IndexOutOfBoundsException("Event "+this+" does not have variable number "+varNum);
            
         case 0 : return ToObject.box(newNav);
            
      }
   }
}
