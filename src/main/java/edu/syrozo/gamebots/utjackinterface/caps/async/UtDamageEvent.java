/*
 * Carries a damage notification as a fact event with an integer amount and a type string. Each
 * damage overload returns a new event initialised from the receiving instance and leaves the
 * receiver unchanged. getVariable exposes the fields by index.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;
import aos.util.ToObject;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;

public class UtDamageEvent extends BDIFactEvent {
	public int damage;
	public String damageType;

	public UtDamageEvent() {
	}

	public UtDamageEvent damage(UtAsyncInfo damageInfo) {
		UtDamageEvent __jak_newev = new UtDamageEvent();
		__jak_newev.init(this);
		return __jak_newev.damage_body(damageInfo);
	}

	/**
	 * Copies the amount and the type straight from the info object, with no range check on damage.
	 */
	private UtDamageEvent damage_body(UtAsyncInfo damageInfo) {
		this.damage = damageInfo.damage;
		this.damageType = damageInfo.damageType;
		return this;
	}
	
	public UtDamageEvent damage(int damage,String damageType) {
		UtDamageEvent __jak_newev = new UtDamageEvent();
		__jak_newev.init(this);
		return __jak_newev.damage_body(damage,damageType);
	}

	private UtDamageEvent damage_body(int damage, String damageType) {
		this.damage = damage;
		this.damageType = damageType;
		return this;
	}

	public String stateInfo() {
		return "edu/syrozo/gamebots/utjackinterface/caps/async/UtDamageEvent.event ["
				+ super.stateInfo() + "]";
	}

	private static final String[] __eventVariableNames = { "damage",
			"damageType" };

	private static final String[] __eventVariableTypes = { "int", "String" };

	public String[] variableNames() {
		return __eventVariableNames;
	}

	public String[] variableTypes() {
		return __eventVariableTypes;
	}

	/**
	 * Index 0 boxes the int damage and index 1 returns damageType, in the same order as
	 * __eventVariableNames and __eventVariableTypes. Any other index throws
	 * IndexOutOfBoundsException.
	 */
	public Object getVariable(int __index) {
		switch (__index) {
		case 0:
			return ToObject.box(damage);
		case 1:
			return ToObject.box(damageType);
		}
		throw new IndexOutOfBoundsException("Event " + this
				+ " does not have variable number " + __index);
	}

}
