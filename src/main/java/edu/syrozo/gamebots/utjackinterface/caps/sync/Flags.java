/*
 * Stores flag records as seven-field tuples (id, location, holder, team, reachable, state,
 * viewable) in a JACK closed-world belief set, and answers pattern queries over them. Each
 * flagsInfo or reachableFlags overload takes a mix of plain values and logic variables. Plain
 * values and already bound variables go into a key tuple, while unbound variables stay on a
 * FlagsCursor, which then probes the hash tables in FlagsCursor.match. The three inner query
 * classes create fresh variables, step a cursor with next(), and copy each match into a UtFlag
 * list for getInfo and getReachableFlags. add and remove build a complete tuple and assert or
 * retract it through the base class.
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
import aos.jack.jak.logic.IntegerVariable;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.StringVariable;
import aos.jack.jak.logic.Variable;
import aos.jack.plugin.view.rt.CleanupCursor;

import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtFlag;

import java.util.LinkedList;
import java.util.List;

public class Flags extends ClosedWorld{
	/**
	 * Type that the location argument of every lookup is checked against with check_unifiable, so
	 * a variable of any other type is rejected before the search starts.
	 */
	private static final Class coordinateType = UtCoordinate.class;
	
	
/**
 * Shared sentinel for a vacated table slot. match skips it and writes it over freed tuples, and
 * the no-argument FlagsCursor uses it as its key tuple.
 */
public static Flags__Tuple __hole;

static {
  __hole = new Flags__Tuple(true);
}
/**
 * Hash tables of tuples, indexed first by the table number that match and getTuple receive, then
 * by slot. Empty slots hold null, and vacated slots hold __hole.
 */
public Flags__Tuple[][] __tables;
// Look up a Flags and return it as a cursor
public BeliefSetCursor flagsInfo(
    StringVariable id,
    ObjectVariable location,
    StringVariable holder,
    IntegerVariable team,
    BooleanVariable reachable,
    StringVariable state,
    BooleanVariable viewable
    )
   throws BeliefSetException {
  // t collects every field whose value is known, and c keeps the variables still to be bound. In
  // match, a field whose cursor variable stays null is compared with t by equality, and a non-null
  // variable is unified with the stored value.
  Flags__Tuple t = new Flags__Tuple();
  FlagsCursor c = new FlagsCursor(t);
// Each argument follows the same three steps: a wrong variable type throws at once, a ground
// variable has its value copied into t, and an unbound one is kept on the cursor. For example,
// with id bound to "a" and all else unbound, t.id is "a" and c.id stays null, so match tests id
// with equals and unifies the other six fields.
if (!id.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: arg 0 id Incorrect Variable type");
} else if (id.isGround())
  try {
    t.id = id.as_string();
  } catch (Exception __x) {
    // A failed conversion of a ground value is rethrown as a BeliefSetException that carries the
    // original exception text, so callers only need to handle one exception type.
    throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: got " + __x.toString());
  }
 else
  c.id = id;
if (!location.check_unifiable(coordinateType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: arg 1 location Incorrect Variable type");
} else if (location.isGround())
  try {
    t.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) location.as_object();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: got " + __x.toString());
  }
 else
  c.location = location;
if (!holder.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: arg 2 holder Incorrect Variable type");
} else if (holder.isGround())
  try {
    t.holder = holder.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: got " + __x.toString());
  }
 else
  c.holder = holder;
if (!team.check_unifiable(int.class)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: arg 3 team Incorrect Variable type");
} else if (team.isGround())
  try {
    t.team = team.as_int();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: got " + __x.toString());
  }
 else
  c.team = team;
if (!reachable.check_unifiable(boolean.class)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: arg 4 reachable Incorrect Variable type");
} else if (reachable.isGround())
  try {
    t.reachable = reachable.as_boolean();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: got " + __x.toString());
  }
 else
  c.reachable = reachable;
if (!state.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: arg 5 state Incorrect Variable type");
} else if (state.isGround())
  try {
    t.state = state.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: got " + __x.toString());
  }
 else
  c.state = state;
if (!viewable.check_unifiable(boolean.class)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: arg 6 viewable Incorrect Variable type");
} else if (viewable.isGround())
  try {
    t.viewable = viewable.as_boolean();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOOOOO: got " + __x.toString());
  }
 else
  c.viewable = viewable;
  // Every argument here may be a variable, and this overload passes -1 to init. The other
  // overloads pass 0 (id fixed), 2 (team fixed), 3 (team and reachable fixed), 4 (reachable fixed)
  // and 5 (reachable and viewable fixed).
  c.init(-1,this);
  return c;
}
// Look up a Flags and return it as a cursor
public BeliefSetCursor flagsInfo(
    String id,
    ObjectVariable location,
    StringVariable holder,
    IntegerVariable team,
    BooleanVariable reachable,
    StringVariable state,
    BooleanVariable viewable
    )
   throws BeliefSetException {
  Flags__Tuple t = new Flags__Tuple();
  FlagsCursor c = new FlagsCursor(t);
// A plain id goes straight into the key tuple with no type check. If it is null, the equals call
// in match throws, that exception is caught there, and so no tuple matches.
t.id = id;
if (!location.check_unifiable(coordinateType)) {
  throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: arg 1 location Incorrect Variable type");
} else if (location.isGround())
  try {
    t.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) location.as_object();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: got " + __x.toString());
  }
 else
  c.location = location;
