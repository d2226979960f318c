/*
 * Carries an asynchronous projectile warning, an impact time and a direction coordinate, as an
 * agent fact event. Each projectile overload is called on a prototype instance and makes a new
 * event initialised from it. It fills that event from a UtAsyncInfo or from explicit values and
 * returns the new event, not the receiver.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

import aos.jack.jak.event.BDIFactEvent;

//Asynchronous CAP result for Projectile
public class UtProjectileEvent extends BDIFactEvent
{

   public double time;
   public edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate direction;

   public UtProjectileEvent projectile(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info)
   {
      UtProjectileEvent __x = new UtProjectileEvent();
      __x.init(this);
      return __x.projectile_body(info);
  }

  private UtProjectileEvent projectile_body(edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo info)
  {
      // The event's time comes from the info's impactTime field, and its direction comes from
      // info.direction.
      time = info.impactTime;
      direction = info.direction;
      return this;
  }

   public UtProjectileEvent projectile(double time, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate direction)
   {
      UtProjectileEvent __x = new UtProjectileEvent();
      __x.init(this);
      return __x.projectile_body(time, direction);
  }

  private UtProjectileEvent projectile_body(double time, edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate direction)
  {

      this.time = time;
      this.direction = direction;
      return this;
  }

  public String stateInfo() { return "edu/syrozo/gamebots/utjackinterface/caps/async/UtProjectileEvent.event ["+super.stateInfo()+"]"; }
  /**
   * The order must match getVariable and __eventVariableTypes: index 0 is time and index 1 is
   * direction.
   */
  private static final String[] __eventVariableNames = {
    "time",
    "direction",
};
  public String[] variableNames() { return __eventVariableNames; } 

  private static final String[] __eventVariableTypes = {
    "double",
    "UtCoordinate",
};
  public String[] variableTypes() { return __eventVariableTypes; } 

  public Object getVariable(int __i)
  {
    switch (__i) {
    // The primitive double is boxed so that every index returns an Object; any index other than 0
    // or 1 throws.
    case 0: return aos.util.ToObject.box(time);
    case 1: return aos.util.ToObject.box(direction);
    default: throw new IndexOutOfBoundsException("Event "+ this + " does not have variable number "+__i);
  }
}

  }
