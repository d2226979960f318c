/*
 * Holds navigation points as tuples of id, location, reachable flag and viewable flag in a JACK
 * open-world beliefset, and answers queries over them. Each query method copies its ground
 * arguments into a pattern tuple and leaves unbound logical variables on a NavsCursor. It then
 * starts the cursor on an index chosen by which arguments its signature fixes, and the cursor's
 * match probes that table and unifies the outputs row by row. Inner helper cursors drain these
 * queries into plain lists of UtNav, which closest scans to find the point nearest a coordinate.
 * attach must succeed before any fact changes, because newfact posts a UtNewNavEvent built from
 * the event template that attach looks up.
 */
package edu.syrozo.gamebots.utjackinterface.caps.sync;

import aos.jack.jak.beliefset.BeliefSetCursor;
import aos.jack.jak.beliefset.BeliefSetException;
import aos.jack.jak.beliefset.OpenWorld;
import aos.jack.jak.beliefset.OpenWorldCursor;
import aos.jack.jak.beliefset.Tuple;
import aos.jack.jak.core.Jak;
import aos.jack.jak.cursor.BeliefState;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.EventRecipient;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.logic.BooleanVariable;
import aos.jack.jak.logic.ChoicePoint;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.StringVariable;
import aos.jack.jak.logic.Variable;
import aos.jack.plugin.view.rt.CleanupCursor;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtNav;

import java.util.LinkedList;
import java.util.List;

public class Navs extends OpenWorld {

  /**
   * Checked against every location argument before a query runs, and used by the helper cursors to
   * create fresh location variables.
   */
  private static final Class     coordinateType = UtCoordinate.class;
  /**
   * Event template set by attach; it stays null until attach succeeds, and newfact dereferences it
   * on every qualifying change.
   */
  private UtNewNavEvent   ev             = null;

  /**
   * Shared sentinel that match writes into slots whose tuple is freed; match skips it and keeps
   * probing instead of stopping there. It is also the pattern of a NavsCursor built with the
   * no-argument constructor.
   */
  public static Navs__Tuple __hole = new Navs__Tuple(true);

  /**
   * One slot array per index number, read by match and getTuple and replaced as a whole by
   * setTables.
   */
  public Navs__Tuple        __tables   [][];

  /**
   * Given a list of navs we find the one that is the closest 
   * to the given coordinate.
   * 
   * @param navs list of UtNav elements
   * @param me the reference coordinate
   * @return the closest nav, or null if the list is empty
   */
  private UtNav closest(List navs, UtCoordinate me) {
    // An empty list gives null, which getClosestNav, closeToWhat and getClosestReachableNav pass
    // on as "no point".
    if (navs.size() == 0)
      return null;

    // Seeds the search with the first element, so the loop's first pass compares it with itself
    // and changes nothing. The strict less-than keeps the earliest element on ties: distances 4,
    // 2, 2 return the second element.
    UtNav nav_closest = (UtNav) navs.get(0);
    double dist_closest = me.distanceFrom(nav_closest.location);

    for (int i = 0; i < navs.size(); i++) {
      UtNav nNow = (UtNav) navs.get(i);

      double distance = me.distanceFrom(nNow.location);

      if (distance < dist_closest) {
        dist_closest = distance;
        nav_closest = nNow;
      }
    }

    return nav_closest;
  }

  /**
   * Only a change whose new state equals Cursor.UNKNOWN posts an event, carrying just the tuple's
   * id and location; every other transition is ignored. ev must already be set by attach.
   */
  public void newfact(Tuple at, BeliefState oldstate, BeliefState newstate) {
    if (newstate.equals(Cursor.UNKNOWN)) {
      Navs__Tuple av = (Navs__Tuple) at;
      postEvent(ev.newNav(av.id, av.location));
    }
  }

