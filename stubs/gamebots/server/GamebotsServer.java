// Stand-in for the Gamebots server (Unreal Tournament with the Gamebots mod), which can't be had
// here: a plain program that speaks the bots' wire format over a small map, with no physics,
// weapons, scoring or game rules.
package gamebots.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves bots on one port and viewers on another, both on localhost. Each tick (100 ms) it moves
 * the bots toward their goals; every second tick it sends each client a synchronous batch. Every
 * command a bot sends is printed on the log, and relay() sends a line to every bot as it is.
 */
public class GamebotsServer {

    /** Running speed, units per second. */
    static final double SPEED = 440;
    /** A bot sees the points and the other bots within this distance. */
    static final double SIGHT = 800;
    /** CHECKREACH: a goal within this distance of the bot is reachable. */
    static final double REACH = 1600;
    /** GETPATH: two map points within this distance are linked. */
    static final double LINK = 750;
    static final long TICK_MS = 100;

    /** A nav or DOM point of the map. */
    record Point(String kind, String id, double[] loc) { }

    /** One client: a viewer, or a bot (a bot is in play once it has sent INIT). */
    static class Conn {
        final Socket socket;
        final Writer out;
        final boolean viewer;
        String id, name;
        int team;
        /** A viewer, or a bot that has sent INIT. */
        volatile boolean ready;
        double[] loc, goal, vel = new double[3];
        int[] rot = new int[3];
        String weapon = "None";

        Conn(Socket socket, boolean viewer) throws IOException {
            this.socket = socket;
            this.viewer = viewer;
            this.ready = viewer;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }
    }

    private final List<Point> points = new ArrayList<>();
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final int botPort, vizPort;
    private final PrintStream log;
    private ServerSocket botServer, vizServer;
    private volatile boolean closed;
    private long startNanos;
    private int nextBot = 1;

    /**
     * Reads the map; a file that can't be read throws UncheckedIOException, a bad line
     * IllegalArgumentException.
     */
    public GamebotsServer(String mapFile, int botPort, int vizPort, PrintStream log) {
        this.botPort = botPort;
        this.vizPort = vizPort;
        this.log = log;
        try {
            for (String line : Files.readAllLines(Path.of(mapFile))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\s+");
                if (f.length != 3 || !(f[0].equals("NAV") || f[0].equals("DOM")))
                    throw new IllegalArgumentException("bad map line: " + line);
                points.add(new Point(f[0], f[1], vector(f[2])));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (points.stream().noneMatch(p -> p.kind().equals("NAV")))
            throw new IllegalArgumentException("the map has no NAV point: " + mapFile);
    }

    /** Binds both ports on localhost and starts the accept and tick threads (all daemon). */
    public void start() throws IOException {
        startNanos = System.nanoTime();
        botServer = bind(botPort);
        vizServer = bind(vizPort);
        daemon(() -> accept(botServer, false));
        daemon(() -> accept(vizServer, true));
        daemon(this::tick);
    }

    /** Sends the line, as it is, to every connected bot. */
    public void relay(String line) {
        for (Conn c : conns) {
            if (isBot(c)) send(c, line + "\n");
        }
    }

    /** Closes the server sockets and every connection; the threads end. Safe to call twice. */
    public void close() {
        closed = true;
        quietClose(botServer);
        quietClose(vizServer);
        for (Conn c : conns) quietClose(c.socket);
        conns.clear();
    }

    private ServerSocket bind(int port) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        return s;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    private void accept(ServerSocket server, boolean viewer) {
        while (!closed) {
            try {
                Conn c = new Conn(server.accept(), viewer);
                conns.add(c);
                daemon(() -> serve(c));
            } catch (IOException e) {
                if (!closed) log("accept failed: " + e);
            }
        }
    }

    /** Reads a client's lines until it goes away. */
    private void serve(Conn c) {
        String who = c.socket.getRemoteSocketAddress().toString();
        log((c.viewer ? "viewer" : "bot") + " connected from " + who);
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (c.viewer || line.isBlank()) continue;
                try {
                    command(c, line);
                } catch (RuntimeException e) {
                    log("bad command from " + c.name + ": " + line + " (" + e + ")");
                }
            }
        } catch (IOException e) {
            // Dropped below.
        }
        drop(c);
    }

