// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.apib;

/** An object that streams through its StreamerSupport. */
public interface Base {
    StreamerSupport getStreamer();
}
