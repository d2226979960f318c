/*
 * Carries a hit report with an id, an integer damage amount and a damage type as an agent fact
 * event. Both hit overloads are called on the namespace's prototype: each creates a new event,
 * initialises it from that prototype with init, and fills the three fields from a UtAsyncInfo or
 * from separate arguments, leaving the prototype unchanged. getVariable exposes the fields by
 * index in the same order as the name and type arrays.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;

public class UtHitEvent extends BDIFactEvent
{
  public String  id;
  public int  damage;
  public String  damageType;
  /**
   * Kept in the same order as getVariable's cases and the type array: id, damage, damageType.
   */
  private static final String [] __eventVariableNames = {
	"id",
	"damage",
	"damageType",
	};
  private static final String [] __eventVariableTypes ={
	"String",
	"int",
	"String",
	};

  public UtHitEvent hit(UtAsyncInfo info)
  {
    UtHitEvent ev = new UtHitEvent();
    // Initialising a fresh instance from the prototype keeps separate hits from overwriting each
    // other's fields.
    ev.init(this);
    return ev.hit_body(info);
  }

  private UtHitEvent hit_body(UtAsyncInfo info)
  {
    this.id = info.id;
    this.damage = info.damage;
    this.damageType = info.damageType;
    return this;
  }

  public UtHitEvent hit(String id, int damage, String damageType)
  {
    UtHitEvent ev = new UtHitEvent();
    ev.init(this);
    return ev.hit_body(id, damage, damageType);
  }

  private UtHitEvent hit_body(String id, int damage, String damageType)
  {
    this.id = id;
    this.damage = damage;
    this.damageType = damageType;
    return this;
  }


  @Override
  public String stateInfo()
  {
    // Prefixes the superclass's state text with this event's definition path.
    return "edu/syrozo/gamebots/utjackinterface/caps/async/UtHitEvent.event [" + super.stateInfo() + "]";
  }

  public String [] variableNames()
  {
    return __eventVariableNames;
  }

  public String [] variableTypes()
  {
    return __eventVariableTypes;
  }

  public Object getVariable(int i)
  {
    switch(i)
    {
    	case 0: return ToObject.box(id);
    	// The int damage is boxed here to an object; indices 0 and 2 box the strings, and any
    	// index outside 0 to 2 throws.
    	case 1: return ToObject.box(damage);
    	case 2: return ToObject.box(damageType);
    	default: throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + i);
    }
  }
}
