/*
 * Handles UtNewNavEvent by printing the id of the new navigation point. A prototype instance is
 * bound by init_sentinel, which looks up the event prototype in its namespace. For each event,
 * createPlan builds an instance that copies the prototype's agent and namespace and holds that
 * event. body returns a BodyFSM whose run loop steps through a small state machine. The plan is
 * relevant whenever its namespace is enabled.
 */
package edu.syrozo.gamebots.utjackinterface.caps.sync;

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

public   class UtNewNavPlan extends Plan {
   /**
    * In the prototype this is the event prototype found by init_sentinel; in an instance made by
    * createPlan it is the triggering event.
    */
   public UtNewNavEvent ev; 
   public UtNewNavPlan() {
      super();
   }
   /**
    * Agent and namespace come from the prototype, task and logic from the new task; ev is copied
    * here and then replaced by the event-taking constructor.
    */
   private UtNewNavPlan(Task initialTask, UtNewNavPlan proto) {
      __agent = proto.__agent;
      __ns = proto.__ns;
      __planTask = initialTask;
      __logic = initialTask.logic;
      ev = proto.ev;
   }
   
   /**
    * Returns false after a warning when the namespace has no UtNewNavEvent, so the prototype
    * cannot be set up without that event.
    */
   public boolean init_sentinel(NameSpace ns) {
      ev = (UtNewNavEvent)ns.findEvent("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent");
      if (ev == null) {
         warning("Failed to find UtNewNavEvent ev");
         return false;
      }
      return true;
   }
   /* DOC-COMMENT
    * @return this
    *    --- Sub-Plan Freeze
    *          An empty freeze code that does nothing.
    */

   public Plan  freeze() { return this; }
   /* DOC-COMMENT
    * @return this
    *    --- Sub-Plan Unfreeze
    *          An empty unfreeze code that does nothing.
    */

