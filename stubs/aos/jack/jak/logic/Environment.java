// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.logic;

import java.util.ArrayList;
import java.util.List;

/** The logic environment of a task or query: makes its variables and keeps the binding trail. */
public class Environment {
    final List<Variable> trail = new ArrayList<>();

    public Variable new_variable(Class type) {
        Variable v;
        if (type == String.class) {
            v = new StringVariable();
        } else if (type == boolean.class || type == Boolean.class) {
            v = new BooleanVariable();
        } else if (type == int.class || type == Integer.class) {
            v = new IntegerVariable();
        } else if (type == double.class || type == Double.class) {
            v = new DoubleVariable();
        } else {
            v = new ObjectVariable();
        }
        v.env = this;
        return v;
    }

    public ChoicePoint newChoicePoint() {
        synchronized (trail) {
            return new ChoicePoint(this, trail.size());
        }
    }
}
