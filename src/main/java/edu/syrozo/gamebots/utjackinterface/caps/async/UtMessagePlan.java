/*
 * Handles a UtMessageEvent by printing its strString to standard output. A prototype instance
 * binds to the namespace's event in init_sentinel, and createPlan clones it for each matching
 * event into a new instance tied to a task, copying agent, namespace and logic from the prototype.
 * body() returns an inner state machine whose run loop hands states below 10 to the Plan base
 * class and runs states 10 and 11 itself: 10 prints, and 11 rethrows a pending throwable or moves
 * to state 1.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.agent.NameSpace;
import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.logic.Signature;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.util.ToObject;
import aos.util.logging.LogMsg;

//  File: UtMessagePlan.plan
//  Generated Plan Class.
public class UtMessagePlan extends Plan {
    public UtMessageEvent ev;
    /**
     * Read by stateInfo: index 0 is the file name, 1 the method name, and 2 or 3 is chosen by the
     * current state minus 8, so state 10 shows "40" and state 11 shows "38".
     */
    private static String[] __tt__body = {
                "edu/syrozo/gamebots/utjackinterface/caps/async/UtMessagePlan.plan",
                "body", "40", "38",};

    // ---- Jak compiler-generated Exception Map Data ----//
    private static ExMap[] __exMap_body;

    //---- End of Jak generated Exception Map Data ----//

    public UtMessagePlan() {
    }

    private UtMessagePlan(Task task, UtMessagePlan other) {
        super();
        __agent = other.__agent;
        __ns = other.__ns;
        __planTask = task;
        __logic = task.logic;
        ev = other.ev;
    }

    /**
     * Finds the event by its fully qualified class name; on a miss it warns and returns false and
     * ev stays null, so eventSignature would then throw NullPointerException.
     */
    public boolean init_sentinel(NameSpace ns) {
        ev = (UtMessageEvent) ns
                .findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageEvent");
        if (ev == null) {
            warning("Failed to find UtMessageEvent ev");
            return false;
        }
        return true;
    }

    //---- Freeze method for the plan ----//
    public Plan freeze() {
        return this;
    }

    //---- unFreeze method for the plan --//
    public Plan unfreeze() {
        return this;
    }

    //---- Object access method ----//
    public Object genObject(int key) {
        Jak.error("illegal Object Construction");
        return null;
    }

    //---- Cursor generating method --//
    public Cursor genCursor(int key) throws Exception {
        Jak.error("illegal Cursor Construction");
        return null;
    }

    //---- FSM generating method ---//
    public FSM genFSM(int key) throws Exception {
        Jak.error("illegal FSM Construction");
        return null;
    }

    public boolean testCondition(int key) throws Exception {
        Jak.error("illegal test Construction");
        return false;
    }

    //---- PlanFSM factory method ----//
    public PlanFSM body() {
        return new __bodyFSM();
    }

    /**
     * Chains to the copying constructor first, which takes agent, namespace and the prototype's
     * ev, and only then replaces ev with the triggering event, so each instance works on its own
     * event.
     */
    private UtMessagePlan(UtMessageEvent _ev, Task task, UtMessagePlan other) {
        this(task, other);
        ev = _ev;
    }

    protected Signature eventSignature(int signature) {
        return ev.getSignature(signature);
    }

    //---- Plan Event type used ----//
    public String handledEvent() {
        return "edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageEvent";
    }

    //---- Plan relevance test ----//
    public boolean __relevant(Event m) {
        // Ignores the event itself and depends only on whether the namespace is enabled; the type
        // check is left to createPlan.
        return __ns.isEnabled();
    }

    //---- Plan factory, creates one on demand ----//
    public Plan createPlan(Event em, Task task) {
        // Events of any other type yield null, so no instance is made.
        if (!(em instanceof UtMessageEvent))
            return null;
        UtMessageEvent msg = (UtMessageEvent) em;
        return new UtMessagePlan(msg, task, this);
    }

    private static final String[] __planVariableNames = { "ev", };
    private static final String[] __planVariableTypes = {
            "edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageEvent", };

    //---- Variable Names and Types and APIs for this plan ----//
    public String[] variableNames() {
        return __planVariableNames;
    }

    public String[] variableTypes() {
        return __planVariableTypes;
    }

    public Object getVariable(int num) {
        // Index 0 matches the single entry in the name and type tables; any other number,
        // negatives included, throws IndexOutOfBoundsException.
        switch (num) {
        case 0:
            return ToObject.box(ev);
        default:
            throw new IndexOutOfBoundsException("Plan " + this
                    + " does not have variable number " + num);
        }
    }

    //---- Path methods use in finding possible reasoning for steps ----//
    private static final String[] __reasoningMethods = { "body", };

    public String[] reasoningMethods() {
        return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
    }

    // ---- body Method FSM ----//

    class __bodyFSM extends PlanFSM implements Generator {
        private int __breakLevel = 0;

        /**
         * Each pass rethrows a stored throwable, logs the state when debug bit 0x80 is set, and
         * counts down a positive step budget, calling changeFocus when it hits zero; for example
         * nsteps 1 becomes 0 and the current pass still runs. Exceptions go to handleException and
         * the loop repeats until agent.changing_focus is set, then returns 5.
         */
        public int run(int sense) throws Throwable {
            do {
                try {
                    if (__tothrow != null)
                        throw __tothrow;
                    if ((Jak.debugging & 0x80) != 0)
                        LogMsg.log(this, 128, __task + "-UtMessagePlan.body:"
                                + Integer.toString(__state));
                    if (__task.nsteps > 0 && (--__task.nsteps == 0))
                        agent.changeFocus();
                    if (__state < 10) {
                        sense = super.stdrun(UtMessagePlan.this, sense);
                        // When the base class returns 5 and focus is not changing, the loop takes
                        // another pass; otherwise its result is returned as is.
                        if (sense == 5 && !agent.changing_focus)
                            continue; // if focus changing .... yield
                        return sense;
                    }
                    __curstate = __state;
                    switch (__state) {
                    case 10:
                        __breakLevel = 0;
                        __state = 11;
                        System.out.println("Message recieved: " + ev.strString);
                        continue;
                    case 11:
                        // With nothing pending the state becomes 1 and the next pass goes back to
                        // stdrun; otherwise the state stays 11 and the pending throwable, copied
                        // into __tothrow, is thrown at the top of the next pass.
                        if (__pending == null)
                            __state = 1;
                        __tothrow = __pending;
                        continue;
                    default:
                        Jak.error("UtMessagePlan.body: Illegal state");
                    }
                    return 5;
                } catch (Throwable __ce) {
                    handleException(__ce, __exMap_body);
                }
            } while (!agent.changing_focus);
            return 5;
        }

        public String methodName() {
            return "body";
        }

        public String stateInfo() {
            // For state 10 the index is 2 and for 11 it is 3; negative states are made positive
            // first, and an index below 2 shows "??".
            int tnum = __curstate;
            String fname = __tt__body[0];
            String meth = __tt__body[1];
            if (tnum < 0)
                tnum = -tnum;
            tnum -= 8;
            String stb = (tnum < 2) ? "??" : __tt__body[tnum];
            return fname + ":" + stb + " " + meth + " [" + __curstate + "]";
        }

        public Object genObject(int key) {
            Jak.error("illegal Object Construction");
            return null;
        }

        public Cursor genCursor(int key) throws Exception {
            Jak.error("illegal Cursor Construction");
            return null;
        }

        public FSM genFSM(int key) throws Exception {
            Jak.error("illegal FSM Construction");
            return null;
        }

        public boolean testCondition(int key) throws Exception {
            Jak.error("illegal test Construction");
            return false;
        }

        public Plan getPlan() {
            return UtMessagePlan.this;
        }

        protected FSM fail() {
            return getPlan().fail();
        }

        protected FSM pass() {
            return getPlan().pass();
        }

        // ---- Enter Activation Method, called when created ----//
        public void enter() {
            __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessagePlan.body");
        }
    }
}
