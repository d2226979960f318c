/*
 * Holds another player in view, read from a PLR line in a batch with viewable always true, and
 * compares by the values of all eleven fields.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Another player in view, from a PLR line.
 */
public class UtPlayer implements Serializable {

    public final boolean altFiring;
    public final boolean firing;
    public final String id;
    public final String name;
    public final UtCoordinate rotation;
    public final UtCoordinate location;
    public final UtCoordinate velocity;
    public final int team;
    public final boolean reachable;
    public final String weapon;
    public final boolean viewable;

    public UtPlayer(boolean altFiring, boolean firing, String id, String name,
            UtCoordinate rotation, UtCoordinate location, UtCoordinate velocity, int team,
            boolean reachable, String weapon, boolean viewable) {
        this.altFiring = altFiring;
        this.firing = firing;
        this.id = id;
        this.name = name;
        this.rotation = rotation;
        this.location = location;
        this.velocity = velocity;
        this.team = team;
        this.reachable = reachable;
        this.weapon = weapon;
        this.viewable = viewable;
    }

    /**
     * Boxes the fields into one array in constructor order, so equals and hashCode always cover
     * the same values; a field left out of this array is ignored by both.
     */
    private Object[] values() {
        return new Object[] {altFiring, firing, id, name, rotation, location, velocity, team,
            reachable, weapon, viewable};
    }

    @Override
    public boolean equals(Object o) {
        // Arrays.equals compares element by element with equals, so coordinates must match exactly
        // and a null name or weapon matches only null.
        return o instanceof UtPlayer p && Arrays.equals(values(), p.values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
