/*
 * Carries one sighting report as an event: id, rotation, location, velocity, team, reachable and
 * weapon. Either see method builds a fresh event, initialises it from the instance it is called on
 * through init, and fills the seven fields from a UtAsyncInfo or from separate arguments. The
 * instance see is called on keeps its own field values.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

public class UtSeeEvent  extends BDIFactEvent  {

   public String id;
   public  UtCoordinate  rotation;
   public  UtCoordinate   location;
   public  UtCoordinate   velocity;
   public  int  team;
   public  boolean  reachable;
   public  String   weapon;

   /**
    * The coordinate and string fields are copied as references, so the new event shares those
    * objects with p.
    */
   public UtSeeEvent  see(UtAsyncInfo p){
   	UtSeeEvent e = new UtSeeEvent();
   	e.init(this);
   	return e.see_body(p);
   }
       /**
        * Assigns into `this`, which here is the new event created by see, not the instance see was
        * called on.
        */
       private  UtSeeEvent  see_body(UtAsyncInfo p){
   	id  = p.id;
  	rotation    = p.rotation;
  	location   = p.location;
  	velocity  = p.velocity;
  	team  = p.team;
  	reachable  = p.reachable;
  	weapon   = p.weapon;
   	return this;
   }

   public UtSeeEvent see(		
 	String  idIn,
 	UtCoordinate  rotationIn,
 	UtCoordinate   locationIn,
 	UtCoordinate   velocityIn,
 	int  teamIn,
 	boolean  reachableIn,
 	String   weaponIn ) {
   	UtSeeEvent e = new UtSeeEvent();
   	e.init(this);
   	return e.see_body(
idIn,
rotationIn ,
locationIn,
velocityIn ,
teamIn ,
reachableIn,
weaponIn);
   }
      private UtSeeEvent see_body(
 	String  idIn,
 	UtCoordinate  rotationIn,
 	UtCoordinate   locationIn,
 	UtCoordinate   velocityIn,
 	int  teamIn,
 	boolean  reachableIn,
 	String   weaponIn )
    {
   	this.id  = idIn;
  	this.rotation    = rotationIn;
  	this.location   = locationIn;
  	this.velocity  = velocityIn;
  	this.team  = teamIn;
  	this.reachable  = reachableIn;
  	this.weapon   = weaponIn;
        return this;
   }

   /**
    * Prefixes the event's path to the superclass state description.
    */
   public java.lang.String stateInfo() {
      return ("edu/syrozo/gamebots/utjackinterface/caps/async/UtSeeEvent.event" + " [" + super.stateInfo() + ']');
   }

   ///////////////// INTROSPECTION /////////////////

   private static final String[] __eventVariableNames = new String[] {
      "id",
      "rotation",
      "location",
      "velocity",
      "team",
      "reachable",
      "weapon",   }; // END of __eventVariableNames variable initialization.

   private static final String[] __eventVariableTypes = new String[] {
      "String", 
      "UtCoordinate", 
      "UtCoordinate", 
      "UtCoordinate", 
      "int", 
      "boolean",
      "String",   }; // END of __eventVariableTypes variable initialization.


   public java.lang.String[] variableNames() {
      return __eventVariableNames;
   }
   public java.lang.String[] variableTypes() {
      return __eventVariableTypes;
   }
   /**
    * Indexes follow __eventVariableNames, 0 id through 6 weapon. team and reachable are boxed from
    * primitives, and any other index throws IndexOutOfBoundsException.
    */
   public java.lang.Object getVariable(int index) {
      switch (index) {
      case 0:
         return ToObject.box(this.id);
      case 1:
         return ToObject.box(this.rotation);
      case 2:
         return ToObject.box(this.location);
      case 3:
         return ToObject.box(this.velocity);
      case 4:
         return ToObject.box(this.team);
      case 5:
         return ToObject.box(this.reachable);
      case 6:
         return ToObject.box(this.weapon);
      default:
         throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + index);
      }
   }
}
