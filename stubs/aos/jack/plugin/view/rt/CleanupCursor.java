// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.plugin.view.rt;

import aos.jack.jak.logic.Environment;
import aos.jack.jak.logic.Variable;

/** The base of a view's query helper, whose variables live in an environment of its own. */
public abstract class CleanupCursor {
    private final Environment env = new Environment();

    protected Variable new_variable(Class type) {
        return env.new_variable(type);
    }
}
