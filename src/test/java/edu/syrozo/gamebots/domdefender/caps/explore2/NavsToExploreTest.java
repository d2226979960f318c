/*
 * Checks that NavsToExplore hands out navs one at a time, each the nearest to the last one given,
 * starting from the root.
 */
package edu.syrozo.gamebots.domdefender.caps.explore2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtNav;

public class NavsToExploreTest {

    @Test
    public void getNavTakesOutTheNavNearestToTheLastOne() {
        NavsToExplore toExpl = new NavsToExplore();
        toExpl.setRoot(new UtCoordinate(0, 0, 0));
        toExpl.addNav(nav("a", 25));
        toExpl.addNav(nav("b", 10));
        toExpl.addNav(nav("c", -20));
        // b comes first because it is 10 from the root, against 25 for a and 20 for c.
        assertEquals("b", toExpl.getNav().id);
        assertEquals("a", toExpl.getNav().id); // 15 from b, where c is 30 away
        assertEquals("c", toExpl.getNav().id);
    }

    @Test
    public void getNavGivesNullWhenNoNavWasSeen() {
        // A fresh instance with no root and no nav gives null rather than throwing.
        assertNull(new NavsToExplore().getNav());
    }

    private static UtNav nav(String id, double x) {
        return new UtNav(id, new UtCoordinate(x, 0, 0), true, true);
    }
}
