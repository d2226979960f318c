package edu.syrozo.gamebots.utjackinterface.controller;

/**
 * The commands that plans give the agent.
 */
public interface UtCommands {

    void jump();

    void stop();

    void runTo(UtCoordinate location);

    /**
     * @param amount is in Unreal rotation units (65536 to a full turn)
     */
    void rotate(double amount);
}
