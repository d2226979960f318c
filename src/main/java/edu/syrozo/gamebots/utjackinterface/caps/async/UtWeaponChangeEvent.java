/*
 * Builds weapon-change events carrying an id and a strClass string. Each weaponChange factory
 * makes a new event, initialises it from this one as a template, then fills the two fields either
 * from a UtAsyncInfo or from two plain strings. getVariable exposes the fields by index in the
 * order of __eventVariableNames.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

@SuppressWarnings("all")
public class UtWeaponChangeEvent extends aos.jack.jak.event.BDIFactEvent {
	public UtWeaponChangeEvent() {
		super();
	}

	/**
	 * The receiver only acts as a template; a new event is returned and the receiver's fields are
	 * left unchanged.
	 */
	public UtWeaponChangeEvent weaponChange(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info) {
		UtWeaponChangeEvent ev = new UtWeaponChangeEvent();
		ev.init(this);
		return ev.weaponChange_body(info);
	}

	/**
	 * Reads info.id and info.strClass directly, so a null info throws a NullPointerException.
	 */
	private UtWeaponChangeEvent weaponChange_body(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info) {
		id = info.id;
		strClass = info.strClass;
		return this;
	}

	/**
	 * Same as the UtAsyncInfo form but takes the values directly; null strings are stored as
	 * given.
	 */
	public UtWeaponChangeEvent weaponChange(java.lang.String id, java.lang.String strClass) {
		UtWeaponChangeEvent ev = new UtWeaponChangeEvent();
		ev.init(this);
		return ev.weaponChange_body(id, strClass);
	}

	private UtWeaponChangeEvent weaponChange_body(java.lang.String id, java.lang.String strClass) {
		this.id = id;
		this.strClass = strClass;
		return this;
	}

	@Override
	public String stateInfo() {
		return "edu/syrozo/gamebots/utjackinterface/caps/async/UtWeaponChangeEvent.event [" + super.stateInfo() + "]"; 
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
	 * Index 0 is id and 1 is strClass; any other index throws IndexOutOfBoundsException.
	 */
	@Override
	public Object getVariable(int variable) {
		Object result = null;
		switch (variable) {
			case(0):
				result = aos.util.ToObject.box(id);
				break; 
			case(1):
				result = aos.util.ToObject.box(strClass);
				break; 
			default:
				throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + variable);
		};
		return result;
	}

	public java.lang.String id;
	public java.lang.String strClass;
	private static final java.lang.String[] __eventVariableNames = {
		"id", 
		"strClass"
	};
	private static final java.lang.String[] __eventVariableTypes = {
		"String", 
		"String"
	};

}
