// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.logic;

import java.util.ArrayList;
import java.util.List;

/** The logical members of a plan, stored in order and read back in the same order. */
public class Signature {
    private final List<Variable> logicals = new ArrayList<>();
    private int next = 0;

    public void addLogical(Variable v) {
        logicals.add(v);
    }

    public Variable getLogical() {
        return logicals.get(next++);
    }
}