  public boolean attach(EventRecipient handler) {
    // A refusal from the base class is passed on before the event lookup is tried.
    if (!super.attach(handler))
      return false;

    ev = (UtNewNavEvent) findEvent("edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent");

    // Without a handler for the event the beliefset is refused with a warning, so newfact never
    // runs against a null template.
    if (ev == null) {
      Jak.warning("beliefset Navs in " + getHandler().toString()
          + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.sync.UtNewNavEvent");
      return false;
    }

    return true;
  }

  /**
   * Every argument may be input or output: a ground variable is copied into the pattern tuple,
   * otherwise the variable is kept on the cursor for match to bind. A variable whose type cannot
   * unify with the field type raises BeliefSetException before any lookup starts.
   */
  public BeliefSetCursor allNavs(StringVariable id,
      ObjectVariable location, BooleanVariable reachable,
      BooleanVariable viewable) throws BeliefSetException {
    Navs__Tuple av_ = new Navs__Tuple();
    NavsCursor csr = new NavsCursor(av_);

    if (!id.check_unifiable(StringType)) {
      throw new BeliefSetException(
          "Navs:allNavs:OOOO: arg 0 id Incorrect Variable type");
    }

    // A conversion failure while reading a ground value is rethrown as BeliefSetException carrying
    // the original exception text.
    if (id.isGround())
      try {
        av_.id = id.as_string();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:allNavs:OOOO: got " + e.toString());
      }
    else
      csr.id = id;

    if (!location.check_unifiable(coordinateType)) {
      throw new BeliefSetException(
          "Navs:allNavs:OOOO: arg 1 location Incorrect Variable type");
    }

    if (location.isGround())
      try {
        av_.location = (UtCoordinate) location.as_object();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:allNavs:OOOO: got " + e.toString());
      }
    else
      csr.location = location;

    if (!reachable.check_unifiable(boolean.class)) {
      throw new BeliefSetException(
          "Navs:allNavs:OOOO: arg 2 reachable Incorrect Variable type");
    }

    if (reachable.isGround())
      try {
        av_.reachable = reachable.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:allNavs:OOOO: got " + e.toString());
      }
    else
      csr.reachable = reachable;

    if (!viewable.check_unifiable(boolean.class)) {
      throw new BeliefSetException(
          "Navs:allNavs:OOOO: arg 3 viewable Incorrect Variable type");
    }

    if (viewable.isGround())
      try {
        av_.viewable = viewable.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:allNavs:OOOO: got " + e.toString());
      }
    else
      csr.viewable = viewable;

    // Passes -1 as the index, unlike the overloads whose signatures fix an argument and pass a
    // table number.
    csr.init(-1, this);
    return csr;
  }

  /**
   * Same treatment as allNavs for id, location and viewable, but reachable is a plain boolean and
   * always goes into the pattern.
   */
  public BeliefSetCursor reachableNavs(StringVariable id,
      ObjectVariable location, boolean reachable, BooleanVariable viewable)
      throws BeliefSetException {
    Navs__Tuple av_ = new Navs__Tuple();
    NavsCursor csr = new NavsCursor(av_);

    if (!id.check_unifiable(StringType)) {
      throw new BeliefSetException(
          "Navs:reachableNavs:OOIO: arg 0 id Incorrect Variable type");
    }

    if (id.isGround())
      try {
        av_.id = id.as_string();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:reachableNavs:OOIO: got "
            + e.toString());
      }
    else
      csr.id = id;

    if (!location.check_unifiable(coordinateType)) {
      throw new BeliefSetException(
          "Navs:reachableNavs:OOIO: arg 1 location Incorrect Variable type");
    }

    if (location.isGround())
      try {
        av_.location = (UtCoordinate) location.as_object();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:reachableNavs:OOIO: got "
            + e.toString());
      }
    else
      csr.location = location;

    // A fixed value, so match compares it with == and never binds a variable for it.
    av_.reachable = reachable;

    if (!viewable.check_unifiable(boolean.class)) {
      throw new BeliefSetException(
          "Navs:reachableNavs:OOIO: arg 3 viewable Incorrect Variable type");
    }

