package edu.syrozo.gamebots.utjackinterface.controller;

/**
 * The constants the controller uses.
 */
public interface UtControllerConstants {

    /** Port of the server for bots. */
    int BOT_PORT = 3000;

    /** Port of the server for viewers. */
    int VIZ_PORT = 3001;
}
