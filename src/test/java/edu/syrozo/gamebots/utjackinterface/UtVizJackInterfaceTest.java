/*
 * Connects one bot, and a UtVizJackInterface whose beliefsets are borrowed from a disabled
 * DomDefender. It checks that the viewer sees bob at his position and sees every nav and DOM point
 * of the map.
 */
package edu.syrozo.gamebots.utjackinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.syrozo.gamebots.BotRig;
import edu.syrozo.gamebots.BotRig.Lines;
import edu.syrozo.gamebots.domdefender.DomDefender;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtPlayer;
import gamebots.server.GamebotsServer;

import org.junit.After;
import org.junit.Test;

/** The README's "Watching the game" steps, with one bot on the server. */
public class UtVizJackInterfaceTest {
    private GamebotsServer server;
    private UtJackInterface bob;
    private UtVizJackInterface viz;

    @After
    public void tearDown() {
        // The watcher agent's thread is ended first; then the viewer, the bot and, last, the
        // server are closed.
        BotRig.endAgent("watcher");
        if (viz != null) viz.disconnect();
        if (bob != null) bob.disconnect();
        if (server != null) server.close();
    }

    @Test
    public void viewerSeesTheBotsAndTheWholeMap() throws Exception {
        server = BotRig.startServer(new Lines());
        bob = UtJackInterfaceTest.unattached();
        assertTrue(bob.connectToServer("localhost", "bob", 1));
        DomDefender d = new DomDefender("watcher", 0, "localhost");
        // The agent is disabled, and only its beliefsets are used here.
        d.setEnabled(false);
        viz = new UtVizJackInterface(d.snc.self, d.snc.game, d.snc.players, d.snc.navs, d.snc.movs, d.snc.doms,
                d.snc.flags, d.snc.invs, d.asnc.async);
        assertTrue(viz.connectToServer("localhost"));
        BotRig.until("bob in Players", 3_000, () -> ((UtPlayer) viz.players.getInfo().get(0)).name.equals("bob"));
        assertEquals(new UtCoordinate(0, 0, 0), ((UtPlayer) viz.players.getInfo().get(0)).location);
        BotRig.until("all 12 navs and 2 DOM points", 3_000,
                () -> viz.navs.getInfo().size() == 12 && viz.doms.getInfo().size() == 2);
        // Exactly one player: the viewer's own connection adds none, while it sees all 12 navs
        // where bob sees 4 from the origin.
        assertEquals(1, viz.players.getInfo().size());
    }
}
