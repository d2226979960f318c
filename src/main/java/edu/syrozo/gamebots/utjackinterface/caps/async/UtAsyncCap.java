/*
 * Declares an agent capability that groups a set of game-notification events, a plan for each
 * event with a matching name, and two shared data objects named "async" and "navs". __init_desc
 * registers the externals, the "async" named object, each event and each plan, and __bindNames
 * binds the same plan classes. __init1 installs a creator for each named object, and __init2 reads
 * both names back and then calls autorun. The "async" object is built lazily and cached in the
 * async field. The "navs" object is never built here; it is only looked up by name.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;

public class UtAsyncCap extends aos.jack.jak.agent.Capability {
	/**
	 * Cached AsyncMsgs instance. It stays null until __named_data_async builds one and attaches
	 * it, and it is set back to null if the attach step returns false.
	 */
	public AsyncMsgs async;

	/**
	 * Each anonymous DataCreator only forwards create() to the matching private factory below. So
	 * whenever create() runs for "async" or "navs", the work is done by __named_data_async or
	 * __named_data_navs.
	 */
	public void __init1() {
		setNamedCreator("async",
				"edu.syrozo.gamebots.utjackinterface.caps.async.AsyncMsgs",
				new aos.jack.jak.agent.DataCreator(true) {
					public Object create() {
						return __named_data_async();
					}
				}, true);
		setNamedCreator("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs",
				new aos.jack.jak.agent.DataCreator(false) {
					public Object create() {
						return __named_data_navs();
					}
				}, true);
	}

	/**
	 * The result of the "async" lookup is not stored here, because __named_data_async assigns the
	 * async field itself. navs is assigned straight from its lookup. autorun() comes last, after
	 * both names have been read.
	 */
	public void __init2() {
		getNamedObject("async",
				"edu.syrozo.gamebots.utjackinterface.caps.async.AsyncMsgs");

		navs = (Navs) getNamedObject("navs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Navs");
		autorun();

	}

	/**
	 * Describes what the capability exposes and owns. Each externals entry maps a name to itself,
	 * covering navs, async and every event class. addNamedObject then registers "async" with the
	 * AsyncMsgs type, and the addEvent and addPlan calls list the event and plan classes with the
	 * arguments 1 and 0. The method is synchronized on this capability, so two calls cannot
	 * interleave their writes.
	 */
	public synchronized void __init_desc() {
		externals.put("navs", "navs");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeFootEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeFootEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtWeaponChangeEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtWeaponChangeEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtSeeEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtSeeEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtReachEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtReachEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectileEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectileEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtPathEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtPathEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtKillEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtKillEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtHitEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtHitEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoiseEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoiseEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtFallEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtFallEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtDieEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtDieEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtDamageEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtDamageEvent");
		externals
				.put(
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpEvent",
						"edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpEvent");
		// Only "async" is also registered with addNamedObject. "navs" appears in externals but is
		// only looked up, through __named_data_navs.
		externals.put("async", "async");
		addNamedObject("async",
				"edu.syrozo.gamebots.utjackinterface.caps.async.AsyncMsgs", 16);
		// Twenty-two event classes are added here. Each has a plan with a matching name, added
		// below and bound in __bindNames. A new event type therefore has to appear in the
		// externals map, the addEvent list, the addPlan list and the __bindNames list.
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpEvent", 1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtDamageEvent",
				1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtDieEvent", 1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtFallEvent", 1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishEvent",
				1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoiseEvent",
				1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupEvent",
				1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtHitEvent", 1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryEvent",
				1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtKillEvent", 1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageEvent",
				1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamEvent",
				1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedEvent",
				1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtPathEvent", 1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectileEvent",
				1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtReachEvent",
				1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtSeeEvent", 1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent",
				1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtWeaponChangeEvent",
				1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent",
				1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeFootEvent",
				1);
		addEvent(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadEvent",
				1);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpPlan", 0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtDamagePlan", 0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtDiePlan", 0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtFallPlan", 0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishPlan", 0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoisePlan",
				0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupPlan",
				0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtHitPlan", 0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryPlan",
				0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtKillPlan", 0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessagePlan",
				0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamPlan",
				0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedPlan",
				0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtPathPlan", 0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectilePlan",
				0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtReachPlan", 0);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtSeePlan", 0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionPlan",
				0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtWeaponChangePlan",
				0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotPlan",
				0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeFootPlan",
				0);
		addPlan(
				"edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadPlan",
				0);
	}

	/**
	 * The outer NameSpace goes straight to Capability. The named objects, events and plans are set
	 * up by the separate init stages, not by the constructor.
	 */
	public UtAsyncCap(aos.jack.jak.agent.NameSpace __outer) {
		super(__outer);
	}

	/**
	 * Runs the superclass bindings first. It then calls __bindToPlan once for each plan class,
	 * using the same names and order as the addPlan calls in __init_desc.
	 */
	public synchronized void __bindNames() {
		super.__bindNames();
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtDamagePlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtDiePlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtFallPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoisePlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtHitPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtKillPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessagePlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtPathPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectilePlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtReachPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtSeePlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtWeaponChangePlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeFootPlan");
		__bindToPlan("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadPlan");
	}

	/**
	 * Lazy factory for "async". It builds and attaches an AsyncMsgs only when the field is null.
	 * If attach returns false, the field is reset to null, null is what setNamedObject records
	 * under the name, and the next call tries again because the null check passes once more. Once
	 * a build succeeds, later calls return the cached instance without registering it again.
	 */
	private AsyncMsgs __named_data_async() {
		if (async == null) {
			async = new AsyncMsgs();
			if (!async.attach(this))
				async = null;
			setNamedObject("async",
					"edu.syrozo.gamebots.utjackinterface.caps.async.AsyncMsgs",
					async);
		}
		return async;
	}

	



	/**
	 * Unlike async, navs is never constructed here. Each call re-reads the named object and
	 * overwrites the navs field, so it returns whatever is currently held under "navs".
	 */
	private Navs __named_data_navs() {
		navs = (Navs) getNamedObject("navs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Navs");
		return navs;
	}
	
	 /**
	  * Shared Navs object. __init2 assigns it, and each call to __named_data_navs refreshes it.
	  */
	 public Navs navs;

}
