/*
 * Holds the bot's own state as public final fields that only the constructor sets, so a UtSelf is
 * fixed once built.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import java.io.Serializable;

/**
 * The bot's own state, from an SLF line.
 */
public class UtSelf implements Serializable {

    public final boolean altFiring;
    public final String id;
    public final UtCoordinate velocity;
    public final String name;
    public final UtCoordinate location;
    public final int team;
    public final String weapon;
    public final int health;
    public final int armor;
    public final int currentAmmo;
    public final UtCoordinate rotation;

    /**
     * No argument is checked, so null strings or coordinates are stored as given; the parameters
     * come in the same order as the fields.
     */
    public UtSelf(boolean altFiring, String id, UtCoordinate velocity, String name,
            UtCoordinate location, int team, String weapon, int health, int armor, int currentAmmo,
            UtCoordinate rotation) {
        this.altFiring = altFiring;
        this.id = id;
        this.velocity = velocity;
        this.name = name;
        this.location = location;
        this.team = team;
        this.weapon = weapon;
        this.health = health;
        this.armor = armor;
        this.currentAmmo = currentAmmo;
        this.rotation = rotation;
    }
}
