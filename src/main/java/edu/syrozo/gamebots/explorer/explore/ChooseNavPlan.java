/*
 * Chooses a navigation point for the bot to head for and records it in the shared NavChosen store.
 * init_sentinel checks a factory instance, then createPlan builds a per-task copy that shares ev,
 * navs and chosen but has its own logical variables and UtCommands handle. The body runs as a
 * state machine. It turns every solution of navs.reachableNavs into a UtNav. If none is found it
 * rotates, waits one second and queries again. Otherwise it picks one entry uniformly at random
 * and adds it to chosen.
 */
package edu.syrozo.gamebots.explorer.explore;

import aos.jack.jak.agent.NameSpace;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.fsm.WaitForFSM;
import aos.jack.jak.logic.BooleanVariable;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.Signature;
import aos.jack.jak.logic.StringVariable;
import aos.jack.jak.plan.ExMap;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.util.ToObject;
import aos.util.logging.LogMsg;

import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.controller.UtCommands;

import java.util.Random;
import java.util.Vector;

public class ChooseNavPlan extends Plan {
	/**
	 * id, location and viewable are logical variables the reachableNavs cursor binds per solution;
	 * reachable is a plain boolean passed in as is, so each UtNav built here carries true.
	 */
	StringVariable id;
	ObjectVariable location;
	boolean reachable = true;
	BooleanVariable viewable;

	/**
	 * Field initialisers run in every per-task constructor, so each task starts with an empty list
	 * and its own Random.
	 */
	Vector locations = new Vector();

	Random uniform = new Random();

	public ChooseNavEvent ev;
	public Navs navs;
	public NavChosen chosen;
	public UtCommands ut;

	private static ExMap[] __exMap_body;
	/**
	 * Position labels read by stateInfo, indexed by state minus 8; the first two entries are the
	 * file and method name.
	 */
	private static String[] __tt__body = new String[] {
			"edu/syrozo/gamebots/explorer/explore/ChooseNavPlan.plan", "body",
			"59", "59", "60", "62", "63", "64", "67", "68", "70", "56" };
	private static final String[] __planVariableNames;
	private static final String[] __planVariableTypes;
	private static final String[] __reasoningMethods;
	private static final String[] __logSignatureVariableNames;
	private static final String[] __logSignatureVariableTypes;
	private static final String[] __fsmVariableNames_body;
	private static final String[] __fsmTypes_body;
	private static final String[] __fsmLocalNames_body;

	public ChooseNavPlan() {
	}

