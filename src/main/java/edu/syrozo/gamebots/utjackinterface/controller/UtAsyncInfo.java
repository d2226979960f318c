/*
 * Holds one server line that falls outside a batch, as a set of final fields. The controller fills
 * it once from the line's {Key Value} pairs, and the message processing passes every field to the
 * async beliefset in constructor order. Keys missing from the line leave strings and coordinates
 * null, numbers 0 and flags false.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;

/**
 * One asynchronous message. msgType is the first word of its line; each message type fills only
 * its own fields and leaves the others null, 0 or false.
 */
public class UtAsyncInfo implements Serializable {

    /**
     * The first word of the line, for example RCH or PTH; it decides which of the other fields
     * carry meaning.
     */
    public final String msgType;
    public final String gameType;
    public final String level;
    public final int timeLimit;
    public final int fragLimit;
    public final double goalTeamScore;
    public final int maxTeams;
    public final int maxTeamSize;
    public final String id;
    /**
     * Read from the Class key, and strString from the String key.
     */
    public final String strClass;
    public final String strString;
    public final UtCoordinate location;
    public final UtCoordinate velocity;
    public final int team;
    public final String weapon;
    public final String sender;
    /**
     * Read from the Type key, unlike msgType, which is the line's leading word.
     */
    public final String type;
    public final UtCoordinate normal;
    public final boolean fell;
    public final String player;
    public final String source;
    public final UtCoordinate rotation;
    /**
     * The controller always passes null here, so this stays null for every parsed line.
     */
    public final UtPlayer utPlayer;
    /**
     * Read from the Time key as a double; 0 when the line has none.
     */
    public final double impactTime;
    public final UtCoordinate direction;
    public final String killer;
    public final String damageType;
    public final int damage;
    public final String instigator;
    /**
     * Set only for PTH lines. The values of keys 0, 1, 2 and on are taken until the first missing
     * number, so {0 a} {1 b} {3 c} gives the path [a, b].
     */
    public final UtPath path;
    public final boolean reachable;
    public final UtCoordinate from;

    public UtAsyncInfo(String msgType, String gameType, String level, int timeLimit,
            int fragLimit, double goalTeamScore, int maxTeams, int maxTeamSize, String id,
            String strClass, String strString, UtCoordinate location, UtCoordinate velocity, int team,
            String weapon, String sender, String type, UtCoordinate normal, boolean fell,
            String player, String source, UtCoordinate rotation, UtPlayer utPlayer,
            double impactTime, UtCoordinate direction, String killer, String damageType, int damage,
            String instigator, UtPath path, boolean reachable, UtCoordinate from) {
        this.msgType = msgType;
        this.gameType = gameType;
        this.level = level;
        this.timeLimit = timeLimit;
        this.fragLimit = fragLimit;
        this.goalTeamScore = goalTeamScore;
        this.maxTeams = maxTeams;
        this.maxTeamSize = maxTeamSize;
        this.id = id;
        this.strClass = strClass;
        this.strString = strString;
        this.location = location;
        this.velocity = velocity;
        this.team = team;
        this.weapon = weapon;
        this.sender = sender;
        this.type = type;
        this.normal = normal;
        this.fell = fell;
        this.player = player;
        this.source = source;
        this.rotation = rotation;
        this.utPlayer = utPlayer;
        this.impactTime = impactTime;
        this.direction = direction;
        this.killer = killer;
        this.damageType = damageType;
        this.damage = damage;
        this.instigator = instigator;
        this.path = path;
        this.reachable = reachable;
        this.from = from;
    }
}
