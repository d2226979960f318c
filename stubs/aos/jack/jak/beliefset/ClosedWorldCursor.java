// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.beliefset;

/** The query cursor of a closed-world beliefset. */
public abstract class ClosedWorldCursor extends BeliefSetCursor {
}
