/*
 * Builds zone-change events that carry a single id string. Each zoneChangeBot factory makes a new
 * event, initialises it from this template, then sets id either from a UtAsyncInfo or from a plain
 * string. getVariable exposes id as index 0.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

@SuppressWarnings("all")
public class UtZoneChangeBotEvent extends aos.jack.jak.event.BDIFactEvent {
	public UtZoneChangeBotEvent() {
		super();
	}

	/**
	 * Returns a new event; the receiver is only a template and is not changed.
	 */
	public UtZoneChangeBotEvent zoneChangeBot(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info) {
		UtZoneChangeBotEvent ev = new UtZoneChangeBotEvent();
		ev.init(this);
		return ev.zoneChangeBot_body(info);
	}

	/**
	 * Only info.id is copied; a null info throws a NullPointerException.
	 */
	private UtZoneChangeBotEvent zoneChangeBot_body(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info) {
		id = info.id;
		return this;

	}

	/**
	 * Direct form taking the id itself; a null id is stored as given.
	 */
	public UtZoneChangeBotEvent zoneChangeBot(java.lang.String id) {
		UtZoneChangeBotEvent ev = new UtZoneChangeBotEvent();
		ev.init(this);
		return ev.zoneChangeBot_body(id);
	}

	private UtZoneChangeBotEvent zoneChangeBot_body(java.lang.String id) {
		this.id = id;
		return this;

	}

	@Override
	public String stateInfo() {
		return "edu/syrozo/gamebots/utjackinterface/caps/async/UtZoneChangeBotEvent.event [" + super.stateInfo() + "]"; 
	}

	@Override
	public String[] variableNames() {
		return __eventVariableNames;
	}

	@Override
	public String[] variableTypes() {
		return __eventVariableTypes;
	}

	/**
	 * Index 0 is id; any other index throws IndexOutOfBoundsException.
	 */
	@Override
	public Object getVariable(int variable) {
		Object result = null;
		switch (variable) {
			case(0):
				result = aos.util.ToObject.box(id);
				break; 
			default:
				throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + variable);
		};
		return result;
	}

	public java.lang.String id;
	private static final java.lang.String[] __eventVariableNames = {
		"id"
	};
	private static final java.lang.String[] __eventVariableTypes = {
		"String"
	};

}
