/*
 * Tests whether the agent has reached a given coordinate, as the condition of a JACK Change cursor
 * over the Self beliefset. condition() is false only when Self.amIHere says the agent is
 * elsewhere, and a beliefset access error counts as arrived.
 */
package edu.syrozo.gamebots.utjackinterface.caps.move;

import aos.jack.jak.beliefset.BeliefSetException;
import aos.jack.util.cursor.Change;

import edu.syrozo.gamebots.utjackinterface.caps.sync.Self;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;

public class ArrivedCursor extends Change {
	Self self;
	UtCoordinate location;
	
	public ArrivedCursor(Self self, boolean resetOnSuccess, UtCoordinate location) {
		super(self, resetOnSuccess);
		this.self = self;
		
		this.location = location;
	}
	public boolean condition() {
		try {
			if (self.amIHere(this.location) == false) {
				return false;
			}
		} catch (BeliefSetException e) {
			System.out.println("Error accessing the SELF beliefset within ArrivedCursor, returning Arrived=TRUE to continue processing");
			return true;
		}	
		return true;
		
	}
	
	
	

}
