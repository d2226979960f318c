/*
 * Keeps one row per player in a closed-world belief set and answers queries over it. Each row has
 * eleven columns, and id is the only key column. Each query method turns its arguments into a
 * PlayersCursor: plain values and ground variables fill a key tuple, while unbound variables are
 * kept on the cursor for match to bind by unification as it walks the table for the index number
 * given to init. The inner query classes create a free variable for each open column, build such a
 * cursor, step it with next and turn each set of bindings into a UtPlayer. add and remove build a
 * complete tuple for assertTuple or retractTuple, and the remaining overrides give the base class
 * typed tuples, arrays and the __tables storage.
 */
package edu.syrozo.gamebots.utjackinterface.caps.sync;

import aos.jack.jak.beliefset.BeliefSetCursor;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.BeliefState;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.EventRecipient;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.logic.BooleanVariable;
import aos.jack.jak.logic.IntegerVariable;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.StringVariable;
import aos.jack.plugin.view.rt.CleanupCursor;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

//
// File to create Table:Players
//

public class Players extends aos.jack.jak.beliefset.ClosedWorld {


	/**
	 * Cursor over the tables. key holds the columns given as values. Each Variable field, when
	 * non-null, marks a column left open, which match binds by unification instead of comparing it
	 * with key.
	 */
	class PlayersCursor extends aos.jack.jak.beliefset.ClosedWorldCursor {
	
      /**
       * Starts with the shared __hole sentinel as its key rather than null, so hash delegates to
       * that tuple instead of taking its zero branch.
       */
      public PlayersCursor() {
        key = Players.__hole;
      }
      
      /**
       * Keys the cursor on a tuple built by the caller; the query methods fill its bound columns
       * after this constructor and before init.
       */
      public PlayersCursor(final Players__Tuple kt)  {key=kt;}
      
      /**
       * Finds the next tuple in table index that agrees with this cursor, trying count slots from
       * start. keyOnly asks only for an id match. nullLimit decides whether an empty slot ends the
       * walk. Returns the matching slot number so the caller can resume from there.
       */
      public int match (final int index, final int start, int count, 
                            final boolean keyOnly, final int nullLimit) {
        Players__Tuple key1;
        // t refers to the live table array, so the hole writes below change the stored table and
        // not a copy.
        Players__Tuple [] t = Players.this.__tables[index];
        // size is used only to wrap i; the walk stops after count slots even when every slot holds
        // a hole.
        int size = t.length;
        // Bit 0x40 of Jak.debugging traces each call and each open variable; bound columns print
        // as null here because their values sit in key.
        if ((aos.jack.jak.core.Jak.debugging & 0x40) != 0) {
          aos.jack.jak.core.Jak.log.log("Players__Tuple:match:"+index+":"+start+":"+
                        count+":"+keyOnly+":"+nullLimit);
          aos.jack.jak.core.Jak.log.log("Tuple="+key);
          aos.jack.jak.core.Jak.log.log("Outputs are");
          aos.jack.jak.core.Jak.log.log("  id:"+id);
          aos.jack.jak.core.Jak.log.log("  altFiring:"+altFiring);
          aos.jack.jak.core.Jak.log.log("  firing:"+firing);
          aos.jack.jak.core.Jak.log.log("  name:"+name);
          aos.jack.jak.core.Jak.log.log("  rotation:"+rotation);
          aos.jack.jak.core.Jak.log.log("  location:"+location);
          aos.jack.jak.core.Jak.log.log("  velocity:"+velocity);
          aos.jack.jak.core.Jak.log.log("  team:"+team);
          aos.jack.jak.core.Jak.log.log("  reachable:"+reachable);
          aos.jack.jak.core.Jak.log.log("  weapon:"+weapon);
          aos.jack.jak.core.Jak.log.log("  viewable:"+viewable);
        }
        // Probes up to count slots starting at start and wraps at the end of the table. With size 8,
        // start 6 and count 4 the slots tried are 6, 7, 0 and 1. Returns the slot of the first
        // matching tuple, or -1.
        for (int i = start;count>0;count--) {
          key1=t[i];
          // An empty slot ends a hash probe chain, so a bounded search (nullLimit of zero or more)
          // stops here and returns -1. With a negative nullLimit the scan steps over empty slots and
          // keeps going.
          if (key1==null) {
            if (nullLimit<0) i++;else 
                          {return -1;}
          }else if (key1==Players.__hole) i++;
              else if (key1.isFree){
            // A tuple flagged isFree is overwritten with the __hole sentinel and not with null, so
            // later probes step over the slot instead of stopping as they would at an empty slot.
            t[i]=Players.__hole;
            i++;
          }else{
            if ((aos.jack.jak.core.Jak.debugging & 0x40) != 0)aos.jack.jak.core.Jak.log.log("t"+i+":"+key1);
            try{
              // When cp is set, bindings left on the open variables by the attempt at the previous
              // slot are undone first, so one slot's partial unification cannot affect the
              // comparison with the next.
              if (cp!=null) cp.backtrack();
              // A bound column is compared with equals or ==, and an open column is unified with
              // the stored value. For example, with id "p1" bound and team open, a stored tuple
              // with id "p1" and team 2 passes here and later binds team to 2.
              if (id==null?key.id.equals(key1.id):id.unify(key1.id)) {
                // With keyOnly, only the key has to match.
                if (keyOnly)return i;
                // All ten non-key columns must agree under the same bound-or-open rule; && stops
                // at the first column that disagrees, and the method returns the slot only when
                // every column passes.
                if ((altFiring==null?key.altFiring==key1.altFiring:altFiring.unify(key1.altFiring))&&
                    (firing==null?key.firing==key1.firing:firing.unify(key1.firing))&&
                    (name==null?key.name.equals(key1.name):name.unify(key1.name))&&
                    (rotation==null?key.rotation.equals(key1.rotation):rotation.unify(key1.rotation))&&
                    (location==null?key.location.equals(key1.location):location.unify(key1.location))&&
                    (velocity==null?key.velocity.equals(key1.velocity):velocity.unify(key1.velocity))&&
                    (team==null?key.team==key1.team:team.unify(key1.team))&&
                    (reachable==null?key.reachable==key1.reachable:reachable.unify(key1.reachable))&&
                    (weapon==null?key.weapon.equals(key1.weapon):weapon.unify(key1.weapon))&&
                    (viewable==null?key.viewable==key1.viewable:viewable.unify(key1.viewable))
                    ) return i;
              }
            }catch(Exception e){}
            // Reached on a mismatch, and also when any comparison throws, because the empty catch
            // above counts an exception as no match at this slot.
            i++;
          }
          i=i%size;
        }
        // Reached once all count slots have been tried without a match, or when the table is too
        // short to hold one.
        return -1;
      }
	
	
      /**
       * Gives the starting slot for a probe in table index: 0 when the cursor has no key tuple,
       * otherwise the key tuple's own hash for that index.
       */
      public int hash(final int index) {
         if (key==null) return 0;
         return key.hash(index);
      }