   public Plan  unfreeze() { return this; }
   /**
    * The body uses no numbered objects, cursors, sub-FSMs or tests, so each of these hooks reports
    * an error and returns null or false.
    */
   public  Object  genObject(int rno) {
      Jak.error("illegal Object Construction");
      return null; 
   }
   public  Cursor  genCursor(int rno) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null; 
   }
   public FSM     genFSM(int rno) throws Exception {
      Jak.error("illegal FSM Construction");
      return null; 
   }
   public boolean testCondition(int rno) throws Exception {
      Jak.error("illegal test Construction");
      return false; 
   }
   public PlanFSM body() {
      return new BodyFSM();
   }
   private UtNewNavPlan(UtNewNavEvent ev, Task initialTask, UtNewNavPlan proto) {
      this(initialTask, proto);
      this.ev = ev;
   }
   
   /**
    * Signatures come from whichever event ev holds at the time.
    */
   protected Signature eventSignature(int index) {
      return ev.getSignature(index);
   }
   public String handledEvent() {
      return "edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent";
   }
   /* DOC-COMMENT
    * @param revt the Event that is being considered for triggering this plan.
    * @return boolean value - true if the plan is logically triggered, false for no trigger.
    *    --- Plan Relevance
    *          This plan is relevant while its namespace is enabled
    */

   public boolean __relevant(Event revt) {
      if( !__ns.isEnabled() )   return false;
      return true;
   }
   /**
    * Any event that is not a UtNewNavEvent yields null; otherwise a new plan bound to that event
    * and task nt.
    */
   public Plan createPlan(Event ev, Task nt) {
      if (!(ev instanceof UtNewNavEvent) ) return null;
      UtNewNavEvent upe = (UtNewNavEvent)ev;
      return new UtNewNavPlan(upe, nt, this);
   }
   static private final String[] planVariableNames = new String[] {
         "ev",
   };
   static private final String[] planVariableTypes = new String[] {
         "edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent",
   };
   public String[] variableNames(){
      return planVariableNames;
   }
   public String[] variableTypes(){
      return planVariableTypes;
   }
   /**
    * Index 0 boxes ev; any other index throws IndexOutOfBoundsException.
    */
   public Object getVariable(int varNum){
      switch(varNum){
         default:  throw new IndexOutOfBoundsException("Plan "+this+" does not have variable number "+varNum);
            
         case 0 : return ToObject.box(ev);
            
      }
   }
   static private final String[] reasoningMethods = new String[] {
         "body",
   };
   /**
    * Adds "body" to whatever reasoning methods the superclass lists.
    */
   public String[] reasoningMethods(){
      return mergeReasoningMethods(reasoningMethods,super.reasoningMethods());
   }
   /* DOC-COMMENT
    *    --- Public: body
    */
   class BodyFSM extends PlanFSM implements Generator {
      private int breakLevel = 0;
      public Plan getPlan(){ return UtNewNavPlan.this; }
      /**
       * Loops until the agent starts changing focus, rethrowing any stored throwable at the top of
       * each pass.
       */
      public int run(int cTask) throws Throwable {
         do {
            try{
               if ( __tothrow != null ) throw __tothrow;
               if ( (Jak.debugging&0x80) != 0 ) LogMsg.log(this,128,__task+"-UtNewNavPlan.body:"+Integer.toString(__state));
               // Each pass uses one step of the task's budget; when the count reaches zero, for
               // example from 1, changeFocus is called.
               if(__task.nsteps > 0){
                  __task.nsteps--;
                  if(__task.nsteps==0) agent.changeFocus();
               }
               // States below 10 belong to the superclass stdrun; a result of 5 loops again unless
               // focus is changing.
               if(__state<10) {
                  cTask = super.stdrun(UtNewNavPlan.this, cTask);
                  if( cTask==5 && !agent.changing_focus ) continue;
                  return cTask;
               }
               __curstate = __state;
               switch(__state-10){
                  case 0:
                  {
                     breakLevel = 0;
                     __state = 10+1;
                     System.out.println("New nav seen: " + ev.newNav.id);
                     continue;
                  }
                  // With no pending exception the state drops to 1 and stdrun takes over;
                  // otherwise the pending exception is stored and thrown on the next pass.
                  case 1:
                  {  // Standard plan end: rethrow any pending exception.
                     if( (__pending == null) ) __state = 1;
                     __tothrow = __pending;
                     continue;
                  }
                  // An unknown state is reported and ends this run with 5.
                  default:
                     Jak.error("UtNewNavPlan.body: Illegal state");
                     break;
               }
               return 5;
            }
            catch(Throwable e){
               // Caught throwables go to handleException with bodyExMap, and the loop continues
               // unless focus is changing.
               handleException(e,bodyExMap);
            }
         } while( !agent.changing_focus );
         return 5;
      }
      /* DOC-COMMENT
       * @return the name
       *   --- Return local name of plan method
       *          Returns name of trace method
       */

      public String methodName() { return "body"; }

      /**
       * Offsets the absolute current state by 8 to pick a trace name: state 10 gives index 2,
       * "40", so the text reads "...UtNewNavPlan.plan:40 body [10]"; states below 10 give "??".
       */
      public String stateInfo() {
         int pos = __curstate;
         String fname = bodyTraceNames[0];
         String pname = bodyTraceNames[1];
         if (pos<0) pos = -pos;
         int state = pos-8;
         String ename = state<2 ? "??" : bodyTraceNames[state];
         return fname+":"+ename+" "+pname +" ["+ __curstate+"]";
      }

      public Object genObject(int no) {
         Jak.error("illegal Object Construction");
         return null;
      }

      public Cursor genCursor(int cno) throws Exception {
         Jak.error("illegal Cursor Construction");
         return null;
      }

      public FSM genFSM(int fno) throws Exception {
         Jak.error("illegal FSM Construction");
         return null;
      }

      public boolean testCondition(int cno) throws Exception {
         Jak.error("illegal test Construction");
         return false;
      }
      /* DOC-COMMENT
       * @return this
       *  --- FSM Pass
       *         Returns the encosing plan as a FSM on which pass is invoked.
       */

      protected FSM pass() { return getPlan().pass(); }

      /* DOC-COMMENT
       * @return this
       *  --- FSM Fail
       *         Returns the encosing plan as a FSM on which fail is invoked.
       */

      protected FSM fail() { return getPlan().fail(); }

      /**
       * The trace is named after this plan class plus the method name "body".
       */
      public void enter(){
         __trace = agent.trace("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavPlan" + "."+methodName());
      }
   }
   /**
    * Index 0 and 1 give the plan and method names; indexes 2 and 3 are the entries stateInfo shows
    * for states 10 and 11.
    */
   static private String[] bodyTraceNames = new String[] {
         "edu/syrozo/gamebots/utjackinterface/caps/sync/UtNewNavPlan.plan",
         "body",
         "40",
         "38",
   };
   /**
    * Passed to handleException for each throwable caught in the body.
    */
   private static ExMap[] bodyExMap;
}
