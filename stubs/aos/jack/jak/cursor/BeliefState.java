// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.cursor;

/** The truth value of a belief: TRUE, FALSE or UNKNOWN (see Cursor). */
public class BeliefState {
    private final String name;

    BeliefState(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
