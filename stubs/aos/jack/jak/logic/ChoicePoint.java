// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.logic;

/** A mark on the binding trail; backtrack() unbinds every variable bound since. */
public class ChoicePoint {
    private final Environment env;
    private final int mark;

    ChoicePoint(Environment env, int mark) {
        this.env = env;
        this.mark = mark;
    }

    public void backtrack() {
        synchronized (env.trail) {
            while (env.trail.size() > mark) {
                env.trail.remove(env.trail.size() - 1).unbind();
            }
        }
    }
}
