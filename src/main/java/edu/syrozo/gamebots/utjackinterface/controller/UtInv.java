/*
 * Holds one inventory item read from an INV line in a batch, with viewable always true from the
 * controller.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;

/**
 * An inventory item, from an INV line.
 */
public class UtInv implements Serializable {

    public final String id;
    public final UtCoordinate location;
    public final boolean reachable;
    /**
     * Read from the Class key; null when the line has none.
     */
    public final String invClass;
    public final boolean viewable;

    public UtInv(String id, UtCoordinate location, boolean reachable, String invClass,
            boolean viewable) {
        this.id = id;
        this.location = location;
        this.reachable = reachable;
        this.invClass = invClass;
        this.viewable = viewable;
    }
}