      /**
       * Returns a new choice point from the environment of the first open variable, checked in
       * column order from id to viewable. Returns null when every column was given as a value.
       */
      public aos.jack.jak.logic.ChoicePoint getChoicePoint() {
        if (id!=null) return id.getEnv().newChoicePoint();
          if (altFiring!=null) return altFiring.getEnv().newChoicePoint();
    if (firing!=null) return firing.getEnv().newChoicePoint();
    if (name!=null) return name.getEnv().newChoicePoint();
    if (rotation!=null) return rotation.getEnv().newChoicePoint();
    if (location!=null) return location.getEnv().newChoicePoint();
    if (velocity!=null) return velocity.getEnv().newChoicePoint();
    if (team!=null) return team.getEnv().newChoicePoint();
    if (reachable!=null) return reachable.getEnv().newChoicePoint();
    if (weapon!=null) return weapon.getEnv().newChoicePoint();
    if (viewable!=null) return viewable.getEnv().newChoicePoint();
  
        return null;
      }


      /**
       * id is the only key column, so the key is ground exactly when id was supplied as a value.
       * playerInfo always supplies it; the other queries supply it only when their id variable is
       * already bound.
       */
      public boolean isKeyGround() {
        if (id!=null) return false;
  
        return true;
      }

      
		/**
		 * One field per column. null means the column's value is in key; non-null means the column
		 * is open and match binds it.
		 */
		public aos.jack.jak.logic.Variable id;
		public aos.jack.jak.logic.Variable altFiring;
		public aos.jack.jak.logic.Variable firing;
		public aos.jack.jak.logic.Variable name;
		public aos.jack.jak.logic.Variable rotation;
		public aos.jack.jak.logic.Variable location;
		public aos.jack.jak.logic.Variable velocity;
		public aos.jack.jak.logic.Variable team;
		public aos.jack.jak.logic.Variable reachable;
		public aos.jack.jak.logic.Variable weapon;
		public aos.jack.jak.logic.Variable viewable;
    
          /**
           * Holds the bound column values. match never reads the fields for open columns, so
           * whatever the tuple constructor left there does not matter.
           */
          public Players__Tuple key = null;
	};  // end cursor
	
	/**
	 * Class objects that check_unifiable tests the three coordinate variables against; each one is
	 * UtCoordinate.
	 */
	private static final java.lang.Class rotation_class=edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate.class;
	private static final java.lang.Class location_class=edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate.class;
	private static final java.lang.Class velocity_class=edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate.class;

  
    /**
     * Sentinel for freed slots. It is static, so every Players instance shares the same object,
     * and match recognises it by identity, not by its contents.
     */
    public static Players__Tuple __hole = new Players__Tuple(true);
	/**
	 * One hash table per index number; setTables installs it, and match, getTuple and getTable
	 * read it.
	 */
	public Players__Tuple [][] __tables;

    /**
     * Adds nothing to the base attach; it returns false exactly when super.attach does.
     */
    @Override
    public boolean attach(EventRecipient recipient) {
      if (!super.attach(recipient)) return false;
      return true;
    }
    
