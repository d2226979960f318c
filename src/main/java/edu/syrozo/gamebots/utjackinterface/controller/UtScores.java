/*
 * Parses comma-separated id:score pairs, such as "bob:0,amy:2", into an insertion-ordered map, and
 * that map alone decides equality and hash code.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scores by player, team or domination point id, from a GAM value such as bob:0,amy:2.
 */
public class UtScores implements Serializable {

    public final Map<String, Integer> scores = new LinkedHashMap<>();

    public UtScores(String text) {
        for (String entry : text.split(",")) {
            // The split is at the last colon. An entry with no colon is skipped, and so is the
            // single piece of an empty string; a score that is not a number makes parseInt throw.
            int colon = entry.lastIndexOf(':');
            if (colon >= 0) {
                scores.put(entry.substring(0, colon),
                        Integer.parseInt(entry.substring(colon + 1)));
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UtScores s && scores.equals(s.scores);
    }

    @Override
    public int hashCode() {
        return scores.hashCode();
    }
}
