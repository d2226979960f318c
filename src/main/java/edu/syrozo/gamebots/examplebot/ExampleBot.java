/*
 * Builds a bot agent from two capabilities (asc and snc), a UtJumpEvent template and a
 * UtJackInterface named object. The constructor runs __init1 and then __init2 only when
 * getAgentType() returns ExampleBot.class, then connects to the server, and starts the agent only
 * in that same case. __init1 creates the capabilities and registers a creator for the interface.
 * __init2 then resolves the jump event and requests the interface. performJump posts a fresh copy
 * of the jump event.
 */
package edu.syrozo.gamebots.examplebot;

import aos.jack.jak.agent.DataCreator;

import edu.syrozo.gamebots.utjackinterface.UtJackBot;
import edu.syrozo.gamebots.utjackinterface.UtJackInterface;
import edu.syrozo.gamebots.utjackinterface.caps.async.UtAsyncCap;
import edu.syrozo.gamebots.utjackinterface.caps.sync.UtSyncCap;

class ExampleBot extends UtJackBot {

  public UtAsyncCap asc;

  public UtSyncCap snc;

  public UtJackInterface utJackInterface;

  private UtJumpEvent jev;

  ExampleBot(final String bot_name, final int team, String server) {
    super(bot_name, team);
    // A subclass that overrides getAgentType gets false here, so it skips both the init calls and
    // startAgent.
    final boolean top_agent = this.getAgentType() == ExampleBot.class;
    if (top_agent) {
      __init1();
      __init2();
    }
    connect(this.utJackInterface, server);
    if (top_agent) {
      startAgent();
    }
  }

  public void performJump() {
    // jump() returns a new event built from the template jev, so the template itself is never
    // posted.
    postEvent(this.jev.jump());
  }

  public Class getAgentType() {
    return ExampleBot.class;
  }

  public void __init1() {
    super.__init1();

    // A capability is only constructed when absent, but its __init1 runs every time.
    if (this.asc == null) {
      this.asc = new UtAsyncCap(this);
      this.asc.__initCapability(this, "asc");
    }
    this.asc.__init1();

    if (this.snc == null) {
      this.snc = new UtSyncCap(this);
      this.snc.__initCapability(this, "snc");
    }
    this.snc.__init1();

    // The creator defers building the interface to __named_data_utJackInterface, which needs the
    // snc and asc instances created just above.
    setNamedCreator("utJackInterface", "edu.syrozo.gamebots.utjackinterface.UtJackInterface", new DataCreator(true) {
      public Object create() {
        return ExampleBot.this.__named_data_utJackInterface();
      }
    }, true);
  }

  public void __init2() {
    super.__init2();

    // Resolved in __init2, after __init1 has set up the capabilities.
    this.jev = (UtJumpEvent) findEvent("edu.syrozo.gamebots.examplebot.UtJumpEvent");
    this.asc.__init2();
    this.snc.__init2();
    getNamedObject("utJackInterface", "edu.syrozo.gamebots.utjackinterface.UtJackInterface");
  }

  /**
   * Declares the agent's description: both capabilities, the named interface, the jump and new-nav
   * events, and the two plans.
   */
  private synchronized void __init_desc() {

    this.asc = new UtAsyncCap(this);
    this.asc.__initCapability(this, "asc");
    this.asc.init_desc();

    this.snc = new UtSyncCap(this);
    this.snc.__initCapability(this, "snc");
    this.snc.init_desc();

    addNamedObject("utJackInterface", "edu.syrozo.gamebots.utjackinterface.UtJackInterface", 16);

    addEvent("edu.syrozo.gamebots.examplebot.UtJumpEvent", 2);
    addEvent("edu.syrozo.gamebots.examplebot.UtJumpEvent", 1);
    addEvent("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent", 1);

    addPlan("edu.syrozo.gamebots.examplebot.UtJumpPlan", 0);
    addPlan("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavPlan", 0);
  }

  public void init_desc() {
    newAgentDesc("ExampleBot");
    super.init_desc();

    __init_desc();
  }

  synchronized public void __bindNames() {
    super.__bindNames();
    this.asc.__bindNames();
    this.snc.__bindNames();
  }

  public void setEnabled(boolean be) {
    super.setEnabled(be);

    this.asc.setEnabled(be);
    this.snc.setEnabled(be);
  }

  /**
   * Returns the cached interface when present; otherwise the first call builds it from snc's data
   * fields and asc.async, then registers it under the same name.
   */
  private UtJackInterface __named_data_utJackInterface() {
    if (this.utJackInterface != null) {
      return this.utJackInterface;
    }

    this.utJackInterface = new UtJackInterface(this.snc.self, this.snc.game, this.snc.players, this.snc.navs,
        this.snc.movs, this.snc.doms, this.snc.flags, this.snc.invs, this.asc.async);

    setNamedObject("utJackInterface", "edu.syrozo.gamebots.utjackinterface.UtJackInterface", this.utJackInterface);
    return this.utJackInterface;
  }
}
