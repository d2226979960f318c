/*
 * Starts the example bot as a java process on the GamebotsServer, then checks its JUMP lines in
 * the server log and its reported navs in its output.
 */
package edu.syrozo.gamebots.examplebot;

import static org.junit.Assert.assertEquals;

import edu.syrozo.gamebots.BotRig;
import edu.syrozo.gamebots.BotRig.Lines;
import gamebots.server.GamebotsServer;

import org.junit.After;
import org.junit.Test;

/** The example bot, started as the README says. */
public class ExampleBotTest {
    private final Lines log = new Lines(), out = new Lines();
    private GamebotsServer server;
    private Process bot;

    @After
    public void tearDown() throws Exception {
        BotRig.stop(bot);
        if (server != null) server.close();
    }

    @Test
    public void jumpsOnceAndReportsTheNavsItSees() throws Exception {
        server = BotRig.startServer(log);
        bot = BotRig.startBot(out, "edu.syrozo.gamebots.examplebot.Main", "carl", "localhost");
        log.await("^carl: JUMP$", 10_000);
        // At least four distinct "New nav seen" lines must come within 5 s.
        out.await("^New nav seen: PathNode\\d+$", 4, 5_000);
        Thread.sleep(1_000); // time for a second JUMP, if one came
        // After the extra second, exactly one JUMP may be logged; a repeated jump fails here.
        assertEquals(1, log.all("^carl: JUMP$").size());
    }
}
