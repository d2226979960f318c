/*
 * Keeps a closed-world belief set of five-field tuples: an id string, a UtCoordinate location, a
 * reachable flag, an invClass string and a viewable flag. It also turns that set into lists of
 * UtInv objects. Query methods copy ground arguments into a pattern tuple and hand unbound
 * variables to an InvsCursor, whose match walks a row of the tables and compares or unifies each
 * field. The three inner query classes create fresh variables, open one of those cursors and copy
 * the bound values into a UtInv on each next(). getInfo and getReachableInvs wrap them and turn
 * any failure into a BeliefSetException. add and remove build a tuple and pass it to the base
 * class's assert and retract.
 */
package edu.syrozo.gamebots.utjackinterface.caps.sync;

import aos.jack.jak.beliefset.BeliefSetCursor;
import aos.jack.jak.beliefset.BeliefSetException;
import aos.jack.jak.beliefset.ClosedWorld;
import aos.jack.jak.beliefset.ClosedWorldCursor;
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
import edu.syrozo.gamebots.utjackinterface.controller.UtInv;

import java.util.LinkedList;
import java.util.List;

/**
 * The base class owns storage and indexing; the overrides further down supply typed tables, tuples
 * and cursors, and the query methods pass index numbers to init.
 */
public class Invs extends ClosedWorld
{
  // Class declaration for database within capability

  private static final Class coordinateType = UtCoordinate.class;

  /**
   * Shared marker tuple: match skips rows holding it and writes it over rows whose tuple is marked
   * free, and the no-argument cursor uses it as its pattern.
   */
  public static Invs__Tuple __hole = new Invs__Tuple(true);
  /**
   * One row array per index, reached through getTable, getTables and setTables; a null entry in a
   * row can end a scan in match.
   */
  public Invs__Tuple __tables[][];

  /**
   * Cursor over this set: pattern carries the ground field values, and each non-null Variable
   * field marks a field to be bound from the matching tuple instead of compared.
   */
  class InvsCursor extends ClosedWorldCursor
  {
    public Invs__Tuple pattern = null;
    /**
     * Null means the field is compared against pattern; non-null means it is unified with the
     * tuple's value.
     */
    public Variable id;
    public Variable location;
    public Variable reachable;
    public Variable invClass;
    public Variable viewable;

    public InvsCursor()
    {
      pattern = __hole;
    }

    public InvsCursor(Invs__Tuple a)
    {
      pattern = a;
    }

    /**
     * Scans up to step rows of the given table from start, wrapping to row 0 at the end, and
     * returns the first matching row index or -1. With n = 8, start = 6 and step = 4 it visits
     * rows 6, 7, 0 and 1. When stop is true a match on id alone is enough. A null row ends the
     * scan with -1 only when holesLeft is zero or more; with a negative holesLeft the scan goes on
     * to the next row.
     */
    public int match(int table, int start, int step, boolean stop,
        int holesLeft)
    {
      int match = -1; // no match
      // rows is the table the caller chose by number; its length n bounds the wraparound below.
      Invs__Tuple[] rows = __tables[table];
      int n = rows.length;
      // Bit 0x40 of Jak.debugging turns on tracing of the call, the pattern, the output variables
      // and every tuple examined.
      if ((Jak.debugging & 0x40) != 0) {
        Jak.log.log("Invs__Tuple:match:" + table + ":" + start + ":" + step
            + ":" + stop + ":" + holesLeft);
        Jak.log.log("Tuple=" + pattern);
        Jak.log.log("Outputs are");
        Jak.log.log("  id:" + id);
        Jak.log.log("  location:" + location);
        Jak.log.log("  reachable:" + reachable);
        Jak.log.log("  invClass:" + invClass);
        Jak.log.log("  viewable:" + viewable);
      }
      int i = start;
      while (step > 0) {
        Invs__Tuple t = rows[i];
        if (t == null) { // End of table.
          if (holesLeft >= 0)
            return -1;
        } else if (t != __hole) // Hole marker for removed tuple.
        if (!t.isFree) { // Check for deleted tuple.
          if ((Jak.debugging & 0x40) != 0)
            Jak.log.log("t" + i + ":" + t);
          try {
            // Undoes bindings left by unifying against the previous row, so each row is tried with
            // the output variables unbound again.
            if (cp != null)
              cp.backtrack();
            // Id is checked first. A null id variable means pattern.id holds a ground value
            // compared with equals, so a null pattern.id throws here, is swallowed, and the row
            // does not match.
            if (id == null ? pattern.id.equals(t.id) : id.unify(t.id)) {
              // Stop mode returns as soon as the id matches, leaving the other four fields
              // unchecked.
              if (stop)
                return i;
              // Every remaining field must match: the booleans compare with ==, the objects with
              // equals, or each is unified when it has an output variable. Any exception thrown
              // while comparing or unifying is swallowed and the row counts as no match.
              if ((location == null ? pattern.location.equals(t.location)
                  : location.unify(t.location))
                  && (reachable == null ? pattern.reachable == t.reachable
                      : reachable.unify(t.reachable))
                  && (invClass == null ? pattern.invClass.equals(t.invClass)
                      : invClass.unify(t.invClass))
                  && (viewable == null ? pattern.viewable == t.viewable
                      : viewable.unify(t.viewable)))
                return i;
            }
          } catch (Exception e) {}
        } else
          rows[i] = __hole; // Clean deleted tuple.
        // Wraps around: with n = 8, row 7 is followed by row 0.
        i = (i + 1) % n;
        --step;
      } // end:while
      return match;
    } // end: match

