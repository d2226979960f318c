// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.beliefset;

/** A failed beliefset operation or query. */
public class BeliefSetException extends Exception {
    public BeliefSetException(String m) {
        super(m);
    }
}
