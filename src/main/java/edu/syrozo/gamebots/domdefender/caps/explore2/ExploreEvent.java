/*
 * Goal event that asks for exploration and carries the number of navs to explore. Each explore
 * factory builds a new event initialised from the receiver and sets numToExplore, either to the
 * given value or to -1 when no count is given.
 */
package edu.syrozo.gamebots.domdefender.caps.explore2;

import aos.jack.jak.event.BDIGoalEvent;
import aos.util.ToObject;

public class ExploreEvent extends BDIGoalEvent
{
	public ExploreEvent explore(int numToExplore)
	{
		ExploreEvent event = new ExploreEvent();
		event.init(this);
		return event.explore_body( numToExplore );
	}

	private ExploreEvent explore_body(int numToExplore)
	{
		this.numToExplore = numToExplore;
		return this;
	}

	public ExploreEvent explore()
	{
		ExploreEvent event = new ExploreEvent();
		event.init(this);
		return event.explore_body();
	}

	private ExploreEvent explore_body()
	{
		// -1 marks a request made without a count.
		numToExplore = -1;
		return this;
	}

	public int	numToExplore;

	private static final String[]	__eventVariableNames	= { "numToExplore" };

	private static final String[]	__eventVariableTypes	= { "int" };

	@Override
	public String stateInfo()
	{
		return "edu/syrozo/gamebots/domdefender/caps/explore2/ExploreEvent.event [" + super.stateInfo() + "]";
	}

	public String[] variableNames()
	{
		return __eventVariableNames;
	}

	public String[] variableTypes()
	{
		return __eventVariableTypes;
	}

	public Object getVariable(int index)
	{
		// Index 0 is numToExplore, boxed, which matches both name and type arrays; any other index
		// throws.
		switch(index)
		{
			case 0 : 
				return ToObject.box(numToExplore);
			default : 
				throw new IndexOutOfBoundsException("Event " + this + " does not have variable number " + index);
		}
	}
}
