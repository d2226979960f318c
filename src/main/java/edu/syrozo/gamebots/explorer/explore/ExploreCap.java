/*
 * Packages the exploring behaviour as a capability. It imports the parent's navs and self objects
 * and ExploreEvent, owns a NavChosen store named "chosen" and nests a movement capability.
 * __init_desc declares the events and three plans, and __init1 registers creators for the named
 * objects. __init2 then resolves those objects, caches the event instances and finally calls
 * autorun(). Every phase also forwards to moveCap, so moveCap must exist before __init2,
 * __bindNames or setEnabled run.
 */
package edu.syrozo.gamebots.explorer.explore;

import aos.jack.jak.agent.Capability;
import aos.jack.jak.agent.DataCreator;
import aos.jack.jak.agent.NameSpace;

import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveCap;
import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;

public class ExploreCap extends Capability {
	public Navs navs;
	public Self self;

	public NavChosen chosen;

	public UtMoveCap moveCap;

	public ChooseNavEvent cne;
	public GoToNavEvent gtne;
	public UtMoveEvent moveEv;

	public void __init1() {
		setNamedCreator("navs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Navs",
				new DataCreator(false) {
					public Object create() {
						return __named_data_navs();
					}
				}, true);
		setNamedCreator("self",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Self",
				new DataCreator(false) {
					public Object create() {
						return __named_data_self();
					}
				}, true);
		setNamedCreator("chosen",
				"edu.syrozo.gamebots.explorer.explore.NavChosen",
				new DataCreator(true) {
					public Object create() {
						return __named_data_chosen();
					}
				}, true);
		// Reuses an existing moveCap, such as one made by __init_desc; otherwise creates it here.
		if (moveCap == null) {
			moveCap = new UtMoveCap(this);
			moveCap.__initCapability(this, "moveCap");
		}
		moveCap.__init1();
	}

	public void __init2() {
		navs = ((edu.syrozo.gamebots.utjackinterface.caps.sync.Navs) getNamedObject(
				"navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs"));
		self = ((edu.syrozo.gamebots.utjackinterface.caps.sync.Self) getNamedObject(
				"self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self"));
		// Only triggers creation; the field chosen is assigned inside __named_data_chosen.
		getNamedObject("chosen", "edu.syrozo.gamebots.explorer.explore.NavChosen");
		cne = ((edu.syrozo.gamebots.explorer.explore.ChooseNavEvent) findEvent("edu.syrozo.gamebots.explorer.explore.ChooseNavEvent"));
		gtne = ((edu.syrozo.gamebots.explorer.explore.GoToNavEvent) findEvent("edu.syrozo.gamebots.explorer.explore.GoToNavEvent"));
		moveEv = ((edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent) findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent"));
		moveCap.__init2();
		// Called last, after every named object and event field above is resolved.
		autorun();
	}

	public synchronized void __init_desc() {
		// These names are taken from the enclosing namespace rather than defined in this
		// capability.
		externals.put("self", "self");
		externals.put("navs", "navs");
		externals
				.put(
						"edu.syrozo.gamebots.explorer.explore.ExploreEvent",
						"edu.syrozo.gamebots.explorer.explore.ExploreEvent");
		addNamedObject("chosen",
				"edu.syrozo.gamebots.explorer.explore.NavChosen",
				16);
		moveCap = new UtMoveCap(this);
		moveCap.__initCapability(this, "moveCap");
		moveCap.init_desc();
		addEvent("edu.syrozo.gamebots.explorer.explore.ExploreEvent", 1);
		addEvent(
				"edu.syrozo.gamebots.explorer.explore.ChooseNavEvent",
				1 << 1);
		addEvent("edu.syrozo.gamebots.explorer.explore.ChooseNavEvent", 1);
		addEvent(
				"edu.syrozo.gamebots.explorer.explore.GoToNavEvent",
				1 << 1);
		addEvent("edu.syrozo.gamebots.explorer.explore.GoToNavEvent", 1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent",
				1 << 1);
		addPlan("edu.syrozo.gamebots.explorer.explore.ExplorePlan", 0);
		addPlan("edu.syrozo.gamebots.explorer.explore.ChooseNavPlan", 0);
		addPlan("edu.syrozo.gamebots.explorer.explore.GoToNavPlan", 0);
	}

	public ExploreCap(NameSpace __parent) {
		super(__parent);
	}

	public synchronized void __bindNames() {
		super.__bindNames();
		moveCap.__bindNames();
		// Plans are bound by class name and must match those declared in __init_desc.
		__bindToPlan("edu.syrozo.gamebots.explorer.explore.ExplorePlan");
		__bindToPlan("edu.syrozo.gamebots.explorer.explore.ChooseNavPlan");
		__bindToPlan("edu.syrozo.gamebots.explorer.explore.GoToNavPlan");
	}

	private Navs __named_data_navs() {
		// Delegates to the namespace lookup and caches the result in the field; __named_data_self
		// follows the same pattern.
		navs = ((edu.syrozo.gamebots.utjackinterface.caps.sync.Navs) getNamedObject(
				"navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs"));
		return navs;
	}

	private Self __named_data_self() {
		self = ((edu.syrozo.gamebots.utjackinterface.caps.sync.Self) getNamedObject(
				"self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self"));
		return self;
	}

	private NavChosen __named_data_chosen() {
		// Creates the store once; later calls return the same instance.
		if (chosen != null) {
			return chosen;
		}
		chosen = new NavChosen();
		// If attaching to this capability fails the field is cleared, and null is then registered
		// under "chosen".
		if (!(chosen.attach(this))) {
			chosen = null;
		}
		setNamedObject("chosen",
				"edu.syrozo.gamebots.explorer.explore.NavChosen", chosen);
		return chosen;
	}

	/**
	 * Enabling or disabling cascades to the nested capability so its plans follow this one.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		moveCap.setEnabled(b);
	}
}
