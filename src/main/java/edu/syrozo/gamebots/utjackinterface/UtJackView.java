package edu.syrozo.gamebots.utjackinterface;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;
import edu.syrozo.gamebots.utjackinterface.controller.UtSyncInfo;

/**
 * It is able to pass messages from the controller to the jack view this interface represents
 * 
 */
public interface UtJackView {
    /**
     * Both Jack interfaces implement this and pass each message on to their UtMessageProcessing.
     */
    void processSyncMessage(UtSyncInfo syncInfo);
    void processAsyncMessage(UtAsyncInfo asyncInfo);
}
