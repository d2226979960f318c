/*
 * Holds one flag read from an FLG line inside a batch; the controller always sets viewable to
 * true.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;

/**
 * A flag, from an FLG line.
 */
public class UtFlag implements Serializable {

    public final String id;
    public final UtCoordinate location;
    /**
     * Null when the line has no Holder key; team is 0 and reachable false when their keys are
     * missing.
     */
    public final String holder;
    public final int team;
    public final boolean reachable;
    public final String state;
    public final boolean viewable;

    public UtFlag(String id, UtCoordinate location, String holder, int team, boolean reachable,
            String state, boolean viewable) {
        this.id = id;
        this.location = location;
        this.holder = holder;
        this.team = team;
        this.reachable = reachable;
        this.state = state;
        this.viewable = viewable;
    }
}
