/*
 * Declares a JACK capability that owns eight named data objects (self, game, players, navs, movs,
 * doms, flags, invs) and the event type UtNewNavEvent. __init_desc registers the names, their
 * class names and the event; __init1 gives each name a creator; __init2 looks each name up and
 * then calls autorun. Each creator hands off to a private lazy method that builds the object only
 * while its field is null, attaches it to this capability and publishes it under its name, so a
 * public field and its named object hold the same instance.
 */
package edu.syrozo.gamebots.utjackinterface.caps.sync;

import aos.jack.jak.agent.Capability;
import aos.jack.jak.agent.DataCreator;
import aos.jack.jak.agent.NameSpace;

public class UtSyncCap extends Capability {
    /**
     * Each field caches the instance built by its matching __named_data_ method; it is null until
     * that method runs, and it returns to null when attach fails.
     */
    public Self self;
    public Game game;
    public Players players;
    public Navs navs;
    public Movs movs;
    public Doms doms;
    public Flags flags;
    public Invs invs;

    /**
     * Registers one creator per named object, keyed by the same name and full class name used in
     * __init_desc and __init2; each anonymous creator only forwards to its lazy method, so every
     * route to the object reuses the cached field.
     */
    public void __init1() {
        setNamedCreator("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self", new DataCreator(true) {

            public Object create() {
                return __named_data_self();
            }

        }
                , true);
        setNamedCreator("game", "edu.syrozo.gamebots.utjackinterface.caps.sync.Game", new DataCreator(true) {

            public Object create() {
                return __named_data_game();
            }

        }
                , true);
        setNamedCreator("players", "edu.syrozo.gamebots.utjackinterface.caps.sync.Players", new DataCreator(true) {

            public Object create() {
                return __named_data_players();
            }

        }
                , true);
        setNamedCreator("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs", new DataCreator(true) {

            public Object create() {
                return __named_data_navs();
            }

        }
                , true);
        setNamedCreator("movs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Movs", new DataCreator(true) {

            public Object create() {
                return __named_data_movs();
            }

        }
                , true);
        setNamedCreator("doms", "edu.syrozo.gamebots.utjackinterface.caps.sync.Doms", new DataCreator(true) {

            public Object create() {
                return __named_data_doms();
            }

        }
                , true);
        setNamedCreator("flags", "edu.syrozo.gamebots.utjackinterface.caps.sync.Flags", new DataCreator(true) {

            public Object create() {
                return __named_data_flags();
            }

        }
                , true);
        setNamedCreator("invs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Invs", new DataCreator(true) {

            public Object create() {
                return __named_data_invs();
            }

        }
                , true);
    }

    /**
     * Looks up the eight names in the same order __init1 registered them, and calls autorun only
     * after all eight lookups.
     */
    public void __init2() {
        getNamedObject("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self");
        getNamedObject("game", "edu.syrozo.gamebots.utjackinterface.caps.sync.Game");
        getNamedObject("players", "edu.syrozo.gamebots.utjackinterface.caps.sync.Players");
        getNamedObject("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs");
        getNamedObject("movs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Movs");
        getNamedObject("doms", "edu.syrozo.gamebots.utjackinterface.caps.sync.Doms");
        getNamedObject("flags", "edu.syrozo.gamebots.utjackinterface.caps.sync.Flags");
        getNamedObject("invs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Invs");
        autorun();
    }

    /**
     * Each external key maps to itself, and the event's full class name is listed alongside the
     * eight data names; synchronized like __bindNames, so the two do not run at once on this
     * capability.
     */
    public synchronized void __init_desc() {
        externals.put("invs", "invs");
        externals.put("flags", "flags");
        externals.put("doms", "doms");
        externals.put("movs", "movs");
        externals.put("navs", "navs");
        externals.put("players", "players");
        externals.put("game", "game");
        externals.put("self", "self");
        externals.put("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent", "edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent");
        // Each of these class names must match the one given to setNamedCreator and getNamedObject
        // for the same name, or the lookups would refer to a different type.
        addNamedObject("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self", 16);
        addNamedObject("game", "edu.syrozo.gamebots.utjackinterface.caps.sync.Game", 16);
        addNamedObject("players", "edu.syrozo.gamebots.utjackinterface.caps.sync.Players", 16);
        addNamedObject("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs", 16);
        addNamedObject("movs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Movs", 16);
        addNamedObject("doms", "edu.syrozo.gamebots.utjackinterface.caps.sync.Doms", 16);
        addNamedObject("flags", "edu.syrozo.gamebots.utjackinterface.caps.sync.Flags", 16);
        addNamedObject("invs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Invs", 16);
        addEvent("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent", 2);
    }

    /**
     * Holds no setup of its own; all registration happens in the __init methods.
     */
    public UtSyncCap(NameSpace ns) {
        super(ns);
    }

    /**
     * Adds nothing beyond the superclass binding; kept synchronized like __init_desc.
     */
    @Override
    public synchronized void __bindNames() {
        super.__bindNames();
    }

    /**
     * Returns the cached Self when present; otherwise creates one, attaches it and publishes it,
     * e.g. a first call builds and stores an instance and a second call returns that same instance
     * without calling attach again.
     */
    private Self __named_data_self() {
        if (this.self != null)
            return this.self;
        this.self = new Self();
        // When attach returns false the field is cleared, so the name is published as null and the
        // next call tries to build a fresh instance.
        if (!this.self.attach(this))
            this.self = null;
        // Publishing happens even after a failed attach, so the named object and the field stay in
        // step.
        setNamedObject("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self", this.self);
        return this.self;
    }

    /**
     * Same lazy build, attach and publish steps as for self, applied to game.
     */
    private Game __named_data_game() {
        if (this.game != null)
            return this.game;
        this.game = new Game();
        if (!this.game.attach(this))
            this.game = null;
        setNamedObject("game", "edu.syrozo.gamebots.utjackinterface.caps.sync.Game", this.game);
        return this.game;
    }

    private Players __named_data_players() {
        if (this.players != null)
            return this.players;
        this.players = new Players();
        if (!this.players.attach(this))
            this.players = null;
        setNamedObject("players", "edu.syrozo.gamebots.utjackinterface.caps.sync.Players", this.players);
        return this.players;
    }

    /**
     * Same steps for navs; all eight lazy methods differ only in type, field and name.
     */
    private Navs __named_data_navs() {
        if (this.navs != null)
            return this.navs;
        this.navs = new Navs();
        if (!this.navs.attach(this))
            this.navs = null;
        setNamedObject("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs", this.navs);
        return this.navs;
    }

    private Movs __named_data_movs() {
        if (this.movs != null)
            return this.movs;
        this.movs = new Movs();
        if (!this.movs.attach(this))
            this.movs = null;
        setNamedObject("movs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Movs", this.movs);
        return this.movs;
    }

    private Doms __named_data_doms() {
        if (this.doms != null)
            return this.doms;
        this.doms = new Doms();
        if (!this.doms.attach(this))
            this.doms = null;
        setNamedObject("doms", "edu.syrozo.gamebots.utjackinterface.caps.sync.Doms", this.doms);
        return this.doms;
    }

    private Flags __named_data_flags() {
        if (this.flags != null)
            return this.flags;
        this.flags = new Flags();
        if (!this.flags.attach(this))
            this.flags = null;
        setNamedObject("flags", "edu.syrozo.gamebots.utjackinterface.caps.sync.Flags", this.flags);
        return this.flags;
    }

    /**
     * Last of the eight lazy methods, following the same build, attach and publish steps for invs.
     */
    private Invs __named_data_invs() {
        if (this.invs != null)
            return this.invs;
        this.invs = new Invs();
        // A false result clears invs, and the null is then published under the name, as in the
        // other lazy methods.
        if (!this.invs.attach(this))
            this.invs = null;
        setNamedObject("invs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Invs", this.invs);
        return this.invs;
    }
}