if (!holder.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: arg 2 holder Incorrect Variable type");
} else if (holder.isGround())
  try {
    t.holder = holder.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: got " + __x.toString());
  }
 else
  c.holder = holder;
if (!team.check_unifiable(int.class)) {
  throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: arg 3 team Incorrect Variable type");
} else if (team.isGround())
  try {
    t.team = team.as_int();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: got " + __x.toString());
  }
 else
  c.team = team;
if (!reachable.check_unifiable(boolean.class)) {
  throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: arg 4 reachable Incorrect Variable type");
} else if (reachable.isGround())
  try {
    t.reachable = reachable.as_boolean();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: got " + __x.toString());
  }
 else
  c.reachable = reachable;
if (!state.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: arg 5 state Incorrect Variable type");
} else if (state.isGround())
  try {
    t.state = state.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: got " + __x.toString());
  }
 else
  c.state = state;
if (!viewable.check_unifiable(boolean.class)) {
  throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: arg 6 viewable Incorrect Variable type");
} else if (viewable.isGround())
  try {
    t.viewable = viewable.as_boolean();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:IOOOOOO: got " + __x.toString());
  }
 else
  c.viewable = viewable;
  // Table number 0 is also the value keyIndex returns.
  c.init(0,this);
  return c;
}
// Look up a Flags and return it as a cursor
public BeliefSetCursor flagsInfo(
    StringVariable id,
    ObjectVariable location,
    StringVariable holder,
    int team,
    BooleanVariable reachable,
    StringVariable state,
    BooleanVariable viewable
    )
   throws BeliefSetException {
  Flags__Tuple t = new Flags__Tuple();
  FlagsCursor c = new FlagsCursor(t);
if (!id.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: arg 0 id Incorrect Variable type");
} else if (id.isGround())
  try {
    t.id = id.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: got " + __x.toString());
  }
 else
  c.id = id;
if (!location.check_unifiable(coordinateType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: arg 1 location Incorrect Variable type");
} else if (location.isGround())
  try {
    t.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) location.as_object();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: got " + __x.toString());
  }
 else
  c.location = location;
if (!holder.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: arg 2 holder Incorrect Variable type");
} else if (holder.isGround())
  try {
    t.holder = holder.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: got " + __x.toString());
  }
 else
  c.holder = holder;
  // A fixed team goes into the key tuple, so match compares it with == and never binds a variable
  // for it.
  t.team = team;
if (!reachable.check_unifiable(boolean.class)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: arg 4 reachable Incorrect Variable type");
} else if (reachable.isGround())
  try {
    t.reachable = reachable.as_boolean();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: got " + __x.toString());
  }
 else
  c.reachable = reachable;
if (!state.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: arg 5 state Incorrect Variable type");
} else if (state.isGround())
  try {
    t.state = state.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: got " + __x.toString());
  }
 else
  c.state = state;
if (!viewable.check_unifiable(boolean.class)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: arg 6 viewable Incorrect Variable type");
} else if (viewable.isGround())
  try {
    t.viewable = viewable.as_boolean();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIOOO: got " + __x.toString());
  }
 else
  c.viewable = viewable;
  c.init(2,this);
  return c;
}
// Look up a Flags and return it as a cursor
public BeliefSetCursor flagsInfo(
    StringVariable id,
    ObjectVariable location,
    StringVariable holder,
    int team,
    boolean reachable,
    StringVariable state,
    BooleanVariable viewable
    )
   throws BeliefSetException {
  Flags__Tuple t = new Flags__Tuple();
  FlagsCursor c = new FlagsCursor(t);
if (!id.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: arg 0 id Incorrect Variable type");
} else if (id.isGround())
  try {
    t.id = id.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: got " + __x.toString());
  }
 else
  c.id = id;
if (!location.check_unifiable(coordinateType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: arg 1 location Incorrect Variable type");
} else if (location.isGround())
  try {
    t.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) location.as_object();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: got " + __x.toString());
  }
 else
  c.location = location;
if (!holder.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: arg 2 holder Incorrect Variable type");
} else if (holder.isGround())
  try {
    t.holder = holder.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: got " + __x.toString());
  }
 else
  c.holder = holder;
  // Both team and reachable are fixed in this overload, so only the remaining five fields can
  // receive bindings.
  t.team = team;
  t.reachable = reachable;
if (!state.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: arg 5 state Incorrect Variable type");
} else if (state.isGround())
  try {
    t.state = state.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: got " + __x.toString());
  }
 else
  c.state = state;
if (!viewable.check_unifiable(boolean.class)) {
  throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: arg 6 viewable Incorrect Variable type");
} else if (viewable.isGround())
  try {
    t.viewable = viewable.as_boolean();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:flagsInfo:OOOIIOO: got " + __x.toString());
  }
 else
  c.viewable = viewable;
  c.init(3,this);
  return c;
}
// Look up a Flags and return it as a cursor
public BeliefSetCursor reachableFlags(
    StringVariable id,
    ObjectVariable location,
    StringVariable holder,
    IntegerVariable team,
    boolean reachable,
    StringVariable state,
    BooleanVariable viewable
    )
   throws BeliefSetException {
  Flags__Tuple t = new Flags__Tuple();
  FlagsCursor c = new FlagsCursor(t);
if (!id.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: arg 0 id Incorrect Variable type");
} else if (id.isGround())
  try {
    t.id = id.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: got " + __x.toString());
  }
 else
  c.id = id;
if (!location.check_unifiable(coordinateType)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: arg 1 location Incorrect Variable type");
} else if (location.isGround())
  try {
    t.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) location.as_object();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: got " + __x.toString());
  }
 else
  c.location = location;