	/**
	 * Resolves the event and the navs and chosen objects, warning and returning false if any is
	 * missing; ut is fetched per task in the constructor instead.
	 */
	public boolean init_sentinel(NameSpace _ns) {
		ev = (ChooseNavEvent) (_ns
				.findEvent("edu.syrozo.gamebots.explorer.explore.ChooseNavEvent"));
		if (ev == null) {
			warning("Failed to find ChooseNavEvent ev");
			return false;
		}
		navs = (Navs) (lookupNamedObject("navs",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Navs", 0));
		if (navs == null) {
			warning("Failed to find Navs navs");
			return false;
		}
		chosen = (NavChosen) (lookupNamedObject("chosen",
				"edu.syrozo.gamebots.explorer.explore.NavChosen", 0));
		if (chosen == null) {
			warning("Failed to find NavChosen chosen");
			return false;
		}
		return true;
	}

	public Plan freeze() {
		return this;
	}

	public Plan unfreeze() {
		return this;
	}

	/**
	 * The plan itself supplies no generators; cursors come from the body state machine's
	 * genCursor.
	 */
	public Object genObject(int __gennum) {
		Jak.error("illegal Object Construction");
		return null;
	}

	public Cursor genCursor(int __gennum) throws Exception {
		Jak.error("illegal Cursor Construction");
		return null;
	}

	public FSM genFSM(int __gennum) throws Exception {
		Jak.error("illegal FSM Construction");
		return null;
	}

	public boolean testCondition(int __gennum) throws Exception {
		Jak.error("illegal test Construction");
		return false;
	}

	public PlanFSM body() {
		return new __bodyFSM();
	}

	/**
	 * Per-task constructor: copies agent, namespace and shared objects from the factory instance
	 * and creates new id, location and viewable variables in the task's logic context.
	 */
	private ChooseNavPlan(Task __task, ChooseNavPlan __ppp) {
		__agent = __ppp.__agent;
		__ns = __ppp.__ns;
		__planTask = __task;
		__logic = __task.logic;
		ev = __ppp.ev;
		navs = __ppp.navs;
		chosen = __ppp.chosen;
		ut = ((edu.syrozo.gamebots.utjackinterface.controller.UtCommands) __ns
				.getIF(edu.syrozo.gamebots.utjackinterface.controller.UtCommands.class));
		id = ((aos.jack.jak.logic.StringVariable) __logic
				.new_variable(java.lang.String.class));
		location = ((aos.jack.jak.logic.ObjectVariable) __logic
				.new_variable(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate.class));
		viewable = ((aos.jack.jak.logic.BooleanVariable) __logic
				.new_variable(Boolean.TYPE));
	}

	/**
	 * As above, but binds ev to the event actually being handled.
	 */
	private ChooseNavPlan(ChooseNavEvent __ev, Task __task, ChooseNavPlan __ppp) {
		this(__task, __ppp);
		ev = __ev;
	}

	protected Signature eventSignature(int __Anumber) {
		return ev.getSignature(__Anumber);
	}

	public String handledEvent() {
		return "edu.syrozo.gamebots.explorer.explore.ChooseNavEvent";
	}

	public boolean __relevant(Event e) {
		return __ns.isEnabled();
	}

	public Plan createPlan(Event __event, Task __task) {
		if (!(__event instanceof ChooseNavEvent)) {
			return null;
		}
		ChooseNavEvent ev = (ChooseNavEvent) __event;
		return new ChooseNavPlan(ev, __task, this);
	}

	protected Signature initSignature(int __Anumber) {
		Signature signature;
		// Reserves three slots beyond the base count for the logical variables added next;
		// setFromSignature reads them back in this same order.
		signature = super.initSignature(__Anumber + 3);
		signature.addLogical(id);
		signature.addLogical(location);
		signature.addLogical(viewable);
		return signature;
	}

	public void setFromSignature(Signature __source) {
		super.setFromSignature(__source);
		id = (StringVariable) __source.getLogical();
		location = (ObjectVariable) __source.getLogical();
		viewable = (BooleanVariable) __source.getLogical();
	}

	public String[] variableNames() {
		return __planVariableNames;
	}

	public String[] variableTypes() {
		return __planVariableTypes;
	}

	public Object getVariable(int i) {
		// Indices follow the order of __planVariableNames; change both together.
		switch (i) {
		case 0:
			return ToObject.box(id);
		case 1:
			return ToObject.box(location);
		case 2:
			return ToObject.box(reachable);
		case 3:
			return ToObject.box(viewable);
		case 4:
			return ToObject.box(locations);
		case 5:
			return ToObject.box(uniform);
		case 6:
			return ToObject.box(ev);
		case 7:
			return ToObject.box(navs);
		case 8:
			return ToObject.box(chosen);
		case 9:
			return ToObject.box(ut);
		}
		throw new IndexOutOfBoundsException("Plan " + this
				+ " does not have variable number " + i);
	}

	public String[] reasoningMethods() {
		return mergeReasoningMethods(__reasoningMethods, super
				.reasoningMethods());
	}

	public String[] logSignatureVariableNames() {
		return __logSignatureVariableNames;
	}

	public String[] logSignatureVariableTypes() {
		return __logSignatureVariableTypes;
	}

	class __bodyFSM extends PlanFSM implements aos.jack.jak.core.Generator {
		// field names are listed in __fsmLocalNames_body
		Cursor __local__9_0;
		/**
		 * Index of the picked entry, set in state 17.
		 */
		int __local__9_1;
		private int __breakLevel = 0;

		/**
		 * Advances the body one state per loop pass until it finishes, suspends or the agent
		 * changes focus. The base stdrun handles states below 10, and states 10 onward are this
		 * plan's steps. Exceptions go to handleException, and one stored in __tothrow is rethrown
		 * at the top of the next pass.
		 */
		public int run(int jakpc) throws Throwable {
			do {
				try {
					if (__tothrow != null) {
						throw __tothrow;
					}
					if ((Jak.debugging & 0x80) != 0) {
						LogMsg
								.log(
										this,
										128,
										(__task
												+ "-ChooseNavPlan.body:" + Integer
														.toString(__state)));
					}
					// Step budget: when a positive count drops to zero the agent is asked to
					// change focus, which then ends the loop at its condition.
					if (__task.nsteps > 0) {
						__task.nsteps--;
						if (__task.nsteps == 0) {
							agent.changeFocus();
						}
					}
					if (__state < 10) {
						jakpc = super.stdrun(ChooseNavPlan.this, jakpc);
						// Result 5 with no focus change means keep stepping here instead of
						// returning.
						if (jakpc == 5 && !agent.changing_focus) {
							continue;
						}
						return jakpc;
					}
					__curstate = __state;
					switch (__state) {

					case 10:
						__breakLevel = 4;
						// Opens the query cursor; each next() binds id, location and viewable to
						// the following reachable nav.
						__local__9_0 = genCursor(0);
						__state = 11;
						continue;

					case 11:
						if (__local__9_0.next()) {
							__state = 12;
							continue;
						}
						__state = 13;
						continue;

					case 12:
						__breakLevel = 6;
						if (!(locations.add(
								new edu.syrozo.gamebots.utjackinterface.controller.UtNav(
										id.as_string(),
										(edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) location.as_object(),
										reachable, viewable.as_boolean())))) {
							throw planfailed;
						}
						__state = 11;
						continue;

					case 13:
						// An empty list means nothing reachable was found, so the bot turns before
						// trying again.
						if (!(locations.size() == 0)) {
							__state = 16;
							continue;
						}
						__state = 14;
						continue;

					case 14:
						__breakLevel = 6;
						__state = 15;
						ut.rotate(16383.75);
						continue;

					case 15:
						// Suspends on a subtask; the negated state marks the wait, which stateInfo
						// undoes, and the body resumes at state 16 on success or state 4 on
						// failure.
						__task.push(new WaitForFSM(getAgent(), __task, this, 1));
						__state = -__state;
						__subtask_pass = 16;
						__subtask_fail = 4;
						break;

					case 16:
						// Still empty after the wait: back to state 10 to rebuild the cursor for a
						// fresh query.
						if (locations.size() == 0) {
							__state = 10;
							continue;
						}
						__state = 17;
						continue;

					case 17:
						// Uniform index in [0, size); with 3 collected navs it is 0, 1 or 2.
						__local__9_1 = uniform.nextInt(locations.size());
						__state = 18;
						continue;

					case 18:
						__state = 19;
						// chosen is the capability-wide NavChosen store, not per-task data.
						chosen.add((edu.syrozo.gamebots.utjackinterface.controller.UtNav) locations
								.get(__local__9_1));
						continue;

					case 19:
						// An exception pending from earlier is thrown before finishing; otherwise
						// the body moves to state 1, which stdrun handles.
						if (__pending != null) {
							__tothrow = __pending;
							continue;
						}
						__state = 1;
						__tothrow = __pending;
						continue;
					default:

						Jak
								.error("ChooseNavPlan.body: Illegal state");
						return 5;
					}
					return 6;
				} catch (Throwable e) {
					handleException(e, __exMap_body);
				}
			} while (!agent.changing_focus);
			return 5;
		}

		public String methodName() {
			return "body";
		}

		/**
		 * State 12 gives index 12 - 8 = 4, the entry "60"; state 19 gives index 11; states below
		 * 10 show "??".
		 */
		public String stateInfo() {
			String file, method, line;
			int st = __curstate;
			file = __tt__body[0];
			method = __tt__body[1];
			if (st < 0) {
				st = -st;
			}
			st -= 8;
			if (st < 2) {
				line = "??";
			} else {
				line = __tt__body[st];
			}
			return (file + ":" + line + " " + method + " [" + __curstate + "]");
		}

		public Object genObject(int __gennum) {
			Jak.error("illegal Object Construction");
			return null;
		}

		public Cursor genCursor(int __gennum) throws Exception {
			switch (__gennum) {
			case 0:
				// Generator 0 is the nav query opened in state 10; generator 1 is a one-second
				// elapsed-time cursor.
				return navs.reachableNavs(id, location, reachable, viewable);
			case 1:
				return elapsedMillis(1 * 1000);
			}
			Jak.error("illegal Cursor Construction");
			return null;
		}

		public FSM genFSM(int __gennum) throws Exception {
			Jak.error("illegal FSM Construction");
			return null;
		}

		public boolean testCondition(int __gennum) throws Exception {
			Jak.error("illegal test Construction");
			return false;
		}

		public Plan getPlan() {
			return ChooseNavPlan.this;
		}

		protected FSM fail() {
			return getPlan().fail();
		}

		protected FSM pass() {
			return getPlan().pass();
		}

		public void enter() {
			__trace = agent
					.trace("edu.syrozo.gamebots.explorer.explore.ChooseNavPlan.body");
		}

		public Object getVariable(int i) {
			switch (i) {
			case 0:
				return ToObject.box(__local__9_0);
			case 1:
				return ToObject.box(__local__9_1);
			}
			throw new IndexOutOfBoundsException("Reasoning Method "
					+ methodName() + " does not have variable number " + i);
		}

		public String[] variableNames() {
			return __fsmVariableNames_body;
		}

		public String[] variableTypes() {
			return __fsmTypes_body;
		}

		public String[] variableLocalNames() {
			return __fsmLocalNames_body;
		}
	}

	static {
		// Names and types here must stay aligned with the fields and with both getVariable
		// switches.
		__exMap_body = null;
		__planVariableNames = (new String[] { "id", "location", "reachable",
				"viewable", "locations", "uniform", "ev", "navs", "chosen",
				"ut" });
		__planVariableTypes = (new String[] {
				"aos.jack.jak.logic.StringVariable",
				"aos.jack.jak.logic.ObjectVariable",
				"boolean",
				"aos.jack.jak.logic.BooleanVariable",
				"java.util.Vector",
				"java.util.Random",
				"ChooseNavEvent",
				"edu.syrozo.gamebots.utjackinterface.caps.sync.Navs",
				"edu.syrozo.gamebots.explorer.explore.NavChosen",
				"edu.syrozo.gamebots.utjackinterface.controller.UtCommands" });
		__reasoningMethods = (new String[] {"body"});
		// Only the three logical variables appear in the signature log, matching initSignature.
		__logSignatureVariableNames = (new String[] {"id", "location",
				"viewable"	});
		__logSignatureVariableTypes = (new String[] {
				"aos.jack.jak.logic.StringVariable",
				"aos.jack.jak.logic.ObjectVariable",
				"aos.jack.jak.logic.BooleanVariable"	});
		__fsmVariableNames_body = new String[] { "c", "index" };
		__fsmTypes_body = new String[] { "Cursor", "int" };
		__fsmLocalNames_body = new String[] { "__local__9_0", "__local__9_1" };
	}
}
