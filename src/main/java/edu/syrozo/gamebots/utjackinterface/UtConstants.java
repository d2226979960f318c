/*
 * Adds no members of its own and only re-exposes the controller constants, such as VIZ_PORT, under
 * this package's name.
 */
package edu.syrozo.gamebots.utjackinterface;

import edu.syrozo.gamebots.utjackinterface.controller.UtControllerConstants;

public interface UtConstants extends UtControllerConstants {
  

}
