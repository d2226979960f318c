/*
 * Holds the game state read from the GAM line of a batch, and is passed whole to the game
 * beliefset.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;

/**
 * The game state, from a GAM line.
 */
public class UtGame implements Serializable {

    /**
     * Each of the three score fields is null when its key is missing from the line.
     */
    public final UtScores playerScores;
    public final UtScores teamScores;
    public final UtScores domPoints;
    public final boolean haveFlag;
    public final boolean enemyHasFlag;

    public UtGame(UtScores playerScores, UtScores teamScores, UtScores domPoints, boolean haveFlag,
            boolean enemyHasFlag) {
        this.playerScores = playerScores;
        this.teamScores = teamScores;
        this.domPoints = domPoints;
        this.haveFlag = haveFlag;
        this.enemyHasFlag = enemyHasFlag;
    }
}