    public int hash(int field)
    {
      return pattern == null ? 0 : pattern.hash(field);
    }

    /**
     * Takes the choice point from the environment of the first output variable in field order, id
     * through viewable; returns null when no field is an output variable.
     */
    public ChoicePoint getChoicePoint()
    {
      if (id != null)
        return id.getEnv().newChoicePoint();
      if (location != null)
        return location.getEnv().newChoicePoint();
      if (reachable != null)
        return reachable.getEnv().newChoicePoint();
      if (invClass != null)
        return invClass.getEnv().newChoicePoint();
      if (viewable != null)
        return viewable.getEnv().newChoicePoint();
      return null;
    } // end:getChoicePoint

    /**
     * The key is the id field: it counts as ground only when no id variable was set, that is when
     * the id came in as a value.
     */
    public boolean isKeyGround()
    {
      if (id != null)
        return false;
      return true;
    }
  }

  /**
   * All five arguments are variables (mode OOOOO). Each is first checked for a compatible type; a
   * ground one is copied into the pattern tuple, an unbound one is kept on the cursor to be bound
   * by match. A conversion failure is rethrown as a BeliefSetException carrying the cause's text.
   */
  public BeliefSetCursor invsInfo(StringVariable id_, ObjectVariable location_,
      BooleanVariable reachable_, StringVariable invClass_,
      BooleanVariable viewable_) throws BeliefSetException
  {
    Invs__Tuple args = new Invs__Tuple();
    // The cursor holds args as its pattern, so values written into args below become the ground
    // part of the query.
    InvsCursor answer = new InvsCursor(args);
    if (!(id_.check_unifiable(StringType)))
      throw new BeliefSetException(
          "Invs:invsInfo:OOOOO: arg 0 id Incorrect Variable type");
    if (id_.isGround()) {
      try {
        args.id = id_.as_string();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:invsInfo:OOOOO: got " + e.toString());
      }
    } else
      answer.id = id_;
    if (!(location_.check_unifiable(coordinateType)))
      throw new BeliefSetException(
          "Invs:invsInfo:OOOOO: arg 1 location Incorrect Variable type");
    if (location_.isGround()) {
      try {
        // The cast fails, and is rethrown below, if the bound object is not a UtCoordinate.
        args.location = (UtCoordinate) location_.as_object();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:invsInfo:OOOOO: got " + e.toString());
      }
    } else
      answer.location = location_;
    if (!(reachable_.check_unifiable(boolean.class)))
      throw new BeliefSetException(
          "Invs:invsInfo:OOOOO: arg 2 reachable Incorrect Variable type");
    if (reachable_.isGround()) {
      try {
        args.reachable = reachable_.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:invsInfo:OOOOO: got " + e.toString());
      }
    } else
      answer.reachable = reachable_;
    if (!(invClass_.check_unifiable(StringType)))
      throw new BeliefSetException(
          "Invs:invsInfo:OOOOO: arg 3 invClass Incorrect Variable type");
    if (invClass_.isGround()) {
      try {
        args.invClass = invClass_.as_string();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:invsInfo:OOOOO: got " + e.toString());
      }
    } else
      answer.invClass = invClass_;
    if (!(viewable_.check_unifiable(boolean.class)))
      throw new BeliefSetException(
          "Invs:invsInfo:OOOOO: arg 4 viewable Incorrect Variable type");
    if (viewable_.isGround()) {
      try {
        args.viewable = viewable_.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:invsInfo:OOOOO: got " + e.toString());
      }
    } else
      answer.viewable = viewable_;
    // Passes -1 rather than an index number, even when id turned out ground; the overload taking a
    // plain id passes 0.
    answer.init(-1, this);
    return answer;
  }

