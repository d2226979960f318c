package edu.syrozo.gamebots.utjackinterface.caps.move;

import aos.jack.jak.event.BDIGoalEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

/**
 * Event used to trace the pathfinding process between the source and the final
 * destination
 */
public class UtMoveTraceEvent extends BDIGoalEvent {
	/**
	 * Location of the next way-point
	 */
	public UtCoordinate location;

	/**
	 * Event to trace the navigation from one way-point to the other
	 * @param loc Location of the next way-point
	 * @return Event to trace the navigation from one way-point to the other
	 */
	public UtMoveTraceEvent traceMove(UtCoordinate loc) {
		// A new event is built on every call, so the receiver is never changed; init(this) copies
		// this instance's setup into the copy.
		UtMoveTraceEvent t$ = new UtMoveTraceEvent();
		t$.init(this);
		return t$.traceMove_body(loc);
	}

	/**
	 * @see UtMoveTraceEvent#traceMove(UtCoordinate)
	 * @param loc Location of the next way-point
	 * @return Event to trace the navigation from one way-point to the other
	 */
	private UtMoveTraceEvent traceMove_body(UtCoordinate loc) {
		// Only the new copy gets the location, so each posted event carries its own way-point.
		location = loc;
		return this;
	}

	public String stateInfo() {
		return "edu/syrozo/gamebots/utjackinterface/caps/move/UtMoveTraceEvent.event ["
				+ super.stateInfo() + "]";
	}

	/**
	 * These two arrays and getVariable share one index: 0 is location in all three.
	 */
	private static final String[] __eventVariableNames = { "location", };

	private static final String[] __eventVariableTypes = {
			"UtCoordinate", };

	public String[] variableNames() {
		return __eventVariableNames;
	}

	public String[] variableTypes() {
		return __eventVariableTypes;
	}

	public Object getVariable(int i) {
		switch (i) {
		case 0:
			return ToObject.box(location);
		// Only index 0 exists; any other index, negative included, throws.
		default:
			throw new IndexOutOfBoundsException("Event " + this
					+ " does not have variable number " + i);
		}
	}
}
