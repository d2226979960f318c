/*
 * Handles a UtMessageTeamEvent by printing its strString to standard output behind the prefix
 * "TEAM Message recieved: ". init_sentinel binds the prototype instance to the namespace's event,
 * and createPlan builds one instance per matching event and task through a constructor that copies
 * agent, namespace and logic from the prototype before setting the new event. The inner machine
 * returned by body() lets the Plan base class run states below 10, prints in state 10, and in
 * state 11 either rethrows a pending throwable or returns control to state 1.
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

//  File: UtMessageTeamPlan.plan
//  Generated Plan Class.
public class UtMessageTeamPlan extends Plan {
    /**
     * Shared by eventSignature, getVariable and the body; it is null until init_sentinel finds the
     * event or createPlan supplies one.
     */
    public UtMessageTeamEvent ev;
    private static String[] __tt__body = {
                "edu/syrozo/gamebots/utjackinterface/caps/async/UtMessageTeamPlan.plan",
                "body", "40", "38",};

    // ---- Jak compiler-generated Exception Map Data ----//
    private static ExMap[] __exMap_body;

    //---- End of Jak generated Exception Map Data ----//

    public UtMessageTeamPlan() {
    }

    /**
     * Copies the prototype's ev as a placeholder; the three-argument constructor overwrites it
     * straight after.
     */
    private UtMessageTeamPlan(Task task, UtMessageTeamPlan other) {
        super();
        __agent = other.__agent;
        __ns = other.__ns;
        __planTask = task;
        __logic = task.logic;
        ev = other.ev;
    }

    public boolean init_sentinel(NameSpace ns) {
        ev = (UtMessageTeamEvent) ns
                .findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamEvent");
        if (ev == null) {
            warning("Failed to find UtMessageTeamEvent ev");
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
        // The body's states 10 and 11 ask for no object, cursor, sub-machine or test by key, so
        // each of these methods only reports an error and returns null or false.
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
        // A new machine per call; it reads ev and the task through this plan instance.
        return new __bodyFSM();
    }

    private UtMessageTeamPlan(UtMessageTeamEvent _ev, Task task, UtMessageTeamPlan other) {
        this(task, other);
        ev = _ev;
    }

    protected Signature eventSignature(int signature) {
        return ev.getSignature(signature);
    }

    //---- Plan Event type used ----//
    public String handledEvent() {
        return "edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamEvent";
    }

    //---- Plan relevance test ----//
    public boolean __relevant(Event m) {
        return __ns.isEnabled();
    }
    
    //---- Plan factory, creates one on demand ----//
    public Plan createPlan(Event em, Task task) {
        // A non-matching event gets null, so no instance is made; a matching one gets a fresh
        // instance and the prototype keeps its own ev.
        if (!(em instanceof UtMessageTeamEvent))
            return null;
        UtMessageTeamEvent msg = (UtMessageTeamEvent) em;
        return new UtMessageTeamPlan(msg, task, this);
    }

    /**
     * Indexed in step with __planVariableTypes and getVariable: entry 0 is the name, type and
     * value of ev.
     */
    private static final String[] __planVariableNames = { "ev", };
    private static final String[] __planVariableTypes = {
            "edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamEvent", };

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
        // Adds "body" to whatever the Plan base class reports.
        return mergeReasoningMethods(__reasoningMethods, super.reasoningMethods());
    }

    // ---- body Method FSM ----//

    class __bodyFSM extends PlanFSM implements Generator {
        private int __breakLevel = 0;

        public int run(int sense) throws Throwable {
            do {
                try {
                    if (__tothrow != null)
                        throw __tothrow;
                    if ((Jak.debugging & 0x80) != 0)
                        LogMsg.log(this, 128, __task + "-UtMessageTeamPlan.body:"
                                + Integer.toString(__state));
                    // A budget of zero or less is left alone; otherwise it is decremented and
                    // changeFocus is called when it reaches zero, though this pass still carries
                    // on.
                    if (__task.nsteps > 0 && (--__task.nsteps == 0))
                        agent.changeFocus();

                    if (__state < 10) {
                        sense = super.stdrun(UtMessageTeamPlan.this, sense);
                        if (sense == 5 && !agent.changing_focus)
                            continue; // if focus changing .... yield
                        return sense;
                    }
                    __curstate = __state;
                    switch (__state) {
                    case 10:
                        __breakLevel = 0;
                        // State 11 is set before the print, so if ev is null the resulting
                        // NullPointerException reaches handleException with the state already 11;
                        // a null strString prints as "null".
                        __state = 11;
                        System.out.println("TEAM Message recieved: " + ev.strString);
                        continue;
                    // With nothing pending the state becomes 1 for stdrun to handle; otherwise the
                    // pending throwable is copied to __tothrow and thrown at the top of the next
                    // pass, where handleException receives it.
                    case 11:
                        if (__pending == null)
                            __state = 1;
                        __tothrow = __pending;
                        continue;
                    default:
                        // Any other state at or above 10 reports an error and then returns 5.
                        Jak.error("UtMessageTeamPlan.body: Illegal state");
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

        /**
         * Returns the enclosing plan, so fail and pass below act on the plan rather than on this
         * machine.
         */
        public Plan getPlan() {
            return UtMessageTeamPlan.this;
        }

        protected FSM fail() {
            return getPlan().fail();
        }

        protected FSM pass() {
            return getPlan().pass();
        }

        // ---- Enter Activation Method, called when created ----//
        public void enter() {
            // Stores the agent's trace object for this body under the plan's fully qualified name
            // when the machine is entered.
            __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamPlan.body");
        }
    }
}
