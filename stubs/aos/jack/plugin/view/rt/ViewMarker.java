// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.plugin.view.rt;

/** Marks a view: an object that agents use as named data without it being a beliefset. */
public interface ViewMarker {
}