  /**
   * Same as the all-variable form, but id is a plain value (mode IOOOO) copied straight into the
   * pattern with no type check; init gets index 0, the value keyIndex returns.
   */
  public BeliefSetCursor invsInfo(String id_, ObjectVariable location_,
      BooleanVariable reachable_, StringVariable invClass_,
      BooleanVariable viewable_) throws BeliefSetException
  {
    Invs__Tuple args = new Invs__Tuple();
    InvsCursor answer = new InvsCursor(args);
    // A null id here makes every row fail in match, since pattern.id.equals throws and the
    // exception is swallowed.
    args.id = id_;
    if (!(location_.check_unifiable(coordinateType)))
      throw new BeliefSetException(
          "Invs:invsInfo:IOOOO: arg 1 location Incorrect Variable type");
    if (location_.isGround()) {
      try {
        args.location = (UtCoordinate) location_.as_object();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:invsInfo:IOOOO: got " + e.toString());
      }
    } else
      answer.location = location_;
    if (!(reachable_.check_unifiable(boolean.class)))
      throw new BeliefSetException(
          "Invs:invsInfo:IOOOO: arg 2 reachable Incorrect Variable type");
    if (reachable_.isGround()) {
      try {
        args.reachable = reachable_.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:invsInfo:IOOOO: got " + e.toString());
      }
    } else
      answer.reachable = reachable_;
    if (!(invClass_.check_unifiable(StringType)))
      throw new BeliefSetException(
          "Invs:invsInfo:IOOOO: arg 3 invClass Incorrect Variable type");
    if (invClass_.isGround()) {
      try {
        args.invClass = invClass_.as_string();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:invsInfo:IOOOO: got " + e.toString());
      }
    } else
      answer.invClass = invClass_;
    if (!(viewable_.check_unifiable(boolean.class)))
      throw new BeliefSetException(
          "Invs:invsInfo:IOOOO: arg 4 viewable Incorrect Variable type");
    if (viewable_.isGround()) {
      try {
        args.viewable = viewable_.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:invsInfo:IOOOO: got " + e.toString());
      }
    } else
      answer.viewable = viewable_;
    answer.init(0, this);
    return answer;
  }

  /**
   * Mode OOIOO: reachable is a plain value fixed in the pattern while the other four fields are
   * variables handled as in invsInfo; init gets index 2.
   */
  public BeliefSetCursor reachableInvs(StringVariable id_, ObjectVariable location_,
      boolean reachable_, StringVariable invClass_,
      BooleanVariable viewable_) throws BeliefSetException
  {
    Invs__Tuple args = new Invs__Tuple();
    InvsCursor answer = new InvsCursor(args);
    if (!(id_.check_unifiable(StringType)))
      throw new BeliefSetException(
          "Invs:reachableInvs:OOIOO: arg 0 id Incorrect Variable type");
    if (id_.isGround()) {
      try {
        args.id = id_.as_string();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:reachableInvs:OOIOO: got " + e.toString());
      }
    } else
      answer.id = id_;
    if (!(location_.check_unifiable(coordinateType)))
      throw new BeliefSetException(
          "Invs:reachableInvs:OOIOO: arg 1 location Incorrect Variable type");
    if (location_.isGround()) {
      try {
        args.location = (UtCoordinate) location_.as_object();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:reachableInvs:OOIOO: got " + e.toString());
      }
    } else
      answer.location = location_;
    // No type check is needed, since a primitive boolean is always ground.
    args.reachable = reachable_;
    if (!(invClass_.check_unifiable(StringType)))
      throw new BeliefSetException(
          "Invs:reachableInvs:OOIOO: arg 3 invClass Incorrect Variable type");
    if (invClass_.isGround()) {
      try {
        args.invClass = invClass_.as_string();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:reachableInvs:OOIOO: got " + e.toString());
      }
    } else
      answer.invClass = invClass_;
    if (!(viewable_.check_unifiable(boolean.class)))
      throw new BeliefSetException(
          "Invs:reachableInvs:OOIOO: arg 4 viewable Incorrect Variable type");
    if (viewable_.isGround()) {
      try {
        args.viewable = viewable_.as_boolean();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:reachableInvs:OOIOO: got " + e.toString());
      }
    } else
      answer.viewable = viewable_;
    answer.init(2, this);
    return answer;
  }

