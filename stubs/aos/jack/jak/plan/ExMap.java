// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.plan;

/** Maps a plan's exceptions to handler states; every plan here passes none. */
public class ExMap {
}
