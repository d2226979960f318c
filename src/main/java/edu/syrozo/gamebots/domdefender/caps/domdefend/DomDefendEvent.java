/*
 * Goal event carrying one int, seconds, which DomDefendPlan compares against the shared counter to
 * decide how long to hold the DOM point.
 */
package edu.syrozo.gamebots.domdefender.caps.domdefend;

import aos.jack.jak.event.BDIGoalEvent;
import aos.util.ToObject;

/**
 * Event that signals the beginning and duration of the defence of a DOM point
 */
public class DomDefendEvent extends BDIGoalEvent {
	public int seconds;

	/**
	 * Returns a new event initialised from this template with seconds set, so the template's own
	 * seconds is not changed; domDefend(30) yields an event with seconds 30.
	 */
	public DomDefendEvent domDefend(int s) {
		DomDefendEvent _e = new DomDefendEvent();
		_e.init(this);
		return _e.domDefend_body(s);
	}

	private DomDefendEvent domDefend_body(int s) {
		this.seconds = s;
		return this;
	}

	public String stateInfo() {
		return "edu/syrozo/gamebots/domdefender/caps/domdefend/DomDefendEvent.event"
				+ " [" + super.stateInfo() + "]";
	}

	private static final String[] __eventVariableNames = { "seconds" };

	private static final String[] __eventVariableTypes = { "int" };

	public String[] variableNames() {
		return DomDefendEvent.__eventVariableNames;
	}

	public String[] variableTypes() {
		return DomDefendEvent.__eventVariableTypes;
	}

	/**
	 * Only index 0 exists, matching the single entry in __eventVariableNames.
	 */
	public Object getVariable(int n) {
		switch (n) {
		case 0:
			return ToObject.box(this.seconds);
		default:
			throw new IndexOutOfBoundsException("Event " + this
					+ " does not have variable number " + n);
		}
	}

}