  /**
   * Mode OOIOI: reachable and viewable are both fixed values, while id, location and invClass are
   * variables; init gets index 3, the value fullIndex returns.
   */
  public BeliefSetCursor reachableInvs(StringVariable id_, ObjectVariable location_,
      boolean reachable_, StringVariable invClass_,
      boolean viewable_) throws BeliefSetException
  {
    Invs__Tuple args = new Invs__Tuple();
    InvsCursor answer = new InvsCursor(args);
    if (!(id_.check_unifiable(StringType)))
      throw new BeliefSetException(
          "Invs:reachableInvs:OOIOI: arg 0 id Incorrect Variable type");
    if (id_.isGround()) {
      try {
        args.id = id_.as_string();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:reachableInvs:OOIOI: got " + e.toString());
      }
    } else
      answer.id = id_;
    if (!(location_.check_unifiable(coordinateType)))
      throw new BeliefSetException(
          "Invs:reachableInvs:OOIOI: arg 1 location Incorrect Variable type");
    if (location_.isGround()) {
      try {
        args.location = (UtCoordinate) location_.as_object();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:reachableInvs:OOIOI: got " + e.toString());
      }
    } else
      answer.location = location_;
    args.reachable = reachable_;
    if (!(invClass_.check_unifiable(StringType)))
      throw new BeliefSetException(
          "Invs:reachableInvs:OOIOI: arg 3 invClass Incorrect Variable type");
    if (invClass_.isGround()) {
      try {
        args.invClass = invClass_.as_string();
      } catch (Exception e) {
        throw new BeliefSetException(
            "Invs:reachableInvs:OOIOI: got " + e.toString());
      }
    } else
      answer.invClass = invClass_;
    args.viewable = viewable_;
    answer.init(3, this);
    return answer;
  }

  /**
   * Runs one unrestricted query: five unbound variables go into invsInfo, so every live tuple
   * matches and binds all of them.
   */
  class InfoQuery extends CleanupCursor
  {
    StringVariable idVar;
    ObjectVariable locationVar;
    BooleanVariable reachableVar;
    StringVariable invClassVar;
    BooleanVariable viewableVar;

    LinkedList infos;
    Cursor cursor;

    /**
     * Only cursor positions are used by this query; any call here reports an error and returns
     * null.
     */
    public Object genObject(int pos)
    {
      Jak.error(
          "illegal Object Construction");
      return null;
    }

    /**
     * Position 0 builds the belief-set cursor; position 1 builds it through position 0 and also
     * keeps it in cursor for collectInfo to step through. Any other position reports an error and
     * yields null.
     */
    public Cursor genCursor(int pos) throws Exception
    {
      Cursor c;
      switch (pos) {
      case 0:
        c = invsInfo(idVar, locationVar, reachableVar, invClassVar, viewableVar);
        break;
      case 1:
        cursor = (BeliefSetCursor) genCursor(0);
        c = cursor;
        break;
      default:
        Jak.error(
            "illegal Cursor Construction");
        c = null;
      }
      return c;
    }

