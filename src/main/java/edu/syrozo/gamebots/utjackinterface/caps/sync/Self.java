/*
 * Stores tuples of eleven fields (id, altFiring, velocity, name, location, team, weapon, health,
 * armor, currentAmmo, rotation) as a JACK closed-world belief set. add and remove fill one
 * Self__Tuple and pass it to the base class's assertTuple or retractTuple. selfInfo turns a
 * pattern of logical variables into a SelfCursor: ground arguments are copied into a key tuple and
 * unbound ones are kept for unification. SelfCursor.match walks the tuple table and compares or
 * unifies every field. getInfo, amIHere and whereAmI each build a fresh query object that calls
 * selfInfo with all-unbound variables and reads the first matching tuple.
 */
package edu.syrozo.gamebots.utjackinterface.caps.sync;

import aos.jack.jak.beliefset.BeliefSetCursor;
import aos.jack.jak.beliefset.BeliefSetException;
import aos.jack.jak.beliefset.ClosedWorld;
import aos.jack.jak.beliefset.ClosedWorldCursor;
import aos.jack.jak.beliefset.Tuple;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.BeliefState;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.EventRecipient;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.logic.BooleanVariable;
import aos.jack.jak.logic.ChoicePoint;
import aos.jack.jak.logic.IntegerVariable;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.StringVariable;
import aos.jack.jak.logic.Variable;
import aos.jack.plugin.view.rt.CleanupCursor;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtSelf;

public class Self extends ClosedWorld {
	
	/**
	 * Class objects that selfInfo passes to check_unifiable for the velocity, location and
	 * rotation arguments. All three require UtCoordinate, the same type selfInfo casts their
	 * ground values to.
	 */
	private static final Class velocityType = UtCoordinate.class;
	private static final Class locationType = UtCoordinate.class;
	private static final Class rotationType = UtCoordinate.class;

   /**
    * attach method
    **/
    public boolean attach(final EventRecipient __er) {
       // Returns false, and does nothing else, when the base class refuses the recipient;
       // otherwise the attach succeeds with no extra work.
       if(!super.attach(__er))
         return false;
       
			

       return true;
    }

   /**
    * The cursor for the current subset
    **/
   class SelfCursor extends ClosedWorldCursor {
      /**
       * Ground values of the search pattern. A field is compared against this tuple only when the
       * matching Variable field below is null.
       */
      public Self__Tuple keyTuple = null;
   /** logical variable for id **/
      public Variable id;
   /** logical variable for altFiring **/
      public Variable altFiring;
   /** logical variable for velocity **/
      public Variable velocity;
   /** logical variable for name **/
      public Variable name;
   /** logical variable for location **/
      public Variable location;
   /** logical variable for team **/
      public Variable team;
   /** logical variable for weapon **/
      public Variable weapon;
   /** logical variable for health **/
      public Variable health;
   /** logical variable for armor **/
      public Variable armor;
   /** logical variable for currentAmmo **/
      public Variable currentAmmo;
   /** logical variable for rotation **/
      public Variable rotation;
   
   /**
    * Cursor constructor for use in looking up keys in Database
    **/
      public SelfCursor() {
         // Points at the shared static __hole sentinel, so fields must not be written through this
         // cursor's keyTuple. selfInfo uses the other constructor with a fresh tuple for that
         // reason.
         keyTuple = __hole;
      }
   /**
    * Cursor constructor for use iterating over Database
    * passing in tuple
    **/
      public SelfCursor(Self__Tuple __t) { 
         keyTuple = __t;
      }
   	
