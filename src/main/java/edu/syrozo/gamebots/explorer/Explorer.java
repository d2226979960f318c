/*
 * Builds a bot agent that joins the game server and explores it. The constructor runs __init1 and
 * then __init2. Together they create or reuse the three capabilities, register a creator for the
 * shared "ut" interface and look up the ExploreEvent used as a factory. Only after that does the
 * constructor connect, announce the bot and start the agent. The "ut" interface is built from the
 * sync capability's world data plus the async capability's channel, so both must exist first.
 */
package edu.syrozo.gamebots.explorer;

import aos.jack.jak.agent.DataCreator;

import edu.syrozo.gamebots.explorer.explore.ExploreCap;
import edu.syrozo.gamebots.explorer.explore.ExploreEvent;
import edu.syrozo.gamebots.utjackinterface.UtJackBot;
import edu.syrozo.gamebots.utjackinterface.UtJackInterface;
import edu.syrozo.gamebots.utjackinterface.caps.async.UtAsyncCap;
import edu.syrozo.gamebots.utjackinterface.caps.sync.UtSyncCap;

class Explorer extends UtJackBot {
	public UtAsyncCap asc;
	public UtSyncCap snc;
	public ExploreCap explore;
	public UtJackInterface ut;

	private ExploreEvent exploreEv;

	public Explorer(String name, int team, String host) {
		super(name, team);
		// Initialisation and start run only when the runtime type reports Explorer, so a subclass
		// overriding getAgentType skips both.
		boolean once_only = getAgentType() == Explorer.class;
		if (once_only) {
			__init1();
			__init2();
		}
		connect(ut, host);
		say(name + "- I am in the game", true);
		if (once_only) {
			startAgent();
		}
	}

	public void explore() {
		// Relies on exploreEv, which is set only in __init2; the call blocks until the posted goal
		// is handled.
		postEventAndWait(exploreEv.explore());
	}

	public Class getAgentType() {
		return Explorer.class;
	}

	public void __init1() {
		super.__init1();
		// Capabilities are created here only if absent, whereas __init_desc always makes new ones.
		if (asc == null) {
			asc = new UtAsyncCap(this);
			asc.__initCapability(this, "asc");
		}
		asc.__init1();
		if (snc == null) {
			snc = new UtSyncCap(this);
			snc.__initCapability(this, "snc");
		}
		snc.__init1();
		if (explore == null) {
			explore = new ExploreCap(this);
			explore.__initCapability(this, "explore");
		}
		explore.__init1();
		setNamedCreator("ut",
				"edu.syrozo.gamebots.utjackinterface.UtJackInterface",
				new DataCreator(true) {
					public Object create() {
						return __named_data_ut();
					}
				}, true);
	}

	public void __init2() {
		super.__init2();
		asc.__init2();
		snc.__init2();
		explore.__init2();
		// The result is discarded; the field ut is assigned inside __named_data_ut when the
		// creator registered in __init1 supplies the object.
		getNamedObject("ut", "edu.syrozo.gamebots.utjackinterface.UtJackInterface");
		exploreEv = ((edu.syrozo.gamebots.explorer.explore.ExploreEvent) findEvent("edu.syrozo.gamebots.explorer.explore.ExploreEvent"));
	}

	private synchronized void __init_desc() {
		asc = new UtAsyncCap(this);
		asc.__initCapability(this, "asc");
		asc.init_desc();
		snc = new UtSyncCap(this);
		snc.__initCapability(this, "snc");
		snc.init_desc();
		explore = new ExploreCap(this);
		explore.__initCapability(this, "explore");
		explore.init_desc();
		addNamedObject("ut",
				"edu.syrozo.gamebots.utjackinterface.UtJackInterface",
				16);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent",
				1);
		addEvent("edu.syrozo.gamebots.explorer.explore.ExploreEvent", 2);
		addPlan("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavPlan", 0);
	}

	public void init_desc() {
		newAgentDesc("Explorer");
		super.init_desc();
		__init_desc();
	}

	public synchronized void __bindNames() {
		super.__bindNames();
		asc.__bindNames();
		snc.__bindNames();
		explore.__bindNames();
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		asc.setEnabled(b);
		snc.setEnabled(b);
		explore.setEnabled(b);
	}

	private UtJackInterface __named_data_ut() {
		// Returns the cached interface on repeat calls, so only one is built and registered.
		if (ut != null) {
			return ut;
		}
		ut = new UtJackInterface(snc.self, snc.game, snc.players, snc.navs,
				snc.movs, snc.doms, snc.flags, snc.invs, asc.async);
		setNamedObject("ut",
				"edu.syrozo.gamebots.utjackinterface.UtJackInterface", ut);
		return ut;
	}
}