    if (viewable.isGround())
      try {
        av_.viewable = viewable.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:reachableNavs:OOIO: got "
            + e.toString());
      }
    else
      csr.viewable = viewable;

    // Index 2 is the one used when reachable is fixed and viewable is an output, as
    // GetReachableNavsCursor requests.
    csr.init(2, this);
    return csr;
  }

  /**
   * The id is a plain string placed straight into the pattern, so the cursor's id variable stays
   * null and isKeyGround reports true.
   */
  public BeliefSetCursor specificNav(String id, ObjectVariable location,
      BooleanVariable reachable, BooleanVariable viewable)
      throws BeliefSetException {
    Navs__Tuple av_ = new Navs__Tuple();
    NavsCursor csr = new NavsCursor(av_);

    av_.id = id;

    if (!location.check_unifiable(coordinateType)) {
      throw new BeliefSetException(
          "Navs:specificNav:IOOO: arg 1 location Incorrect Variable type");
    }

    if (location.isGround())
      try {
        av_.location = (UtCoordinate) location.as_object();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:specificNav:IOOO: got "
            + e.toString());
      }
    else
      csr.location = location;

    if (!reachable.check_unifiable(boolean.class)) {
      throw new BeliefSetException(
          "Navs:specificNav:IOOO: arg 2 reachable Incorrect Variable type");
    }

    if (reachable.isGround())
      try {
        av_.reachable = reachable.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:specificNav:IOOO: got "
            + e.toString());
      }
    else
      csr.reachable = reachable;

    if (!viewable.check_unifiable(boolean.class)) {
      throw new BeliefSetException(
          "Navs:specificNav:IOOO: arg 3 viewable Incorrect Variable type");
    }

    if (viewable.isGround())
      try {
        av_.viewable = viewable.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:specificNav:IOOO: got "
            + e.toString());
      }
    else
      csr.viewable = viewable;

    // Index 0 matches keyIndex, the one used when the id is fixed.
    csr.init(0, this);
    return csr;
  }

  /**
   * Mirror of the OOIO reachableNavs: here viewable is fixed and reachable may be an output.
   */
  public BeliefSetCursor viewableNavs(StringVariable id,
      ObjectVariable location, BooleanVariable reachable, boolean viewable)
      throws BeliefSetException {
    Navs__Tuple av_ = new Navs__Tuple();
    NavsCursor csr = new NavsCursor(av_);

    if (!id.check_unifiable(StringType)) {
      throw new BeliefSetException(
          "Navs:viewableNavs:OOOI: arg 0 id Incorrect Variable type");
    }

    if (id.isGround())
      try {
        av_.id = id.as_string();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:viewableNavs:OOOI: got "
            + e.toString());
      }
    else
      csr.id = id;

    if (!location.check_unifiable(coordinateType)) {
      throw new BeliefSetException(
          "Navs:viewableNavs:OOOI: arg 1 location Incorrect Variable type");
    }

    if (location.isGround())
      try {
        av_.location = (UtCoordinate) location.as_object();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:viewableNavs:OOOI: got "
            + e.toString());
      }
    else
      csr.location = location;

    if (!reachable.check_unifiable(boolean.class)) {
      throw new BeliefSetException(
          "Navs:viewableNavs:OOOI: arg 2 reachable Incorrect Variable type");
    }

    if (reachable.isGround())
      try {
        av_.reachable = reachable.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:viewableNavs:OOOI: got "
            + e.toString());
      }
    else
      csr.reachable = reachable;

    // Fixed into the pattern; match compares it with == against each stored tuple.
    av_.viewable = viewable;

    // Index 3 is used only by this viewable-fixed query.
    csr.init(3, this);
    return csr;
  }

  /**
   * Overload chosen when both flags are plain booleans; only id and location can be outputs.
   */
  public BeliefSetCursor reachableNavs(StringVariable id,
      ObjectVariable location, boolean reachable, boolean viewable)
      throws BeliefSetException {
    Navs__Tuple av_ = new Navs__Tuple();
    NavsCursor csr = new NavsCursor(av_);

    if (!id.check_unifiable(StringType)) {
      throw new BeliefSetException(
          "Navs:reachableNavs:OOII: arg 0 id Incorrect Variable type");
    }

    if (id.isGround())
      try {
        av_.id = id.as_string();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:reachableNavs:OOII: got "
            + e.toString());
      }
    else
      csr.id = id;

    if (!location.check_unifiable(coordinateType)) {
      throw new BeliefSetException(
          "Navs:reachableNavs:OOII: arg 1 location Incorrect Variable type");
    }

    if (location.isGround())
      try {
        av_.location = (UtCoordinate) location.as_object();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:reachableNavs:OOII: got "
            + e.toString());
      }
    else
      csr.location = location;

    av_.reachable = reachable;

    av_.viewable = viewable;

    // Index 4 equals the value fullIndex reports.
    csr.init(4, this);
    return csr;
  }

  /**
   * Same body as specificNav, with its own error prefix; GetNavCursor builds its query through
   * this method.
   */
  public BeliefSetCursor get(String id, ObjectVariable location,
      BooleanVariable reachable, BooleanVariable viewable)
      throws BeliefSetException {
    Navs__Tuple av_ = new Navs__Tuple();
    NavsCursor csr = new NavsCursor(av_);

    av_.id = id;

    if (!location.check_unifiable(coordinateType)) {
      throw new BeliefSetException(
          "Navs:get:IOOO: arg 1 location Incorrect Variable type");
    }

    if (location.isGround())
      try {
        av_.location = (UtCoordinate) location.as_object();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:get:IOOO: got " + e.toString());
      }
    else
      csr.location = location;

    if (!reachable.check_unifiable(boolean.class)) {
      throw new BeliefSetException(
          "Navs:get:IOOO: arg 2 reachable Incorrect Variable type");
    }

    if (reachable.isGround())
      try {
        av_.reachable = reachable.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:get:IOOO: got " + e.toString());
      }
    else
      csr.reachable = reachable;

    if (!viewable.check_unifiable(boolean.class)) {
      throw new BeliefSetException(
          "Navs:get:IOOO: arg 3 viewable Incorrect Variable type");
    }

    if (viewable.isGround())
      try {
        av_.viewable = viewable.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException("Navs:get:IOOO: got " + e.toString());
      }
    else
      csr.viewable = viewable;

    // Uses the key index 0, as specificNav does.
    csr.init(0, this);
    return csr;
  }
  
  /**
   * Cursor wrapper used only through its direct method call; each generator hook reports an error
   * because no generated cursor, object, FSM or test is expected.
   */
  class GetClosestReachableNavCursor extends CleanupCursor {
    UtCoordinate itsWhere;
    UtNav nav;

    public Object genObject(int ip) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int ip) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null;
    }

    public FSM genFSM(int ip) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int ip) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public GetClosestReachableNavCursor(UtCoordinate where) {
      itsWhere = where;
    }

    /**
     * Delegates to closestReachableNav and reduces the result to its location, or null when no
     * reachable point exists.
     */
    public UtCoordinate getClosestReachableNav() throws Exception {
      nav = Navs.this.closestReachableNav(itsWhere);
      if(nav == null) return null;
      else return nav.location;
    }
  }
  
  /**
   * Any exception from the lookup is rewrapped as BeliefSetException with the original text
   * appended.
   */
  public UtCoordinate getClosestReachableNav(UtCoordinate where) throws BeliefSetException {
    GetClosestReachableNavCursor csr = new GetClosestReachableNavCursor(where);
    try {
      return csr.getClosestReachableNav();
    } catch (Exception e) {
      throw new BeliefSetException("getClosestReachableNav got exception " + e);
    }
  }

  /**
   * Wrapper whose only job is the direct closestReachableNav call; all generator hooks report an
   * error.
   */
  class ClosestReachableNavCursor extends CleanupCursor {
    List navs;
    UtCoordinate itsWhere;

    public Object genObject(int ip) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int ip) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null;
    }

    public FSM genFSM(int ip) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int ip) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public ClosestReachableNavCursor(UtCoordinate where) {
      itsWhere = where;
    }

    /**
     * Leaving viewable unbound through the one-argument getReachableNavs collects reachable points
     * in both viewable states before the distance scan.
     */
    public UtNav closestReachableNav() throws Exception {
      navs = Navs.this.getReachableNavs(true);
      return Navs.this.closest(navs, itsWhere);
    }
  }

  /**
   * Exceptions from the query or the scan come back as BeliefSetException.
   */
  public UtNav closestReachableNav(UtCoordinate where)
      throws BeliefSetException {
    ClosestReachableNavCursor csr = new ClosestReachableNavCursor(where);
    try {
      return csr.closestReachableNav();
    } catch (Exception e) {
      throw new BeliefSetException("closestReachableNav got exception " + e);
    }
  }

  /**
   * Wrapper for closeToWhat; only its direct method is meant to be called.
   */
  class CloseToWhatCursor extends CleanupCursor {
    UtCoordinate itsWhere;
    UtNav d;

    public Object genObject(int ip) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int ip) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null;
    }

    public FSM genFSM(int ip) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int ip) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public CloseToWhatCursor(UtCoordinate cwhere) {
      itsWhere = cwhere;
    }

    public UtNav closeToWhat() throws Exception {
      // @todo ottimizzabile
      d = Navs.this.getClosestNav(itsWhere);
	  
      // Returns the nearest point only when the coordinate's closeTo accepts it, so an empty set
      // and a far nearest point both give null.
      return (d != null && itsWhere.closeTo(d.location)) ? d : null;
    }
  }

  /**
   * Runs the nearness test through the wrapper and converts any failure into BeliefSetException.
   */
  public UtNav closeToWhat(UtCoordinate where) throws BeliefSetException {
    CloseToWhatCursor csr = new CloseToWhatCursor(where);
    try {
      return csr.closeToWhat();
    } catch (Exception e) {
      throw new BeliefSetException("closeToWhat got exception " + e);
    }
  }

  /**
   * Wrapper for the unfiltered nearest-point search over every stored tuple.
   */
  class GetClosestNavCursor extends CleanupCursor {
    UtCoordinate itsWhere;

    public Object genObject(int ip) {
      Jak.error("illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int ip) throws Exception {
      Jak.error("illegal Cursor Construction");
      return null;
    }

    public FSM genFSM(int ip) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int ip) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public GetClosestNavCursor(UtCoordinate where) {
      itsWhere = where;
    }

    public UtNav getClosestNav() throws Exception {
      // Loads every tuple through getInfo and scans that list, so the cost grows with the whole
      // beliefset.
      return Navs.this.closest(Navs.this.getInfo(), itsWhere);
    }
  }

  /**
   * Any failure during the load or the scan is reported as BeliefSetException.
   */
  public UtNav getClosestNav(UtCoordinate where) throws BeliefSetException {
    GetClosestNavCursor csr = new GetClosestNavCursor(where);
    try {
      return csr.getClosestNav();
    } catch (Exception e) {
      throw new BeliefSetException("getClosestNav got exception " + e);
    }
  }

  /**
   * Looks a point up by its fixed id; location and both flags are output variables bound by the
   * first matching row.
   */
  class GetNavCursor extends CleanupCursor {
    String id;
    ObjectVariable location;
    BooleanVariable reachable;
    BooleanVariable viewable;

    public Object genObject(int ip) {
      Jak.error("illegal Object Construction");
      return null;
    }

    protected Cursor cursor;

    /**
     * Case 0 builds the query from the current fields, and case 1 stores that query in cursor so
     * getNav can step through it; any other number is an error.
     */
    public Cursor genCursor(int ip) throws Exception {
      switch (ip) {
      case 0:
        return Navs.this.get(id, location, reachable, viewable);
      case 1:
        return cursor = (BeliefSetCursor) genCursor(0);
      default:
        Jak.error("illegal Cursor Construction");
        return null;
      }
    }

    public FSM genFSM(int ip) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int ip) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public GetNavCursor(String id_) {
      id = id_;
    }

    public UtNav getNav() throws Exception {
      // The output variables must exist before genCursor runs, because get checks their types and
      // keeps the unbound ones on the new cursor.
      location = (ObjectVariable) new_variable(coordinateType);
      reachable = (BooleanVariable) new_variable(boolean.class);
      viewable = (BooleanVariable) new_variable(boolean.class);
      genCursor(1);

      // Only the first match is turned into a UtNav; any later tuple with the same id is ignored,
      // and no match gives null.
      if (cursor.next()) {
        return new UtNav(id, (UtCoordinate) location.as_object(), reachable
            .as_boolean(), viewable.as_boolean());
      } else return null;
    }
  }

  /**
   * Wraps the single lookup and turns failures into BeliefSetException.
   */
  public UtNav getNav(String id_) throws BeliefSetException {
    GetNavCursor csr = new GetNavCursor(id_);
    try {
      return csr.getNav();
    } catch (Exception e) {
      throw new BeliefSetException("getNav got exception " + e);
    }
  }

  /**
   * Collects every tuple by running allNavs with all four arguments unbound.
   */
  class GetInfoCursor extends CleanupCursor {
    StringVariable id;
    ObjectVariable location;
    BooleanVariable reachable;
    BooleanVariable viewable;

    public Object genObject(int ip) {
      Jak.error("illegal Object Construction");
      return null;
    }

    protected Cursor cursor;

    public Cursor genCursor(int ip) throws Exception {
      switch (ip) {
      case 0:
        return Navs.this.allNavs(id, location, reachable, viewable);
      case 1:
        return cursor = (BeliefSetCursor) genCursor(0);
      default:
        Jak.error("illegal Cursor Construction");
        return null;
      }
    }

    public FSM genFSM(int ip) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int ip) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public GetInfoCursor() {
    }

    /**
     * Each call to next rebinds the four variables to the next matching row, so their values are
     * copied into a new UtNav on every pass.
     */
    public List getInfo() throws Exception {
      id = (StringVariable) new_variable(String.class);
      location = (ObjectVariable) new_variable(coordinateType);
      reachable = (BooleanVariable) new_variable(boolean.class);
      viewable = (BooleanVariable) new_variable(boolean.class);
      // A new list on every call, so results from earlier calls are not shared.
      navs = new LinkedList();

      genCursor(1);
      while (cursor.next()) {
        navs.add(new UtNav(id.as_string(), (UtCoordinate) location.as_object(),
            reachable.as_boolean(), viewable.as_boolean()));
      }

      return navs;
    }

    protected LinkedList navs;

  }

  /**
   * Full dump of the beliefset as UtNav objects; getClosestNav relies on it.
   */
  public List getInfo() throws BeliefSetException {
    GetInfoCursor csr = new GetInfoCursor();
    try {
      return csr.getInfo();
    } catch (Exception e) {
      throw new BeliefSetException("getInfo got exception " + e);
    }
  }

  /**
   * Both flags are fixed, so genCursor resolves to the reachableNavs overload taking two booleans,
   * which uses index 4.
   */
  class GetReachableNavsViewCursor extends CleanupCursor {
    boolean reachable;
    boolean viewable;
    StringVariable id;
    ObjectVariable location;

    public Object genObject(int ip) {
      Jak.error("illegal Object Construction");
      return null;
    }

    protected Cursor cursor;

    public Cursor genCursor(int ip) throws Exception {
      switch (ip) {
      case 0:
        return Navs.this.reachableNavs(id, location, reachable, viewable);
      case 1:
        return cursor = (BeliefSetCursor) genCursor(0);
      default:
        Jak.error("illegal Cursor Construction");
        return null;
      }
    }

    public FSM genFSM(int ip) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int ip) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public GetReachableNavsViewCursor(boolean r, boolean v) {
      reachable = r;
      viewable = v;
    }

    /**
     * The flags placed in each UtNav come from the constructor arguments rather than from the
     * tuples, which match has already required to be equal to them.
     */
    public List getReachableNavs() throws Exception {
      id = (StringVariable) new_variable(String.class);
      location = (ObjectVariable) new_variable(coordinateType);
      navs = new LinkedList();

      genCursor(1);

      while (cursor.next())
        navs.add(new UtNav(id.as_string(), (UtCoordinate) location.as_object(),
            reachable, viewable));

      return navs;
    }

    protected LinkedList navs;

  }

  /**
   * Public entry for the query with both flags fixed; exceptions become BeliefSetException.
   */
  public List getReachableNavs(boolean reachable, boolean viewable)
      throws BeliefSetException {
    GetReachableNavsViewCursor csr = new GetReachableNavsViewCursor(reachable, viewable);
    try {
      return csr.getReachableNavs();
    } catch (Exception e) {
      throw new BeliefSetException("getReachableNavs got exception " + e);
    }
  }

  /**
   * Fixes only reachable; viewable is a variable, so genCursor resolves to the reachableNavs
   * overload that uses index 2.
   */
  class GetReachableNavsCursor extends CleanupCursor {
    boolean reachable;
    StringVariable id;
    ObjectVariable location;
    BooleanVariable viewable;

    public Object genObject(int ip) {
      Jak.error("illegal Object Construction");
      return null;
    }

    protected Cursor cursor;

    public Cursor genCursor(int ip) throws Exception {
      switch (ip) {
      case 0:
        return Navs.this.reachableNavs(id, location, reachable, viewable);
      case 1:
        return cursor = (BeliefSetCursor) genCursor(0);
      default:
        Jak.error("illegal Cursor Construction");
        return null;
      }
    }

    public FSM genFSM(int ip) throws Exception {
      Jak.error("illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int ip) throws Exception {
      Jak.error("illegal test Construction");
      return false;
    }

    public GetReachableNavsCursor(boolean r) {
      reachable = r;
    }

    /**
     * viewable is read from the bound variable on each row, while reachable comes from the
     * constructor value.
     */
    public List getReachableNavs() throws Exception {
      id = (StringVariable) new_variable(String.class);
      location = (ObjectVariable) new_variable(coordinateType);
      viewable = (BooleanVariable) new_variable(boolean.class);
      navs = new LinkedList();

      genCursor(1);

      while (cursor.next())
        navs.add(new UtNav(id.as_string(), (UtCoordinate) location.as_object(),
            reachable, viewable.as_boolean()));

      return navs;
    }

    protected LinkedList navs;

  }

  /**
   * Used by closestReachableNav with true, gathering reachable points whatever their viewable
   * flag.
   */
  public List getReachableNavs(boolean reachable) throws BeliefSetException {
    GetReachableNavsCursor csr = new GetReachableNavsCursor(reachable);
    try {
      return csr.getReachableNavs();
    } catch (Exception e) {
      throw new BeliefSetException("getReachableNavs got exception " + e);
    }
  }

  /**
   * Index 0 is the key index, the one passed to init by specificNav and get where the id is fixed.
   */
  public int keyIndex() {
    return 0;
  }

  /**
   * Reports 4, the index passed to init by the query that fixes both flags.
   */
  public int fullIndex() {
    return 4;
  }

  /**
   * Counts index numbers 0 through 4.
   */
  public int nIndexes() {
    return 5;
  }

  public Tuple newTuple() {
    return new Navs__Tuple();
  }

  /**
   * No range check, so a table or slot number outside the arrays raises
   * ArrayIndexOutOfBoundsException.
   */
  public Tuple getTuple(int table, int index) {
    return __tables[table][index];
  }

  public Tuple[] newTable(int size) {
    return new Navs__Tuple[size];
  }

  public Tuple[][] newTables(int arraysize) {
    return new Navs__Tuple[arraysize][];
  }

  public Tuple[] getTable(int index) {
    return __tables[index];
  }

  public Tuple[][] getTables() {
    return __tables;
  }

  public void setTables(Tuple[][] t) {
    // The cast succeeds only for arrays of Navs__Tuple, such as those that newTables and newTable
    // create.
    __tables = (Navs__Tuple[][]) t;
  }

  public Navs() {
    super();
  }

  /**
   * Passes the given string to read right after construction.
   */
  public Navs(String handler) {
    super();
    read(handler);
  }

  /**
   * Any tuple of another class gives null instead of a cursor.
   */
  public BeliefSetCursor newCursor(Tuple av) {
    if (av instanceof Navs__Tuple) {
      return new NavsCursor((Navs__Tuple) av);
    } else return null;
  }

  /**
   * Asserts with the default belief state Cursor.TRUE.
   */
  public void add(String id, UtCoordinate location, boolean reachable,
      boolean viewable) throws BeliefSetException {
    add(id, location, reachable, viewable, Cursor.TRUE);
  }

  /**
   * All four fields are set on a new tuple before it is handed to assertTuple with the given
   * belief state.
   */
  public void add(String id, UtCoordinate location, boolean reachable,
      boolean viewable, BeliefState c) throws BeliefSetException {
    Navs__Tuple av_ = new Navs__Tuple();
    av_.id = id;
    av_.location = location;
    av_.reachable = reachable;
    av_.viewable = viewable;
    super.assertTuple(av_, c);
  }

  /**
   * Retracts with the default belief state Cursor.TRUE.
   */
  public void remove(String id, UtCoordinate location, boolean reachable,
      boolean viewable) throws BeliefSetException {
    remove(id, location, reachable, viewable, Cursor.TRUE);
  }

  /**
   * Builds a complete tuple from all four values and passes it to retractTuple with the given
   * state.
   */
  public void remove(String id, UtCoordinate location, boolean reachable,
      boolean viewable, BeliefState c) throws BeliefSetException {
    Navs__Tuple av_ = new Navs__Tuple();
    av_.id = id;
    av_.location = location;
    av_.reachable = reachable;
    av_.viewable = viewable;
    super.retractTuple(av_, c);
  }

  /**
   * For each field, a null variable means the pattern's value is compared, and a non-null variable
   * is unified with the stored value; the query methods set exactly one of the two.
   */
  class NavsCursor extends OpenWorldCursor {
    public Navs__Tuple pattern = null;
    public Variable    id;
    public Variable    location;
    public Variable    reachable;
    public Variable    viewable;

    public NavsCursor() {
      super();
      pattern = __hole;
    }

    public NavsCursor(Navs__Tuple av) {
      super();
      pattern = av;
    }

    /**
     * Returns the slot number of the next matching tuple, or -1. With mode true a match on id
     * alone is enough; otherwise every field must match.
     */
    public int match(int index, int from, int count, boolean mode, int free) {
      Navs__Tuple[] array = Navs.this.__tables[index];
      int size = array.length;

      // Bit 64 of the debugging mask turns on a trace of the probe and its outputs.
      if ((Jak.debugging & 64) != 0) {
        Jak.log.log("Navs__Tuple:match:" + index + ":" + from + ":" + count + ":"
            + mode + ":" + free);
        Jak.log.log("Tuple=" + pattern);
        Jak.log.log("Outputs are");
        Jak.log.log("  id:" + id);
        Jak.log.log("  location:" + location);
        Jak.log.log("  reachable:" + reachable);
        Jak.log.log("  viewable:" + viewable);
      }
      // Probing wraps around the table with the modulo, and count caps the number of slots visited.
      // Starting at slot 6 of 8 with count of 4 visits slots 6, 7, 0 and 1.
      for (int i = from; count > 0; i = (i + 1) % size, count--) {
        Navs__Tuple at = array[i];
        // An empty slot ends the probe only when free is zero or more; with a negative free the
        // probe steps past it.
        if (at == null) {
          if (free >= 0)
            return -1;
        } else {
          // A vacated slot is stepped over so tuples placed beyond it can still be reached.
          if (at == __hole)
            continue;
          if (!at.isFree) {
            if ((Jak.debugging & 64) != 0)
              Jak.log.log("t" + i + ":" + at);
            // Any exception thrown while comparing leaves this slot unmatched, and the probe moves
            // on to the next slot.
            try {
              // Undoes the bindings left by the previous candidate, so a partial unification on a
              // failed row cannot carry into this one.
              if (this.cp != null)
                this.cp.backtrack();
              // The id is tested first; a mismatch skips the slot without touching the other
              // fields.
              if ((this.id == null ? this.pattern.id.equals(at.id) : this.id
                  .unify(at.id))) {
                // Key-only mode returns here without checking location or the flags.
                if (mode) return i;
                // Location is compared with the coordinate's equals and the flags with ==, unless
                // the cursor holds variables to unify instead.
                if ((this.location == null ? this.pattern.location
                    .equals(at.location) : this.location.unify(at.location))
                    && (this.reachable == null ? this.pattern.reachable == at.reachable
                        : this.reachable.unify(at.reachable))
                    && (this.viewable == null ? this.pattern.viewable == at.viewable
                        : this.viewable.unify(at.viewable))) {
                  return i;
                }
              }
            } catch (Exception e) {
              // @todo eliminare questo catch quando si e' sicuri di usare
              // unificazioni sicure
            }
          } else {
            // A freed tuple's slot becomes the shared sentinel, so later probes skip it instead of
            // reading the freed tuple.
            array[i] = __hole;
          }
        }
      }
      // Either no slot matched within count probes, or the probe reached an empty slot.
      return -1;
    }

    /**
     * A cursor without a pattern hashes to 0; otherwise the pattern's hash for that index decides
     * where probing starts.
     */
    public int hash(int index) {
      return this.pattern == null ? 0 : this.pattern.hash(index);
    }

    public ChoicePoint getChoicePoint() {
      // Takes the choice point from the first output variable present, checked in the order id,
      // location, reachable, viewable.
      if (id != null) return id.getEnv().newChoicePoint();
      else if (location != null) return location.getEnv().newChoicePoint();
      else if (reachable != null) 
        return reachable.getEnv().newChoicePoint();
      else if (viewable != null) 
        return viewable.getEnv().newChoicePoint();
      
      // All of the outputs are bound if we get here.
      return null;
    }

    /**
     * A null id variable means the id was fixed in the pattern, so the key is ground; an id output
     * variable makes it false.
     */
    public boolean isKeyGround() {
      if(id != null) return false;
	
      return true;
    }
  }
}
