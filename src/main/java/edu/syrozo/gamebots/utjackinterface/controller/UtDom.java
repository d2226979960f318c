/*
 * Holds one domination point read from a DOM line; the message processing stores it with viewable
 * always true.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;

/**
 * A domination point, from a DOM line.
 */
public class UtDom implements Serializable {

    /**
     * From the Controller key; 0 when absent.
     */
    public final int controller;
    public final String id;
    public final UtCoordinate location;
    public final boolean reachable;

    public UtDom(int controller, String id, UtCoordinate location, boolean reachable) {
        this.controller = controller;
        this.id = id;
        this.location = location;
        this.reachable = reachable;
    }
}
