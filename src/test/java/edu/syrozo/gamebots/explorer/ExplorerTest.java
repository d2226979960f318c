/*
 * Starts the explorer Main as a java process against the GamebotsServer or a FakeServer. It checks
 * the timing of the RUNTO commands, the handling of async messages relayed through the server, and
 * the STOP sent ten seconds after a move that never arrives. It also calls main in this JVM to
 * check the usage line.
 */
package edu.syrozo.gamebots.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.syrozo.gamebots.BotRig;
import edu.syrozo.gamebots.BotRig.FakeServer;
import edu.syrozo.gamebots.BotRig.Lines;
import gamebots.server.GamebotsServer;

import java.io.PrintStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The explorer, started as the README says. */
public class ExplorerTest {
    private static final String MAIN = "edu.syrozo.gamebots.explorer.Main";
    private final Lines log = new Lines(), out = new Lines();
    private GamebotsServer server;
    private FakeServer fake;
    private Process bot;

    @After
    public void tearDown() throws Exception {
        BotRig.stop(bot);
        if (server != null) server.close();
        if (fake != null) fake.close();
    }

    @Test
    public void greetsThenRunsFromNavToNavArrivingEachTime() throws Exception {
        server = BotRig.startServer(log);
        bot = BotRig.startBot(out, MAIN, "bob", "localhost");
        log.await("^bob: MESSAGE \\{Text bob- I am in the game\\} \\{Global False\\}$", 10_000);
        out.await("^New nav seen: PathNode\\d+$", 10_000);
        out.await("^Exploring PathNode\\d+$", 10_000);
        // Each move to another point takes the stand-in at least 1.1 s (points are 500 apart),
        // so a next RUNTO sooner, or a STOP, would mean the bot did not wait to arrive.
        BotRig.until("two nav points visited", 25_000, () -> {
            // until re-runs this check every 50 ms on a fresh read of the log. The assertTrue
            // inside throws an AssertionError, which until does not catch, so a too-early RUNTO
            // fails the test at once.
            List<String> runs = log.all("^bob: RUNTO \\{Location ");
            List<Long> at = log.times("^bob: RUNTO \\{Location ");
            String where = "bob: RUNTO {Location 0.0,0.0,0.0}";
            int visits = 0;
            // A RUNTO to the same place as the one before is not a visit. Because where starts at
            // the origin, a first RUNTO there is not a visit either. The last RUNTO is left out,
            // since the one after it has not come yet.
            for (int i = 0; i + 1 < runs.size(); i++) {
                if (!runs.get(i).equals(where)) {
                    assertTrue(runs + " " + at, at.get(i + 1) - at.get(i) >= 1000);
                    visits++;
                }
                where = runs.get(i);
            }
            return visits >= 2;
        });
        // No STOP may appear, because every move arrived.
        assertEquals(List.of(), log.all("^bob: STOP"));
    }

    @Test
    public void asyncMessagesTypedOnTheServerReachTheirPlans() throws Exception {
        server = BotRig.startServer(log);
        bot = BotRig.startBot(out, MAIN, "eve", "localhost");
        log.await("^eve: MESSAGE", 10_000);
        // Each line goes to eve as an async message; XYZ is a type the bot does not know.
        server.relay("DAM {Damage 10} {DamageType Shock}");
        server.relay("WAL {Id w} {Normal 0,1,0} {Location 0,0,0}");
        server.relay("FAL {Fell False} {Location 0,0,0}");
        server.relay("FAL {Fell True} {Location 0,0,0}");
        server.relay("XYZ {Id q}");
        out.await("^I have recieved damage: 10, Shock$", 5_000);
        out.await("^I have collided with a wall: w, 0.0,1.0,0.0, 0.0,0.0,0.0$", 5_000);
        log.await("^eve: JUMP$", 5_000);
        out.await("^Error in AsyncMsgs beliefset, cannot create appropriate event, unknown async message type: XYZ$",
                5_000);
        // Two lines are expected, one for each FAL message.
        out.await("^I am about to fall$", 2, 5_000);
        out.await("^I did fall$", 5_000);
        // Both FAL plans have run (the one of Fell False printed nothing more).
        assertEquals(1, out.all("^I did fall$").size());
    }

    @Test
    public void moveThatCannotArriveStopsAfterTenSeconds() throws Exception {
        fake = new FakeServer("SLF {Id bot1} {Name mo} {Team 1} {Location 0,0,0} {Rotation 0,0,0} "
                + "{Velocity 0,0,0} {Weapon None} {Health 100} {Armor 0} {CurrentAmmo 0} {AltFiring False}",
                "NAV {Id Far} {Location 3000,0,0} {Reachable True}");
        bot = BotRig.startBot(out, MAIN, "mo", "localhost");
        out.await("^Exploring Far$", 10_000);
        fake.got.await("^RUNTO \\{Location 3000.0,0.0,0.0\\}$", 5_000);
        fake.got.await("^STOP$", 15_000);
        long took = fake.got.times("^STOP$").get(0) - fake.got.times("^RUNTO").get(0);
        // The time is measured from the first RUNTO the FakeServer received. The 9.5 to 12 s
        // window leaves room around ten seconds for the 200 ms batch period and for scheduling.
        assertTrue("STOP " + took + " ms after RUNTO", took >= 9_500 && took <= 12_000);
    }

    @Test
    public void fewerThanTwoArgumentsPrintsTheUsageLine() {
        Lines usage = new Lines();
        PrintStream was = System.out;
        System.setOut(usage.stream());
        try {
            // main runs in this JVM; with a single argument it prints the usage line and returns.
            Main.main(new String[] {"bob"});
        } finally {
            System.setOut(was);
        }
        // The empty regex matches every line, so the usage line must be the only line printed.
        assertEquals(List.of("ERROR: Usage: java edu.syrozo.gamebots.explorer.Main agentName UTServer"),
                usage.all(""));
    }
}
