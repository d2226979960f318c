package edu.syrozo.gamebots.utjackinterface.controller;

import edu.syrozo.gamebots.utjackinterface.UtJackView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.ca.la.anm.util.io.DebugLog;

/**
 * The TCP link to the Gamebots server. Commands go out as text lines; a reader thread turns the
 * lines that come in into one UtSyncInfo per BEG..END batch and one UtAsyncInfo per other line,
 * and hands them to the view.
 */
public class UtController {

    private final String name;
    private final int team;
    private final int port;
    private final boolean bot;
    private final DebugLog log = new UtControllerDebugLog();
    private UtJackView view;
    private Socket socket;
    private volatile PrintWriter out;
    /** The batch being read, between BEG and END; used by the reader thread only. */
    private UtSyncInfo batch;

    /**
     * A bot: connects to the bot port and introduces itself with INIT.
     */
    public UtController(String name, int team) {
        this(name, team, UtControllerConstants.BOT_PORT, true);
    }

    /**
     * A viewer on the given port: sends no INIT.
     */
    public UtController(String name, int team, int port) {
        this(name, team, port, false);
    }

    private UtController(String name, int team, int port, boolean bot) {
        this.name = name;
        this.team = team;
        this.port = port;
        this.bot = bot;
    }

    public void setJackView(UtJackView view) {
        this.view = view;
    }

