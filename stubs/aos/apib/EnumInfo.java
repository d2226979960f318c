// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.apib;

/** Describes an enumerated field; the generated tuples only hold null ones. */
public class EnumInfo {
}
