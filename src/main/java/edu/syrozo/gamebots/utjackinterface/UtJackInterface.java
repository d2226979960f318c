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
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtMessageProcessing;
import edu.syrozo.gamebots.utjackinterface.controller.UtSyncInfo;

/**
 * This class implements a View.
 *
 */
public class UtJackInterface implements UtJackView,ViewMarker {

    /**
     * Not assigned anywhere in this class.
     */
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

    /**
     * Holds -1, and the name and server hold null, until connectToServer stores the caller's
     * values.
     */
    public int botTeam = -1;
    public String utServer = null;
    public String botName = null;
    boolean connected = false;
    
    /**
     * Method that connects the bot to the server
     * @param server is the server address
     * @param name is the bot's name
     * @param team is the bot's team
     * @return true if the connection is successful, false otherwise
     */
    public boolean connectToServer(String server, String name, int team) {
    	// Built at connect time from the capability references held now, so reassigning those
    	// fields afterwards does not reach processing. It must exist before the controller is
    	// connected, since the controller is given this view and its messages go through
    	// processing.
    	processing = new UtMessageProcessing(async,self,game,players,navs,movs,doms,flags,invs);
        utServer = server;
        botName = name;
        botTeam = team;
        // Each call creates a fresh controller and drops the reference to the previous one without
        // disconnecting it here.
        ut = new UtController(botName, botTeam);
        ut.setJackView(this);
        connected = ut.connectToServer(server);
        return connected;
    }
    
    /**
     * Method that disconnects the bot from the server
     */
    public void disconnect() {
        // ut is null until connectToServer runs, so this and every other command throw
        // NullPointerException before a connection attempt.
        ut.disconnect();
    }

    /**
     * Method that makes the bot walk or run
     * @param w is the switch between the two
     */
    public void setWalk(boolean w) {
        ut.setWalk(w);
    }

    /**
     * Method that stops the bot
     */
    public void stop() {
        ut.stop();
    }

    /**
     * Method that makes the bot jump
     */
    public void jump() {
        ut.jump();
    }
    
    /**
     * Method that makes the bot running
     * @param nav is the navigation point where the bot has to move to
     */
    public void runTo(String nav) { 
        ut.runTo(nav);
    }
    
    /**
     * location must not be null, because its coordinates are read directly.
     */
    public void runTo(UtCoordinate location) { 
        ut.runTo(location.x,location.y,location.z);
    }

    public void strafe(UtCoordinate location, String type) {
        ut.strafe(location.x,location.y,location.z,type);
    }
    
    public void turnTo(UtCoordinate location) {
        ut.turnTo(location.x,location.y,location.z);
    }
    
    public void turnToLoc(UtCoordinate location) {
        ut.turnToLoc(location.x,location.y, location.z);
    }

    /**
     * Method that rotates the bot
     * @param angle is the angle amount
     */
    public void rotate(double angle) {
        ut.rotate(angle);
    }

    /**
     * Method that makes the bot shoot
     */
    public void shoot() { ut.shoot(); }
    public void shoot(UtCoordinate location, String type, boolean burst) {
        ut.shoot(location.x,location.y,location.z,type, burst);
    }
    public void shoot(String coord, boolean burst) {
        ut.shoot(coord, burst);
    }

    public void changeWeapon(String weapon) {
        ut.changeWeapon(weapon);
    }

    public void stopShoot() {
        ut.stopShoot();
    }
    
    public void checkReach(String target, UtCoordinate location) {
        ut.checkReach(target, location.x, location.y, location.z);
    }
    /**
     * The controller receives location first and target second, the reverse of this method's
     * parameters.
     */
    public void checkReach(String target, String location) {
        ut.checkReach(location, target);
    }

    public void getPath(UtCoordinate location, String target) {
        // The controller takes target before the coordinates, the reverse of this method's
        // parameter order.
        ut.getPath(target, location.x, location.y, location.z);
    }

    public void say(String message, boolean team) {
        ut.say(message, team);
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
	 * Only stores the references. Nothing connects here, and processing stays null until
	 * connectToServer.
	 */
	public UtJackInterface(Self self, Game game, Players players, Navs navs, Movs movs, Doms doms, Flags flags, Invs invs, AsyncMsgs async){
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
