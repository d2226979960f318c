/*
 * Declares the JACK capability that holds the movement plans, shares the navs and self beliefsets
 * with the enclosing namespace and takes UtMoveEvent goals from outside it. __init1 registers
 * creators for the two named beliefsets, __init2 reads them into the public fields and finds the
 * trace event, and __bindNames binds the three plans listed in __init_desc.
 */
package edu.syrozo.gamebots.utjackinterface.caps.move;

import aos.jack.jak.agent.Capability;
import aos.jack.jak.agent.DataCreator;
import aos.jack.jak.agent.NameSpace;

import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;

public class UtMoveCap extends Capability {
	public Navs navs; // navs
	public Self self; // self
	public UtMoveTraceEvent traceEv; // edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent

	/**
	 * Each creator calls a __named_data_ method, which looks the object up by name and type,
	 * stores it in the matching field and returns it.
	 */
	public void __init1() {
		setNamedCreator("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs", new DataCreator(false) {
			public Object create() {
				return __named_data_navs();
			}
		}, true);
		setNamedCreator("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self", new DataCreator(false) {
			public Object create() {
				return __named_data_self();
			}
		}, true);
	}

	/**
	 * The fields are filled before autorun() is called.
	 */
	public void __init2() {
		navs = (Navs) getNamedObject("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs");
		self = (Self) getNamedObject("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self");
		traceEv = (UtMoveTraceEvent) findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent");
		autorun();
	}

	public UtMoveCap(NameSpace nameSpace) {
		super(nameSpace);
	}

	/**
	 * externals maps self, navs and UtMoveEvent each to the same name outside the capability;
	 * UtMoveTraceEvent is added with both flag values 2 and 1.
	 */
	public synchronized void __init_desc() {
		externals.put("self", "self");
		externals.put("navs", "navs");
		externals.put("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent",
				"edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent", 1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent", 2);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTraceEvent", 1);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTargetPlan", 0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.move.UtMovePlan", 0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTracePlan", 0);
	}

	private Self __named_data_self() {
		self = (Self) getNamedObject("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self");
		return self;
	}

	private Navs __named_data_navs() {
		navs = (Navs) getNamedObject("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs");
		return navs;
	}

	/**
	 * Binds the parent's names first, then the same three plan classes that __init_desc adds.
	 */
	public synchronized void __bindNames() {
		super.__bindNames();
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTargetPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.move.UtMovePlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveTracePlan");
	}

}