    public FSM genFSM(int pos) throws Exception
    {
      Jak.error(
          "illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int pos) throws Exception
    {
      Jak.error(
          "illegal test Construction");
      return false;
    }

    public InfoQuery()
    {

    }

    /**
     * The variables must be created before genCursor(1), since position 0 passes them to invsInfo.
     * Each successful next() leaves them bound to one tuple's values, which are copied into a new
     * UtInv; an empty set gives an empty list.
     */
    public List collectInfo() throws Exception
    {
      idVar = (StringVariable) new_variable(String.class);
      locationVar = (ObjectVariable) new_variable(UtCoordinate.class);
      reachableVar = (BooleanVariable) new_variable(Boolean.TYPE);
      invClassVar = (StringVariable) new_variable(String.class);
      viewableVar = (BooleanVariable) new_variable(Boolean.TYPE);

      infos = new LinkedList();

      genCursor(1);
      while (cursor.next()) {
        String id = idVar.as_string();
        UtCoordinate location = (UtCoordinate) locationVar.as_object();
        boolean reachable = reachableVar.as_boolean();
        String invClass = invClassVar.as_string();
        boolean viewable = viewableVar.as_boolean();
        infos.add(new UtInv(id, location, reachable, invClass, viewable));
      }

      return infos;
    }
  }

  /**
   * Any exception from the query, checked or unchecked, is rethrown as a BeliefSetException whose
   * message includes the cause's text.
   */
  public List getInfo() throws BeliefSetException
  {
    InfoQuery query = new InfoQuery();
    try {
      return query.collectInfo();
    } catch (Exception e) {
      throw new BeliefSetException("getInfo got exception " + e);
    }
  }

  /**
   * Lists tuples whose reachable flag equals the constructor's value; that value goes to
   * reachableInvs as a plain boolean, and the other four fields come back through variables.
   */
  class ReachableInvsQuery extends CleanupCursor
  {
    boolean reachable;

    StringVariable idVar;
    ObjectVariable locationVar;
    StringVariable invClassVar;
    BooleanVariable viewableVar;

    LinkedList invs;
    Cursor cursor;

    public Object genObject(int pos)
    {
      Jak.error(
          "illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int pos) throws Exception
    {
      Cursor c;
      switch (pos) {
      case 0:
        c = reachableInvs(idVar, locationVar, reachable, invClassVar,
            viewableVar);
        break;
      case 1:
        cursor = (BeliefSetCursor) genCursor(0);
        c = cursor;
        break;
      default:
        Jak.error(
            "illegal Cursor Construction");
        c = null;
      }
      return c;
    }

    public FSM genFSM(int pos) throws Exception
    {
      Jak.error(
          "illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int pos) throws Exception
    {
      Jak.error(
          "illegal test Construction");
      return false;
    }

    public ReachableInvsQuery(boolean reachable)
    {
      this.reachable = reachable;
    }

    /**
     * Same order as collectInfo: variables first, then genCursor(1), then one UtInv per next().
     */
    public List collectReachableInvs() throws Exception
    {
      idVar = (StringVariable) new_variable(String.class);
      locationVar = (ObjectVariable) new_variable(UtCoordinate.class);
      invClassVar = (StringVariable) new_variable(String.class);
      viewableVar = (BooleanVariable) new_variable(Boolean.TYPE);

      invs = new LinkedList();

      genCursor(1);
      while (cursor.next()) {
        String id = idVar.as_string();
        UtCoordinate location = (UtCoordinate) locationVar.as_object();
        String invClass = invClassVar.as_string();
        boolean viewable = viewableVar.as_boolean();
        // The stored flag is used as is, since every matched tuple has reachable equal to it.
        invs.add(new UtInv(id, location, reachable, invClass, viewable));
      }

      return invs;
    }
  }

  /**
   * Like ReachableInvsQuery but with viewable also fixed, so only id, location and invClass are
   * read back from each tuple.
   */
  class ReachableViewableInvsQuery extends CleanupCursor
  {
    boolean reachable;
    boolean viewable;

    StringVariable idVar;
    ObjectVariable locationVar;
    StringVariable invClassVar;

    LinkedList invs;
    Cursor cursor;

    public Object genObject(int pos)
    {
      Jak.error(
          "illegal Object Construction");
      return null;
    }

    public Cursor genCursor(int pos) throws Exception
    {
      Cursor c;
      switch (pos) {
      case 0:
        c = reachableInvs(idVar, locationVar, reachable, invClassVar,
            viewable);
        break;
      case 1:
        cursor = (BeliefSetCursor) genCursor(0);
        c = cursor;
        break;
      default:
        Jak.error(
            "illegal Cursor Construction");
        c = null;
      }
      return c;
    }

    public FSM genFSM(int pos) throws Exception
    {
      Jak.error(
          "illegal FSM Construction");
      return null;
    }

    public boolean testCondition(int pos) throws Exception
    {
      Jak.error(
          "illegal test Construction");
      return false;
    }

    public ReachableViewableInvsQuery(boolean reachable,
        boolean viewable)
    {
      this.reachable = reachable;
      this.viewable = viewable;
    }

    public List collectReachableInvs() throws Exception
    {
      idVar = (StringVariable) new_variable(String.class);
      locationVar = (ObjectVariable) new_variable(UtCoordinate.class);
      invClassVar = (StringVariable) new_variable(String.class);

      invs = new LinkedList();

      genCursor(1);
      while (cursor.next()) {
        String id = idVar.as_string();
        UtCoordinate location = (UtCoordinate) locationVar.as_object();
        String invClass = invClassVar.as_string();
        // Both flags come from the query, as every matched tuple carries exactly these two values.
        invs.add(new UtInv(id, location, reachable, invClass, viewable));
      }

      return invs;
    }
  }

  /**
   * Runs a ReachableInvsQuery and turns any exception into a BeliefSetException.
   */
  public List getReachableInvs(boolean reachable) throws BeliefSetException
  {
    ReachableInvsQuery query = new ReachableInvsQuery(reachable);
    try {
      return query.collectReachableInvs();
    } catch (Exception e) {
      throw new BeliefSetException("getReachableInvs got exception " + e);
    }
  }

  /**
   * Runs a ReachableViewableInvsQuery, filtering on both flags, and turns any exception into a
   * BeliefSetException.
   */
  public List getReachableInvs(boolean reachable, boolean viewable)
      throws BeliefSetException
  {
    ReachableViewableInvsQuery query = new ReachableViewableInvsQuery(reachable,
        viewable);
    try {
      return query.collectReachableInvs();
    } catch (Exception e) {
      throw new BeliefSetException("getReachableInvs got exception " + e);
    }
  }

  /**
   * Index numbers reported to the base class: key index 0, full index 3, and four indexes in all.
   */
  public int keyIndex()
  {
    return 0;
  }

  public int fullIndex()
  {
    return 3;
  }

  public int nIndexes()
  {
    return 4;
  }

  /**
   * Factory and accessor hooks through which the base class creates and reaches tables and tuples
   * as Invs__Tuple.
   */
  public Tuple newTuple()
  {
    return new Invs__Tuple();
  }

  public Tuple getTuple(int n, int m)
  {
    return __tables[n][m];
  }

  public Tuple[] newTable(int n)
  {
    return new Invs__Tuple[n];
  }

  /**
   * Allocates only the outer array; each row starts as null.
   */
  public Tuple[][] newTables(int n)
  {
    return new Invs__Tuple[n][];
  }

  public Tuple[] getTable(int n)
  {
    return __tables[n];
  }

  public Tuple[][] getTables()
  {
    return __tables;
  }

  /**
   * The cast throws ClassCastException unless t was created as an Invs__Tuple[][], as newTables
   * does.
   */
  public void setTables(Tuple[][] t)
  {
    __tables = (Invs__Tuple[][]) t;
  }

  /**
   * Returns null for a tuple of any other class instead of throwing.
   */
  public BeliefSetCursor newCursor(Tuple t)
  {
    if (t instanceof Invs__Tuple)
      return new InvsCursor((Invs__Tuple) t);
    return null;
  }

  public Invs()
  {}

  /**
   * Fills the set from the named file through the base class's read.
   */
  public Invs(String filename)
  {
    read(filename);
  }

  /**
   * Returns the base class's result unchanged: false when it refuses the agent, true otherwise.
   */
  @Override
  public boolean attach(EventRecipient agent)
  {
    if (!(super.attach(agent)))
      return false;
    return true;
  }

  /**
   * Asserts with Cursor.TRUE as the belief state.
   */
  public void add(String id_, UtCoordinate location_, boolean reachable_,
      String invClass_, boolean viewable_) throws BeliefSetException
  {
    add(id_, location_, reachable_, invClass_, viewable_, Cursor.TRUE);
  }

  /**
   * Builds a tuple from the five values and asserts it under bs; any BeliefSetException from the
   * base class passes through.
   */
  public void add(String id_, UtCoordinate location_, boolean reachable_,
      String invClass_, boolean viewable_, BeliefState bs)
      throws BeliefSetException
  {
    Invs__Tuple t = new Invs__Tuple();
    t.id = id_;
    t.location = location_;
    t.reachable = reachable_;
    t.invClass = invClass_;
    t.viewable = viewable_;
    super.assertTuple(t, bs);
  }

  /**
   * Retracts with Cursor.TRUE as the belief state.
   */
  public void remove(String id_, UtCoordinate location_, boolean reachable_,
      String invClass_, boolean viewable_) throws BeliefSetException
  {
    remove(id_, location_, reachable_, invClass_, viewable_, Cursor.TRUE);
  }

  /**
   * Builds a tuple holding all five values, so the retraction asked of the base class is for that
   * exact tuple under bs.
   */
  public void remove(String id_, UtCoordinate location_, boolean reachable_,
      String invClass_, boolean viewable_, BeliefState bs)
      throws BeliefSetException
  {
    Invs__Tuple t = new Invs__Tuple();
    t.id = id_;
    t.location = location_;
    t.reachable = reachable_;
    t.invClass = invClass_;
    t.viewable = viewable_;
    super.retractTuple(t, bs);
  }

}
