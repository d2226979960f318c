// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.util;

/** Boxes a value for the generated debug accessors; primitives arrive autoboxed. */
public final class ToObject {
    public static Object box(Object o) {
        return o;
    }
}
