package edu.syrozo.gamebots.utjackinterface.controller;

import us.ca.la.anm.util.io.DebugLog;

/**
 * This class implements a logger object that is used to gather logs, but does not store the logs.
 * @see us.ca.la.anm.util.io.DebugLog
 */
public class UtControllerDebugLog implements DebugLog {

    /**
     * Every method here does nothing, so notes, errors and throwables passed in are discarded.
     */
    @Override
    public void logNote(Object o) {
    }

    @Override
    public void logError(Object o) {
    }

    @Override
    public void logError(Object o, Throwable t) {
    }

    @Override
    public void flush() {
    }
}