    private void drop(Conn c) {
        if (conns.remove(c)) {
            log((c.viewer ? "viewer" : "bot " + (c.ready ? c.name : "(no INIT)")) + " disconnected");
        }
        quietClose(c.socket);
    }

    /** Handles one command from a bot; replies are sent after the state lock is let go. */
    private void command(Conn c, String line) {
        String type = line.trim().split("\\s+", 2)[0];
        Map<String, String> a = parse(line);
        List<String> replies = new ArrayList<>();
        List<Conn> to = new ArrayList<>();
        synchronized (this) {
            if (!c.ready) {
                if (!type.equals("INIT")) {
                    log("(no INIT yet): " + line);
                    return;
                }
                c.id = "bot" + nextBot++;
                c.name = a.getOrDefault("Name", c.id);
                c.team = (int) number(a.getOrDefault("Team", "0"));
                c.loc = firstNav().loc().clone();
                c.ready = true;
            }
            log(c.name + ": " + line);
            switch (type) {
                case "RUNTO" -> {
                    double[] g = a.containsKey("Target") ? locate(a.get("Target"), c)
                            : a.containsKey("Location") ? vector(a.get("Location")) : null;
                    if (g != null) {
                        c.goal = g;
                        face(c, g);
                    }
                }
                case "STOP" -> {
                    c.goal = null;
                    c.vel = new double[3];
                }
                case "ROTATE" -> c.rot[1] = Math.floorMod(c.rot[1] + (int) number(a.get("Amount")), 65536);
                case "TURNTO" -> {
                    if (a.containsKey("Rotation")) {
                        double[] r = vector(a.get("Rotation"));
                        c.rot = new int[] {(int) r[0], Math.floorMod((int) r[1], 65536), (int) r[2]};
                    } else if (a.containsKey("Location")) {
                        face(c, vector(a.get("Location")));
                    } else if (a.containsKey("Target")) {
                        double[] g = locate(a.get("Target"), c);
                        if (g != null) face(c, g);
                    }
                }
                case "CHANGEWEAPON" -> c.weapon = a.getOrDefault("Id", c.weapon);
                case "CHECKREACH" -> {
                    double[] g = a.containsKey("Location") ? vector(a.get("Location"))
                            : locate(a.getOrDefault("Target", ""), c);
                    boolean ok = g != null && dist(c.loc, g) <= REACH;
                    replies.add("RCH {Id " + a.get("Id") + "} {Reachable " + (ok ? "True" : "False") + "} {From "
                            + vec(c.loc) + "}");
                    to.add(c);
                }
                case "GETPATH" -> {
                    StringBuilder b = new StringBuilder("PTH {Id " + a.get("Id") + "}");
                    double[] g = a.containsKey("Location") ? vector(a.get("Location")) : locate(a.get("Id"), c);
                    List<Point> path = g == null ? List.of() : path(c.loc, g);
                    for (int i = 0; i < path.size(); i++) b.append(" {").append(i).append(' ')
                            .append(path.get(i).id()).append('}');
                    replies.add(b.toString());
                    to.add(c);
                }
                case "MESSAGE" -> {
                    boolean global = "True".equalsIgnoreCase(a.getOrDefault("Global", "True"));
                    String text = (global ? "VMS" : "VMT") + " {String " + c.name + ": "
                            + a.getOrDefault("Text", "") + "}";
                    for (Conn o : conns) {
                        if (o != c && isBot(o) && (global || o.team == c.team)) {
                            to.add(o);
                            replies.add(text);
                        }
                    }
                }
                default -> { } // INIT, JUMP, SHOOT, STOPSHOOT, SETWALK, STRAFE, unknown: logged only.
            }
        }
        for (int i = 0; i < to.size(); i++) send(to.get(i), replies.get(i) + "\n");
    }