if (!holder.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: arg 2 holder Incorrect Variable type");
} else if (holder.isGround())
  try {
    t.holder = holder.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: got " + __x.toString());
  }
 else
  c.holder = holder;
if (!team.check_unifiable(int.class)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: arg 3 team Incorrect Variable type");
} else if (team.isGround())
  try {
    t.team = team.as_int();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: got " + __x.toString());
  }
 else
  c.team = team;
  // reachableFlags always takes reachable as a plain boolean, so only flags whose stored reachable
  // equals it can match.
  t.reachable = reachable;
if (!state.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: arg 5 state Incorrect Variable type");
} else if (state.isGround())
  try {
    t.state = state.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: got " + __x.toString());
  }
 else
  c.state = state;
if (!viewable.check_unifiable(boolean.class)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: arg 6 viewable Incorrect Variable type");
} else if (viewable.isGround())
  try {
    t.viewable = viewable.as_boolean();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOO: got " + __x.toString());
  }
 else
  c.viewable = viewable;
  c.init(4,this);
  return c;
}
// Look up a Flags and return it as a cursor
public BeliefSetCursor reachableFlags(
    StringVariable id,
    ObjectVariable location,
    StringVariable holder,
    IntegerVariable team,
    boolean reachable,
    StringVariable state,
    boolean viewable
    )
   throws BeliefSetException {
  Flags__Tuple t = new Flags__Tuple();
  FlagsCursor c = new FlagsCursor(t);
if (!id.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: arg 0 id Incorrect Variable type");
} else if (id.isGround())
  try {
    t.id = id.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: got " + __x.toString());
  }
 else
  c.id = id;
if (!location.check_unifiable(coordinateType)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: arg 1 location Incorrect Variable type");
} else if (location.isGround())
  try {
    t.location = (edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate) location.as_object();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: got " + __x.toString());
  }
 else
  c.location = location;
if (!holder.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: arg 2 holder Incorrect Variable type");
} else if (holder.isGround())
  try {
    t.holder = holder.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: got " + __x.toString());
  }
 else
  c.holder = holder;
if (!team.check_unifiable(int.class)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: arg 3 team Incorrect Variable type");
} else if (team.isGround())
  try {
    t.team = team.as_int();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: got " + __x.toString());
  }
 else
  c.team = team;
  // In this overload both reachable and viewable are plain values. The lookup passes 5 to init, so
  // the cursor searches a different table number than the single-boolean form, which passes 4.
  t.reachable = reachable;
if (!state.check_unifiable(StringType)) {
  throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: arg 5 state Incorrect Variable type");
} else if (state.isGround())
  try {
    t.state = state.as_string();
  } catch (Exception __x) {
    throw new BeliefSetException("Flags:reachableFlags:OOOOIOI: got " + __x.toString());
  }
 else
  c.state = state;
  t.viewable = viewable;
  c.init(5,this);
  return c;
}
/**
 * Binds no field, so the query walks every stored flag. Any exception from the walk, including a
 * type or conversion failure, comes back as a BeliefSetException whose message includes the
 * original exception.
 */
