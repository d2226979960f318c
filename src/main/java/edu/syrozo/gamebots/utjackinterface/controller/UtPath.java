package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;
import java.util.List;

/**
 * The nav ids of a path, in order, from a PTH reply.
 */
public class UtPath implements Serializable {

    public final List<String> ids;

    public UtPath(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UtPath p && ids.equals(p.ids);
    }

    @Override
    public int hashCode() {
        return ids.hashCode();
    }

    @Override
    public String toString() {
        return ids.toString();
    }
}