   /**
    * Main matching routine
    **/
      public int match(int __table, int __from, int __nTuples, boolean __single, int __nullLimit) {
         // Scans one table, starting at __from and visiting __nTuples slots with wrap-around.
         // Returns the index of the first live tuple that matches, or -1 at the end of the subset.
         Self__Tuple[] __tuples = __tables[__table];
         // Slot count, used to wrap the index back to zero at the end of the table.
         int __N = __tuples.length;
         // Bit 0x40 of Jak.debugging turns on tracing of the call arguments, the key tuple and
         // every logical variable.
         if ((Jak.debugging & 0x40) != 0) {
            Jak.log.log("Self__Tuple:match:"+__table+":"+__from+":"+__nTuples+":"+__single+":"+__nullLimit);
            Jak.log.log("Tuple="+keyTuple);		 	
            Jak.log.log("Outputs are");
         				Jak.log.log("  id:"+ id );
				Jak.log.log("  altFiring:"+ altFiring );
				Jak.log.log("  velocity:"+ velocity );
				Jak.log.log("  name:"+ name );
				Jak.log.log("  location:"+ location );
				Jak.log.log("  team:"+ team );
				Jak.log.log("  weapon:"+ weapon );
				Jak.log.log("  health:"+ health );
				Jak.log.log("  armor:"+ armor );
				Jak.log.log("  currentAmmo:"+ currentAmmo );
				Jak.log.log("  rotation:"+ rotation );
         }
         
          // The index advances at the bottom of the loop, so each visited slot costs one from
          // __nTuples. For example, __N = 8, __from = 6 and __nTuples = 4 visit slots 6, 7, 0 and
          // 1.
          for(int __idx = __from; __nTuples > 0; __nTuples--) {
            Self__Tuple __t = __tuples[__idx];
                  // An empty slot ends the search with -1 when __nullLimit is zero or more. With a
                  // negative limit the slot is skipped and the scan goes on.
                  if(__t == null) {
                     if(__nullLimit >= 0) {
                        return -1;
                     }
                  } else if(__t == __hole) { // Tuple currently removed from list
                  
                  } else if(!__t.isFree) {// free list indicator
                     // Under the same debug bit, logs each live tuple examined along with its slot
                     // index.
                     if((Jak.debugging & 0x40) != 0) {
                        Jak.log.log("t"+__idx+":"+__t);
                     }
             	
                  try {
                     // Undoes bindings made while testing the previous candidate. Without this,
                     // variables already bound to an earlier tuple's values would fail to unify
                     // with this one.
                     if(cp != null) {
          	        cp.backtrack();
          	     }
                     // Single-shot mode returns the first live tuple without testing any field.
                     if(__single) { // single shot
                        return __idx; 
                     }
                     // For each field, a null variable means the pattern value is ground. The code
                     // then compares the key tuple's value with equals for objects and == for
                     // primitives; otherwise the variable is unified with the tuple's value. Any
                     // exception thrown here, such as a null field, is swallowed and the tuple
                     // counts as a non-match.
                     if(((id == null ? keyTuple.id.equals(__t.id) : id.unify(__t.id))) &&
						((altFiring == null ? keyTuple.altFiring == __t.altFiring : altFiring.unify(__t.altFiring))) &&
						((velocity == null ? keyTuple.velocity.equals(__t.velocity) : velocity.unify(__t.velocity))) &&
						((name == null ? keyTuple.name.equals(__t.name) : name.unify(__t.name))) &&
						((location == null ? keyTuple.location.equals(__t.location) : location.unify(__t.location))) &&
						((team == null ? keyTuple.team == __t.team : team.unify(__t.team))) &&
						((weapon == null ? keyTuple.weapon.equals(__t.weapon) : weapon.unify(__t.weapon))) &&
						((health == null ? keyTuple.health == __t.health : health.unify(__t.health))) &&
						((armor == null ? keyTuple.armor == __t.armor : armor.unify(__t.armor))) &&
						((currentAmmo == null ? keyTuple.currentAmmo == __t.currentAmmo : currentAmmo.unify(__t.currentAmmo))) &&
						((rotation == null ? keyTuple.rotation.equals(__t.rotation) : rotation.unify(__t.rotation)))
						) {
			 		
						 // All eleven fields matched, and unbound variables now hold this tuple's
						 // values.
						 return __idx;
                     }
                  } catch(Exception e) {}
               } else { // tidy up removed tuple
                  // A tuple marked free is replaced in the table by the shared __hole sentinel, so
                  // later scans skip it.
                  __tuples[__idx] = __hole;
               }
               // Steps to the next slot, wrapping modulo the table length.
               __idx = (__idx + 1) % __N;
            }
            // Reached once __nTuples slots have been visited without a match.
            return -1; // signal end of subset
         }
   	
