package edu.syrozo.gamebots.domdefender.caps.explore2;

import java.util.ArrayList;
import java.util.List;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtNav;

/**
 * The nav points seen but not yet explored, handed out nearest first.
 */
public class NavsToExplore {

    private final List<UtNav> navs = new ArrayList<UtNav>();
    private UtCoordinate root;

    /**
     * Sets the place that distances are measured from.
     * @param root is the bot's location
     */
    public void setRoot(UtCoordinate root) {
        this.root = root;
    }

    public void addNav(UtNav nav) {
        navs.add(nav);
    }

    /**
     * Takes out the nav closest to the root, which then moves to that nav, where the bot is going.
     * @return the closest nav, or null if none is left
     */
    public UtNav getNav() {
        if (navs.isEmpty())
            return null;
        UtNav closest = navs.get(0);
        for (UtNav nav : navs) {
            if (root.distanceFrom(nav.location) < root.distanceFrom(closest.location))
                closest = nav;
        }
        navs.remove(closest);
        root = closest.location;
        return closest;
    }
}
