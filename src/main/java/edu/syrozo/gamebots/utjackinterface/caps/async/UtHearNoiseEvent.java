/*
 * Carries the name of a heard noise's source as an agent fact event. Both hearNoise overloads are
 * called on the namespace's prototype: each makes a new event, initialises it from that prototype
 * with init, then sets source from a UtAsyncInfo or from a plain string, leaving the prototype
 * unchanged. The name, type and getVariable accessors expose that one field by index.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;

public class UtHearNoiseEvent extends BDIFactEvent
{
  public String  source;
  private static final String [] __eventVariableNames = {
	"source",
	};
  private static final String [] __eventVariableTypes ={
	"String",
	};

  public UtHearNoiseEvent hearNoise(UtAsyncInfo info)
  {
    UtHearNoiseEvent ev = new UtHearNoiseEvent();
    // Initialising from this prototype before setting the field gives every call its own event, so
    // values from separate calls never share an instance.
    ev.init(this);
    return ev.hearNoise_body(info);
  }

  private UtHearNoiseEvent hearNoise_body(UtAsyncInfo info)
  {
    this.source = info.source;
    return this;
  }

  public UtHearNoiseEvent hearNoise(String source)
  {
    UtHearNoiseEvent ev = new UtHearNoiseEvent();
    ev.init(this);
    return ev.hearNoise_body(source);
  }

  private UtHearNoiseEvent hearNoise_body(String source)
  {
    this.source = source;
    return this;
  }


  @Override
  public String stateInfo()
  {
    // Prefixes the superclass's state text with this event's definition path.
    return "edu/syrozo/gamebots/utjackinterface/caps/async/UtHearNoiseEvent.event [" + super.stateInfo() + "]";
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
    // Index 0 is source, matching position 0 of both the name and type arrays; any other index
    // throws.
    switch(i)
    {
    	case 0: return ToObject.box(source);
    	default: throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + i);
    }
  }
}
