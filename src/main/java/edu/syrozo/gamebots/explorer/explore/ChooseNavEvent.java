/*
 * Event asking for a navigation point to be chosen; choose() returns a fresh instance initialised
 * from the one called on.
 */
package edu.syrozo.gamebots.explorer.explore;

import aos.jack.jak.event.Event;

public class ChooseNavEvent extends Event {
	public ChooseNavEvent choose() {
		ChooseNavEvent __ev = new ChooseNavEvent();
		__ev.init(this);
		return __ev.choose_body();
	}

	private ChooseNavEvent choose_body() {
		return this;
	}

	public String stateInfo() {
		return "edu/syrozo/gamebots/explorer/explore/ChooseNavEvent" + ".event"
				+ " [" + super.stateInfo() + "]";
	}
}
