/*
 * Handles each UtReachEvent by querying the navs relation for the event id and then calling
 * navs.add with the event id, the bound location, the event's own reachable flag and the bound
 * viewable value. A prototype instance resolves ev and navs in init_sentinel. createPlan then
 * builds one instance per event and task, sharing the prototype's agent, namespace and navs but
 * getting fresh logical variables in that task's logic. context() supplies the query cursor that
 * fills location, reachable and viewable. body() returns a __bodyFSM whose run loop performs the
 * single add and then hands control back to the standard states below 10.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.logic.BooleanVariable;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.Signature;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.util.ToObject;
import aos.util.logging.LogMsg;

import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

public class UtReachPlan extends Plan {
   /**
    * The three logical variables exist only on instances made by the private constructor; the
    * prototype from the public constructor leaves them null. Their values come from the bindings
    * of the context cursor.
    */
   ObjectVariable location;
   BooleanVariable reachable;
   BooleanVariable viewable;

   ///////////////// EVENT VARIABLES /////////////////
   public UtReachEvent ev;

   ///////////////// RELATION VARIABLES /////////////////
   public Navs navs;

   ///////////////// CONSTRUCTORS /////////////////

   public UtReachPlan () {}

   /**
    * Builds a per-task instance from the prototype `old`: agent, namespace, event and navs are
    * shared, while the task and its logic are this instance's own.
    */
   private UtReachPlan (aos.jack.jak.task.Task t, UtReachPlan old) {
	      __agent = old.__agent;
	      __ns = old.__ns;
	      __planTask = t;
	      __logic = t.logic;
	      ev = old.ev;
      navs = old.navs;
      // New variables are made in the task's logic, so bindings made for one task never appear in
      // another.
      location       = (ObjectVariable) __logic.new_variable(UtCoordinate.class);
      reachable     = (BooleanVariable) __logic.new_variable(boolean.class);
      viewable     = (BooleanVariable) __logic.new_variable(boolean.class);
   }
   /**
    * Resolves the event prototype first, then the navs object, and returns false with a warning at
    * the first one missing, so navs is not looked up when the event is absent.
    */
   public boolean init_sentinel(aos.jack.jak.agent.NameSpace ns) {
      if((this.ev = (UtReachEvent) ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtReachEvent")) == null) {
         warning("Failed to find UtReachEvent ev");
         return false;
      }
      if ((navs =
             (Navs) lookupNamedObject("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs", 0)) == null) {
         warning("Failed to find Navs navs");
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
   /**
    * Every id is rejected through Jak.error with a null result, because the plan builds no objects
    * by id.
    */
   public Object genObject (int pos_id) {
      Jak.error("illegal Object Construction");
      return null;
   }
   public aos.jack.jak.cursor.Cursor genCursor (int pos_id)
                          throws java.lang.Exception {
      // Id 0 is the only cursor: the navs lookup for the event id, handed the three logical
      // variables so that a match can fill them.
      switch (pos_id) {
         case 0:
            return navs.get(ev.id, location, reachable, viewable);
         default:
            Jak.error("illegal Cursor Construction");
            return null;
      }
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
   private UtReachPlan (UtReachEvent e, aos.jack.jak.task.Task t, UtReachPlan old) {
      this(t,old);
      ev = e;
   }
   protected aos.jack.jak.logic.Signature eventSignature(int pos_id) {
      return ev.getSignature(pos_id);
   }
   public java.lang.String handledEvent() {
      return "edu.syrozo.gamebots.utjackinterface.caps.async.UtReachEvent";
   }
   /**
    * Relevance depends only on whether the namespace is enabled; the event's contents are never
    * inspected.
    */
   public boolean __relevant(aos.jack.jak.event.Event __ev) {
      return __ns.isEnabled();
   }
   public aos.jack.jak.plan.Plan createPlan(aos.jack.jak.event.Event __ev, aos.jack.jak.task.Task t) {
	// Any other event type yields null, so this plan is only instantiated for UtReachEvent.
	if (!(__ev instanceof UtReachEvent)) return null;
        UtReachEvent e1 = (UtReachEvent) __ev;
      return new UtReachPlan(e1,t,this);
   }
   //// Methods to deal with signature of logical variables as desired ////
   protected Signature initSignature (int pred) {
      // Reserves room for the three logical variables beyond pred and adds them in a fixed order.
      // setFromSignature reads them back in that same order, so reordering one side would put a
      // BooleanVariable into location and the cast there would throw ClassCastException.
      Signature sig = super.initSignature(pred+UtReachPlan.__logSignatureVariableNames.length);
      sig.addLogical( this.location );
      sig.addLogical( this.reachable );
      sig.addLogical( this.viewable );
      return sig;
   }
   public void setFromSignature(Signature sig) {
      super.setFromSignature(sig);
      this.location = (ObjectVariable) sig.getLogical();
      this.reachable = (BooleanVariable) sig.getLogical();
      this.viewable = (BooleanVariable) sig.getLogical();
   }
   ////////////////// INTROSPECTION OF PLAN VARIABLES //////////////////
   private static final String[] __reasoningMethods = new String[] {
      "body",
   }; 

   private static final String[] __planVariableNames = new String[] {
      "location",
      "reachable",
      "viewable",
      "ev",
      "navs",
   }; // END of __planVariableNames variable initialization.
      private static final String[] __planVariableTypes = new String[] {
      "aos.jack.jak.logic.ObjectVariable",
      "logical boolean",
      "aos.jack.jak.logic.BooleanVariable",
      "edu.syrozo.gamebots.utjackinterface.caps.async.UtReachEvent",
      "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs",
   }; // END of __planVariableTypes variable initialization.
   public java.lang.String[] variableNames() {
      return __planVariableNames;
   }
   public java.lang.String[] variableTypes() {
      return __planVariableTypes;
   }
   /**
    * Indexes follow __planVariableNames: 0 location, 1 reachable, 2 viewable, 3 ev, 4 navs. Any
    * other index throws IndexOutOfBoundsException.
    */
   public java.lang.Object getVariable(int index) {
      switch (index) {
         case 0:
            return ToObject.box(this.location);
         case 1:
            return ToObject.box(this.reachable);
         case 2:
            return ToObject.box(this.viewable);
         case 3:
            return ToObject.box(this.ev);
         case 4:
            return ToObject.box(this.navs);
         default:
            throw new IndexOutOfBoundsException("Plan " + this + " does not have variable number " + index);
      }
   }
   public java.lang.String[] reasoningMethods() {
      return mergeReasoningMethods(UtReachPlan.__reasoningMethods, super.reasoningMethods());
   }

   /**
    * Lists the logical variables in the same order that initSignature adds them.
    */
   private static final String[] __logSignatureVariableNames = new String[] {
      "location",
      "reachable",
      "viewable",
   };

   private static final String[] __logSignatureVariableTypes = new String[] {
      "aos.jack.jak.logic.ObjectVariable",
      "logical boolean",
      "aos.jack.jak.logic.BooleanVariable",
   };

   public String[] logSignatureVariableNames() {
      return __logSignatureVariableNames;
   }

   public String[] logSignatureVariableTypes() {
      return __logSignatureVariableTypes;
   }

   /**
    * A failing cursor build prints its stack trace and yields falseCursor, so the plan finds no
    * match instead of propagating the exception.
    */
   public aos.jack.jak.cursor.Cursor context() {
      try {
         return this.genCursor(0);
      }
      catch (Exception ce) {
         ce.printStackTrace();
         return aos.jack.jak.cursor.Cursor.falseCursor;
      }
   }

   /********** BEGIN body method **********/

   private static ExMap[] __exMap_body;

   /**
    * Lookup table for stateInfo: entry 0 is the file path, entry 1 the method name, and entries 2
    * and 3 are picked by the current state.
    */
   private static String[] __tt__body = new String[] {
      "edu/syrozo/gamebots/utjackinterface/caps/async/UtReachPlan.plan",
      "body",
      "51",
      "48",
   };


   class __bodyFSM extends PlanFSM implements Generator {
      private int __breakLevel = 0;
      /**
       * Each pass rethrows any stored exception, counts down the task's step budget, and then
       * either defers to stdrun for states below 10 or runs this plan's own state. The loop
       * repeats until the agent starts changing focus.
       */
      public int run (int __cursig) throws Throwable {
         do {
            try {
               // An exception parked in state 11 is raised here, inside the try, so that
               // handleException receives it on the next pass.
               if (__tothrow != null)
                  throw __tothrow;
               // The 0x80 bit is the same value as the 128 passed as the log level.
               if (( Jak.debugging & 0x80) != 0)
                  LogMsg.log(this,128, __task +"-UtReachPlan.body:"+ Integer.toString(__state));
               // When the step budget counts down to exactly zero, a focus change is requested,
               // which ends the loop after this pass.
               if (__task.nsteps > 0) {
                  __task.nsteps--;
                  if (__task.nsteps == 0)
                     agent.changeFocus();
               }

               // States below 10 are handled by the standard plan FSM.
               if ( __state < 10 ) {
                  // A signal of 5 with no focus change keeps looping within this call; any other
                  // signal is returned to the caller.
                  __cursig =  super.stdrun ( UtReachPlan.this, __cursig );
                  if ( __cursig == 5
                        && !agent.changing_focus )
                     continue;
                  return __cursig;
               }

               __curstate = __state;
               switch (__state) {
                  case 10:
                     // line 51 file "edu/syrozo/gamebots/utjackinterface/caps/async/UtReachPlan.plan"
                     __breakLevel = 0;
                     // The state moves to 11 before the add, so the next pass goes to state 11 and
                     // the add is not repeated.
                     __state = 11;
                     // The reachable argument is the event's field, while location and viewable
                     // are taken from the values bound by the context cursor.
                     navs.add( ev.id, (UtCoordinate) location.as_object(), ev.reachable, viewable.as_boolean());
                     continue;

                  case 11:
                     // With nothing pending, control returns to state 1 under stdrun. Otherwise
                     // the pending exception is copied to __tothrow and rethrown at the top of the
                     // next pass.
                     if (__pending == null)
                        __state = 1;
                     __tothrow = __pending;
                     continue;

                  default:
                     Jak.error("UtReachPlan.body: Illegal state");
                     break;
               }
               // Reached only after Jak.error for an unknown state; the FSM returns signal 5.
               return 5;
            }
            catch (Throwable e) {
               handleException(e, UtReachPlan.__exMap_body);
            }
         } while (!agent.changing_focus);
         return 5;
      }
      public String methodName() {
         return "body";
      }
      /**
       * Maps the state to a table entry by taking its absolute value and subtracting 8. For
       * example, state 10 gives entry 2 and state 11 gives entry 3. State 1 gives -7, which is
       * below 2, so it reports "??". State -10 is treated like 10.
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
         return UtReachPlan.this;
      }
      /**
       * Failing or passing is delegated to the enclosing plan instance.
       */
      protected FSM fail() {
         return this.getPlan().fail();
      }
      protected FSM pass() {
         return this.getPlan().pass();
      }
      /**
       * On entry, a trace handle is fetched under the full path of the body method.
       */
      public void enter() {
         __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.async.UtReachPlan.body");
      }
   }
   /********** END body method **********/
}
