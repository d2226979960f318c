/*
 * Holds one mover read from a MOV line in a batch; the controller always sets viewable to true.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;

/**
 * A mover, from a MOV line.
 */
public class UtMov implements Serializable {

    public final String id;
    public final UtCoordinate location;
    public final boolean reachable;
    /**
     * From the DamageTrig key and false when absent; moverClass comes from the Class key.
     */
    public final boolean damageTrig;
    public final String moverClass;
    public final boolean viewable;

    public UtMov(String id, UtCoordinate location, boolean reachable, boolean damageTrig,
            String moverClass, boolean viewable) {
        this.id = id;
        this.location = location;
        this.reachable = reachable;
        this.damageTrig = damageTrig;
        this.moverClass = moverClass;
        this.viewable = viewable;
    }
}
