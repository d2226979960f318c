// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.logic;

/** A logical variable for any object. */
public class ObjectVariable extends Variable {
}
