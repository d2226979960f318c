package edu.syrozo.gamebots;

import static edu.syrozo.gamebots.utjackinterface.controller.UtControllerConstants.BOT_PORT;
import static edu.syrozo.gamebots.utjackinterface.controller.UtControllerConstants.VIZ_PORT;
import static org.junit.Assert.fail;

import gamebots.server.GamebotsServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** For the tests that run bots: the server, bot processes, and lines waited for with a deadline. */
public final class BotRig {

    private BotRig() {
    }

    /** Lines (a log, a program's output) with the time each came. */
    public static final class Lines {
        private final List<String> text = new ArrayList<>();
        private final List<Long> times = new ArrayList<>();

        public synchronized void add(String line) {
            text.add(line);
            times.add(System.currentTimeMillis());
            notifyAll();
        }

        /** The lines in which regex is found. */
        public synchronized List<String> all(String regex) {
            List<String> out = new ArrayList<>();
            for (String l : text) if (Pattern.compile(regex).matcher(l).find()) out.add(l);
            return out;
        }

        /** When each line in which regex is found came, in ms. */
        public synchronized List<Long> times(String regex) {
            List<Long> out = new ArrayList<>();
            for (int i = 0; i < text.size(); i++) {
                if (Pattern.compile(regex).matcher(text.get(i)).find()) out.add(times.get(i));
            }
            return out;
        }

        /** Waits until regex is found in n lines and returns them; fails at the deadline. */
        public synchronized List<String> await(String regex, int n, long ms) throws InterruptedException {
            long end = System.currentTimeMillis() + ms;
            for (List<String> got = all(regex); ; got = all(regex)) {
                if (got.size() >= n) return got;
                long left = end - System.currentTimeMillis();
                if (left <= 0) fail("no " + n + " lines /" + regex + "/ in " + ms + " ms:\n" + String.join("\n", text));
                wait(left);
            }
        }

        public String await(String regex, long ms) throws InterruptedException {
            return await(regex, 1, ms).get(0);
        }

        /** A stream whose lines are added here. */
        public PrintStream stream() {
            return new PrintStream(new OutputStream() {
                private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

                @Override
                public synchronized void write(int b) {
                    if (b != '\n') {
                        buf.write(b);
                        return;
                    }
                    add(buf.toString(StandardCharsets.UTF_8));
                    buf.reset();
                }
            }, true, StandardCharsets.UTF_8);
        }

        void readFrom(InputStream in) {
            daemon(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    for (String l; (l = r.readLine()) != null; ) add(l);
                } catch (IOException e) {
                    // The other end closed.
                }
            });
        }
    }

    /** The server stand-in on ports 3000 and 3001, logging into log. */
    public static GamebotsServer startServer(Lines log) throws Exception {
        return bound(() -> {
            GamebotsServer s = new GamebotsServer("stubs/gamebots/server/map.txt", BOT_PORT, VIZ_PORT, log.stream());
            try {
                s.start();
            } catch (IOException e) {
                s.close();
                throw e;
            }
            return s;
        });
    }

    /** Opens a server socket, waiting up to 10 s for its port if another run still holds it. */
    private static <T> T bound(Callable<T> open) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(200)) {
            try {
                return open.call();
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    /** Starts a program as the README says; its output and errors go to out. */
    public static Process startBot(Lines out, String mainClass, String... args) throws IOException {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                "target/classes", mainClass));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        out.readFrom(p.getInputStream());
        return p;
    }

    public static void stop(Process p) throws InterruptedException {
        if (p == null) return;
        p.destroy();
        if (!p.waitFor(5, TimeUnit.SECONDS)) p.destroyForcibly().waitFor(5, TimeUnit.SECONDS);
    }

    /** Polls cond (an exception counts as false) until it holds; fails at the deadline. */
    public static void until(String what, long ms, Callable<Boolean> cond) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; ; Thread.sleep(50)) {
            try {
                if (cond.call()) return;
            } catch (Exception e) {
                // Not yet.
            }
            if (System.currentTimeMillis() > end) fail("not within " + ms + " ms: " + what);
        }
    }

    /** Ends the thread of an in-process agent (it stops at its next idle wait). */
    public static void endAgent(String name) {
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals(name)) t.interrupt();
    }

    /**
     * A server on the bot port that never moves the bot: every 200 ms it sends one batch of the
     * given lines, and it keeps the lines the bot sends.
     */
    public static final class FakeServer implements Closeable {
        public final Lines got = new Lines();
        private final ServerSocket server;
        private volatile Socket socket;

        public FakeServer(String... batch) throws Exception {
            server = bound(() -> {
                ServerSocket s = new ServerSocket();
                try {
                    s.setReuseAddress(true);
                    s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), BOT_PORT));
                } catch (IOException e) {
                    s.close();
                    throw e;
                }
                return s;
            });
            byte[] text = ("BEG {Time 0}\n" + String.join("\n", batch) + "\nEND {Time 0}\n")
                    .getBytes(StandardCharsets.UTF_8);
            daemon(() -> {
                try (Socket s = server.accept()) {
                    socket = s;
                    got.readFrom(s.getInputStream());
                    for (OutputStream out = s.getOutputStream(); ; Thread.sleep(200)) {
                        out.write(text);
                        out.flush();
                    }
                } catch (IOException | InterruptedException e) {
                    // Closed.
                }
            });
        }

        @Override
        public void close() throws IOException {
            server.close();
            if (socket != null) socket.close();
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }
}
