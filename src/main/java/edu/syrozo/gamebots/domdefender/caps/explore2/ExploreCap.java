/*
 * Builds an exploration capability: it holds shared world-state beliefs, an exploration counter
 * and a set of navs to explore, embeds a movement capability, and registers the explore and
 * new-nav events with their two plans. Setup is split into phases: __init_desc declares externals,
 * the counter, events and plans; __init1 installs a creator for each named object; __init2 copies
 * the named objects into the public fields, finds the move event and calls autorun. Each phase,
 * and name binding, makes the matching call on moveCap, and enabling or disabling this capability
 * does the same to moveCap.
 */
package edu.syrozo.gamebots.domdefender.caps.explore2;

import aos.jack.jak.agent.Capability;
import aos.jack.jak.agent.DataCreator;
import aos.jack.jak.agent.NameSpace;

import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveCap;
import edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Doms;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Flags;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Invs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Movs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Navs;
import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;

public class ExploreCap extends Capability
{
	/**
	 * Shared beliefs and self stay null until __init2 or their creators fill them from the named
	 * objects.
	 */
	public Navs			navs;
	public Movs			movs;
	public Doms			doms;
	public Flags		flags;
	public Invs			invs;

	public Self				self;
	public UtMoveCap		moveCap;
	/**
	 * count is the only named object whose creator builds its value here instead of looking it up.
	 */
	public ExplorationCounter	count;
	public NavsToExplore	toExpl;
	public UtMoveEvent		moveEv;

	/**
	 * Registers one creator per named object so each value can be supplied on demand; the creators
	 * for the beliefs, self and toExpl only look the name up and cache the result in the matching
	 * field.
	 */
	public void __init1()
	{
		setNamedCreator("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs", new DataCreator(false)
		{
			public Object create()
			{
				return __named_data_navs();
			}
		}, true);
		setNamedCreator("movs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Movs", new DataCreator(false)
		{
			public Object create()
			{
				return __named_data_movs();
			}
		}, true);
		setNamedCreator("doms", "edu.syrozo.gamebots.utjackinterface.caps.sync.Doms", new DataCreator(false)
		{
			public Object create()
			{
				return __named_data_doms();
			}
		}, true);
		setNamedCreator("flags", "edu.syrozo.gamebots.utjackinterface.caps.sync.Flags", new DataCreator(false)
		{
			public Object create()
			{
				return __named_data_flags();
			}
		}, true);
		setNamedCreator("invs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Invs", new DataCreator(false)
		{
			public Object create()
			{
				return __named_data_invs();
			}
		}, true);
		setNamedCreator("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self", new DataCreator(false)
		{
			public Object create()
			{
				return __named_data_self();
			}
		}, true);
		
		// __init_desc also builds moveCap, so this guard only creates one when it is still null;
		// moveCap.__init1 then runs in either case.
		if (moveCap == null)
		{
			this.moveCap = new UtMoveCap(this);
			moveCap.__initCapability(this, "moveCap");
		}

		moveCap.__init1();
	
		
		setNamedCreator("count", "edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter", new DataCreator(true)
		{
			public Object create()
			{
				return __named_data_count();
			}
		}, true);
		setNamedCreator("toExpl", "edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore", new DataCreator(false)
		{
			public Object create()
			{
				return __named_data_toExpl();
			}
		}, true);
	}

	/**
	 * Resolves each named object into its field so that later code can read the fields directly.
	 */
	public void __init2()
	{
		this.navs = (Navs) getNamedObject("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs");
		this.movs = (Movs) getNamedObject("movs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Movs");
		this.doms = (Doms) getNamedObject("doms", "edu.syrozo.gamebots.utjackinterface.caps.sync.Doms");
		this.flags = (Flags) getNamedObject("flags", "edu.syrozo.gamebots.utjackinterface.caps.sync.Flags");
		this.invs = (Invs) getNamedObject("invs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Invs");
		this.self = (Self) getNamedObject("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self");
		
		// moveCap is set up before the move event is looked up, and autorun is called only after
		// every field has been assigned.
		moveCap.__init2();
		
		moveEv = (UtMoveEvent) findEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent");
		
		// the counter's creator stores the instance in count itself
		getNamedObject("count", "edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter");
		toExpl = (NavsToExplore) getNamedObject("toExpl", "edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore");
		autorun();
	}

