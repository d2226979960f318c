package edu.syrozo.gamebots.utjackinterface;

import aos.jack.plugin.view.rt.ViewMarker;

import edu.syrozo.gamebots.utjackinterface.caps.async.AsyncMsgs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Doms;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Flags;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Game;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Invs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Movs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Players;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;
import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;
import edu.syrozo.gamebots.utjackinterface.controller.UtController;
import edu.syrozo.gamebots.utjackinterface.controller.UtMessageProcessing;
import edu.syrozo.gamebots.utjackinterface.controller.UtSyncInfo;

/**
 * This class implements a View.
 *
 */
public class UtVizJackInterface implements UtJackView,ViewMarker {

    public UtSyncInfo prevSync,currSync;
    public UtMessageProcessing processing;
    public Self self;
    public Game game;
    public Players players;
    public Navs navs;
    public Movs movs;
    public Doms doms;
    public Flags flags;
    public Invs invs;
    public AsyncMsgs async;


    UtController ut = null;
    
    public String utServer = null;
    
    boolean connected = false;
    
    /**
     * Method that connects to the server
     * @param server is the server address
     * @return true if the connection is successful, false otherwise
     */
    public boolean connectToServer(String server) {
    	// As in UtJackInterface, this must be created before connecting, because the controller
    	// delivers messages through this view.
    	processing = new UtMessageProcessing(async,self,game,players,navs,movs,doms,flags,invs);
        utServer = server;
        // Uses a fixed placeholder name, team 0 and the viewer port instead of any caller-supplied
        // name or team.
        ut = new UtController("not required", 0, UtConstants.VIZ_PORT);
        ut.setJackView(this);
        connected = ut.connectToServer(server);
        return connected;
    }
    
    /**
     * Method that disconnects from the server
     */
    public void disconnect() {
        // ut is null until connectToServer runs, so calling this first throws
        // NullPointerException.
        ut.disconnect();
    }
    
    /**
     * This method and processSyncMessage() will be called by UtController.
     * Here the Jack actions are called.
     */

    public void processAsyncMessage(UtAsyncInfo asyncInfo) {
    	processing.processAsyncMessage(asyncInfo);
    }

    /**
     * Method is called each time a sync message is received.
     * Here all the Jack actions should be called.
     */
    public void processSyncMessage(UtSyncInfo syncInfo) {
    	processing.processSyncMessage(syncInfo);
    }
    

	/**
	 * Only stores the references. No connection is made, and processing stays null until
	 * connectToServer.
	 */
	public UtVizJackInterface(Self self, Game game, Players players, Navs navs, Movs movs, Doms doms, Flags flags, Invs invs, AsyncMsgs async){
  		this.self = self;
  		this.game = game;
  		this.players = players;
  		this.navs = navs;
  		this.movs = movs;
  		this.doms = doms;
  		this.flags = flags;
  		this.invs = invs;
  		this.async = async;
  	}

}
