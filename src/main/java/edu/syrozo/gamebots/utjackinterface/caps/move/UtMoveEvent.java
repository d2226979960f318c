/*
 * Carries a movement goal made of a destination coordinate and an optional target name. Each
 * move() builds a new event initialised from this one as a template and sets the fields on that
 * new event, so the template itself is not changed. The one-argument form sets target to null, so
 * UtMoveTargetPlan's context cannot match it.
 */
package edu.syrozo.gamebots.utjackinterface.caps.move;

import aos.jack.jak.event.BDIGoalEvent;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

public class UtMoveEvent extends BDIGoalEvent {

	public UtCoordinate location;
	public String target;

	public UtMoveEvent() {
	}

	public UtMoveEvent move(UtCoordinate loc) {
		UtMoveEvent event = new UtMoveEvent();
		event.init(this);
		return event.move_body(loc);
	}

	private UtMoveEvent move_body(UtCoordinate loc) {
		location = loc;
		target = null;
		return this;
	}

	public UtMoveEvent move(String target, UtCoordinate loc) {
		UtMoveEvent event = new UtMoveEvent();
		event.init(this);
		return event.move_body(target, loc);
	}

	private UtMoveEvent move_body(String t, UtCoordinate loc) {
		location = loc;
		target = t;
		return this;
	}

	public String stateInfo() {
		return "edu/syrozo/gamebots/utjackinterface/caps/move/UtMoveEvent" + ".event" + " [" + super.stateInfo() + "]";
	}

	private static final String[] __eventVariableNames = new String[] { "location", "target" };
	private static final String[] __eventVariableTypes = new String[] { "UtCoordinate", "String" };

	public String[] variableNames() {
		return (__eventVariableNames);
	}

	public String[] variableTypes() {
		return (__eventVariableTypes);
	}

	/**
	 * Index 0 is location and 1 is target, in the order of __eventVariableNames; any other index
	 * throws IndexOutOfBoundsException.
	 */
	public Object getVariable(int n) {
		switch (n) {
		case 0:
			return (aos.util.ToObject.box(this.location));
		case 1:
			return (aos.util.ToObject.box(this.target));
		default:
			throw new IndexOutOfBoundsException("Event " + this
					+ " does not have variable number " + n);
		}
	}
}// end class edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent
