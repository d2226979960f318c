/*
 * Connects two UtJackInterface instances to the GamebotsServer and checks the beliefsets filled by
 * its batches and replies. It then sends every command from bob and compares bob's logged lines,
 * in order, with the expected protocol text. unattached builds an interface on fresh beliefsets
 * with no connection, and UtVizJackInterfaceTest uses it too.
 */
package edu.syrozo.gamebots.utjackinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.syrozo.gamebots.BotRig;
import edu.syrozo.gamebots.BotRig.Lines;
import edu.syrozo.gamebots.utjackinterface.caps.async.AsyncMsgs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Doms;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Flags;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Game;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Invs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Movs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Players;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;
import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtDom;
import edu.syrozo.gamebots.utjackinterface.controller.UtNav;
import gamebots.server.GamebotsServer;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;

/** The world model filled from the batches, and every command of UtJackInterface. */
public class UtJackInterfaceTest {
    private final Lines log = new Lines();
    private GamebotsServer server;
    private UtJackInterface bob, amy;

    static UtJackInterface unattached() {
        return new UtJackInterface(new Self(), new Game(), new Players(), new Navs(), new Movs(), new Doms(),
                new Flags(), new Invs(), new AsyncMsgs());
    }

    @After
    public void tearDown() {
        if (amy != null) amy.disconnect();
        if (server != null) server.close();
    }

    @Test
    public void connectFailsWhenNoServerListens() {
        // With no server listening, connectToServer returns false rather than throwing.
        assertFalse(unattached().connectToServer("localhost", "nobody", 0));
    }

    @Test
    public void batchesFillTheBeliefsetsAndEveryCommandReachesTheServer() throws Exception {
        server = BotRig.startServer(log);
        bob = unattached();
        amy = unattached();
        assertTrue(bob.connectToServer("localhost", "bob", 1));
        assertTrue(amy.connectToServer("localhost", "amy", 1));
        // At the first nav point, bob sees the navs within 800 units and no DOM point.
        BotRig.until("Self and Navs filled", 3_000, () -> bob.navs.getInfo().size() == 4);
        assertEquals(new UtCoordinate(0, 0, 0), bob.self.whereAmI());
        Set<String> navs = new TreeSet<>();
        // The ids go into a TreeSet because the order of the navs in the beliefset is not
        // asserted.
        for (Object n : bob.navs.getInfo()) navs.add(((UtNav) n).id);
        assertEquals(Set.of("PathNode0", "PathNode1", "PathNode4", "PathNode5"), navs);

        bob.checkReach("PathNode3", new UtCoordinate(1500, 0, 0));
        // reply throws until an RCH has arrived, and until counts that as not yet.
        BotRig.until("RCH PathNode3 reachable", 3_000, () -> reply(bob, "RCH").id.equals("PathNode3"));
        assertTrue(reply(bob, "RCH").reachable);
        // The string overload sends its text on unchanged as a Target, while the coordinate
        // overload writes a Location of doubles, as the expected CHECKREACH lines show.
        bob.checkReach("far", "5000,5000,0");
        BotRig.until("RCH far", 3_000, () -> reply(bob, "RCH").id.equals("far"));
        assertFalse(reply(bob, "RCH").reachable);
        bob.getPath(new UtCoordinate(1000, 0, 0), "PathNode2");
        BotRig.until("PTH", 3_000, () -> reply(bob, "PTH") != null);
        assertEquals("PathNode2", reply(bob, "PTH").id);
        // The PTH reply lists the path's nav ids in order, from the start to PathNode2.
        assertEquals(List.of("PathNode0", "PathNode1", "PathNode2"), reply(bob, "PTH").path.ids);
        bob.say("hello all", false);
        bob.say("hello team", true);
        // say with false sends Global True, which amy gets as VMS; with true it sends Global
        // False, which amy gets as VMT. Each text is prefixed with the sender's name.
        BotRig.until("VMS and VMT", 3_000, () -> reply(amy, "VMS") != null && reply(amy, "VMT") != null);
        assertEquals("bob: hello all", reply(amy, "VMS").strString);
        assertEquals("bob: hello team", reply(amy, "VMT").strString);

        bob.runTo("DomA");
        // Waits until DomA is the first DOM point in bob's beliefset after the RUNTO toward it.
        BotRig.until("DomA in Doms", 5_000, () -> ((UtDom) bob.doms.getInfo().get(0)).id.equals("DomA"));
        UtCoordinate c = new UtCoordinate(1, 2, 3);
        bob.setWalk(true);
        bob.stop();
        bob.jump();
        bob.runTo(c);
        bob.strafe(c, "amy");
        bob.turnTo(c);
        bob.turnToLoc(c);
        bob.rotate(100);
        bob.shoot();
        bob.shoot(c, "amy", true);
        bob.shoot("amy", false);
        bob.changeWeapon("Enforcer");
        bob.stopShoot();
        bob.disconnect();
        // Waiting for the disconnect line makes sure all of bob's commands are in the log before
        // it is read.
        log.await("^bot bob disconnected$", 3_000);
        // substring(5) cuts the five-character "bob: " prefix from each line. The list must match
        // in full and in order, with INIT first.
        assertEquals(List.of("INIT {Name bob} {Team 1}",
                "CHECKREACH {Id PathNode3} {Location 1500.0,0.0,0.0}",
                "CHECKREACH {Id far} {Target 5000,5000,0}",
                "GETPATH {Id PathNode2} {Location 1000.0,0.0,0.0}",
                "MESSAGE {Text hello all} {Global True}",
                "MESSAGE {Text hello team} {Global False}",
                "RUNTO {Target DomA}",
                "SETWALK {Walk True}",
                "STOP",
                "JUMP",
                "RUNTO {Location 1.0,2.0,3.0}",
                "STRAFE {Location 1.0,2.0,3.0} {Target amy}",
                "TURNTO {Rotation 1.0,2.0,3.0}",
                "TURNTO {Location 1.0,2.0,3.0}",
                "ROTATE {Amount 100.0}",
                "SHOOT",
                "SHOOT {Location 1.0,2.0,3.0} {Target amy} {Alt True}",
                "SHOOT {Target amy} {Alt False}",
                "CHANGEWEAPON {Id Enforcer}",
                "STOPSHOOT"), log.all("^bob: ").stream().map(l -> l.substring(5)).toList());
    }

    private static UtAsyncInfo reply(UtJackInterface ut, String type) throws Exception {
        // Gives the async info that the interface's async beliefset holds for that message type.
        return ut.async.getInfo(type);
    }
}
