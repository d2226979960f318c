// Stand-in for the JACK agent runtime (aos.*), which can't be had here: written from the calls that
// the generated code makes, with only the members it uses.
package aos.jack.jak.task;

import aos.jack.jak.agent.Agent;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.BDIFactEvent;
import aos.jack.jak.event.BDIGoalEvent;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.logic.Environment;
import aos.jack.jak.plan.Plan;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * One thread of the agent's activity: a stack of events and the state machines that handle them.
 * An event on top gets the first applicable plan, whose body is pushed above it; a machine on top
 * is run, and its result goes to what lies below. A BDI event whose plan failed tries its next
 * applicable plan not yet tried.
 */
public class Task {
    /** Steps a machine may take before it lets the agent's other tasks run. */
    private static final int SLICE = 100;

    public int nsteps;
    public Environment logic = new Environment();
    private final Agent agent;
    private final Deque<Object> stack = new ArrayDeque<>();
    private int sig;
    private boolean done;
    private boolean passed;

    public Task(Agent agent, Event e) {
        this.agent = agent;
        push(e);
    }

    public void push(Event e) {
        stack.push(new Goal(e));
    }

    public void push(FSM f) {
        f.__bind(this, agent);
        stack.push(f);
    }

    /**
     * Runs until the task yields (5), waits (FSM.RUN_WAIT) or ends (FSM.RUN_PASS or RUN_FAIL).
     */
    public int step() {
        while (!stack.isEmpty()) {
            Object top = stack.peek();
            if (top instanceof Goal) {
                Goal g = (Goal) top;
                if (g.plan != null && (sig == FSM.RUN_PASS || !g.bdi())) {
                    stack.pop();
                    continue;
                }
                g.plan = g.select();
                if (g.plan == null) {
                    stack.pop();
                    sig = FSM.RUN_FAIL;
                } else {
                    push(g.plan.body());
                    sig = 0;
                }
                continue;
            }
            agent.changing_focus = false;
            nsteps = SLICE;
            int r;
            try {
                r = ((FSM) top).run(sig);
            } catch (Throwable t) {
                Jak.error(top + " threw " + t);
                r = FSM.RUN_FAIL;
            }
            sig = 0;
            if (r == 5 || r == FSM.RUN_WAIT) {
                return r;
            }
            if (r != 6) {
                stack.pop();
                sig = r;
            }
        }
        return sig;
    }

    public synchronized void finish(boolean ok) {
        passed = ok;
        done = true;
        notifyAll();
    }

    /** Blocks until the task has ended; true if it succeeded. */
    public synchronized boolean await() throws InterruptedException {
        while (!done) {
            wait();
        }
        return passed;
    }

    /** An event on the stack, with the plans tried for it. */
    private class Goal {
        final Event event;
        final List<Plan> tried = new ArrayList<>();
        Plan plan;

        Goal(Event event) {
            this.event = event;
        }

        boolean bdi() {
            return event instanceof BDIGoalEvent || event instanceof BDIFactEvent;
        }

        /** The first relevant plan, in declaration order, whose context has a solution. */
        Plan select() {
            for (Plan proto : agent.candidates(event)) {
                if (tried.contains(proto)) {
                    continue;
                }
                try {
                    Plan q = proto.createPlan(event, Task.this);
                    if (q == null || !q.__relevant(event)) {
                        continue;
                    }
                    Cursor c = q.context();
                    if (c == Cursor.trueCursor || (c != Cursor.falseCursor && c != null && c.next())) {
                        tried.add(proto);
                        return q;
                    }
                } catch (RuntimeException e) {
                    Jak.error(proto + " could not be tried: " + e);
                }
            }
            return null;
        }
    }
}
