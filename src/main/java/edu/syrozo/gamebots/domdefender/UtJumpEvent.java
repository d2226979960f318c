/*
 * A goal event that carries the interface handle a jump plan acts on, plus a loop flag that
 * decides which plan applies. Each jump factory builds a new event initialised from this one and
 * fills in both fields.
 */
package edu.syrozo.gamebots.domdefender;

import aos.jack.jak.event.BDIGoalEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.UtJackInterface;

public class UtJumpEvent extends BDIGoalEvent {

	/**
	 * Leaves loop false, so only UtJumpPlan's context accepts the result.
	 */
	public UtJumpEvent jump(UtJackInterface uji)
	{
		UtJumpEvent __tmp__= new UtJumpEvent();
		__tmp__.init(this);
		return(__tmp__.jump_body( uji));
	}

	private UtJumpEvent jump_body(UtJackInterface uji)
	{
		utcHandle= uji  ;
		loop=  false ;
		return this;
	}

	/**
	 * loop selects the plan: true makes UtJumpAlways applicable, false makes UtJumpPlan
	 * applicable.
	 */
	public UtJumpEvent jump(UtJackInterface uji, boolean loop)
	{
		UtJumpEvent __tmp__= new UtJumpEvent();
		__tmp__.init(this);
		return(__tmp__.jump_body( uji,  loop));
	}

	private UtJumpEvent jump_body(UtJackInterface uji, boolean loop)
	{
		utcHandle= uji  ;
		this.loop=  loop ;
		return this;
	}

	/**
	 * Both plans read this in their first body state, and a null handle throws once they call
	 * jump().
	 */
	public UtJackInterface utcHandle;
	public boolean loop;

	public String stateInfo() {
		return "edu/syrozo/gamebots/domdefender/UtJumpEvent.event [" + super.stateInfo() + "]" ;
	}


	/**
	 * Names and types line up by index with getVariable: 0 is utcHandle and 1 is loop.
	 */
	private static final String[] __eventVariableNames= { "utcHandle", "loop" };

	public String[] variableNames() {
		return __eventVariableNames;
	}

	private static final String[] __eventVariableTypes= { "UtJackInterface", "boolean" };

	public String[] variableTypes() {
		return __eventVariableTypes;
	}

	public Object getVariable(int __id) {
		switch(__id) {
		case 0: return ToObject.box(utcHandle);
		case 1: return ToObject.box(loop);
		default: throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + __id);
		}
	}
}
