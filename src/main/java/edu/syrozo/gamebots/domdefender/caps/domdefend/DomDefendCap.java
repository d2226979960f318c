/*
 * Packages DOM-point defence as a JACK capability. The world-state objects navs, movs, doms,
 * flags, invs, self and toExpl are declared external and fetched by name from the enclosing
 * namespace, while the exploration counter is created and owned here. It embeds a UtMoveCap
 * sub-capability and registers DomDefendEvent, UtMoveEvent and DomDefendPlan, the plan that
 * handles DomDefendEvent. __init_desc records these declarations and builds moveCap, __init1
 * installs one creator per named object, and __init2 reads each named object into its field before
 * calling autorun. Every setup phase, and setEnabled, is passed on to moveCap.
 */
package edu.syrozo.gamebots.domdefender.caps.domdefend;

import aos.jack.jak.agent.Capability;
import aos.jack.jak.agent.DataCreator;
import aos.jack.jak.agent.NameSpace;

import edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter;
import edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore;
import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveCap;
import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Doms;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Flags;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Invs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Movs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;

public class DomDefendCap extends Capability {
	/**
	 * Filled from the enclosing namespace under the external name navs; movs, doms, flags, invs
	 * and self below work the same way.
	 */
	public Navs navs;

	public Movs movs;

	public Doms doms;

	public Flags flags;

	public Invs invs;

	public Self self;

	public UtMoveCap moveCap;

	/**
	 * The only named object declared locally rather than imported; DomDefendPlan looks it up by
	 * the name count and reads, increments and resets it in its defence loop.
	 */
	public ExplorationCounter count;

	public NavsToExplore toExpl;

	public UtMoveEvent moveEv;

	public void __init1() {
		// Each creator calls a __named_data_ helper that looks the object up by name and stores it
		// in the matching field, so the field is set whenever the creator runs.
		this.setNamedCreator("navs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Navs",
				new DataCreator(false) {
					public Object create() {
						return DomDefendCap.this.__named_data_navs();
					}
				}, true);
		this.setNamedCreator("movs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Movs",
				new DataCreator(false) {
					public Object create() {
						return DomDefendCap.this.__named_data_movs();
					}
				}, true);
		this.setNamedCreator("doms",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Doms",
				new DataCreator(false) {
					public Object create() {
						return DomDefendCap.this.__named_data_doms();
					}
				}, true);
		this.setNamedCreator("flags",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Flags",
				new DataCreator(false) {
					public Object create() {
						return DomDefendCap.this.__named_data_flags();
					}
				}, true);
		this.setNamedCreator("invs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Invs",
				new DataCreator(false) {
					public Object create() {
						return DomDefendCap.this.__named_data_invs();
					}
				}, true);
		this.setNamedCreator("self",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Self",
				new DataCreator(false) {
					public Object create() {
						return DomDefendCap.this.__named_data_self();
					}
				}, true);
		// __init_desc normally builds moveCap already; this creates and registers it under the
		// name moveCap only if it is still null, so the call below never reaches a missing
		// sub-capability.
		if (this.moveCap == null) {
			this.moveCap = new UtMoveCap(this);
			this.moveCap.__initCapability(this, "moveCap");
		}
		this.moveCap.__init1();
		// Unlike the imported objects, count gets a DataCreator built with true and a helper that
		// constructs the counter instead of looking it up.
		this.setNamedCreator("count",
				"edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter",
				new DataCreator(true) {
					public Object create() {
						return DomDefendCap.this.__named_data_count();
					}
				}, true);
		this.setNamedCreator("toExpl",
				"edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore",
				new DataCreator(false) {
					public Object create() {
						return DomDefendCap.this.__named_data_toExpl();
					}
				}, true);
	}

	public void __init2() {
		this.navs = (Navs) this.getNamedObject("navs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Navs");
		this.movs = (Movs) this.getNamedObject("movs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Movs");
		this.doms = (Doms) this.getNamedObject("doms",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Doms");
		this.flags = (Flags) this.getNamedObject("flags",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Flags");
		this.invs = (Invs) this.getNamedObject("invs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Invs");
		this.self = (Self) this.getNamedObject("self",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Self");
		this.moveCap.__init2();
		this.moveEv = (UtMoveEvent) this
				.findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
		this
				.getNamedObject(
						"count",
						"edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter");
		this.toExpl = (NavsToExplore) this
				.getNamedObject(
						"toExpl",
						"edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore");
		this.autorun();
	}

	public synchronized void __init_desc() {
		// Each entry maps a local name to the same outside name, so these objects and
		// DomDefendEvent come from the enclosing namespace; count is absent because it is declared
		// locally below.
		this.externals.put("toExpl", "toExpl");
		this.externals.put("self", "self");
		this.externals.put("invs", "invs");
		this.externals.put("flags", "flags");
		this.externals.put("doms", "doms");
		this.externals.put("movs", "movs");
		this.externals.put("navs", "navs");
		this.externals
				.put(
						"edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent",
						"edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent");
		// Always builds a fresh moveCap and lets it record its own declarations before this
		// capability adds its events and plan.
		this.moveCap = new UtMoveCap(this);
		this.moveCap.__initCapability(this, "moveCap");
		this.moveCap.init_desc();
		this
				.addNamedObject(
						"count",
						"edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter",
						16);
		this.addEvent(
				"edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent",
				1);
		this.addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent", 2);
		// DomDefendPlan is the only plan added; UtMoveEvent is registered here too, and the plan
		// posts it as a move subgoal.
		this
				.addPlan(
						"edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendPlan",
						0);
	}

	public DomDefendCap(NameSpace n) {
		super(n);
	}

	/**
	 * Binds the sub-capability's names before binding DomDefendPlan to this capability.
	 */
	public synchronized void __bindNames() {
		super.__bindNames();
		this.moveCap.__bindNames();
		this
				.__bindToPlan("edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendPlan");
	}

	private Navs __named_data_navs() {
		this.navs = (Navs) this.getNamedObject("navs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Navs");
		return this.navs;
	}

	private Movs __named_data_movs() {
		this.movs = (Movs) this.getNamedObject("movs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Movs");
		return this.movs;
	}

	private Doms __named_data_doms() {
		this.doms = (Doms) this.getNamedObject("doms",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Doms");
		return this.doms;
	}

	private Flags __named_data_flags() {
		this.flags = (Flags) this.getNamedObject("flags",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Flags");
		return this.flags;
	}

	private Invs __named_data_invs() {
		this.invs = (Invs) this.getNamedObject("invs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Invs");
		return this.invs;
	}

	private Self __named_data_self() {
		this.self = (Self) this.getNamedObject("self",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Self");
		return this.self;
	}

	/**
	 * Also switches moveCap; DomDefendPlan.__relevant checks isEnabled on its namespace, so a
	 * disabled capability keeps the plan from applying.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.moveCap.setEnabled(enabled);
	}

	/**
	 * Builds the counter once with starting value 0 and registers it under count; later calls
	 * return that same instance, so every user of the name shares one counter.
	 */
	private ExplorationCounter __named_data_count() {
		if (this.count != null)
			return this.count;
		this.count = new ExplorationCounter(0);
		this.setNamedObject("count",
				"edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter",
				this.count);
		return this.count;
	}

	private NavsToExplore __named_data_toExpl() {
		this.toExpl = (NavsToExplore) this.getNamedObject(
				"toExpl",
				"edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore");
		return this.toExpl;
	}

}