public List getInfo() throws BeliefSetException {
  GetInfoQuery query = new GetInfoQuery();
  try {
    return query.runGetInfo();
  } catch(Exception x) {
    throw new BeliefSetException("getInfo got exception "+x);
  }
}

/**
 * Lists only the flags whose reachable field equals the argument. The other six fields come from
 * the variables that each match binds.
 */
public List getReachableFlags(boolean reachable) throws BeliefSetException {
  ReachableFlagsQuery query = new ReachableFlagsQuery(reachable);
  try {
    return query.runReachableFlags();
  } catch(Exception x) {
    throw new BeliefSetException("getReachableFlags got exception "+x);
  }
}

/**
 * Same as the single-argument form, except that viewable must also equal its argument.
 */
public List getReachableFlags(boolean reachable, boolean viewable) throws BeliefSetException {
  ReachableFlagsByViewQuery query = new ReachableFlagsByViewQuery(reachable, viewable);
  try {
    return query.runReachableFlags();
  } catch(Exception x) {
    throw new BeliefSetException("getReachableFlags got exception "+x);
  }
}

/**
 * Each of these returns a constant. The 0 from keyIndex matches the init number used by the
 * flagsInfo overload that fixes id.
 */
public int keyIndex() { return 0; }
public int fullIndex() { return 3; }
public int nIndexes() { return 6; }
public Tuple newTuple() {
  return new Flags__Tuple();
}
/**
 * No bounds check is made here: a table number or bucket outside __tables throws
 * ArrayIndexOutOfBoundsException.
 */