	/**
	 * Every name put into externals maps to itself; moveCap is then built and described, and the
	 * counter, the three event types and the two plans are registered.
	 */
	public synchronized void __init_desc()
	{
		externals.put("toExpl", "toExpl");
		externals.put("self", "self");
		externals.put("invs", "invs");
		externals.put("flags", "flags");
		externals.put("doms", "doms");
		externals.put("movs", "movs");
		externals.put("navs", "navs");
		externals.put("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent", "edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent");
		externals.put("edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent", "edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent");
		// Unlike __init1, this assigns a new UtMoveCap whatever moveCap already holds.
		moveCap = new UtMoveCap(this);
		moveCap.__initCapability(this, "moveCap");
		moveCap.init_desc();
		addNamedObject("count", "edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter", 16);
		addEvent("edu.syrozo.gamebots.domdefender.caps.explore2.ExploreEvent", 1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent", 1);
		addEvent("edu.syrozo.gamebots.utjackinterface.caps.move.UtMoveEvent", 2);
		addPlan("edu.syrozo.gamebots.domdefender.caps.explore2.ExplorePlan", 0);
		addPlan("edu.syrozo.gamebots.domdefender.caps.explore2.NewNavToExplorePlan", 0);
	}

	public ExploreCap(NameSpace space)
	{
		super(space);
	}

	/**
	 * Binding order is this capability's own names, then moveCap's, then the two plans.
	 */
	@Override
	public synchronized void __bindNames()
	{
		super.__bindNames();
		moveCap.__bindNames();
		
		__bindToPlan("edu.syrozo.gamebots.domdefender.caps.explore2.ExplorePlan");
		__bindToPlan("edu.syrozo.gamebots.domdefender.caps.explore2.NewNavToExplorePlan");
	}
	
	private Navs __named_data_navs()
	{
		this.navs = (Navs) getNamedObject("navs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Navs");
		return navs;
	}

	private Movs __named_data_movs()
	{
		this.movs = (Movs) getNamedObject("movs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Movs");
		return movs;
	}

	private Doms __named_data_doms()
	{
		this.doms = (Doms) getNamedObject("doms", "edu.syrozo.gamebots.utjackinterface.caps.sync.Doms");
		return doms;
	}

	private Flags __named_data_flags()
	{
		this.flags = (Flags) getNamedObject("flags", "edu.syrozo.gamebots.utjackinterface.caps.sync.Flags");
		return flags;
	}

	private Invs __named_data_invs()
	{
		this.invs = (Invs) getNamedObject("invs", "edu.syrozo.gamebots.utjackinterface.caps.sync.Invs");
		return invs;
	}

	private Self __named_data_self()
	{
		this.self = (Self) getNamedObject("self", "edu.syrozo.gamebots.utjackinterface.caps.sync.Self");
		return self;
	}

	/**
	 * moveCap receives the same flag, so the embedded movement capability always matches this
	 * one's enabled state.
	 */
	@Override
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		moveCap.setEnabled(enable);
	}
	
	/**
	 * On the first call it builds an ExplorationCounter, stores it in count and registers it under
	 * "count"; later calls return that same instance, so this method never replaces it.
	 */
	private ExplorationCounter __named_data_count()
	{
		if (count != null)
			return count;
		count = new ExplorationCounter();
		this.setNamedObject("count", "edu.syrozo.gamebots.domdefender.caps.explore2.ExplorationCounter", count);
		return count;
	}

	private NavsToExplore __named_data_toExpl()
	{
		this.toExpl = (NavsToExplore) getNamedObject("toExpl", "edu.syrozo.gamebots.domdefender.caps.explore2.NavsToExplore");
		return toExpl;
	}
}
