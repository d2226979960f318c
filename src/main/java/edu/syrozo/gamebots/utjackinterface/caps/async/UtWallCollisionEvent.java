/*
 * Carries one wall-collision report: an id, a normal and a location. Either wallCollision method
 * makes a new event, initialises it from the instance it is called on through init, and fills the
 * three fields from a UtAsyncInfo or from separate arguments. The caller's instance is left
 * unchanged.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

public class UtWallCollisionEvent  extends BDIFactEvent  {

   public String id;
   public  UtCoordinate  normal;
   public  UtCoordinate   location;

   public UtWallCollisionEvent  wallCollision(UtAsyncInfo p){
   	UtWallCollisionEvent e = new UtWallCollisionEvent();
   	e.init(this);
   	return e.wallCollision_body(p);
   }
       /**
        * Writes into the new event. The normal and location coordinates are shared references with
        * p, not copies.
        */
       private  UtWallCollisionEvent  wallCollision_body(UtAsyncInfo p){
   	id  = p.id;
  	normal    = p.normal;
  	location   = p.location;
   	return this;
   }

   public UtWallCollisionEvent wallCollision(		
 	String  idIn,
 	UtCoordinate  normalIn,
 	UtCoordinate   locationIn) {
   	UtWallCollisionEvent e = new UtWallCollisionEvent();
   	e.init(this);
   	return e.wallCollision_body(
idIn,
normalIn ,
locationIn);
   }
      private UtWallCollisionEvent wallCollision_body(
 	String  idIn,
 	UtCoordinate  normalIn,
 	UtCoordinate   locationIn)
    {
   	this.id  = idIn;
  	this.normal    = normalIn;
  	this.location   = locationIn;
        return this;
   }

   /**
    * Prefixes the event's path to the superclass state description.
    */
   public java.lang.String stateInfo() {
      return ("edu/syrozo/gamebots/utjackinterface/caps/async/UtWallCollisionEvent.event" + " [" + super.stateInfo() + ']');
   }

   ///////////////// INTROSPECTION /////////////////

   private static final String[] __eventVariableNames = new String[] {
      "id",
      "normal",
      "location",   }; // END of __eventVariableNames variable initialization.

   private static final String[] __eventVariableTypes = new String[] {
      "String", 
      "UtCoordinate", 
      "UtCoordinate",   }; // END of __eventVariableTypes variable initialization.


   public java.lang.String[] variableNames() {
      return __eventVariableNames;
   }
   public java.lang.String[] variableTypes() {
      return __eventVariableTypes;
   }
   /**
    * Indexes follow __eventVariableNames: 0 id, 1 normal, 2 location. Anything else throws
    * IndexOutOfBoundsException.
    */
   public java.lang.Object getVariable(int index) {
      switch (index) {
      case 0:
         return ToObject.box(this.id);
      case 1:
         return ToObject.box(this.normal);
      case 2:
         return ToObject.box(this.location);
      default:
         throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + index);
      }
   }
}
