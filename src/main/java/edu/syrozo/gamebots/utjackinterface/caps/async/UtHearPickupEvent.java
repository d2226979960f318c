/*
 * Carries the name of the player in a heard pickup as an agent fact event. Both hearPickup
 * overloads are called on the namespace's prototype: each makes a new event, initialises it from
 * that prototype with init, then copies player from a UtAsyncInfo or takes it as a string, so the
 * prototype keeps no per-event value. getVariable, variableNames and variableTypes expose that one
 * field at index 0.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;

public class UtHearPickupEvent extends BDIFactEvent
{
  public String  player;
  private static final String [] __eventVariableNames = {
	"player",
	};
  private static final String [] __eventVariableTypes ={
	"String",
	};

  public UtHearPickupEvent hearPickup(UtAsyncInfo info)
  {
    UtHearPickupEvent ev = new UtHearPickupEvent();
    // init copies setup from the prototype before the field is filled, so each call returns an
    // independent event.
    ev.init(this);
    return ev.hearPickup_body(info);
  }

  private UtHearPickupEvent hearPickup_body(UtAsyncInfo info)
  {
    this.player = info.player;
    return this;
  }

  public UtHearPickupEvent hearPickup(String player)
  {
    UtHearPickupEvent ev = new UtHearPickupEvent();
    ev.init(this);
    return ev.hearPickup_body(player);
  }

  private UtHearPickupEvent hearPickup_body(String player)
  {
    this.player = player;
    return this;
  }


  @Override
  public String stateInfo()
  {
    // Prefixes the superclass's state text with this event's definition path.
    return "edu/syrozo/gamebots/utjackinterface/caps/async/UtHearPickupEvent.event [" + super.stateInfo() + "]";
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
    // Index 0 is player, in step with both arrays; any other index throws.
    switch(i)
    {
    	case 0: return ToObject.box(player);
    	default: throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + i);
    }
  }
}