public Tuple getTuple(int index, int bucket) {
  return __tables[index][bucket];
}
public Tuple[] newTable(int size) {
  return new Flags__Tuple[size];
}
public Tuple[][] newTables(int size) {
  return new Flags__Tuple[size][];
}
public Tuple[] getTable(int index) {
  return __tables[index];
}
public Tuple[][] getTables() {
  return __tables;
}
public void setTables(Tuple[][] t) {
  // The cast throws ClassCastException unless the arrays given are really Flags__Tuple arrays,
  // such as ones built by newTables and newTable.
  __tables = (Flags__Tuple[][]) t;
}
/**
 * Gives null instead of a cursor for any tuple that is not a Flags__Tuple.
 */
public BeliefSetCursor newCursor(Tuple t) {
  return (t instanceof Flags__Tuple ?
      (BeliefSetCursor) new FlagsCursor((Flags__Tuple) t) :
     null);
}
public void add(
   String id,
    UtCoordinate location,
    String holder,
    int team,
    boolean reachable,
    String state,
    boolean viewable
  ) throws BeliefSetException {
  // Passes Cursor.TRUE as the belief state, so this is the plain form of the eight-argument add.
  add(id, location, holder, team, reachable, state, viewable, Cursor.TRUE); }

// Add a Flags to the beliefSet
public void add(
    String id,
    UtCoordinate location,
    String holder,
    int team,
    boolean reachable,
    String state,
    boolean viewable,
    BeliefState belief)
   throws BeliefSetException {
  // Every field is set from the arguments before the tuple is asserted, so no stored flag has a
  // field left unset by this path.
  Flags__Tuple t = new Flags__Tuple();
t.id = id;
t.location = location;
t.holder = holder;
t.team = team;
t.reachable = reachable;
t.state = state;
t.viewable = viewable;
super.assertTuple(t, belief);
}
public void remove(
   String id,
    UtCoordinate location,
    String holder,
    int team,
    boolean reachable,
    String state,
    boolean viewable
  ) throws BeliefSetException {
  remove(id, location, holder, team, reachable, state, viewable, Cursor.TRUE); }

// Remove a Flags from the beliefSet
public void remove(
    String id,
    UtCoordinate location,
    String holder,
    int team,
    boolean reachable,
    String state,
    boolean viewable,
    BeliefState belief)
   throws BeliefSetException {
  // Builds a tuple with the same seven values as the one to retract. How the base class finds the
  // stored copy is up to retractTuple.
  Flags__Tuple t = new Flags__Tuple();
t.id = id;
t.location = location;
t.holder = holder;
t.team = team;
t.reachable = reachable;
t.state = state;
t.viewable = viewable;
super.retractTuple(t, belief);
}

public Flags() {
}
/**
 * Fills the set at construction time using the inherited read with the given file name.
 */
public Flags(String fileName) {
  read(fileName);

}
/**
 * Search cursor over the tables. Each field variable is either null, meaning the key tuple's value
 * must match exactly, or a logic variable that is unified with the stored value.
 */