   /**
    * Hash code
    **/
      public int hash(int __table) {
         // A missing key tuple hashes to 0; otherwise the key tuple computes the hash for the
         // given table.
         return (keyTuple == null?0:keyTuple.hash(__table));
      }
   
   /**
    * Logical Variable iteration
    **/	
      public ChoicePoint getChoicePoint() {
         // Takes a new choice point from the environment of the first non-null variable, checked
         // in field order from id to rotation. Returns null when the whole pattern is ground.
         if (id != null)
            return id.getEnv().newChoicePoint(); 
         else if (altFiring != null)
            return altFiring.getEnv().newChoicePoint(); 
         else if (velocity != null)
            return velocity.getEnv().newChoicePoint(); 
         else if (name != null)
            return name.getEnv().newChoicePoint(); 
         else if (location != null)
            return location.getEnv().newChoicePoint(); 
         else if (team != null)
            return team.getEnv().newChoicePoint(); 
         else if (weapon != null)
            return weapon.getEnv().newChoicePoint(); 
         else if (health != null)
            return health.getEnv().newChoicePoint(); 
         else if (armor != null)
            return armor.getEnv().newChoicePoint(); 
         else if (currentAmmo != null)
            return currentAmmo.getEnv().newChoicePoint(); 
         else if (rotation != null)
            return rotation.getEnv().newChoicePoint(); 
         else return null;
      }
   	 
   /**
    * Check if key is ground
    **/
      public boolean isKeyGround() { return true; }
   };

   /**
    * Shared sentinel built with the true flag. It stands in removed slots, and match skips it by
    * identity.
    */
   public static Self__Tuple __hole = new Self__Tuple(true);
   /**
    * Tuple tables indexed by table number. nIndexes reports one table, at keyIndex 0.
    */
   public Self__Tuple[][] __tables;
   
