/*
 * Sets up a game bot agent with two interface capabilities (snc, asnc), an exploration capability
 * and a DOM-defending capability, and posts goals to them. The constructor runs __init1, which
 * makes the capabilities and registers creators for the shared ut and toExpl objects. It then runs
 * __init2, which resolves those objects and the event templates, and only after both does it start
 * the agent. The ut interface is built from snc's belief sets plus asnc's async data, so snc and
 * asnc must exist before its creator runs. The public methods post events made from the resolved
 * templates.
 */
package edu.syrozo.gamebots.domdefender;

import aos.jack.jak.agent.DataCreator;

import edu.syrozo.gamebots.utjackinterface.UtJackBot;
import edu.syrozo.gamebots.utjackinterface.UtJackInterface;
import edu.syrozo.gamebots.utjackinterface.caps.async.UtAsyncCap;
import edu.syrozo.gamebots.utjackinterface.caps.sync.UtSyncCap;

public class DomDefender extends UtJackBot {

  /**
   * Server string from the constructor, read by connect.
   */
  String server;
  public UtSyncCap snc;
  public UtAsyncCap asnc;

  /**
   * Set only inside __named_data_ut, which the creator registered in __init1 calls; connect and
   * both jump methods pass it, so it must be filled before they are used.
   */
  public UtJackInterface ut;
  public edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore toExpl;

  public edu.syrozo.gamebots.domdefender.caps.explore2.ExploreCap exploreCap;
  public edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendCap domdefCap;
  //posted events
  private UtJumpEvent jev;
  /**
   * Event templates fetched by class name in __init2; each public method asks one of them for a
   * fresh event to post.
   */
  private edu.syrozo.gamebots.domdefender.ExploreAndDefendEvent edEv;
  private edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent exploreEv;
  private edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent ddEv;



  public DomDefender(String name, int team, String server) {
    super(name, team);
    // only the concrete agent type initialises and starts itself
    boolean initial = getAgentType() == DomDefender.class;
    if (initial) {
      __init1();
      __init2();
    }
    // server is stored only after both init phases, so code run during __init1 or __init2 sees it
    // as null; startAgent comes after it.
    this.server = server;
    if (initial) {
      startAgent();
    }

  }


  public void connect() {
    connect(ut, server);
    say(utName + "- I am in the game", true);

  }



  public void explore(int nodesToExplore) {
    // postEventAndWait blocks until the explore goal is handled; its result is not passed back to
    // the caller.
    postEventAndWait(exploreEv.explore(nodesToExplore));

  }



  public void exploreAndDefend(int nodesToExplore, int timeToDefend) {
    // The wait's result is not checked: once it returns, the whole JVM ends with status 0. If the
    // plan's fail method runs, it exits with status 1 on its own.
    postEventAndWait(edEv.exploreAndDefend(nodesToExplore, timeToDefend));

    System.out.println("Mission Accomplished!");

    System.exit(0);

  }

  public void jumpAlways() {
    // Posts without waiting; the two jump methods differ only in the extra true argument given to
    // the template.
    postEvent(jev.jump(ut, true));
  }


  public void jump() {
    postEvent(jev.jump(ut));
  }

  //------------ End UtJackInterface functions. Start plumbing ---------
  public Class getAgentType() {
    // The constructor compares against this value; a subclass returning its own class makes the
    // constructor here skip init and start.
    return DomDefender.class;
  }

  public void __init1() {
    // Capabilities already made by __init_desc are reused, otherwise they are created and named
    // here; snc and asnc come first because the ut builder reads their fields.
    super.__init1();
    if (snc == null) {
      snc = new UtSyncCap(this);
      snc.__initCapability(this, "snc");
    }
    snc.__init1();
    if (asnc == null) {
      asnc = new UtAsyncCap(this);
      asnc.__initCapability(this, "asnc");
    }
    asnc.__init1();

    // The creators delegate to the memoized __named_data_* builders, so every request for a name
    // yields the same object.
    setNamedCreator("ut", "edu.syrozo.gamebots.utjackinterface.UtJackInterface", new DataCreator(true) {
      public Object create() {
        return __named_data_ut();
      }
    }, true);
    setNamedCreator("toExpl", "edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore", new DataCreator(true) {
      public Object create() {
        return __named_data_toExpl();
      }
    }, true);

    if (exploreCap == null) {
      exploreCap = new edu.syrozo.gamebots.domdefender.caps.explore2.ExploreCap(this);
      exploreCap.__initCapability(this, "exploreCap");
    }
    exploreCap.__init1();
    if (domdefCap == null) {
      domdefCap = new edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendCap(this);
      domdefCap.__initCapability(this, "domdefCap");
    }
    domdefCap.__init1();
  }

