/*
 * Builds DomDefender agents that never connect and fills their self and navs beliefsets, and their
 * async messages, by hand. Each test then checks what the running plans print to a captured
 * System.out, or how they change a belief. captureOutput runs before each test and restoreOutput
 * after it, so out holds only that test's lines.
 */
package edu.syrozo.gamebots.domdefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

/**
 * The agent runtime's rules as a DomDefender that never connects relies on them: its beliefsets
 * are filled by hand in place of the game, and its commands to the game do nothing.
 */
public class DomDefenderRuntimeTest {

    private static final UtCoordinate HERE = new UtCoordinate(100, 200, 0);

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void captureOutput() {
        stdout = System.out;
        // Autoflush makes each println reach out at once, where await and the output checks read
        // it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOutput() {
        System.setOut(stdout);
    }

    @Test(timeout = 5000)
    public void eachCapabilityOwnsItsCounterAndSharesWhatItImports() {
        DomDefender d = new DomDefender("scoper", 1, "localhost");
        assertNotNull(d.domdefCap.count);
        // Each capability gets its own count object, while toExpl, self and navs are the very
        // instances held by the agent and its beliefset holders.
        assertNotSame(d.exploreCap.count, d.domdefCap.count);
        assertSame(d.toExpl, d.exploreCap.toExpl);
        assertSame(d.toExpl, d.domdefCap.toExpl);
        assertSame(d.snc.self, d.domdefCap.self);
        assertSame(d.snc.navs, d.exploreCap.navs);
    }

    @Test(timeout = 5000)
    public void aNavSeenForTheFirstTimeReachesNewNavToExplorePlanOnce() throws Exception {
        DomDefender d = bot("seer");
        d.snc.navs.add("n1", HERE, true, true);
        d.snc.navs.add("n1", HERE, true, true); // the same fact again
        d.snc.navs.add("n1", HERE, false, true); // another flag, as an RCH message re-adds it
        d.snc.navs.add("n2", HERE, true, true);
        await("Unknown nav to explore: n2");
        // Waiting first for n2, which is added last, gives the n1 lines time to appear. Because
        // n2's line follows them, splitting around the n1 text yields one more piece than there
        // are occurrences. A count of 1 means three adds of n1 raised one event.
        assertEquals(out.toString(), 1, out.toString().split("Unknown nav to explore: n1").length - 1);
    }

    @Test(timeout = 5000)
    public void anRchMessageSetsTheReachableFlagOfThatNav() throws Exception {
        DomDefender d = bot("reacher");
        d.snc.navs.add("n1", HERE, true, true);
        d.asnc.async.add("RCH", null, null, 0, 0, 0, 0, 0, "n1", null, null, null, null, 0, null, null,
                null, null, false, null, null, null, null, 0, null, null, null, 0, null, null, false, HERE);
        // The loop ends once the RCH message carrying n1 turns its reachable flag from true to
        // false; if that never happens, the 5 s test timeout is what fails.
        while (d.snc.navs.getNav("n1").reachable) {
            Thread.sleep(10);
        }
    }

    @Test(timeout = 15000)
    public void exploreVisitsTheNearestNavFirstUntilNoneIsLeft() throws Exception {
        DomDefender d = bot("walker");
        // both close enough to HERE that the bot, which never moves, is there at once
        d.snc.navs.add("far", new UtCoordinate(108, 200, 0), true, true);
        // near is 3 units from HERE and far is 8, so near must be explored first, although far was
        // added first.
        d.snc.navs.add("near", new UtCoordinate(103, 200, 0), true, true);
        long start = System.nanoTime();
        d.explore(3);
        long ms = (System.nanoTime() - start) / 1000000;
        String s = out.toString();
        int near = s.indexOf("Exploring near");
        assertTrue(s, near >= 0 && near < s.indexOf("--> Explored 1/3"));
        assertTrue(s, s.indexOf("--> Explored 1/3") < s.indexOf("Exploring far"));
        assertTrue(s, s.indexOf("Exploring far") < s.indexOf("--> Explored 2/3"));
        assertTrue(s, s.indexOf("--> Explored 2/3") < s.indexOf("Nothing more to Explore"));
        assertFalse(s, s.contains("--> Moving to")); // an untargeted move takes UtMovePlan
        // Each of the three explore steps waits about 1 s, so a run under 2900 ms would mean a
        // wait was skipped.
        assertTrue("three 1 s waits took " + ms + " ms", ms >= 2900);
    }

    @Test(timeout = 5000)
    public void aMoveGoalGoesToThePlanWhoseContextHoldsAndFailsWithoutOne() throws Exception {
        DomDefender d = bot("mover");
        UtMoveEvent move = d.exploreCap.moveEv;
        // With no target, no plan's context holds and postEventAndWait gives false; a named target
        // reaches the plan that prints "--> Moving to".
        assertFalse(d.postEventAndWait(move.move(null)));
        assertTrue(d.postEventAndWait(move.move("spot", HERE)));
        assertTrue(out.toString(), out.toString().contains("--> Moving to spot"));
    }

    private static DomDefender bot(String name) throws Exception {
        DomDefender d = new DomDefender(name, 1, "localhost");
        // Puts the bot at HERE, so plans that read its location find it there from the start.
        d.snc.self.add(name, false, HERE, name, HERE, 0, "gun", 100, 0, 10, HERE);
        return d;
    }

    private void await(String line) throws InterruptedException {
        // Polls with no deadline of its own; the test's timeout ends a wait for a line that never
        // comes.
        while (!out.toString().contains(line)) {
            Thread.sleep(10);
        }
    }
}
