// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.event;

/** A change in the agent's beliefs, handled with the same retries as a goal. */
public class BDIFactEvent extends Event {
}
