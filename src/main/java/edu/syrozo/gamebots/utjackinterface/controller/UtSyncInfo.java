package edu.syrozo.gamebots.utjackinterface.controller;

import java.util.ArrayList;
import java.util.List;

/**
 * One synchronous batch: everything between a BEG and an END line. self and game stay null when the
 * batch has no SLF or GAM line.
 */
public class UtSyncInfo {

    public UtSelf self;
    public UtGame game;
    public final List<UtPlayer> players = new ArrayList<>();
    public final List<UtNav> navs = new ArrayList<>();
    public final List<UtMov> movs = new ArrayList<>();
    public final List<UtDom> doms = new ArrayList<>();
    public final List<UtFlag> flags = new ArrayList<>();
    public final List<UtInv> invs = new ArrayList<>();
}
