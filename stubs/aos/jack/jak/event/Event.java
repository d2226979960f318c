// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.event;

import aos.jack.jak.logic.Signature;

/**
 * An event. A namespace's findEvent gives its prototype, and each event built from that prototype
 * remembers the namespace, whose plans (and those of the namespaces sharing the event) handle it.
 * A plain event fails with its first failed plan.
 */
public class Event {
    /** The namespace of the prototype this event was built from. */
    public EventRecipient __owner;

    public void init(Event prototype) {
        __owner = prototype.__owner;
    }

    public String stateInfo() {
        return getClass().getName();
    }

    public Signature getSignature(int i) {
        return new Signature();
    }

    public String[] variableNames() {
        return new String[0];
    }

    public String[] variableTypes() {
        return new String[0];
    }

    public Object getVariable(int i) {
        throw new IndexOutOfBoundsException("Event " + this + " has no variable " + i);
    }
}
