package edu.syrozo.gamebots.explorer.explore;

import aos.jack.jak.event.BDIGoalEvent;

/**
 * Goal event that makes the agent travel to the nav point currently chosen.
 */
public class GoToNavEvent extends BDIGoalEvent {

	/**
	 * Returns a fresh event initialised from this prototype; the prototype itself is left unchanged.
	 */
	public GoToNavEvent go(
    )
	{
		GoToNavEvent __ev_;
		__ev_ = new GoToNavEvent();
    	__ev_.init(this);
		return __ev_.go_body(
		);
	}
	private GoToNavEvent go_body(
	) { 
		return this;
	}

	public String stateInfo() { return "edu/syrozo/gamebots/explorer/explore/GoToNavEvent.event [" + super.stateInfo() + "]"; }

};