   /** Method to retrieve tuples satisfying search pattern **/
   public BeliefSetCursor selfInfo(	StringVariable id,
					BooleanVariable altFiring,
					ObjectVariable velocity,
					StringVariable name,
					ObjectVariable location,
					IntegerVariable team,
					StringVariable weapon,
					IntegerVariable health,
					IntegerVariable armor,
					IntegerVariable currentAmmo,
					ObjectVariable rotation) throws BeliefSetException {
      // Each argument below must be non-null, because its methods are called at once. A wrong
      // variable type raises BeliefSetException naming the argument's position from 0 to 10.
      SelfCursor c = new SelfCursor(new Self__Tuple());
      if (!id.check_unifiable(StringType))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 0 id Incorrect Variable type");
      // A ground id is copied into the key tuple and compared with equals in match. An unbound one
      // is stored on the cursor so match unifies it and binds the caller's variable.
      if (id.isGround()) {
         try {
            c.keyTuple.id = id.as_string();
         } catch(Exception e) {
            // A failed conversion of a ground value is rethrown as BeliefSetException with the
            // cause's text. The same pattern repeats for every argument below.
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.id = id;
      if (!altFiring.check_unifiable(boolean.class))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 1 altFiring Incorrect Variable type");
      if (altFiring.isGround()) {
         try {
            c.keyTuple.altFiring = altFiring.as_boolean();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.altFiring = altFiring;
      if (!velocity.check_unifiable(velocityType))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 2 velocity Incorrect Variable type");
      if (velocity.isGround()) {
         try {
            // The ground object is cast to UtCoordinate, which check_unifiable required just
            // above. A different object type would surface through the catch below.
            c.keyTuple.velocity = (UtCoordinate)velocity.as_object();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.velocity = velocity;
      if (!name.check_unifiable(StringType))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 3 name Incorrect Variable type");
      if (name.isGround()) {
         try {
            c.keyTuple.name = name.as_string();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.name = name;
      if (!location.check_unifiable(locationType))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 4 location Incorrect Variable type");
      if (location.isGround()) {
         try {
            c.keyTuple.location = (UtCoordinate)location.as_object();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.location = location;
      if (!team.check_unifiable(int.class))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 5 team Incorrect Variable type");
      if (team.isGround()) {
         try {
            c.keyTuple.team = team.as_int();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.team = team;
      if (!weapon.check_unifiable(StringType))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 6 weapon Incorrect Variable type");
      if (weapon.isGround()) {
         try {
            c.keyTuple.weapon = weapon.as_string();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.weapon = weapon;
      if (!health.check_unifiable(int.class))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 7 health Incorrect Variable type");
      if (health.isGround()) {
         try {
            c.keyTuple.health = health.as_int();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.health = health;
      if (!armor.check_unifiable(int.class))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 8 armor Incorrect Variable type");
      if (armor.isGround()) {
         try {
            c.keyTuple.armor = armor.as_int();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.armor = armor;
      if (!currentAmmo.check_unifiable(int.class))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 9 currentAmmo Incorrect Variable type");
      if (currentAmmo.isGround()) {
         try {
            c.keyTuple.currentAmmo = currentAmmo.as_int();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.currentAmmo = currentAmmo;
      if (!rotation.check_unifiable(rotationType))
         throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: arg 10 rotation Incorrect Variable type");
      if (rotation.isGround()) {
         try {
            c.keyTuple.rotation = (UtCoordinate)rotation.as_object();
         } catch(Exception e) {
            throw new BeliefSetException("Self:selfInfo:OOOOOOOOOOO: got "+e.toString());
         }
      } else c.rotation = rotation;
      // Hands the cursor this belief set and -1, the same value fullIndex returns, before it is
      // given to the caller to iterate.
      c.init(-1, this);		  
      return c;
   }

   /**
    * Each call builds a new query object, so no variables or cursors carry over between calls. Any
    * failure is rewrapped as BeliefSetException.
    */
   public UtSelf getInfo() throws BeliefSetException {
		GetInfoQuery __complex_ = new GetInfoQuery();
		try {
			return __complex_.getInfo();
		} catch(Exception e) {
			throw new BeliefSetException("getInfo got exception "+e);
		}
	}

	/**
	 * Same wrapping as getInfo, with the target coordinate handed to the query's constructor.
	 */
	public boolean amIHere(UtCoordinate targetLocation) throws BeliefSetException {
		AmIHereQuery __complex_ = new AmIHereQuery(targetLocation);
		try {
			return __complex_.amIHere();
		} catch(Exception e) {
			throw new BeliefSetException("amIHere got exception "+e);
		}
	}

	/**
	 * Same wrapping as getInfo; the query's result is returned unchanged.
	 */
	public UtCoordinate whereAmI() throws BeliefSetException {
		WhereAmIQuery __complex_ = new WhereAmIQuery();
		try {
			return __complex_.whereAmI();
		} catch(Exception e) {
			throw new BeliefSetException("whereAmI got exception "+e);
		}
	}
   
   /**
    * Query object that reads the first stored tuple into a UtSelf. Only genCursor is supported;
    * its other generator hooks report an error and return null or false.
    */
   class GetInfoQuery extends CleanupCursor {

			private StringVariable idVar;
			private StringVariable nameVar;
			private StringVariable weaponVar;
			private BooleanVariable altFiringVar;
			private ObjectVariable velocityVar;
			private ObjectVariable locationVar;
			private ObjectVariable rotationVar;
			private IntegerVariable teamVar;
			private IntegerVariable healthVar;
			private IntegerVariable armorVar;
			private IntegerVariable currentAmmoVar;
			
			private UtCoordinate coordinate;

			private Cursor cursor;

			public Object genObject(int __id) {
				Jak.error("illegal Object Construction");
				return null;
			}
			public Cursor genCursor(int __id) throws Exception {
				switch(__id) {
				case 0:
					// Id 0 runs selfInfo with the query's variables, which must already have been
					// created by getInfo.
					return selfInfo(idVar,altFiringVar,velocityVar,nameVar,locationVar,teamVar,weaponVar,healthVar,armorVar,currentAmmoVar,rotationVar);
				case 1:
					// Id 1 builds the same cursor and keeps it in the cursor field as well as
					// returning it.
					cursor = (BeliefSetCursor)genCursor(0);
					return cursor;
				}
				Jak.error("illegal Cursor Construction");
				return null;
			}
			public FSM genFSM(int __id) throws Exception {
				Jak.error("illegal FSM Construction");
				return null;
			}
			public boolean testCondition(int i) throws Exception {
				Jak.error("illegal test Construction");
				return false;
			}

			public UtSelf getInfo() throws Exception {
				// Every variable is created unbound, so the pattern matches any stored tuple and
				// the first match binds all eleven of them.
				idVar = (StringVariable)new_variable(String.class);
				nameVar = (StringVariable)new_variable(String.class);
				weaponVar = (StringVariable)new_variable(String.class);
				altFiringVar = (BooleanVariable)new_variable(boolean.class);
				velocityVar = (ObjectVariable)new_variable(UtCoordinate.class);
				locationVar = (ObjectVariable)new_variable(UtCoordinate.class);
				rotationVar = (ObjectVariable)new_variable(UtCoordinate.class);
				teamVar = (IntegerVariable)new_variable(int.class);
				healthVar = (IntegerVariable)new_variable(int.class);
				armorVar = (IntegerVariable)new_variable(int.class);
				currentAmmoVar = (IntegerVariable)new_variable(int.class);
				
				
				cursor = genCursor(1);
				// Only the first match is read. With an empty belief set the method returns null.
				if(cursor.next()) {
					// The UtSelf constructor takes altFiring first and id second, unlike
					// selfInfo's order. Strings and coordinates are read with as_object and cast.
					return new UtSelf(altFiringVar.as_boolean(),
								(String)idVar.as_object(),
								(UtCoordinate)velocityVar.as_object(),
								(String)nameVar.as_object(),
								(UtCoordinate)locationVar.as_object(),
								teamVar.as_int(),
								(String)weaponVar.as_object(),
								healthVar.as_int(),
								armorVar.as_int(),
								currentAmmoVar.as_int(),
								(UtCoordinate)rotationVar.as_object());
				}
				else {
					return null;
				}
			}	
		}
   
   /**
    * Query object that tests whether the location in the first stored tuple is close to a target.
    * Only genCursor is supported; its other hooks report an error.
    */
   class AmIHereQuery extends CleanupCursor {

			private UtCoordinate targetLocation;
			private StringVariable idVar;
			private StringVariable nameVar;
			private StringVariable weaponVar;
			private BooleanVariable altFiringVar;
			private ObjectVariable velocityVar;
			private ObjectVariable locationVar;
			private ObjectVariable rotationVar;
			private IntegerVariable teamVar;
			private IntegerVariable healthVar;
			private IntegerVariable armorVar;
			private IntegerVariable currentAmmoVar;
			
			private UtCoordinate currentLocation;

			boolean flag;
			private Cursor cursor;

			public Object genObject(int __id) {
				Jak.error("illegal Object Construction");
				return null;
			}
			public Cursor genCursor(int __id) throws Exception {
				switch(__id) {
				case 0:
					// Same cursor generation as GetInfoQuery. The variables must be set up by
					// amIHere before genCursor is called.
					return selfInfo(idVar,altFiringVar,velocityVar,nameVar,locationVar,teamVar,weaponVar,healthVar,armorVar,currentAmmoVar,rotationVar);
				case 1:
					cursor = (BeliefSetCursor)genCursor(0);
					return cursor;
				}
				Jak.error("illegal Cursor Construction");
				return null;
			}
			public FSM genFSM(int __id) throws Exception {
				Jak.error("illegal FSM Construction");
				return null;
			}
			public boolean testCondition(int i) throws Exception {
				Jak.error("illegal test Construction");
				return false;
			}

			public AmIHereQuery(UtCoordinate targetLocation) {
				this.targetLocation = targetLocation;
			}

			public boolean amIHere() throws Exception {
				idVar = (StringVariable)new_variable(String.class);
				nameVar = (StringVariable)new_variable(String.class);
				weaponVar = (StringVariable)new_variable(String.class);
				altFiringVar = (BooleanVariable)new_variable(boolean.class);
				velocityVar = (ObjectVariable)new_variable(UtCoordinate.class);
				locationVar = (ObjectVariable)new_variable(UtCoordinate.class);
				rotationVar = (ObjectVariable)new_variable(UtCoordinate.class);
				teamVar = (IntegerVariable)new_variable(int.class);
				healthVar = (IntegerVariable)new_variable(int.class);
				armorVar = (IntegerVariable)new_variable(int.class);
				currentAmmoVar = (IntegerVariable)new_variable(int.class);
				
				// Reset before the lookup, so an empty belief set yields false.
				flag = false;
				
				cursor = genCursor(1);
				if(cursor.next()) {
					// Only the location variable is read. UtCoordinate.closeTo decides what counts
					// as near the target.
					currentLocation = (UtCoordinate)locationVar.as_object();					
					if(currentLocation.closeTo(targetLocation)) {
						flag = true;
					}
				}
				
				return flag;
			}
		}
   
   /**
    * Query object that returns the location from the first stored tuple. Only genCursor is
    * supported; its other hooks report an error.
    */
   class WhereAmIQuery extends CleanupCursor {

			private StringVariable idVar;
			private StringVariable nameVar;
			private StringVariable weaponVar;
			private BooleanVariable altFiringVar;
			private ObjectVariable velocityVar;
			private ObjectVariable locationVar;
			private ObjectVariable rotationVar;
			private IntegerVariable teamVar;
			private IntegerVariable healthVar;
			private IntegerVariable armorVar;
			private IntegerVariable currentAmmoVar;
			
			private UtCoordinate coordinate;

			boolean flag;
			private Cursor cursor;

			public Object genObject(int __id) {
				Jak.error("illegal Object Construction");
				return null;
			}
			public Cursor genCursor(int __id) throws Exception {
				switch(__id) {
				case 0:
					// Same cursor generation as the other queries. The variables are created in
					// whereAmI first.
					return selfInfo(idVar,altFiringVar,velocityVar,nameVar,locationVar,teamVar,weaponVar,healthVar,armorVar,currentAmmoVar,rotationVar);
				case 1:
					cursor = (BeliefSetCursor)genCursor(0);
					return cursor;
				}
				Jak.error("illegal Cursor Construction");
				return null;
			}
			public FSM genFSM(int __id) throws Exception {
				Jak.error("illegal FSM Construction");
				return null;
			}
			public boolean testCondition(int i) throws Exception {
				Jak.error("illegal test Construction");
				return false;
			}

			public WhereAmIQuery() {
				
			}

			public UtCoordinate whereAmI() throws Exception {
				idVar = (StringVariable)new_variable(String.class);
				nameVar = (StringVariable)new_variable(String.class);
				weaponVar = (StringVariable)new_variable(String.class);
				altFiringVar = (BooleanVariable)new_variable(boolean.class);
				velocityVar = (ObjectVariable)new_variable(UtCoordinate.class);
				locationVar = (ObjectVariable)new_variable(UtCoordinate.class);
				rotationVar = (ObjectVariable)new_variable(UtCoordinate.class);
				teamVar = (IntegerVariable)new_variable(int.class);
				healthVar = (IntegerVariable)new_variable(int.class);
				armorVar = (IntegerVariable)new_variable(int.class);
				currentAmmoVar = (IntegerVariable)new_variable(int.class);
				
				flag = false;
				
				// After next succeeds, locationVar holds the first tuple's location. The flag
				// records that a tuple was found, but the return value does not depend on it.
				cursor = genCursor(1);
				if(cursor.next()) {
					flag = true;					
				}
				
				return (UtCoordinate)locationVar.as_object();
			}
		}
   
   /** Table information Methods (Tables can be single or multiple depending on indexing) **/
   public int keyIndex() { return 0; }
   /**
    * A value of -1 is reported as the full index; nIndexes of 1 means the belief set has a single
    * table.
    */
   public int fullIndex() { return -1; }
   public int nIndexes() { return 1; }
   
   /**Tuple Access methods **/
   public Tuple newTuple() { return new Self__Tuple(); }
   /**
    * Raw access by table and slot. The returned entry may be null or the __hole sentinel rather
    * than a live tuple.
    */
   public Tuple getTuple(int idx, int tup) { return __tables[idx][tup]; }
   public Tuple[] newTable(int size) { return new Self__Tuple[size]; }
   public Tuple[][] newTables(int size) { return new Self__Tuple[size][]; } 
   public Tuple[] getTable(int idx) { return __tables[idx];}
   public Tuple[][] getTables() {return __tables;}
   /**
    * The given tables must really be Self__Tuple arrays, or the cast throws ClassCastException.
    */
   public void setTables(Tuple[][] tables) { __tables = (Self__Tuple[][])tables;}
   
   /** Cursor Construction **/
   public BeliefSetCursor newCursor(Tuple tuple) {
      // Builds an iterating cursor over the given tuple. A tuple of any other class gives null
      // instead of a cursor.
      return tuple instanceof Self__Tuple?new SelfCursor((Self__Tuple)tuple):null;
   }
   	
    
   /** Transaction versions of add/retract **/
   public void add(String id, boolean altFiring, UtCoordinate velocity, String name, UtCoordinate location, int team, String weapon, int health, int armor, int currentAmmo, UtCoordinate rotation) throws BeliefSetException {
      // Uses Cursor.TRUE as the belief state, while the overload below accepts a caller's state.
      add(id, altFiring, velocity, name, location, team, weapon, health, armor, currentAmmo, rotation, Cursor.TRUE);
   }
   public void add(String id, boolean altFiring, UtCoordinate velocity, String name, UtCoordinate location, int team, String weapon, int health, int armor, int currentAmmo, UtCoordinate rotation, BeliefState env) throws BeliefSetException {
      Self__Tuple tuple = new Self__Tuple();
      tuple.id = id;
      tuple.altFiring = altFiring;
      tuple.velocity = velocity;
      tuple.name = name;
      tuple.location = location;
      tuple.team = team;
      tuple.weapon = weapon;
      tuple.health = health;
      tuple.armor = armor;
      tuple.currentAmmo = currentAmmo;
      tuple.rotation = rotation;
      // The base class stores the tuple under the given belief state.
      super.assertTuple(tuple,env);
   }
    
   public void remove(String id, boolean altFiring, UtCoordinate velocity, String name, UtCoordinate location, int team, String weapon, int health, int armor, int currentAmmo, UtCoordinate rotation) throws BeliefSetException {
      // Uses Cursor.TRUE as the belief state, like the add overload.
      remove(id, altFiring, velocity, name, location, team, weapon, health, armor, currentAmmo, rotation, Cursor.TRUE);
   }
   public void remove(String id, boolean altFiring, UtCoordinate velocity, String name, UtCoordinate location, int team, String weapon, int health, int armor, int currentAmmo, UtCoordinate rotation, BeliefState env) throws BeliefSetException {
      Self__Tuple tuple = new Self__Tuple();
      tuple.id = id;
      tuple.altFiring = altFiring;
      tuple.velocity = velocity;
      tuple.name = name;
      tuple.location = location;
      tuple.team = team;
      tuple.weapon = weapon;
      tuple.health = health;
      tuple.armor = armor;
      tuple.currentAmmo = currentAmmo;
      tuple.rotation = rotation;
      // Hands a newly built tuple holding all eleven given values to the base class for retraction
      // under the given state.
      super.retractTuple(tuple,env);
   }
   
   public Self() { super(); }
   /**
    * Builds an empty belief set, then loads tuples from the named file through the base class's
    * read.
    */
   public Self(String fname) { super(); read(fname); }
}
