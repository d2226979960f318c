/*
 * Copies parsed messages into JACK beliefsets. An async message goes as one row into the async
 * set, and a sync batch is spread over the self, game, players, navs, movs, doms, flags and invs
 * sets in that fixed order. The beliefsets are fixed at construction, and any of them may be null,
 * which turns off storing that kind of data.
 */
package edu.syrozo.gamebots.utjackinterface.controller;

import aos.jack.jak.beliefset.BeliefSetException;

import edu.syrozo.gamebots.utjackinterface.caps.async.AsyncMsgs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Doms;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Flags;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Game;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Invs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Movs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Players;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;

/**
 * Puts the messages from the controller into the beliefsets. A null beliefset is skipped; a
 * beliefset error is printed on standard error and ends the handling of that message.
 */
public class UtMessageProcessing {

    private final AsyncMsgs async;
    private final Self self;
    private final Game game;
    private final Players players;
    private final Navs navs;
    private final Movs movs;
    private final Doms doms;
    private final Flags flags;
    private final Invs invs;

    public UtMessageProcessing(AsyncMsgs async, Self self, Game game, Players players, Navs navs,
            Movs movs, Doms doms, Flags flags, Invs invs) {
        this.async = async;
        this.self = self;
        this.game = game;
        this.players = players;
        this.navs = navs;
        this.movs = movs;
        this.doms = doms;
        this.flags = flags;
        this.invs = invs;
    }

    /**
     * Passes all 32 fields in the order of the UtAsyncInfo constructor; with no async beliefset
     * the message is dropped before any field is read.
     */
    public void processAsyncMessage(UtAsyncInfo a) {
        if (async == null) {
            return;
        }
        try {
            async.add(a.msgType, a.gameType, a.level, a.timeLimit, a.fragLimit, a.goalTeamScore,
                    a.maxTeams, a.maxTeamSize, a.id, a.strClass, a.strString, a.location, a.velocity,
                    a.team, a.weapon, a.sender, a.type, a.normal, a.fell, a.player, a.source, a.rotation,
                    a.utPlayer, a.impactTime, a.direction, a.killer, a.damageType, a.damage,
                    a.instigator, a.path, a.reachable, a.from);
        } catch (BeliefSetException e) {
            System.err.println("Cannot add the " + a.msgType + " message: " + e);
        }
    }

    /**
     * One try covers the whole batch, so an error part way stops the rest while the rows already
     * stored stay. If a nav row fails, self, game, players and the earlier navs are kept, but that
     * batch's movs, doms, flags and invs are lost.
     */
    public void processSyncMessage(UtSyncInfo s) {
        try {
            // Needs both the beliefset and the batch's self; a batch that carries no self adds
            // nothing here.
            if (self != null && s.self != null) {
                UtSelf x = s.self;
                self.add(x.id, x.altFiring, x.velocity, x.name, x.location, x.team, x.weapon,
                        x.health, x.armor, x.currentAmmo, x.rotation);
            }
            // Likewise, the game row is skipped when the batch carries none.
            if (game != null && s.game != null) {
                UtGame g = s.game;
                game.add(g.playerScores, g.teamScores, g.domPoints, g.haveFlag, g.enemyHasFlag);
            }
            if (players != null) {
                // Adds one row per player in the batch, so a batch with three PLR lines adds three
                // rows.
                for (UtPlayer p : s.players) {
                    players.add(p.id, p.altFiring, p.firing, p.name, p.rotation, p.location,
                            p.velocity, p.team, p.reachable, p.weapon, p.viewable);
                }
            }
            if (navs != null) {
                for (UtNav n : s.navs) {
                    navs.add(n.id, n.location, n.reachable, n.viewable);
                }
            }
            if (movs != null) {
                for (UtMov m : s.movs) {
                    movs.add(m.id, m.location, m.reachable, m.damageTrig, m.moverClass, m.viewable);
                }
            }
            if (doms != null) {
                for (UtDom d : s.doms) {
                    // UtDom has no viewable field, so true is passed for it; the id comes before
                    // the controller here, the reverse of the UtDom constructor.
                    doms.add(d.id, d.controller, d.location, d.reachable, true);
                }
            }
            if (flags != null) {
                for (UtFlag f : s.flags) {
                    flags.add(f.id, f.location, f.holder, f.team, f.reachable, f.state, f.viewable);
                }
            }
            if (invs != null) {
                for (UtInv i : s.invs) {
                    invs.add(i.id, i.location, i.reachable, i.invClass, i.viewable);
                }
            }
        } catch (BeliefSetException e) {
            System.err.println("Cannot add the sync batch: " + e);
        }
    }
}
