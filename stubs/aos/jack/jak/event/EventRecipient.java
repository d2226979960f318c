// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.event;

/** What events are posted to and beliefsets attached to: a namespace (an agent or capability). */
public interface EventRecipient {
}