class FlagsCursor extends ClosedWorldCursor {
public Variable id;
public Variable location;
public Variable holder;
public Variable team;
public Variable reachable;
public Variable state;
public Variable viewable;
/**
 * Holds the fixed values for the search. It starts as null, is replaced by __hole in the
 * no-argument constructor, and is set to the given tuple in the other one.
 */
public Flags__Tuple keyTuple = null;
public FlagsCursor() {
  keyTuple = __hole;
}
/**
 * With no key tuple every search hashes to bucket 0. Otherwise the bucket comes from the key
 * tuple's own hash for table size m.
 */
public int hash(int m) {
  return keyTuple == null ? 0 : ((Tuple) keyTuple).hash(m);
}

/**
 * Linear probe through up to count slots, starting at slot start and wrapping at the table length.
 * Example: with length 8, start 6 and count 4, it visits slots 6, 7, 0 and 1. When count is 0 it
 * returns -1 at once.
 */
public int match(
   int tableno,
   int start,
   int count,
   boolean keyOnly,
   int nullLimit) {
  // The wrap-around modulus is the length of the chosen table, so probing never leaves it.
  Flags__Tuple[] table = __tables[tableno];
  int limit = table.length;
  // Bit 64 of Jak.debugging turns on a trace of each probe's arguments, the key tuple and the
  // seven cursor variables.
  if ((aos.jack.jak.core.Jak.debugging & 64) != 0) {
    aos.jack.jak.core.Jak.log.log("Flags__Tuple:match:" + tableno +
       ":" + start +
       ":" + count +
       ":" + keyOnly
       + ":" +nullLimit);
    aos.jack.jak.core.Jak.log.log("Tuple="+keyTuple);
    aos.jack.jak.core.Jak.log.log("Outputs are");
    aos.jack.jak.core.Jak.log.log("  id:"+id);
    aos.jack.jak.core.Jak.log.log("  location:"+location);
    aos.jack.jak.core.Jak.log.log("  holder:"+holder);
    aos.jack.jak.core.Jak.log.log("  team:"+team);
    aos.jack.jak.core.Jak.log.log("  reachable:"+reachable);
    aos.jack.jak.core.Jak.log.log("  state:"+state);
    aos.jack.jak.core.Jak.log.log("  viewable:"+viewable);
  }
    // Worked case: the key has team 1 and only team is fixed. A slot holding team 2 fails the ==
    // test and the probe moves on. The next slot holds team 1, unification binds the other six
    // variables, and its slot number is returned.
    int index = start;
  while (count > 0) {
    Flags__Tuple t = table[index];
    // An empty slot ends the chain when nullLimit is non-negative. Otherwise it is only skipped,
    // and the probe carries on.
    if (t == null)
      if (nullLimit >= 0)
        return -1;
 else {
        index = (index + 1) % limit;
        count--;
        continue;
      }
    // A hole may sit between a hash bucket and the tuple sought, so it is skipped without ending
    // the probe.
    if (t == __hole) {
      index = (index + 1) % limit;
      count--;
      continue;
    }
    // A freed tuple is overwritten with __hole rather than null. A null slot would stop later
    // probes that have a non-negative nullLimit and hide tuples further along the chain.
    if (t.isFree) {
      table[index] = __hole;
      index = (index + 1) % limit;
      count--;
      continue;
    }
    if ((aos.jack.jak.core.Jak.debugging & 64) != 0) {
      aos.jack.jak.core.Jak.log.log("t"+index+":"+t);
    }
    // Any exception during comparison, such as a null field in the key tuple, counts as a mismatch
    // and the probe advances.
    try {
      // Undoes bindings that an earlier candidate's partial unification may have left, so each
      // candidate is tested against unbound variables.
      if (cp != null) cp.backtrack();
      // When keyOnly, a key match is enough; otherwise every field must match
      if ((id == null ?
            keyTuple.id.equals(t.id) :
            id.unify(t.id)) &&
          (keyOnly ||
           (location == null ?
              keyTuple.location.equals(t.location) :
              location.unify(t.location)) &&
            (holder == null ?
              keyTuple.holder.equals(t.holder) :
              holder.unify(t.holder)) &&
            (team == null ?
              keyTuple.team == t.team :
              team.unify(t.team)) &&
            (reachable == null ?
              keyTuple.reachable == t.reachable :
              reachable.unify(t.reachable)) &&
            (state == null ?
              keyTuple.state.equals(t.state) :
              state.unify(t.state)) &&
            (viewable == null ?
              keyTuple.viewable == t.viewable :
              viewable.unify(t.viewable)))) {
        // Returns with the variables still bound to this tuple's values, so the caller can read
        // them.
        return index;
      }
    } catch (Exception _x) {}
    index = (index + 1) % limit;
    count--;
  }
  return -1;
}

/**
 * Takes the environment of the first non-null variable in field order, from id through viewable.
 * When every field was fixed, there is no variable and the result is null.
 */
public ChoicePoint getChoicePoint() {
  if (id != null)
    return id.getEnv().newChoicePoint();
  if (location != null)
    return location.getEnv().newChoicePoint();
  if (holder != null)
    return holder.getEnv().newChoicePoint();
  if (team != null)
    return team.getEnv().newChoicePoint();
  if (reachable != null)
    return reachable.getEnv().newChoicePoint();
  if (state != null)
    return state.getEnv().newChoicePoint();
  if (viewable != null)
    return viewable.getEnv().newChoicePoint();
  return null;
}

/**
 * True only when id came in fixed, because a variable on id means the key field is not yet known.
 */
public boolean isKeyGround() {
  if (id != null)
    return false;
  return true;
}
public FlagsCursor(Flags__Tuple k) {
  keyTuple = k;
}
}
/**
 * Reports false when the base class refuses the agent, and true otherwise.
 */