  public void __init2() {
    // Runs after __init1, so the capabilities and creators exist; each capability gets its __init2
    // only after its own __init1.
    super.__init2();
    snc.__init2();
    asnc.__init2();
    // The returned object is discarded; the field ut is filled by __named_data_ut when the creator
    // for this name runs.
    getNamedObject("ut", "edu.syrozo.gamebots.utjackinterface.UtJackInterface");
    // The casts rely on the names registered in __init_desc mapping to these classes.
    jev = (UtJumpEvent) findEvent("edu.syrozo.gamebots.domdefender.UtJumpEvent");
    edEv = (edu.syrozo.gamebots.domdefender.ExploreAndDefendEvent) findEvent("edu.syrozo.gamebots.domdefender.ExploreAndDefendEvent");
    getNamedObject("toExpl", "edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore");
    exploreEv = (edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent) findEvent("edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent");
    exploreCap.__init2();
    ddEv = (edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent) findEvent("edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent");
    domdefCap.__init2();
  }

  private synchronized void __init_desc() {
    snc = new UtSyncCap(this);
    snc.__initCapability(this, "snc");
    snc.init_desc();
    asnc = new UtAsyncCap(this);
    asnc.__initCapability(this, "asnc");
    asnc.init_desc();
    addNamedObject("ut", "edu.syrozo.gamebots.utjackinterface.UtJackInterface", 16);
    addNamedObject("toExpl", "edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore", 16);
    exploreCap = new edu.syrozo.gamebots.domdefender.caps.explore2.ExploreCap(this);
    exploreCap.__initCapability(this, "exploreCap");
    exploreCap.init_desc();
    domdefCap = new edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendCap(this);
    domdefCap.__initCapability(this, "domdefCap");
    domdefCap.init_desc();
    addEvent("edu.syrozo.gamebots.domdefender.UtJumpEvent", 2);
    addEvent("edu.syrozo.gamebots.domdefender.UtJumpEvent", 1);
    addEvent("edu.syrozo.gamebots.domdefender.ExploreAndDefendEvent", 2);
    addEvent("edu.syrozo.gamebots.domdefender.ExploreAndDefendEvent", 1);
    addEvent("edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent", 2);
    addEvent("edu.syrozo.gamebots.domdefender.caps.domdefend.DomDefendEvent", 2);
    // Only three plans are attached at this level: the two jump plans and ExploreAndDefendPlan.
    addPlan("edu.syrozo.gamebots.domdefender.UtJumpPlan", 0);
    addPlan("edu.syrozo.gamebots.domdefender.UtJumpAlways", 0);
    addPlan("edu.syrozo.gamebots.domdefender.ExploreAndDefendPlan", 0);
  }

  public void init_desc() {
    // The description name is set before the superclass and this class add entries to it.
    newAgentDesc("DomDefender");
    super.init_desc();
    __init_desc();
  }

  public synchronized void __bindNames() {
    // Binding fans out to all four capabilities in the order they are made; setEnabled below does
    // the same.
    super.__bindNames();
    snc.__bindNames();
    asnc.__bindNames();
    exploreCap.__bindNames();
    domdefCap.__bindNames();
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    snc.setEnabled(b);
    asnc.setEnabled(b);
    exploreCap.setEnabled(b);
    domdefCap.setEnabled(b);
  }

  //-------------- Hierarchy: belief creation ---------

  private UtJackInterface __named_data_ut() {
    // Memoized: the first call builds the interface from snc's self, game, players, navs, movs,
    // doms, flags and invs plus asnc.async, stores it and publishes it under "ut"; later calls
    // return that same object. snc and asnc must be non-null.
    if (ut != null) return ut;
    ut = new UtJackInterface(snc.self, snc.game, snc.players, snc.navs, snc.movs, snc.doms, snc.flags, snc.invs, asnc.async);

    setNamedObject("ut", "edu.syrozo.gamebots.utjackinterface.UtJackInterface", ut);
    return ut;
  }

  private edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore __named_data_toExpl() {
    // Same memoized pattern: one NavsToExplore is created, stored in toExpl and shared under the
    // name "toExpl".
    if (toExpl != null) return toExpl;
    toExpl = new edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore();

    setNamedObject("toExpl", "edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore", toExpl);
    return toExpl;
  }


} //Class DomDefender