    /** Moves the bots every tick and sends the batches every second tick. */
    private void tick() {
        for (long n = 0; !closed; n++) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                return;
            }
            Map<Conn, String> batches = new LinkedHashMap<>();
            synchronized (this) {
                for (Conn c : conns) if (isBot(c)) move(c);
                if (n % 2 == 1) for (Conn c : conns) if (c.ready) batches.put(c, batch(c));
            }
            batches.forEach(this::send);
        }
    }

    private void move(Conn c) {
        if (c.goal == null) return;
        double d = dist(c.loc, c.goal), step = SPEED * TICK_MS / 1000.0;
        if (d <= step) {
            c.loc = c.goal.clone();
            c.goal = null;
            c.vel = new double[3];
            return;
        }
        for (int i = 0; i < 3; i++) {
            double u = (c.goal[i] - c.loc[i]) / d;
            c.loc[i] += u * step;
            c.vel[i] = u * SPEED;
        }
    }

    /** One synchronous batch, as seen by the bot (or, for a viewer, everything). */
    private String batch(Conn c) {
        String t = String.format(Locale.ROOT, "%.2f", (System.nanoTime() - startNanos) / 1e9);
        StringBuilder b = new StringBuilder("BEG {Time " + t + "}\n");
        List<Conn> bots = new ArrayList<>();
        for (Conn o : conns) if (isBot(o)) bots.add(o);
        if (!c.viewer) {
            b.append("SLF {Id ").append(c.id).append("} {Name ").append(c.name).append("} {Team ")
                    .append(c.team).append("} {Location ").append(vec(c.loc)).append("} {Rotation ")
                    .append(c.rot[0]).append(',').append(c.rot[1]).append(',').append(c.rot[2])
                    .append("} {Velocity ").append(vec(c.vel)).append("} {Weapon ").append(c.weapon)
                    .append("} {Health 100} {Armor 0} {CurrentAmmo 0} {AltFiring False}\n");
        }
        List<String> scores = new ArrayList<>(), doms = new ArrayList<>();
        TreeSet<Integer> teams = new TreeSet<>();
        for (Conn o : bots) {
            scores.add(o.name + ":0");
            teams.add(o.team);
        }
        for (Point p : points) if (p.kind().equals("DOM")) doms.add(p.id() + ":255");
        List<String> teamScores = new ArrayList<>();
        for (int team : teams) teamScores.add(team + ":0");
        b.append("GAM {PlayerScores ").append(String.join(",", scores)).append("} {TeamScores ")
                .append(String.join(",", teamScores)).append("} {DomPoints ").append(String.join(",", doms))
                .append("} {HaveFlag False} {EnemyHasFlag False}\n");
        for (Conn o : bots) {
            if (o == c || !(c.viewer || dist(c.loc, o.loc) <= SIGHT)) continue;
            b.append("PLR {Id ").append(o.id).append("} {Name ").append(o.name).append("} {Team ")
                    .append(o.team).append("} {Location ").append(vec(o.loc)).append("} {Rotation ")
                    .append(o.rot[0]).append(',').append(o.rot[1]).append(',').append(o.rot[2])
                    .append("} {Velocity ").append(vec(o.vel)).append("} {Reachable True} {Weapon ")
                    .append(o.weapon).append("} {Firing False} {AltFiring False}\n");
        }
        for (Point p : points) {
            if (!c.viewer && dist(c.loc, p.loc()) > SIGHT) continue;
            b.append(p.kind()).append(" {Id ").append(p.id()).append("} {Location ").append(vec(p.loc()))
                    .append(p.kind().equals("DOM") ? "} {Controller 255}" : "}").append(" {Reachable True}\n");
        }
        return b.append("END {Time ").append(t).append("}\n").toString();
    }

    /**
     * A path over the map points: breadth first over the links (points within LINK), from the
     * point nearest the bot to the point nearest the goal; empty when there is none.
     */
    private List<Point> path(double[] from, double[] to) {
        Point start = nearest(from), end = nearest(to);
        Map<Point, Point> prev = new LinkedHashMap<>();
        List<Point> queue = new ArrayList<>(List.of(start));
        prev.put(start, start);
        for (int i = 0; i < queue.size() && !prev.containsKey(end); i++) {
            for (Point p : points) {
                if (!prev.containsKey(p) && dist(queue.get(i).loc(), p.loc()) <= LINK) {
                    prev.put(p, queue.get(i));
                    queue.add(p);
                }
            }
        }
        List<Point> path = new ArrayList<>();
        if (!prev.containsKey(end)) return path;
        for (Point p = end; p != start; p = prev.get(p)) path.add(0, p);
        path.add(0, start);
        return path;
    }

    private Point nearest(double[] loc) {
        Point best = points.get(0);
        for (Point p : points) if (dist(p.loc(), loc) < dist(best.loc(), loc)) best = p;
        return best;
    }

    private Point firstNav() {
        for (Point p : points) if (p.kind().equals("NAV")) return p;
        throw new IllegalStateException();
    }

    /** The location of a map point, of another bot (by Id or Name), or x,y,z itself; else null. */
    private double[] locate(String target, Conn self) {
        for (Point p : points) if (p.id().equals(target)) return p.loc().clone();
        for (Conn o : conns) {
            if (o != self && isBot(o) && (target.equals(o.id) || target.equals(o.name))) return o.loc.clone();
        }
        try {
            return vector(target);
        } catch (RuntimeException e) {
            log("unknown target: " + target);
            return null;
        }
    }

    private static boolean isBot(Conn c) {
        return c.ready && !c.viewer;
    }

    private static void face(Conn c, double[] g) {
        double dx = g[0] - c.loc[0], dy = g[1] - c.loc[1];
        if (dx != 0 || dy != 0) c.rot[1] = Math.floorMod((int) Math.round(Math.atan2(dy, dx) * 32768 / Math.PI), 65536);
    }

    private void send(Conn c, String text) {
        synchronized (c) {
            try {
                c.out.write(text);
                c.out.flush();
            } catch (IOException e) {
                drop(c);
            }
        }
    }

    private void log(String line) {
        synchronized (log) {
            log.println(line);
            log.flush();
        }
    }

    /** The {Key Value} pairs of a line; a value runs to its closing brace. */
    static Map<String, String> parse(String line) {
        Map<String, String> a = new LinkedHashMap<>();
        for (int i = line.indexOf('{'); i >= 0; i = line.indexOf('{', i + 1)) {
            int end = line.indexOf('}', i);
            if (end < 0) break;
            String[] kv = line.substring(i + 1, end).trim().split("\\s+", 2);
            a.put(kv[0], kv.length > 1 ? kv[1] : "");
            i = end;
        }
        return a;
    }

    static double[] vector(String s) {
        String[] f = s.trim().split("\\s*,\\s*");
        if (f.length != 3) throw new IllegalArgumentException("not x,y,z: " + s);
        return new double[] {number(f[0]), number(f[1]), number(f[2])};
    }

    static double dist(double[] a, double[] b) {
        return Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]) + (a[2] - b[2]) * (a[2] - b[2]));
    }

    static double number(String s) {
        return Double.parseDouble(s.trim());
    }

    /** x,y,z as plain decimals, rounded to 2 places (e.g. 120.0,40.5,0.0). */
    static String vec(double[] v) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 3; i++) b.append(i > 0 ? "," : "").append(Math.round(v[i] * 100) / 100.0 + 0.0);
        return b.toString();
    }

    private static void quietClose(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException e) {
            // Already closed.
        }
    }

    /** Args: [mapFile [botPort [vizPort]]]; then relays each line typed on standard input. */
    public static void main(String[] args) throws Exception {
        String map = args.length > 0 ? args[0] : "stubs/gamebots/server/map.txt";
        int botPort = args.length > 1 ? Integer.parseInt(args[1]) : 3000;
        int vizPort = args.length > 2 ? Integer.parseInt(args[2]) : 3001;
        GamebotsServer server = new GamebotsServer(map, botPort, vizPort, System.out);
        server.start();
        server.log("Gamebots server stand-in: bots on port " + botPort + ", viewers on " + vizPort
                + ", map " + map);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.isEmpty()) server.relay(line);
        }
        while (true) Thread.sleep(Long.MAX_VALUE); // No more input: serve until killed.
    }
}
