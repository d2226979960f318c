/*
 * Handles a UtMessageTokenizedEvent by printing its sender, type and id on one line of standard
 * output. A prototype instance binds to the namespace's event in init_sentinel; createPlan then
 * makes one instance per matching event and task, taking agent, namespace and logic from the
 * prototype and ev from the event. The state machine built by body() passes states below 10 to the
 * Plan base class and handles 10, which prints, and 11, which rethrows a pending throwable or
 * hands control back to state 1.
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

//  File: UtMessageTokenizedPlan.plan
//  Generated Plan Class.
public class UtMessageTokenizedPlan extends Plan {
    public UtMessageTokenizedEvent ev;
    /**
     * Only stateInfo reads this: entries 0 and 1 name the file and method, and state 10 or 11
     * minus 8 selects entry 2 or 3.
     */
    private static String[] __tt__body = {
                "edu/syrozo/gamebots/utjackinterface/caps/async/UtMessageTokenizedPlan.plan",
                "body", "40", "38",};

    // ---- Jak compiler-generated Exception Map Data ----//
    private static ExMap[] __exMap_body;

    //---- End of Jak generated Exception Map Data ----//

    public UtMessageTokenizedPlan() {
    }

    private UtMessageTokenizedPlan(Task task, UtMessageTokenizedPlan other) {
        super();
        __agent = other.__agent;
        __ns = other.__ns;
        __planTask = task;
        __logic = task.logic;
        ev = other.ev;
    }

    /**
     * Returns false with a warning when the namespace has no event of this class, leaving ev null.
     */
    public boolean init_sentinel(NameSpace ns) {
        ev = (UtMessageTokenizedEvent) ns
                .findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedEvent");
        if (ev == null) {
            warning("Failed to find UtMessageTokenizedEvent ev");
            return false;
        }
        return true;
    }

    //---- Freeze method for the plan ----//
    public Plan freeze() {
        // Both freeze and unfreeze return this same instance, with no state saved or restored.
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
     * Order matters: the copying constructor sets the prototype's ev, and the assignment after it
     * replaces that with the triggering event.
     */
    private UtMessageTokenizedPlan(UtMessageTokenizedEvent _ev, Task task, UtMessageTokenizedPlan other) {
        this(task, other);
        ev = _ev;
    }

    protected Signature eventSignature(int signature) {
        // Depends on ev being set, by init_sentinel on the prototype or by createPlan on an
        // instance.
        return ev.getSignature(signature);
    }

    //---- Plan Event type used ----//
    public String handledEvent() {
        return "edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedEvent";
    }

    //---- Plan relevance test ----//
    public boolean __relevant(Event m) {
        // Relevance depends only on the namespace being enabled, never on the event's fields.
        return __ns.isEnabled();
    }

    //---- Plan factory, creates one on demand ----//
    public Plan createPlan(Event em, Task task) {
        if (!(em instanceof UtMessageTokenizedEvent))
            return null;
        UtMessageTokenizedEvent msg = (UtMessageTokenizedEvent) em;
        return new UtMessageTokenizedPlan(msg, task, this);
    }

    private static final String[] __planVariableNames = { "ev", };
    private static final String[] __planVariableTypes = {
            "edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedEvent", };

    //---- Variable Names and Types and APIs for this plan ----//
    public String[] variableNames() {
        return __planVariableNames;
    }

    public String[] variableTypes() {
        return __planVariableTypes;
    }

    public Object getVariable(int num) {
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
        // Adds "body" to the base class's reasoning methods.
        return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
    }

    // ---- body Method FSM ----//

    class __bodyFSM extends PlanFSM implements Generator {
        private int __breakLevel = 0;

        /**
         * Loops pass by pass until the agent changes focus, then returns 5. A pass throws any
         * stored throwable, logs the state when debug bit 0x80 is set, decrements a positive step
         * budget and calls changeFocus when it reaches zero, then runs one state; states below 10
         * go to stdrun, and a result other than 5, or 5 during a focus change, is returned.
         * Throwables are passed to handleException with the exception map.
         */
        public int run(int sense) throws Throwable {
            do {
                try {
                    if (__tothrow != null)
                        throw __tothrow;
                    if ((Jak.debugging & 0x80) != 0)
                        LogMsg.log(this, 128, __task + "-UtMessageTokenizedPlan.body:"
                                + Integer.toString(__state));
                    if (__task.nsteps > 0 && (--__task.nsteps == 0))
                        agent.changeFocus();
                    if (__state < 10) {
                        sense = super.stdrun(UtMessageTokenizedPlan.this, sense);
                        if (sense == 5 && !agent.changing_focus)
                            continue; // if focus changing .... yield
                        return sense;
                    }
                    __curstate = __state;
                    switch (__state) {
                    case 10:
                        __breakLevel = 0;
                        __state = 11;
                        // Prints, for example, "TOKENIZED Message Recieved: bot1, chat, 7" for
                        // sender bot1, type chat and id 7; null fields print as "null".
                        System.out
                                .println("TOKENIZED Message Recieved: " + ev.sender + ", "
                                        + ev.type + ", " + ev.id);
                        continue;
                    case 11:
                        // With no pending throwable the machine returns to state 1; otherwise
                        // __tothrow is set so the next pass throws it into handleException.
                        if (__pending == null)
                            __state = 1;
                        __tothrow = __pending;
                        continue;
                    default:
                        // Any other state from 10 up is reported as an error before returning 5.
                        Jak.error("UtMessageTokenizedPlan.body: Illegal state");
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
            // Negative states are made positive and reduced by 8: state 11 gives index 3 and shows
            // "38", and any result under 2 shows "??".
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
            return UtMessageTokenizedPlan.this;
        }

        /**
         * fail and pass forward to the enclosing plan through getPlan.
         */
        protected FSM fail() {
            return getPlan().fail();
        }

        protected FSM pass() {
            return getPlan().pass();
        }

        // ---- Enter Activation Method, called when created ----//
        public void enter() {
            __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedPlan.body");
        }
    }
}
