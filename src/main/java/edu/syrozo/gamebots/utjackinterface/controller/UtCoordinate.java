package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;
import java.util.Objects;

/**
 * A point, or a rotation (pitch, yaw, roll), in Unreal units.
 */
public class UtCoordinate implements Serializable {

    /**
     * Distance in Unreal units under which two points count as the same place. The server stops a
     * bot exactly on its goal, so this only has to absorb rounding in the text of the messages.
     */
    private static final double CLOSE = 10.0;

    public final double x, y, z;

    public UtCoordinate(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * True when the two points are less than CLOSE apart.
     */
    public boolean closeTo(UtCoordinate other) {
        return distanceFrom(other) < CLOSE;
    }

    public double distanceFrom(UtCoordinate other) {
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y)
                + (z - other.z) * (z - other.z));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UtCoordinate c && Double.compare(x, c.x) == 0
                && Double.compare(y, c.y) == 0 && Double.compare(z, c.z) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }

    /**
     * The wire form, x,y,z.
     */
    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