public boolean attach(EventRecipient agent) {
  if (!super.attach(agent)) return false;
  return true;
}

/**
 * Query helper for getInfo. runGetInfo must create all seven variables before genCursor(1),
 * because flagsInfo calls check_unifiable on each one and a null field would fail there.
 */
class GetInfoQuery extends CleanupCursor {
  StringVariable id;
  ObjectVariable location;
  StringVariable holder;
  IntegerVariable team;
  BooleanVariable reachable;
  StringVariable state;
  BooleanVariable viewable;
  LinkedList info;
  Cursor cursor;

  /**
   * Only cursor construction is supported. The other generators report an error through Jak.error
   * and return null or false.
   */
  public Object genObject(int index) { Jak.error("illegal Object Construction"); return null; }
  public Cursor genCursor(int index) throws Exception { switch (index) {
	  case 0: return Flags.this.flagsInfo(id, location, holder, team, reachable, state, viewable);
	  // Builds the same cursor as case 0 but also stores it in the cursor field, which the loops
	  // in the run methods read.
	  case 1: return cursor = (BeliefSetCursor) genCursor(0);
	  default: Jak.error("illegal Cursor Construction");  return null;
    }}
  public FSM genFSM(int index) throws Exception {  Jak.error("illegal FSM Construction"); return null; }
  public boolean testCondition(int index) throws Exception {  Jak.error("illegal test Construction"); return false; }

  List runGetInfo() throws Exception {
    id = (StringVariable) new_variable(String.class);
    location = (ObjectVariable) new_variable(UtCoordinate.class);
    holder = (StringVariable) new_variable(String.class);
    team = (IntegerVariable) new_variable(int.class);
    reachable = (BooleanVariable) new_variable(boolean.class);
    state = (StringVariable) new_variable(String.class);
    viewable = (BooleanVariable) new_variable(boolean.class);
    info = new LinkedList<>();
    // After each successful next(), the variables hold one flag's values, and they are copied into
    // a new UtFlag before the next step rebinds them.
    genCursor(1);
    while(cursor.next()) {
      UtFlag flag = new UtFlag((String)id.as_object(),
			       (UtCoordinate)location.as_object(),
			       (String)holder.as_object(),
			       team.as_int(),
			       reachable.as_boolean(),
			       state.as_string(),
			       viewable.as_boolean());
      info.add(flag);
    }
    return info;
  }
}

/**
 * Query helper for the single-argument getReachableFlags. reachable is a plain field here, so
 * reachableFlags gets a boolean and no reachable variable is created.
 */
