package edu.syrozo.gamebots.utjackinterface;

import aos.jack.jak.agent.Agent;

import edu.syrozo.gamebots.utjackinterface.controller.UtCommands;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

/**
 * The base of the bots: a JACK agent that plays through a UtJackInterface. Its plans reach the
 * game through the UtCommands it implements.
 */
public abstract class UtJackBot extends Agent implements UtCommands {

    /**
     * The bot's name in the game.
     */
    public String utName;
    int utTeam;
    private UtJackInterface ut;

    /**
     * The subclass initialises and starts the agent itself.
     * @param name is the agent's and the bot's name
     * @param team is the bot's team
     */
    public UtJackBot(String name, int team) {
        super(name);
        utName = name;
        utTeam = team;
    }

    /**
     * Connects the bot to the server through the given interface, which the commands use from now on.
     * @return true if the connection is successful, false otherwise
     */
    public boolean connect(UtJackInterface ut, String server) {
        this.ut = ut;
        return ut.connectToServer(server, utName, utTeam);
    }

    /**
     * Until connect, the bot has no interface and the commands below do nothing.
     */
    public void say(String text, boolean team) {
        if (ut != null) ut.say(text, team);
    }

    public void jump() {
        if (ut != null) ut.jump();
    }

    public void stop() {
        if (ut != null) ut.stop();
    }

    public void runTo(UtCoordinate location) {
        if (ut != null) ut.runTo(location);
    }

    public void rotate(double angle) {
        if (ut != null) ut.rotate(angle);
    }
}