    /**
     * Looks up a player by id. id is a plain String, so it always goes into the key tuple and the
     * cursor starts on index 0, the value keyIndex returns. Each of the other ten columns may be
     * given bound or unbound.
     */
    public aos.jack.jak.beliefset.BeliefSetCursor playerInfo(
		String id,
		aos.jack.jak.logic.BooleanVariable altFiring,
		aos.jack.jak.logic.BooleanVariable firing,
		aos.jack.jak.logic.StringVariable name,
		aos.jack.jak.logic.ObjectVariable rotation,
		aos.jack.jak.logic.ObjectVariable location,
		aos.jack.jak.logic.ObjectVariable velocity,
		aos.jack.jak.logic.IntegerVariable team,
		aos.jack.jak.logic.BooleanVariable reachable,
		aos.jack.jak.logic.StringVariable weapon,
		aos.jack.jak.logic.BooleanVariable viewable)
        throws aos.jack.jak.beliefset.BeliefSetException {

      // Set up the Key to the tuple
	  Players__Tuple tuple = new Players__Tuple();
	  // The cursor keeps a reference to tuple, so the writes into tuple below, made after
	  // construction, are the values match compares against.
	  PlayersCursor bsc = new PlayersCursor(tuple);
      
      // For each field we will either put the value into the tuple, or store a
      // reference to the variable in the cursor and leave the value as null
    
      tuple.id=id;
    	            
      if (!altFiring.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 1 altFiring Incorrect Variable type");
      else if (altFiring.isGround())
        try{
          // A ground variable contributes its value to the key. An unbound one is stored on the
          // cursor instead, so match binds it row by row.
          tuple.altFiring=altFiring.as_boolean();
        }catch(Exception e){
          // A conversion failure is rethrown as a BeliefSetException carrying the original
          // exception's text.
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.altFiring=altFiring;
    
            
      if (!firing.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 2 firing Incorrect Variable type");
      else if (firing.isGround())
        try{
          tuple.firing=firing.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.firing=firing;
    
            
      // The string columns are checked against StringType rather than a Class object; weapon below
      // follows the same rule.
      if (!name.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 3 name Incorrect Variable type");
      else if (name.isGround())
        try{
          tuple.name=name.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.name=name;
    
            
      // The coordinate columns are checked against their Class constants, and a ground value is
      // cast to UtCoordinate after as_object.
      if (!rotation.check_unifiable(rotation_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 4 rotation Incorrect Variable type");
      else if (rotation.isGround())
        try{
          tuple.rotation=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)rotation.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.rotation=rotation;
    
            
      if (!location.check_unifiable(location_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 5 location Incorrect Variable type");
      else if (location.isGround())
        try{
          tuple.location=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.location=location;
    
            
      if (!velocity.check_unifiable(velocity_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 6 velocity Incorrect Variable type");
      else if (velocity.isGround())
        try{
          tuple.velocity=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)velocity.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.velocity=velocity;
    
            
      // team is checked against int.class and read with as_int when ground.
      if (!team.check_unifiable(int.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 7 team Incorrect Variable type");
      else if (team.isGround())
        try{
          tuple.team=team.as_int();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.team=team;
    
            
      if (!reachable.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 8 reachable Incorrect Variable type");
      else if (reachable.isGround())
        try{
          tuple.reachable=reachable.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.reachable=reachable;
    
            
      if (!weapon.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 9 weapon Incorrect Variable type");
      else if (weapon.isGround())
        try{
          tuple.weapon=weapon.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.weapon=weapon;
    
            
      if (!viewable.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: arg 10 viewable Incorrect Variable type");
      else if (viewable.isGround())
        try{
          tuple.viewable=viewable.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:playerInfo:IOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.viewable=viewable;
    
      // init runs only after every column has been placed either in the tuple or on the cursor,
      // here with index 0.
      bsc.init(0,this);
      return bsc;
    }
/**
 * Same construction as playerInfo, except that every column, id included, is a variable. A bound
 * id goes into the key like any other bound column.
 */
public aos.jack.jak.beliefset.BeliefSetCursor allPlayers(
		aos.jack.jak.logic.StringVariable id,
		aos.jack.jak.logic.BooleanVariable altFiring,
		aos.jack.jak.logic.BooleanVariable firing,
		aos.jack.jak.logic.StringVariable name,
		aos.jack.jak.logic.ObjectVariable rotation,
		aos.jack.jak.logic.ObjectVariable location,
		aos.jack.jak.logic.ObjectVariable velocity,
		aos.jack.jak.logic.IntegerVariable team,
		aos.jack.jak.logic.BooleanVariable reachable,
		aos.jack.jak.logic.StringVariable weapon,
		aos.jack.jak.logic.BooleanVariable viewable)
        throws aos.jack.jak.beliefset.BeliefSetException {

      // Set up the Key to the tuple
	  Players__Tuple tuple = new Players__Tuple();
	  PlayersCursor bsc = new PlayersCursor(tuple);
      
      // For each field we will either put the value into the tuple, or store a
      // reference to the variable in the cursor and leave the value as null
    
      if (!id.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 0 id Incorrect Variable type");
      else if (id.isGround())
        try{
          // A bound id is copied into the key and bsc.id stays null, so isKeyGround returns true
          // for this cursor.
          tuple.id=id.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.id=id;
    
            
      if (!altFiring.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 1 altFiring Incorrect Variable type");
      else if (altFiring.isGround())
        try{
          tuple.altFiring=altFiring.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.altFiring=altFiring;
    
            
      if (!firing.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 2 firing Incorrect Variable type");
      else if (firing.isGround())
        try{
          tuple.firing=firing.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.firing=firing;
    
            
      if (!name.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 3 name Incorrect Variable type");
      else if (name.isGround())
        try{
          tuple.name=name.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.name=name;
    
            
      if (!rotation.check_unifiable(rotation_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 4 rotation Incorrect Variable type");
      else if (rotation.isGround())
        try{
          tuple.rotation=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)rotation.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.rotation=rotation;
    
            
      if (!location.check_unifiable(location_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 5 location Incorrect Variable type");
      else if (location.isGround())
        try{
          tuple.location=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.location=location;
    
            
      if (!velocity.check_unifiable(velocity_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 6 velocity Incorrect Variable type");
      else if (velocity.isGround())
        try{
          tuple.velocity=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)velocity.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.velocity=velocity;
    
            
      if (!team.check_unifiable(int.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 7 team Incorrect Variable type");
      else if (team.isGround())
        try{
          tuple.team=team.as_int();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.team=team;
    
            
      if (!reachable.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 8 reachable Incorrect Variable type");
      else if (reachable.isGround())
        try{
          tuple.reachable=reachable.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.reachable=reachable;
    
            
      if (!weapon.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 9 weapon Incorrect Variable type");
      else if (weapon.isGround())
        try{
          tuple.weapon=weapon.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.weapon=weapon;
    
            
      if (!viewable.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: arg 10 viewable Incorrect Variable type");
      else if (viewable.isGround())
        try{
          tuple.viewable=viewable.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:allPlayers:OOOOOOOOOOO: got "+e.toString());
        }  
      else bsc.viewable=viewable;
    
      // init receives -1 here, where the other query methods pass 0, 2 or 3.
      bsc.init(-1,this);
      return bsc;
    }
/**
 * Query with reachable fixed as a plain boolean, so that column is always in the key tuple. The
 * mode letters mark position 8 with I, and init receives index 2. The other columns are handled as
 * in allPlayers.
 */
public aos.jack.jak.beliefset.BeliefSetCursor reachablePlayers(
		aos.jack.jak.logic.StringVariable id,
		aos.jack.jak.logic.BooleanVariable altFiring,
		aos.jack.jak.logic.BooleanVariable firing,
		aos.jack.jak.logic.StringVariable name,
		aos.jack.jak.logic.ObjectVariable rotation,
		aos.jack.jak.logic.ObjectVariable location,
		aos.jack.jak.logic.ObjectVariable velocity,
		aos.jack.jak.logic.IntegerVariable team,
		boolean reachable,
		aos.jack.jak.logic.StringVariable weapon,
		aos.jack.jak.logic.BooleanVariable viewable)
        throws aos.jack.jak.beliefset.BeliefSetException {

      // Set up the Key to the tuple
	  Players__Tuple tuple = new Players__Tuple();
	  PlayersCursor bsc = new PlayersCursor(tuple);
      
      // For each field we will either put the value into the tuple, or store a
      // reference to the variable in the cursor and leave the value as null
    
      if (!id.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 0 id Incorrect Variable type");
      else if (id.isGround())
        try{
          tuple.id=id.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.id=id;
    
            
      if (!altFiring.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 1 altFiring Incorrect Variable type");
      else if (altFiring.isGround())
        try{
          tuple.altFiring=altFiring.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.altFiring=altFiring;
    
            
      if (!firing.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 2 firing Incorrect Variable type");
      else if (firing.isGround())
        try{
          tuple.firing=firing.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.firing=firing;
    
            
      if (!name.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 3 name Incorrect Variable type");
      else if (name.isGround())
        try{
          tuple.name=name.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.name=name;
    
            
      if (!rotation.check_unifiable(rotation_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 4 rotation Incorrect Variable type");
      else if (rotation.isGround())
        try{
          tuple.rotation=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)rotation.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.rotation=rotation;
    
            
      if (!location.check_unifiable(location_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 5 location Incorrect Variable type");
      else if (location.isGround())
        try{
          tuple.location=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.location=location;
    
            
      if (!velocity.check_unifiable(velocity_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 6 velocity Incorrect Variable type");
      else if (velocity.isGround())
        try{
          tuple.velocity=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)velocity.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.velocity=velocity;
    
            
      if (!team.check_unifiable(int.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 7 team Incorrect Variable type");
      else if (team.isGround())
        try{
          tuple.team=team.as_int();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.team=team;
    
      // reachable needs no type check or ground test because it is a Java boolean and goes
      // straight into the key.
      tuple.reachable=reachable;
            
      if (!weapon.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 9 weapon Incorrect Variable type");
      else if (weapon.isGround())
        try{
          tuple.weapon=weapon.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.weapon=weapon;
    
            
      if (!viewable.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: arg 10 viewable Incorrect Variable type");
      else if (viewable.isGround())
        try{
          tuple.viewable=viewable.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOO: got "+e.toString());
        }  
      else bsc.viewable=viewable;
    
      // Index 2 is passed to init for this overload.
      bsc.init(2,this);
      return bsc;
    }
/**
 * Overload with both reachable and viewable as plain booleans. Java picks it when the viewable
 * argument is a boolean rather than a BooleanVariable. init receives index 3, the value fullIndex
 * returns.
 */
public aos.jack.jak.beliefset.BeliefSetCursor reachablePlayers(
		aos.jack.jak.logic.StringVariable id,
		aos.jack.jak.logic.BooleanVariable altFiring,
		aos.jack.jak.logic.BooleanVariable firing,
		aos.jack.jak.logic.StringVariable name,
		aos.jack.jak.logic.ObjectVariable rotation,
		aos.jack.jak.logic.ObjectVariable location,
		aos.jack.jak.logic.ObjectVariable velocity,
		aos.jack.jak.logic.IntegerVariable team,
		boolean reachable,
		aos.jack.jak.logic.StringVariable weapon,
		boolean viewable)
        throws aos.jack.jak.beliefset.BeliefSetException {

      // Set up the Key to the tuple
	  Players__Tuple tuple = new Players__Tuple();
	  PlayersCursor bsc = new PlayersCursor(tuple);
      
      // For each field we will either put the value into the tuple, or store a
      // reference to the variable in the cursor and leave the value as null
    
      if (!id.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: arg 0 id Incorrect Variable type");
      else if (id.isGround())
        try{
          tuple.id=id.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: got "+e.toString());
        }  
      else bsc.id=id;
    
            
      if (!altFiring.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: arg 1 altFiring Incorrect Variable type");
      else if (altFiring.isGround())
        try{
          tuple.altFiring=altFiring.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: got "+e.toString());
        }  
      else bsc.altFiring=altFiring;
    
            
      if (!firing.check_unifiable(boolean.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: arg 2 firing Incorrect Variable type");
      else if (firing.isGround())
        try{
          tuple.firing=firing.as_boolean();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: got "+e.toString());
        }  
      else bsc.firing=firing;
    
            
      if (!name.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: arg 3 name Incorrect Variable type");
      else if (name.isGround())
        try{
          tuple.name=name.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: got "+e.toString());
        }  
      else bsc.name=name;
    
            
      if (!rotation.check_unifiable(rotation_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: arg 4 rotation Incorrect Variable type");
      else if (rotation.isGround())
        try{
          tuple.rotation=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)rotation.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: got "+e.toString());
        }  
      else bsc.rotation=rotation;
    
            
      if (!location.check_unifiable(location_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: arg 5 location Incorrect Variable type");
      else if (location.isGround())
        try{
          tuple.location=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: got "+e.toString());
        }  
      else bsc.location=location;
    
            
      if (!velocity.check_unifiable(velocity_class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: arg 6 velocity Incorrect Variable type");
      else if (velocity.isGround())
        try{
          tuple.velocity=(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)velocity.as_object();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: got "+e.toString());
        }  
      else bsc.velocity=velocity;
    
            
      if (!team.check_unifiable(int.class))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: arg 7 team Incorrect Variable type");
      else if (team.isGround())
        try{
          tuple.team=team.as_int();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: got "+e.toString());
        }  
      else bsc.team=team;
    
      tuple.reachable=reachable;
            
      if (!weapon.check_unifiable(StringType))
        throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: arg 9 weapon Incorrect Variable type");
      else if (weapon.isGround())
        try{
          tuple.weapon=weapon.as_string();
        }catch(Exception e){
          throw new aos.jack.jak.beliefset.BeliefSetException("Players:reachablePlayers:OOOOOOOOIOI: got "+e.toString());
        }  
      else bsc.weapon=weapon;
    
      // viewable joins reachable in the key as a plain value, so only id through team and weapon
      // can be open.
      tuple.viewable=viewable;
      // Index 3 is passed to init for this overload.
      bsc.init(3,this);
      return bsc;
    }

    
	/**
	 * Collects every player row. runGetInfo creates a fresh unbound variable per column,
	 * genCursor(1) builds an allPlayers cursor over those variables, and each successful next
	 * leaves them bound to one row's values.
	 */
	class GetInfoQuery extends CleanupCursor {
		
		java.util.LinkedList<edu.syrozo.gamebots.utjackinterface.controller.UtPlayer> results;

		/**
		 * This query builds no objects, FSMs or conditions through the CleanupCursor hooks. Each
		 * of these hooks reports an error through Jak.error and returns null or false.
		 */
		public Object genObject(int index) {
			Jak.error("illegal Object Construction");
			return null;
		}

		/**
		 * Index 0 builds an allPlayers cursor from the current variable fields. Index 1 does the
		 * same and also stores the cursor for runGetInfo to step. Any other index reports an error
		 * and returns null.
		 */
		public Cursor genCursor(int index) throws Exception {
			switch (index) {
				case 0: return 	Players.this.allPlayers(
									id,
									altFiring,
									firing,
									name,
									rotation,
									location,
									velocity,
									team,
									reachable,
									weapon,
									viewable);
				// The variable fields must already hold variables, because genCursor(0) passes
				// them straight to allPlayers, which calls check_unifiable on each one.
				case 1: return (cursor = (BeliefSetCursor) genCursor(0));
				default:
					Jak.error("illegal Cursor Construction");
					return null;
			}
		}
		
		public FSM genFSM(int index) throws Exception {
			Jak.error("illegal FSM Construction"); return null;}
			
			public boolean testCondition(int cnum)  throws Exception {
			Jak.error("illegal test Construction"); return false;}
			
			public GetInfoQuery() {
			}
			
			/**
			 * Set only by genCursor(1); runGetInfo reads it after that call.
			 */
			private Cursor cursor;
			StringVariable id;
			BooleanVariable altFiring;
			BooleanVariable firing;
			StringVariable name;
			ObjectVariable rotation;
			ObjectVariable location;
			ObjectVariable velocity;
			IntegerVariable team;
			BooleanVariable reachable;
			StringVariable weapon;
			BooleanVariable viewable;
		
		/**
		 * Returns one UtPlayer per row the cursor yields, in cursor order, or an empty list when
		 * no row matches. Exceptions from building or stepping the cursor pass to the caller.
		 */
		public java.util.List runGetInfo() throws Exception {
			
//== Create a free variable for every field

			id = (StringVariable) new_variable(String.class);
			altFiring = (BooleanVariable) new_variable(boolean.class);
			firing = (BooleanVariable) new_variable(boolean.class);
			name = (StringVariable) new_variable(String.class);
			rotation = (ObjectVariable) new_variable(UtCoordinate.class);
			location = (ObjectVariable) new_variable(UtCoordinate.class);
			velocity = (ObjectVariable) new_variable(UtCoordinate.class);
			team = (IntegerVariable) new_variable(int.class);
			reachable = (BooleanVariable) new_variable(boolean.class);
			weapon = (StringVariable) new_variable(String.class);
			viewable = (BooleanVariable) new_variable(boolean.class);
			
			results = new java.util.LinkedList<edu.syrozo.gamebots.utjackinterface.controller.UtPlayer>();
			
			// Must follow the new_variable calls. Because every variable is still unbound here,
			// allPlayers puts all eleven on the cursor, so isKeyGround is false and no column is
			// compared from the key.
			genCursor(1);
			
			while (cursor.next()) {
			   // UtPlayer takes altFiring and firing before id, unlike the column order. The
			   // values come from the bindings left by the latest successful next.
			   results.add(new edu.syrozo.gamebots.utjackinterface.controller.UtPlayer(altFiring.as_boolean(), firing.as_boolean(),
                                                                                      id.as_string(), name.as_string(),
                                                                                      (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)rotation.as_object(),
                                                                                      (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object(),
                                                                                      (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)velocity.as_object(),
                                                                                      team.as_int(),
                                                                                      reachable.as_boolean(), weapon.as_string(), viewable.as_boolean()));
			}
			
			// The list is created anew on each run, so repeated calls never share one list.
			return results;
		}
	}	
	
	/**
	 * Collects rows whose reachable column equals the boolean given to the constructor. Because
	 * reachable is a plain boolean field while viewable is a variable, genCursor(0) resolves to
	 * the reachablePlayers overload that starts on index 2.
	 */
	class ReachableQuery extends CleanupCursor {
		
		java.util.LinkedList<edu.syrozo.gamebots.utjackinterface.controller.UtPlayer> results;
		
		public Object genObject(int index) {
			Jak.error("illegal Object Construction");
			return null;
		}

		/**
		 * Uses the same index scheme as GetInfoQuery: 0 builds the cursor, 1 builds and keeps it,
		 * and any other index reports an error.
		 */
		public Cursor genCursor(int index) throws Exception {
			switch (index) {
				case 0: return 	Players.this.reachablePlayers(
									id,
									altFiring,
									firing,
									name,
									rotation,
									location,
									velocity,
									team,
									reachable,
									weapon,
									viewable);
				case 1: return (cursor = (BeliefSetCursor) genCursor(0));
				default:
					Jak.error("illegal Cursor Construction");
					return null;
			}
		}
		
		public FSM genFSM(int index) throws Exception {
			Jak.error("illegal FSM Construction"); return null;}
			
			public boolean testCondition(int cnum)  throws Exception {
			Jak.error("illegal test Construction"); return false;}
			
			/**
			 * reachable stays fixed for the life of the query; every other column becomes a fresh
			 * variable in runGetReachablePlayers.
			 */
			public ReachableQuery(boolean _reachable) {
                reachable = _reachable;
			}
			
			private Cursor cursor;
			StringVariable id;
			BooleanVariable altFiring;
			BooleanVariable firing;
			StringVariable name;
			ObjectVariable rotation;
			ObjectVariable location;
			ObjectVariable velocity;
			IntegerVariable team;
            boolean reachable;
			StringVariable weapon;
			BooleanVariable viewable;
		
		/**
		 * Creates ten variables and leaves reachable as a plain value. For example, with
		 * ReachableQuery(true), a stored row whose reachable is false fails the key comparison in
		 * match and never reaches the list.
		 */
		public java.util.List runGetReachablePlayers() throws Exception {
			
//== Create a free variable for every field except reachable

			id = (StringVariable) new_variable(String.class);
			altFiring = (BooleanVariable) new_variable(boolean.class);
			firing = (BooleanVariable) new_variable(boolean.class);
			name = (StringVariable) new_variable(String.class);
			rotation = (ObjectVariable) new_variable(UtCoordinate.class);
			location = (ObjectVariable) new_variable(UtCoordinate.class);
			velocity = (ObjectVariable) new_variable(UtCoordinate.class);
			team = (IntegerVariable) new_variable(int.class);
			weapon = (StringVariable) new_variable(String.class);
			viewable = (BooleanVariable) new_variable(boolean.class);
			
			results = new java.util.LinkedList<edu.syrozo.gamebots.utjackinterface.controller.UtPlayer>();
			
			// Must follow the new_variable calls, because genCursor passes these fields to
			// reachablePlayers for type checks.
			genCursor(1);
			
			while (cursor.next()) {
				// reachable is copied from the field, since every row returned matched it; the
				// other ten values come from the current bindings.
				results.add(new edu.syrozo.gamebots.utjackinterface.controller.UtPlayer(altFiring.as_boolean(), firing.as_boolean(), id.as_string(),
                                                                                       name.as_string(),
                                                                                       (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)rotation.as_object(),
                                                                                       (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object(),
                                                                                       (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)velocity.as_object(),
                                                                                       team.as_int(), reachable,
                                                                                       weapon.as_string(), viewable.as_boolean()));
			}
			
			return results;
		}
        
	}
	
	/**
	 * Like ReachableQuery but with viewable also fixed, so genCursor(0) resolves to the
	 * all-boolean reachablePlayers overload and its index 3.
	 */
	class ReachableViewableQuery extends CleanupCursor {
		
		java.util.LinkedList<edu.syrozo.gamebots.utjackinterface.controller.UtPlayer> results;
		
		public Object genObject(int index) {
			Jak.error("illegal Object Construction");
			return null;
		}

		public Cursor genCursor(int index) throws Exception {
			switch (index) {
				case 0: return 	Players.this.reachablePlayers(
									id,
									altFiring,
									firing,
									name,
									rotation,
									location,
									velocity,
									team,
									reachable,
									weapon,
									viewable);
				case 1: return (cursor = (BeliefSetCursor) genCursor(0));
				default:
					Jak.error("illegal Cursor Construction");
					return null;
			}
		}
		
		public FSM genFSM(int index) throws Exception {
			Jak.error("illegal FSM Construction"); return null;}
			
			public boolean testCondition(int cnum)  throws Exception {
			Jak.error("illegal test Construction"); return false;}
			
			/**
			 * Both flags are fixed here and go into the key tuple when the cursor is built.
			 */
			public ReachableViewableQuery(boolean _reachable, boolean _viewable) {
                reachable = _reachable;
                viewable = _viewable;
			}
			
			private Cursor cursor;
			StringVariable id;
			BooleanVariable altFiring;
			BooleanVariable firing;
			StringVariable name;
			ObjectVariable rotation;
			ObjectVariable location;
			ObjectVariable velocity;
			IntegerVariable team;
            boolean reachable;
			StringVariable weapon;
            boolean viewable;
		
		/**
		 * Creates nine variables. reachable and viewable keep their constructor values and are
		 * copied into each UtPlayer unchanged.
		 */
		public java.util.List runGetReachablePlayers() throws Exception {
			
//== Create a free variable for every field except reachable and viewable

			id = (StringVariable) new_variable(String.class);
			altFiring = (BooleanVariable) new_variable(boolean.class);
			firing = (BooleanVariable) new_variable(boolean.class);
			name = (StringVariable) new_variable(String.class);
			rotation = (ObjectVariable) new_variable(UtCoordinate.class);
			location = (ObjectVariable) new_variable(UtCoordinate.class);
			velocity = (ObjectVariable) new_variable(UtCoordinate.class);
			team = (IntegerVariable) new_variable(int.class);
			weapon = (StringVariable) new_variable(String.class);
			
			results = new java.util.LinkedList<edu.syrozo.gamebots.utjackinterface.controller.UtPlayer>();
			
			genCursor(1);
			
			while (cursor.next()) {
				results.add(new edu.syrozo.gamebots.utjackinterface.controller.UtPlayer(altFiring.as_boolean(), firing.as_boolean(), id.as_string(),
                                                                                       name.as_string(),
                                                                                       (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)rotation.as_object(),
                                                                                       (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)location.as_object(),
                                                                                       (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate)velocity.as_object(),
                                                                                       team.as_int(), reachable,
                                                                                       weapon.as_string(), viewable));
			}
			
			return results;
		}
        
	}
	/**
	 * Runs a fresh GetInfoQuery on each call, so no cursor or variable state carries over between
	 * calls. Any failure is wrapped in a BeliefSetException naming getInfo.
	 */
	public java.util.List getInfo() throws aos.jack.jak.beliefset.BeliefSetException {
        GetInfoQuery c= new GetInfoQuery();
        try{
          return c.runGetInfo();
        }
        catch(Exception e) {
          throw new aos.jack.jak.beliefset.BeliefSetException("getInfo got exception "+e);
        }
	}
	/**
	 * Returns rows whose reachable column equals the argument, whatever their viewable value.
	 * Failures are wrapped as in getInfo.
	 */
	public java.util.List getReachablePlayers(boolean reachable) throws aos.jack.jak.beliefset.BeliefSetException {
        ReachableQuery c= new ReachableQuery(reachable);
        try{
          return c.runGetReachablePlayers();
        }
        catch(Exception e) {
          throw new aos.jack.jak.beliefset.BeliefSetException("getReachablePlayers got exception "+e);
        }
	}
	/**
	 * Returns rows matching both flags. For example, (true, false) yields rows that are reachable
	 * and not viewable.
	 */
	public java.util.List getReachablePlayers(boolean reachable, boolean viewable) throws aos.jack.jak.beliefset.BeliefSetException {
        ReachableViewableQuery c= new ReachableViewableQuery(reachable, viewable);
        try{
          return c.runGetReachablePlayers();
        }
        catch(Exception e) {
          throw new aos.jack.jak.beliefset.BeliefSetException("getReachablePlayers got exception "+e);
        }
	}

    /**
     * Index 0 is reported as the key index; playerInfo starts its cursor there with a ground id.
     */
    public int keyIndex() {
      return 0;
    }
  
    /**
     * Index 3 is reported as the full index; the reachablePlayers overload taking both flags as
     * booleans uses it.
     */
    public int fullIndex() {
      return 3;
    }
  
    /**
     * Four indexes in all; the queries here pass 0, 2 and 3 to init.
     */
    public int nIndexes() {
      return 4;
    }

    /**
     * Gives the base class empty tuples of this table's concrete type.
     */
    public aos.jack.jak.beliefset.Tuple newTuple() {
      return new Players__Tuple();
    }
    
    /**
     * Returns the raw slot, which may be null or the shared __hole sentinel as well as a stored
     * row.
     */
    public aos.jack.jak.beliefset.Tuple getTuple(
          final int index, final int pos) {
      return __tables[index][pos];
    }

    /**
     * Creates a Players__Tuple array so that a table read back through __tables keeps its element
     * type.
     */
    public aos.jack.jak.beliefset.Tuple[] newTable(final int size) {
      return new Players__Tuple[size];
    }

    /**
     * The outer array is a Players__Tuple[][], which is what lets the cast in setTables succeed.
     */
    public aos.jack.jak.beliefset.Tuple[][] newTables(final int size) {
      return new Players__Tuple[size][];
    }
    

    public aos.jack.jak.beliefset.Tuple[] getTable(final int index) {
      return __tables[index];
    }
    

    public aos.jack.jak.beliefset.Tuple[][] getTables() {
      return __tables;
    }
    
    
    /**
     * The cast succeeds only for an array whose runtime type is Players__Tuple[][], such as one
     * built by newTables; any other Tuple[][] throws ClassCastException.
     */
    public void setTables(final aos.jack.jak.beliefset.Tuple[][] t) {
      __tables = (Players__Tuple[][]) t;
    }


    /**
     * Returns a cursor keyed on the given tuple when it has this table's type; any other tuple,
     * and null, give null.
     */
    public aos.jack.jak.beliefset.BeliefSetCursor newCursor(final 
                aos.jack.jak.beliefset.Tuple tuple) {
      if (tuple instanceof Players__Tuple) {
        return new PlayersCursor((Players__Tuple) tuple);
      }
      return null;
    }
    /**
     * Asserts the row with Cursor.TRUE as the context.
     */
    public void add(String id, boolean altFiring, boolean firing, String name, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate rotation, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate location, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate velocity, int team, boolean reachable, String weapon, boolean viewable) throws aos.jack.jak.beliefset.BeliefSetException {
		add(id, altFiring, firing, name, rotation, location, velocity, team, reachable, weapon, viewable, Cursor.TRUE);
	}
	
	/**
	 * Sets all eleven columns, so the tuple is fully ground before assertTuple receives it with
	 * the given context.
	 */
	public void add(String id, boolean altFiring, boolean firing, String name, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate rotation, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate location, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate velocity, int team, boolean reachable, String weapon, boolean viewable, BeliefState context) throws aos.jack.jak.beliefset.BeliefSetException {
		Players__Tuple newTuple = new Players__Tuple();
		  
	    newTuple.id = id;
	    newTuple.altFiring = altFiring;
	    newTuple.firing = firing;
	    newTuple.name = name;
	    newTuple.rotation = rotation;
	    newTuple.location = location;
	    newTuple.velocity = velocity;
	    newTuple.team = team;
	    newTuple.reachable = reachable;
	    newTuple.weapon = weapon;
	    newTuple.viewable = viewable;
		
	    assertTuple(newTuple, context);
	}
	
	/**
	 * Removes a record from the tuples with supplied values.
	 * Works only when the supplied values match with the values stored in a tuple.
	 */
    public void remove(String id, boolean altFiring, boolean firing, String name, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate rotation, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate location, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate velocity, int team, boolean reachable, String weapon, boolean viewable) throws aos.jack.jak.beliefset.BeliefSetException {
		// Passes Cursor.TRUE as the context.
		remove(id, altFiring, firing, name, rotation, location, velocity, team, reachable, weapon, viewable, Cursor.TRUE);
	}
	
	/**
	 * Builds a complete tuple from the arguments and hands it to retractTuple with the given
	 * context.
	 */
	public void remove(String id, boolean altFiring, boolean firing, String name, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate rotation, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate location, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate velocity, int team, boolean reachable, String weapon, boolean viewable, BeliefState context) throws aos.jack.jak.beliefset.BeliefSetException {
		Players__Tuple newTuple = new Players__Tuple();
		  
	    newTuple.id = id;
	    newTuple.altFiring = altFiring;
	    newTuple.firing = firing;
	    newTuple.name = name;
	    newTuple.rotation = rotation;
	    newTuple.location = location;
	    newTuple.velocity = velocity;
	    newTuple.team = team;
	    newTuple.reachable = reachable;
	    newTuple.weapon = weapon;
	    newTuple.viewable = viewable;
		
	    retractTuple(newTuple, context);
	}

	/**
	 * Creates an empty belief set.
	 */
	public Players () {}	
	
	/**
	 * Fills the belief set through the inherited read, using the given file name.
	 */
	public Players(String fileName) {
	  this.read(fileName);
	}
}
