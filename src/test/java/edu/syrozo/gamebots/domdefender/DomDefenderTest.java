/*
 * Runs the DomDefender Main as a separate java process against the GamebotsServer or a FakeServer
 * and matches its output lines. A third test times the jumps of two in-process agents in the
 * server log. tearDown undoes whatever any test started, in any combination.
 */
package edu.syrozo.gamebots.domdefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.syrozo.gamebots.BotRig;
import edu.syrozo.gamebots.BotRig.FakeServer;
import edu.syrozo.gamebots.BotRig.Lines;
import gamebots.server.GamebotsServer;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** The explore-and-defend mission, started as the README says, and the jumps. */
public class DomDefenderTest {
    private static final String MAIN = "edu.syrozo.gamebots.domdefender.Main";
    private final Lines log = new Lines(), out = new Lines();
    private GamebotsServer server;
    private FakeServer fake;
    private Process bot;
    private DomDefender jo, al;
    private final PrintStream stdout = System.out;

    @After
    public void tearDown() throws Exception {
        // System.out is restored first, so nothing later prints into out.
        System.setOut(stdout);
        BotRig.stop(bot);
        for (DomDefender d : new DomDefender[] {jo, al}) {
            if (d == null) continue;
            // Each agent's thread, found by its utName, is interrupted before its connection is
            // closed.
            BotRig.endAgent(d.utName);
            d.ut.disconnect();
        }
        if (server != null) server.close();
        if (fake != null) fake.close();
    }

    @Test
    public void missionExploresThenDefendsTheFirstDomPointAndExitsZero() throws Exception {
        server = BotRig.startServer(log);
        bot = BotRig.startBot(out, MAIN, "amy", "localhost", "2", "2");
        // The process must end within 30 s. Its lines are then awaited with short deadlines, since
        // the reader thread may still be adding them.
        assertTrue("still running", bot.waitFor(30, TimeUnit.SECONDS));
        out.await("^New Mission recieved, objectives as follows:$", 2_000);
        out.await("^Exploring PathNode\\d+$", 2, 2_000);
        out.await("^--> Explored 1/2$", 2_000);
        // The point's name is cut from this line, so the move line below is matched to that same
        // point.
        String dom = out.await("^I will defend Dom[AB]$", 2_000).substring("I will defend ".length());
        out.await("^--> Moving to " + dom + "$", 2_000);
        out.await(" 0, 1,Mission Accomplished!$", 2_000);
        assertEquals(0, bot.exitValue());
        log.await("^amy: MESSAGE \\{Text amy- I am in the game\\} \\{Global False\\}$", 2_000);
    }

    @Test
    public void missionFailsWhenTheDomPointCannotBeReached() throws Exception {
        // The FakeServer never moves the bot, so DomFar, 3000 units away, is never reached and the
        // process must exit with 1.
        fake = new FakeServer("SLF {Id bot1} {Name dan} {Team 1} {Location 0,0,0} {Rotation 0,0,0} "
                + "{Velocity 0,0,0} {Weapon None} {Health 100} {Armor 0} {CurrentAmmo 0} {AltFiring False}",
                "DOM {Id DomFar} {Location 3000,0,0} {Controller 255} {Reachable True}");
        bot = BotRig.startBot(out, MAIN, "dan", "localhost", "0", "2");
        assertTrue("still running", bot.waitFor(30, TimeUnit.SECONDS));
        out.await("^I will defend DomFar$", 2_000);
        out.await("^Mission Failed!$", 2_000);
        assertEquals(List.of(), out.all("Mission Accomplished!"));
        assertEquals(1, bot.exitValue());
    }

    @Test
    public void jumpEveryFiveSecondsAndJumpAlwaysEverySecond() throws Exception {
        server = BotRig.startServer(log);
        jo = new DomDefender("jo", 1, "localhost");
        jo.connect();
        al = new DomDefender("al", 1, "localhost");
        al.connect();
        // Waiting for al's MESSAGE lets both connections settle before the timing starts.
        log.await("^al: MESSAGE", 5_000);
        System.setOut(out.stream());
        jo.jump();
        al.jumpAlways();
        log.await("^jo: JUMP$", 2, 8_000);
        List<Long> at = log.times("^jo: JUMP$");
        long gap = at.get(1) - at.get(0);
        // jo's first two JUMP lines must come 4.5 to 6.5 s apart. By then al, jumping each second,
        // must have jumped and printed "jumping" at least five times.
        assertTrue("jo jumped again after " + gap + " ms", gap >= 4_500 && gap <= 6_500);
        assertTrue(log.all("^al: JUMP$").size() >= 5);
        assertTrue(out.all("^jumping$").size() >= 5);
    }
}