    /**
     * Opens the link and starts the reader thread.
     * @return false if the server cannot be reached
     */
    public boolean connectToServer(String host) {
        try {
            socket = new Socket(host, port);
            out = new PrintWriter(
                    new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            if (bot) {
                send("INIT {Name " + name + "} {Team " + team + "}");
            }
            Thread reader = new Thread(() -> read(in), "UtController " + name);
            reader.setDaemon(true);
            reader.start();
            return true;
        } catch (IOException e) {
            log.logError("Cannot connect to " + host + ":" + port, e);
            return false;
        }
    }

    public void disconnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            log.logError("Cannot close the connection", e);
        }
    }

    public void setWalk(boolean walk) {
        send("SETWALK {Walk " + tf(walk) + "}");
    }

    public void stop() {
        send("STOP");
    }

    public void jump() {
        send("JUMP");
    }

    public void runTo(String nav) {
        send("RUNTO {Target " + nav + "}");
    }

    public void runTo(double x, double y, double z) {
        send("RUNTO {Location " + vec(x, y, z) + "}");
    }

    public void strafe(double x, double y, double z, String target) {
        send("STRAFE {Location " + vec(x, y, z) + "} {Target " + target + "}");
    }

    /**
     * Turns to a rotation given as pitch, yaw, roll.
     */
    public void turnTo(double pitch, double yaw, double roll) {
        send("TURNTO {Rotation " + vec(pitch, yaw, roll) + "}");
    }

    public void turnToLoc(double x, double y, double z) {
        send("TURNTO {Location " + vec(x, y, z) + "}");
    }

    public void rotate(double amount) {
        send("ROTATE {Amount " + amount + "}");
    }

    public void shoot() {
        send("SHOOT");
    }

    public void shoot(double x, double y, double z, String target, boolean alt) {
        send("SHOOT {Location " + vec(x, y, z) + "} {Target " + target + "} {Alt " + tf(alt)
                + "}");
    }

    public void shoot(String target, boolean alt) {
        send("SHOOT {Target " + target + "} {Alt " + tf(alt) + "}");
    }

    public void changeWeapon(String weapon) {
        send("CHANGEWEAPON {Id " + weapon + "}");
    }

    public void stopShoot() {
        send("STOPSHOOT");
    }

    /**
     * Asks whether the point is reachable; the RCH reply carries target as its Id.
     */
    public void checkReach(String target, double x, double y, double z) {
        send("CHECKREACH {Id " + target + "} {Location " + vec(x, y, z) + "}");
    }

    /**
     * Asks whether the object location is reachable; the RCH reply carries target as its Id.
     */
    public void checkReach(String location, String target) {
        send("CHECKREACH {Id " + target + "} {Target " + location + "}");
    }

    /**
     * Asks for a path to the point; the PTH reply carries target as its Id.
     */
    public void getPath(String target, double x, double y, double z) {
        send("GETPATH {Id " + target + "} {Location " + vec(x, y, z) + "}");
    }

    /**
     * @param team true for a message to the team only
     */
    public void say(String text, boolean team) {
        send("MESSAGE {Text " + text + "} {Global " + tf(!team) + "}");
    }

    private synchronized void send(String line) {
        if (out == null) {
            log.logError("Not connected, dropped: " + line);
            return;
        }
        out.print(line + "\n");
        out.flush();
    }

    /**
     * The reader thread: handles lines until the link closes. A line that cannot be handled is
     * reported and skipped.
     */
    private void read(BufferedReader in) {
        try {
            String line;
            while ((line = in.readLine()) != null) {
                try {
                    handle(line);
                } catch (RuntimeException e) {
                    log.logError("Cannot handle: " + line, e);
                }
            }
            log.logNote("The server closed the connection");
        } catch (IOException e) {
            log.logError("Connection lost", e);
        }
    }

    private void handle(String line) {
        String type = line.trim().split("[\\s{]", 2)[0];
        Map<String, String> f = fields(line);
        if (type.equals("BEG")) {
            batch = new UtSyncInfo();
        } else if (type.equals("END")) {
            if (batch != null) {
                view.processSyncMessage(batch);
            }
            batch = null;
        } else if (!type.isEmpty() && (batch == null || !addToBatch(type, f))) {
            view.processAsyncMessage(asyncInfo(type, f));
        }
    }

    /**
     * Adds a line of a synchronous type to the batch; everything in a batch is in view.
     * @return false if the type is not a synchronous one
     */
    private boolean addToBatch(String type, Map<String, String> f) {
        switch (type) {
            case "SLF" -> batch.self = new UtSelf(b(f, "AltFiring"), s(f, "Id"), c(f, "Velocity"),
                    s(f, "Name"), c(f, "Location"), i(f, "Team"), s(f, "Weapon"), i(f, "Health"),
                    i(f, "Armor"), i(f, "CurrentAmmo"), c(f, "Rotation"));
            case "GAM" -> batch.game = new UtGame(scores(f, "PlayerScores"), scores(f, "TeamScores"),
                    scores(f, "DomPoints"), b(f, "HaveFlag"), b(f, "EnemyHasFlag"));
            case "PLR" -> batch.players.add(new UtPlayer(b(f, "AltFiring"), b(f, "Firing"), s(f, "Id"),
                    s(f, "Name"), c(f, "Rotation"), c(f, "Location"), c(f, "Velocity"), i(f, "Team"),
                    b(f, "Reachable"), s(f, "Weapon"), true));
            case "NAV" -> batch.navs.add(new UtNav(s(f, "Id"), c(f, "Location"), b(f, "Reachable"),
                    true));
            case "MOV" -> batch.movs.add(new UtMov(s(f, "Id"), c(f, "Location"), b(f, "Reachable"),
                    b(f, "DamageTrig"), s(f, "Class"), true));
            case "DOM" -> batch.doms.add(new UtDom(i(f, "Controller"), s(f, "Id"), c(f, "Location"),
                    b(f, "Reachable")));
            case "FLG" -> batch.flags.add(new UtFlag(s(f, "Id"), c(f, "Location"), s(f, "Holder"),
                    i(f, "Team"), b(f, "Reachable"), s(f, "State"), true));
            case "INV" -> batch.invs.add(new UtInv(s(f, "Id"), c(f, "Location"), b(f, "Reachable"),
                    s(f, "Class"), true));
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * Keys are the field names with a capital first letter, except Class, String and Time; a PTH
     * line's numbered pairs make its path.
     */
    private static UtAsyncInfo asyncInfo(String type, Map<String, String> f) {
        UtPath path = null;
        if (type.equals("PTH")) {
            List<String> ids = new ArrayList<>();
            for (int n = 0; f.containsKey(String.valueOf(n)); n++) {
                ids.add(f.get(String.valueOf(n)));
            }
            path = new UtPath(ids);
        }
        return new UtAsyncInfo(type, s(f, "GameType"), s(f, "Level"), i(f, "TimeLimit"),
                i(f, "FragLimit"), d(f, "GoalTeamScore"), i(f, "MaxTeams"), i(f, "MaxTeamSize"),
                s(f, "Id"), s(f, "Class"), s(f, "String"), c(f, "Location"), c(f, "Velocity"),
                i(f, "Team"), s(f, "Weapon"), s(f, "Sender"), s(f, "Type"), c(f, "Normal"),
                b(f, "Fell"), s(f, "Player"), s(f, "Source"), c(f, "Rotation"), null, d(f, "Time"),
                c(f, "Direction"), s(f, "Killer"), s(f, "DamageType"), i(f, "Damage"),
                s(f, "Instigator"), path, b(f, "Reachable"), c(f, "From"));
    }

    /**
     * The {Key Value} pairs of a line; a value runs to its closing brace.
     */
    private static Map<String, String> fields(String line) {
        Map<String, String> f = new HashMap<>();
        for (int open = line.indexOf('{'); open >= 0; open = line.indexOf('{', open + 1)) {
            String pair = line.substring(open + 1, line.indexOf('}', open));
            int space = pair.indexOf(' ');
            f.put(space < 0 ? pair : pair.substring(0, space),
                    space < 0 ? "" : pair.substring(space + 1));
        }
        return f;
    }

    private static String s(Map<String, String> f, String key) {
        return f.get(key);
    }

    private static int i(Map<String, String> f, String key) {
        return f.containsKey(key) ? Integer.parseInt(f.get(key)) : 0;
    }

    private static double d(Map<String, String> f, String key) {
        return f.containsKey(key) ? Double.parseDouble(f.get(key)) : 0;
    }

    private static boolean b(Map<String, String> f, String key) {
        return Boolean.parseBoolean(f.get(key));
    }

    private static UtCoordinate c(Map<String, String> f, String key) {
        if (!f.containsKey(key)) {
            return null;
        }
        String[] v = f.get(key).split(",");
        return new UtCoordinate(Double.parseDouble(v[0]), Double.parseDouble(v[1]),
                Double.parseDouble(v[2]));
    }

    private static UtScores scores(Map<String, String> f, String key) {
        return f.containsKey(key) ? new UtScores(f.get(key)) : null;
    }

    private static String tf(boolean b) {
        return b ? "True" : "False";
    }

    private static String vec(double x, double y, double z) {
        return x + "," + y + "," + z;
    }
}
