/*
 * Responds to each UtSeeEvent by printing a fixed line to standard output and then handing back to
 * the standard plan states. init_sentinel resolves the event prototype, and createPlan binds a new
 * instance to each incoming UtSeeEvent and its task. body() supplies a __bodyFSM whose run loop
 * executes that print once. The plan defines no query, logical variables or relation. Every
 * genObject, genCursor, genFSM and testCondition request at plan level reports Jak.error.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.util.ToObject;
import aos.util.logging.LogMsg;

public class UtSeePlan extends Plan {
   ///////////////// EVENT VARIABLES /////////////////
   public UtSeeEvent ev;
 
   public UtSeePlan () {}

   /**
    * Builds a per-task instance: the agent, namespace and event come from the prototype `old`, and
    * the task and its logic are bound here.
    */
   private UtSeePlan (aos.jack.jak.task.Task t, UtSeePlan old) {
	      __agent = old.__agent;
	      __ns = old.__ns;
	      __planTask = t;
	      __logic = t.logic;
	      ev = old.ev;
   }
   /**
    * Fails with a warning when the namespace holds no UtSeeEvent prototype.
    */
   public boolean init_sentinel(aos.jack.jak.agent.NameSpace ns) {
      if((this.ev = (UtSeeEvent) ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtSeeEvent")) == null) {
         warning("Failed to find UtSeeEvent ev");
         return false;
      }
      return true;
   }
   public Plan freeze () {
      return this;
   }
   public Plan unfreeze () {
      return this;
   }
   public Object genObject (int pos_id) {
      Jak.error("illegal Object Construction");
      return null;
   }
   /**
    * No cursor id is used by this plan, so every id reports an error and returns null.
    */
   public aos.jack.jak.cursor.Cursor genCursor (int pos_id)
                          throws java.lang.Exception {
         Jak.error("illegal Cursor Construction");
         return null;
   }
   public aos.jack.jak.fsm.FSM genFSM (int pos_id)
                       throws java.lang.Exception {
      Jak.error("illegal FSM Construction");
      return null;
   }
    public boolean testCondition (int cond_id)throws java.lang.Exception
      {
		Jak.error("illegal test Construction");
   	return false;
      }
       public aos.jack.jak.plan.PlanFSM body() {
         return new __bodyFSM();
      }
   private UtSeePlan (UtSeeEvent e, aos.jack.jak.task.Task t, UtSeePlan old) {
      this(t,old);
      ev = e;
   }
   protected aos.jack.jak.logic.Signature eventSignature(int pos_id) {
      return ev.getSignature(pos_id);
   }
   public java.lang.String handledEvent() {
      return "edu.syrozo.gamebots.utjackinterface.caps.async.UtSeeEvent";
   }
   /**
    * Relevance depends only on whether the namespace is enabled, whatever the event holds.
    */
   public boolean __relevant(aos.jack.jak.event.Event __ev) {
      return __ns.isEnabled();
   }
   public aos.jack.jak.plan.Plan createPlan(aos.jack.jak.event.Event __ev, aos.jack.jak.task.Task t) {
	// Events of any other type yield null rather than a plan instance.
	if (!(__ev instanceof UtSeeEvent)) return null;
        UtSeeEvent e1 = (UtSeeEvent) __ev;
      return new UtSeePlan(e1,t,this);
   }
   ////////////////// INTROSPECTION OF PLAN VARIABLES //////////////////
   private static final String[] __reasoningMethods = new String[] {
      "body",
   }; 

   private static final String[] __planVariableNames = new String[] {
      "ev",
   }; // END of __planVariableNames variable initialization.
      private static final String[] __planVariableTypes = new String[] {
      "UtSeeEvent",
   }; // END of __planVariableTypes variable initialization.
   public java.lang.String[] variableNames() {
      return __planVariableNames;
   }
   public java.lang.String[] variableTypes() {
      return __planVariableTypes;
   }
   /**
    * Only index 0, the event, exists; every other index throws IndexOutOfBoundsException.
    */
   public java.lang.Object getVariable(int index) {
      switch (index) {
         case 0:
            return ToObject.box(this.ev);
         default:
            throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + index);
      }
   }
   public java.lang.String[] reasoningMethods() {
      return mergeReasoningMethods(UtSeePlan.__reasoningMethods, super.reasoningMethods());
   }

   /********** BEGIN body method **********/

   private static ExMap[] __exMap_body;

   /**
    * Table read by stateInfo: entry 0 is the path, entry 1 the method name, and entries 2 and 3
    * correspond to states 10 and 11.
    */
   private static String[] __tt__body = new String[] {
      "edu/syrozo/gamebots/utjackinterface/caps/async/UtSeePlan.plan",
      "body",
      "40",
      "38",
   };


   class __bodyFSM extends PlanFSM implements Generator {
      private int __breakLevel = 0;
      /**
       * Same loop shape as other plan bodies: rethrow any stored exception, spend one step of the
       * task's budget, defer states below 10 to stdrun, and otherwise run state 10 or 11. It stops
       * once the agent changes focus.
       */
      public int run (int __cursig) throws Throwable {
         do {
            try {
               if (__tothrow != null)
                  throw __tothrow;
               if (( Jak.debugging & 0x80) != 0)
                  LogMsg.log(this,128, __task +"-UtSeePlan.body:"+ Integer.toString(__state));
               // Reaching zero steps requests a focus change, which ends the do-while after this
               // pass.
               if (__task.nsteps > 0) {
                  __task.nsteps--;
                  if (__task.nsteps == 0)
                     agent.changeFocus();
               }

               // States below 10 are handled by the standard plan FSM.
               if ( __state < 10 ) {
                  // Signal 5 without a focus change loops again here; any other signal goes back
                  // to the caller.
                  __cursig =  super.stdrun ( UtSeePlan.this, __cursig );
                  if ( __cursig == 5
                        && !agent.changing_focus )
                     continue;
                  return __cursig;
               }

               __curstate = __state;
               switch (__state) {
                  case 10:
                     // line 40 file "edu/syrozo/gamebots/utjackinterface/caps/async/UtSeePlan.plan"
                     __breakLevel = 0;
                     // Advancing to 11 before printing means the next pass checks for pending
                     // exceptions rather than printing again.
                     __state = 11;
                     System.out.println("I can see someone");
                     continue;

                  case 11:
                     // No pending exception sends control to state 1 in stdrun. A pending one is
                     // stored in __tothrow and raised at the top of the next pass.
                     if (__pending == null)
                        __state = 1;
                     __tothrow = __pending;
                     continue;

                  default:
                     Jak.error("UtSeePlan.body: Illegal state");
                     break;
               }
               return 5;
            }
            catch (Throwable e) {
               handleException(e, UtSeePlan.__exMap_body);
            }
         } while (!agent.changing_focus);
         return 5;
      }
      public String methodName() {
         return "body";
      }
      /**
       * State 10 maps to entry 2 (10 minus 8) and state 11 to entry 3. Standard states such as 1
       * give a negative index and print "??".
       */
      public String stateInfo() {
         int cs = __curstate;
         String fn = __tt__body[0];
         String mn = __tt__body[1];
         if (cs < 0)
            cs = -cs;
         cs -= 8;
         String ls = (cs < 2) ? "??" : __tt__body[cs];
         return fn + ":" + ls + " " + mn + " [" + __curstate +"]";
      }
       public Object genObject (int pos_id) {
          Jak.error("illegal Object Construction");
          return null;
       }
       public Cursor genCursor (int pos_id)
                          throws java.lang.Exception {
         Jak.error("illegal Cursor Construction");
         return null;
      }
      public FSM genFSM (int pos_id)
                       throws java.lang.Exception {
         Jak.error("illegal FSM Construction");
         return null;
      }
      public boolean testCondition (int cond_id)
                                throws java.lang.Exception {
         Jak.error("illegal test Construction");
         return false;
      }
      public Plan getPlan() {
         return UtSeePlan.this;
      }
      protected FSM fail() {
         return this.getPlan().fail();
      }
      protected FSM pass() {
         return this.getPlan().pass();
      }
      /**
       * Fetches the trace handle for this body method when the FSM is entered.
       */
      public void enter() {
         __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtSeePlan.body");
      }
   }
   /********** END body method **********/
}
