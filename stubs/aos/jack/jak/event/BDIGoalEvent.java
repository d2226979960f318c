// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.event;

/** A goal: when a plan for it fails, the next applicable plan not yet tried is run. */
public class BDIGoalEvent extends Event {
}
