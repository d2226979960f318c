/*
 * Carries a bump notification as a fact event holding an id and a location. Each bump overload
 * builds a fresh event, initialises it from the receiving instance through init, and fills the two
 * fields. getVariable exposes the fields by index.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

public class UtBumpEvent extends BDIFactEvent {
	public String id;
	public UtCoordinate location;

	public UtBumpEvent() {
	}

	/**
	 * Leaves this instance untouched and returns a new event, so one instance can produce every
	 * notification. The location reference is stored as is, so later changes to that UtCoordinate
	 * object show through the event.
	 */
	public UtBumpEvent bump(UtAsyncInfo bumpInfo) {
		UtBumpEvent __jak_newev = new UtBumpEvent();
		__jak_newev.init(this);
		return __jak_newev.bump_body(bumpInfo);
	}

	private UtBumpEvent bump_body(UtAsyncInfo bumpInfo) {
		this.id = bumpInfo.id;
		this.location = bumpInfo.location;
		return this;
	}
	
	public UtBumpEvent bump(String bumppedId, UtCoordinate location) {
		UtBumpEvent __jak_newev = new UtBumpEvent();
		__jak_newev.init(this);
		return __jak_newev.bump_body(bumppedId,location);
	}

	private UtBumpEvent bump_body(String bumppedId, UtCoordinate location) {
		this.id = bumppedId;
		this.location = location;
		return this;
	}

	public String stateInfo() {
		return "edu/syrozo/gamebots/utjackinterface/caps/async/UtBumpEvent.event ["
				+ super.stateInfo() + "]";
	}

	private static final String[] __eventVariableNames = { "id","location" };

	private static final String[] __eventVariableTypes = { "String", "UtCoordinate" };

	public String[] variableNames() {
		return __eventVariableNames;
	}

	public String[] variableTypes() {
		return __eventVariableTypes;
	}

	/**
	 * The indices follow __eventVariableNames: 0 is id and 1 is location. Any other index throws
	 * IndexOutOfBoundsException.
	 */
	public Object getVariable(int __index) {
		switch (__index) {
		case 0:
			return aos.util.ToObject.box(id);
		case 1:
			return aos.util.ToObject.box(location);
		}
		throw new IndexOutOfBoundsException("Event " + this
				+ " does not have variable number " + __index);
	}

}
