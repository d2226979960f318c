/*
 * Goal event for exploring; explore() returns a fresh instance initialised from the one it is
 * called on, carrying no parameters.
 */
package edu.syrozo.gamebots.explorer.explore;

import aos.jack.jak.event.BDIGoalEvent;

public class ExploreEvent extends BDIGoalEvent {
	public ExploreEvent explore() {
		ExploreEvent __ev = new ExploreEvent();
		__ev.init(this);
		return __ev.explore_body();
	}

	private ExploreEvent explore_body() {
		return this;
	}

	public String stateInfo() {
		return "edu/syrozo/gamebots/explorer/explore/ExploreEvent" + ".event"
				+ " [" + super.stateInfo() + "]";
	}
}
