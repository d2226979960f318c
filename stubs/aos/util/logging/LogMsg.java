// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.util.logging;

/** The trace log of the generated state machines (used when Jak.debugging has bit 0x80). */
public class LogMsg {
    public static void log(Object source, int level, String msg) {
        System.err.println("[" + level + "] " + msg);
    }
}