class ReachableFlagsQuery extends CleanupCursor {
  boolean reachable;
  StringVariable id;
  ObjectVariable location;
  StringVariable holder;
  IntegerVariable team;
  StringVariable state;
  BooleanVariable viewable;
  LinkedList flags;
  Cursor cursor;

  public Object genObject(int index) { Jak.error("illegal Object Construction"); return null; }
  public Cursor genCursor(int index) throws Exception { switch (index) {
	  case 0: return Flags.this.reachableFlags(id, location, holder, team, reachable, state, viewable);
	  case 1: return cursor = (BeliefSetCursor) genCursor(0);
	  default: Jak.error("illegal Cursor Construction");  return null;
    }}
  public FSM genFSM(int index) throws Exception {  Jak.error("illegal FSM Construction"); return null; }
  public boolean testCondition(int index) throws Exception {  Jak.error("illegal test Construction"); return false; }

  /**
   * Sets the reachable value for the search. runReachableFlags then creates the six variables and
   * runs the query.
   */
  public ReachableFlagsQuery(boolean _reachable) {
    reachable = _reachable;
  }
  List runReachableFlags() throws Exception {
    id = (StringVariable) new_variable(String.class);
    location = (ObjectVariable) new_variable(UtCoordinate.class);
    holder = (StringVariable) new_variable(String.class);
    team = (IntegerVariable) new_variable(int.class);
    state = (StringVariable) new_variable(String.class);
    viewable = (BooleanVariable) new_variable(boolean.class);
    flags = new LinkedList<>();
    genCursor(1);
    while(cursor.next()) {
      // reachable is copied from the field rather than read from a variable, since every match has
      // that value anyway.
      flags.add(new UtFlag((String)id.as_object(),(UtCoordinate)location.as_object(),(String)holder.as_object(),team.as_int(),reachable,state.as_string(),viewable.as_boolean()));
    }
    return flags;
  }
}

/**
 * Query helper for getReachableFlags with two arguments. Both booleans are fixed, so only five
 * variables are created, and the five-argument reachableFlags path with init number 5 is used.
 */
class ReachableFlagsByViewQuery extends CleanupCursor {
  boolean reachable;
  boolean viewable;
  StringVariable id;
  ObjectVariable location;
  StringVariable holder;
  IntegerVariable team;
  StringVariable state;
  LinkedList flags;
  Cursor cursor;

  public Object genObject(int index) { Jak.error("illegal Object Construction"); return null; }
  public Cursor genCursor(int index) throws Exception { switch (index) {
	  case 0: return Flags.this.reachableFlags(id, location, holder, team, reachable, state, viewable);
	  case 1: return cursor = (BeliefSetCursor) genCursor(0);
	  default: Jak.error("illegal Cursor Construction");  return null;
    }}
  public FSM genFSM(int index) throws Exception {  Jak.error("illegal FSM Construction"); return null; }
  public boolean testCondition(int index) throws Exception {  Jak.error("illegal test Construction"); return false; }

  public ReachableFlagsByViewQuery(boolean _reachable, boolean _viewable) {
    reachable = _reachable;
    viewable = _viewable;
  }
  /**
   * The variables must exist before genCursor(1) because reachableFlags type-checks each one.
   * viewable is not among them, since it goes in as a plain value.
   */
  List runReachableFlags() throws Exception {
    id = (StringVariable) new_variable(String.class);
    location = (ObjectVariable) new_variable(UtCoordinate.class);
    holder = (StringVariable) new_variable(String.class);
    team = (IntegerVariable) new_variable(int.class);
    state = (StringVariable) new_variable(String.class);
    flags = new LinkedList<>();
    genCursor(1);
    while(cursor.next()) {
      // Both reachable and viewable come from the query's fields, and the other five values come
      // from the variables bound by this match.
      flags.add(new UtFlag((String)id.as_object(),(UtCoordinate)location.as_object(),(String)holder.as_object(),team.as_int(),reachable,state.as_string(),viewable));
    }
    return flags;
  }
}


}
