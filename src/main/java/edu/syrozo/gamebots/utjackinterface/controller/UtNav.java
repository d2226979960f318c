/*
 * Holds one navigation point, either parsed from a NAV line with viewable true or built elsewhere,
 * and compares by value.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;
import java.util.Objects;

/**
 * A navigation point.
 */
public class UtNav implements Serializable {

    public final String id;
    public final UtCoordinate location;
    public final boolean reachable;
    public final boolean viewable;

    /**
     * The flag is taken as reachable; viewable is false.
     */
    public UtNav(String id, UtCoordinate location, boolean reachable) {
        this(id, location, reachable, false);
    }

    public UtNav(String id, UtCoordinate location, boolean reachable, boolean viewable) {
        this.id = id;
        this.location = location;
        this.reachable = reachable;
        this.viewable = viewable;
    }

    /**
     * Equal only when id, location, reachable and viewable all match. Locations compare exactly,
     * so two points 0.04 apart in x differ even though closeTo would treat them as one place; list
     * removal by equals depends on this.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof UtNav n && Objects.equals(id, n.id)
                && Objects.equals(location, n.location) && reachable == n.reachable
                && viewable == n.viewable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, location, reachable, viewable);
    }
}
