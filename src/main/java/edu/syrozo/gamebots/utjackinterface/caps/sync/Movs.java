/*
 * Stores move records as six-field tuples (id, location, reachable, damageTrig, moverClass,
 * viewable) in a closed-world belief set, and answers pattern queries over them. Each query
 * overload sorts its arguments: fixed values go into a matcher tuple, and unbound variables go
 * onto a MovsCursor. The cursor is then started on a table index, and its match method probes the
 * hashed tuple arrays in __tables, unifying the variables with each candidate. The get* methods
 * wrap a query in a helper cursor that makes fresh variables, steps through every match and copies
 * each one into a UtMov list. add and remove build a complete tuple and hand it to the base class
 * to assert or retract.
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
import edu.syrozo.gamebots.utjackinterface.controller.UtMov;

import java.util.LinkedList;
import java.util.List;

/**
 * The ClosedWorld base class drives storage through the hooks below (newTuple, newTables,
 * setTables, getTuple). This class supplies the typed Movs__Tuple arrays, the query overloads and
 * the matching logic.
 */
public class Movs extends ClosedWorld {

    /**
     * Type that location variables must unify with, checked before a variable is accepted as the
     * location argument of any query.
     */
    private static final Class coordinateType = UtCoordinate.class;

    /**
     * One shared sentinel tuple marking emptied slots. match compares against it by identity and
     * steps past it. match also writes it over any slot whose tuple reports isFree, so a probe
     * chain keeps going past removed entries instead of ending as it does at a null slot.
     */
    public static Movs__Tuple __hole = new Movs__Tuple(true);
    /**
     * Holds one tuple array per index and is installed by the base class through setTables. Each
     * array is probed with wrap-around, so a slot number is only meaningful modulo that array's
     * length.
     */
    public Movs__Tuple[][] __tables;

    /**
     * Returns false as soon as the base class refuses the recipient. Otherwise it returns true and
     * adds no behaviour of its own.
     */
    @Override
    public boolean attach(EventRecipient r) {
        if (!super.attach(r)) {
            return false;
        }

        return true;
    }

    /**
     * Query with every argument possibly unbound, the OOOOOO mode. For each argument it checks the
     * type first. A ground argument's value is copied into the matcher, where match compares it
     * with equals or ==. An unbound argument is kept on the cursor, where match binds it by
     * unification. For example, if id is ground "a" and the rest are unbound, then matcher.id is
     * "a", cursor.id stays null, and isKeyGround reports true.
     */
    public BeliefSetCursor movsInfo(StringVariable id, ObjectVariable location, BooleanVariable reachable, BooleanVariable damageTrig, StringVariable moverClass, BooleanVariable viewable) throws BeliefSetException {
        Movs__Tuple matcher = new Movs__Tuple();
        MovsCursor cursor = new MovsCursor(matcher);
        // Rejects a variable of the wrong type before any work is done, so a bad call fails with a
        // BeliefSetException naming the argument position rather than failing later inside match.
        if (!id.check_unifiable(StringType)) {
            throw new BeliefSetException("Movs:movsInfo:OOOOOO: arg 0 id Incorrect Variable type");
        }
        // A conversion failure while reading a ground value is rethrown as a BeliefSetException
        // carrying the mode string, so callers only ever see one exception type.
        if (id.isGround()) {
            try {
                matcher.id = id.as_string();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:OOOOOO: got " + e.toString());
            }
        } else {
            cursor.id = id;
        }
        if (!location.check_unifiable(coordinateType)) {
            throw new BeliefSetException("Movs:movsInfo:OOOOOO: arg 1 location Incorrect Variable type");
        }
        if (location.isGround()) {
            try {
                matcher.location = (UtCoordinate)location.as_object();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:OOOOOO: got " + e.toString());
            }
        } else {
            cursor.location = location;
        }
        if (!reachable.check_unifiable(Boolean.TYPE)) {
            throw new BeliefSetException("Movs:movsInfo:OOOOOO: arg 2 reachable Incorrect Variable type");
        }
        if (reachable.isGround()) {
            try {
                matcher.reachable = reachable.as_boolean();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:OOOOOO: got " + e.toString());
            }
        } else {
            cursor.reachable = reachable;
        }
        if (!damageTrig.check_unifiable(Boolean.TYPE)) {
            throw new BeliefSetException("Movs:movsInfo:OOOOOO: arg 3 damageTrig Incorrect Variable type");
        }
        if (damageTrig.isGround()) {
            try {
                matcher.damageTrig = damageTrig.as_boolean();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:OOOOOO: got " + e.toString());
            }
        } else {
            cursor.damageTrig = damageTrig;
        }
        if (!moverClass.check_unifiable(StringType)) {
            throw new BeliefSetException("Movs:movsInfo:OOOOOO: arg 4 moverClass Incorrect Variable type");
        }
        if (moverClass.isGround()) {
            try {
                matcher.moverClass = moverClass.as_string();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:OOOOOO: got " + e.toString());
            }
        } else {
            cursor.moverClass = moverClass;
        }
        if (!viewable.check_unifiable(Boolean.TYPE)) {
            throw new BeliefSetException("Movs:movsInfo:OOOOOO: arg 5 viewable Incorrect Variable type");
        }
        if (viewable.isGround()) {
            try {
                matcher.viewable = viewable.as_boolean();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:OOOOOO: got " + e.toString());
            }
        } else {
            cursor.viewable = viewable;
        }
        // Passes -1 instead of a table index number. The other overloads pass 0, 2 or 3, and those
        // are the overloads whose signatures fix some fields as plain values.
        cursor.init(-1, this);
        return cursor;
    }
    /**
     * IOOOOO mode: the id arrives as a plain String and is stored straight into the matcher with
     * no type check, so cursor.id stays null and match always compares ids with equals. The
     * remaining five arguments follow the same ground-or-variable rule as the first overload.
     */
    public BeliefSetCursor movsInfo(String id, ObjectVariable location, BooleanVariable reachable, BooleanVariable damageTrig, StringVariable moverClass, BooleanVariable viewable) throws BeliefSetException {
        Movs__Tuple matcher = new Movs__Tuple();
        MovsCursor cursor = new MovsCursor(matcher);
        matcher.id = id;
        if (!location.check_unifiable(coordinateType)) {
            throw new BeliefSetException("Movs:movsInfo:IOOOOO: arg 1 location Incorrect Variable type");
        }
        if (location.isGround()) {
            try {
                matcher.location = (UtCoordinate)location.as_object();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:IOOOOO: got " + e.toString());
            }
        } else {
            cursor.location = location;
        }
        if (!reachable.check_unifiable(Boolean.TYPE)) {
            throw new BeliefSetException("Movs:movsInfo:IOOOOO: arg 2 reachable Incorrect Variable type");
        }
        if (reachable.isGround()) {
            try {
                matcher.reachable = reachable.as_boolean();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:IOOOOO: got " + e.toString());
            }
        } else {
            cursor.reachable = reachable;
        }
        if (!damageTrig.check_unifiable(Boolean.TYPE)) {
            throw new BeliefSetException("Movs:movsInfo:IOOOOO: arg 3 damageTrig Incorrect Variable type");
        }
        if (damageTrig.isGround()) {
            try {
                matcher.damageTrig = damageTrig.as_boolean();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:IOOOOO: got " + e.toString());
            }
        } else {
            cursor.damageTrig = damageTrig;
        }
        if (!moverClass.check_unifiable(StringType)) {
            throw new BeliefSetException("Movs:movsInfo:IOOOOO: arg 4 moverClass Incorrect Variable type");
        }
        if (moverClass.isGround()) {
            try {
                matcher.moverClass = moverClass.as_string();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:IOOOOO: got " + e.toString());
            }
        } else {
            cursor.moverClass = moverClass;
        }
        if (!viewable.check_unifiable(Boolean.TYPE)) {
            throw new BeliefSetException("Movs:movsInfo:IOOOOO: arg 5 viewable Incorrect Variable type");
        }
        if (viewable.isGround()) {
            try {
                matcher.viewable = viewable.as_boolean();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:movsInfo:IOOOOO: got " + e.toString());
            }
        } else {
            cursor.viewable = viewable;
        }
        // Index 0 is the same number keyIndex returns, and this is the one overload where the key
        // field, id, is always fixed.
        cursor.init(0, this);
        return cursor;
    }
    /**
     * OOIOOO mode: reachable is a plain boolean, so the matcher always compares it with ==. Every
     * other argument is handled as in movsInfo.
     */
    public BeliefSetCursor reachableMovs(StringVariable id, ObjectVariable location, boolean reachable, BooleanVariable damageTrig, StringVariable moverClass, BooleanVariable viewable) throws BeliefSetException {
        Movs__Tuple matcher = new Movs__Tuple();
        MovsCursor cursor = new MovsCursor(matcher);
        if (!id.check_unifiable(StringType)) {
            throw new BeliefSetException("Movs:reachableMovs:OOIOOO: arg 0 id Incorrect Variable type");
        }
        if (id.isGround()) {
            try {
                matcher.id = id.as_string();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:reachableMovs:OOIOOO: got " + e.toString());
            }
        } else {
            cursor.id = id;
        }
        if (!location.check_unifiable(coordinateType)) {
            throw new BeliefSetException("Movs:reachableMovs:OOIOOO: arg 1 location Incorrect Variable type");
        }
        if (location.isGround()) {
            try {
                matcher.location = (UtCoordinate)location.as_object();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:reachableMovs:OOIOOO: got " + e.toString());
            }
        } else {
            cursor.location = location;
        }
        // No variable is recorded for reachable here, so cursor.reachable stays null and match
        // falls back to comparing against this fixed value.
        matcher.reachable = reachable;
        if (!damageTrig.check_unifiable(Boolean.TYPE)) {
            throw new BeliefSetException("Movs:reachableMovs:OOIOOO: arg 3 damageTrig Incorrect Variable type");
        }
        if (damageTrig.isGround()) {
            try {
                matcher.damageTrig = damageTrig.as_boolean();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:reachableMovs:OOIOOO: got " + e.toString());
            }
        } else {
            cursor.damageTrig = damageTrig;
        }
        if (!moverClass.check_unifiable(StringType)) {
            throw new BeliefSetException("Movs:reachableMovs:OOIOOO: arg 4 moverClass Incorrect Variable type");
        }
        if (moverClass.isGround()) {
            try {
                matcher.moverClass = moverClass.as_string();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:reachableMovs:OOIOOO: got " + e.toString());
            }
        } else {
            cursor.moverClass = moverClass;
        }
        if (!viewable.check_unifiable(Boolean.TYPE)) {
            throw new BeliefSetException("Movs:reachableMovs:OOIOOO: arg 5 viewable Incorrect Variable type");
        }
        if (viewable.isGround()) {
            try {
                matcher.viewable = viewable.as_boolean();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:reachableMovs:OOIOOO: got " + e.toString());
            }
        } else {
            cursor.viewable = viewable;
        }
        // Starts the cursor on index 2, the number used by this reachable-fixed mode. It differs
        // from the index used when viewable is also fixed.
        cursor.init(2, this);
        return cursor;
    }
    /**
     * OOIOOI mode: reachable and viewable are both plain booleans fixed in the matcher, and only
     * id, location, damageTrig and moverClass may be left unbound.
     */
    public BeliefSetCursor reachableMovs(StringVariable id, ObjectVariable location, boolean reachable, BooleanVariable damageTrig, StringVariable moverClass, boolean viewable) throws BeliefSetException {
        Movs__Tuple matcher = new Movs__Tuple();
        MovsCursor cursor = new MovsCursor(matcher);
        if (!id.check_unifiable(StringType)) {
            throw new BeliefSetException("Movs:reachableMovs:OOIOOI: arg 0 id Incorrect Variable type");
        }
        if (id.isGround()) {
            try {
                matcher.id = id.as_string();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:reachableMovs:OOIOOI: got " + e.toString());
            }
        } else {
            cursor.id = id;
        }
        if (!location.check_unifiable(coordinateType)) {
            throw new BeliefSetException("Movs:reachableMovs:OOIOOI: arg 1 location Incorrect Variable type");
        }
        if (location.isGround()) {
            try {
                matcher.location = (UtCoordinate)location.as_object();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:reachableMovs:OOIOOI: got " + e.toString());
            }
        } else {
            cursor.location = location;
        }
        matcher.reachable = reachable;
        if (!damageTrig.check_unifiable(Boolean.TYPE)) {
            throw new BeliefSetException("Movs:reachableMovs:OOIOOI: arg 3 damageTrig Incorrect Variable type");
        }
        if (damageTrig.isGround()) {
            try {
                matcher.damageTrig = damageTrig.as_boolean();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:reachableMovs:OOIOOI: got " + e.toString());
            }
        } else {
            cursor.damageTrig = damageTrig;
        }
        if (!moverClass.check_unifiable(StringType)) {
            throw new BeliefSetException("Movs:reachableMovs:OOIOOI: arg 4 moverClass Incorrect Variable type");
        }
        if (moverClass.isGround()) {
            try {
                matcher.moverClass = moverClass.as_string();
            } catch (Exception e) {
                throw new BeliefSetException("Movs:reachableMovs:OOIOOI: got " + e.toString());
            }
        } else {
            cursor.moverClass = moverClass;
        }
        // viewable is written after moverClass is processed. It does not depend on the other
        // fields, so this order has no effect on the result.
        matcher.viewable = viewable;
        // Index 3 is the same number fullIndex returns.
        cursor.init(3, this);
        return cursor;
    }

    /**
     * Returns every stored tuple as a UtMov. Any failure, including a variable that cannot be
     * read, is wrapped in a BeliefSetException with the cause's text.
     */
    public List getInfo() throws BeliefSetException {
        GetInfoCursor query = new GetInfoCursor();
        try {
            return query.collectInfo();
        } catch (Exception e) {
            throw new BeliefSetException("getInfo got exception " + e);
        }
    }

    /**
     * Returns the tuples whose reachable flag equals the argument. It goes through the OOIOOO
     * overload, so the query runs on index 2.
     */
    public List getReachableMovs(boolean reachable) throws BeliefSetException {
        GetReachableMovsCursor query = new GetReachableMovsCursor(reachable);
        try {
            return query.collectReachableMovs();
        } catch (Exception e) {
            throw new BeliefSetException("getReachableMovs got exception " + e);
        }
    }

    /**
     * Returns the tuples matching both flags. It goes through the OOIOOI overload, so the query
     * runs on index 3.
     */
    public List getReachableMovs(boolean reachable, boolean viewable) throws BeliefSetException {
        GetReachableMovsViewableCursor query = new GetReachableMovsViewableCursor(reachable, viewable);
        try {
            return query.collectReachableMovs();
        } catch (Exception e) {
            throw new BeliefSetException("getReachableMovs got exception " + e);
        }
    }

    /**
     * Index 0 is the key index, and the key field is id: match stops at the id test when called
     * with keyOnly.
     */
    public int keyIndex() {
        return 0;
    }

    /**
     * Index number reported to the base class as the full index; it is the one the fully fixed
     * reachableMovs overload starts on.
     */
    public int fullIndex() {
        return 3;
    }

    /**
     * Four indexes, numbered 0 to 3, which sizes the outer dimension of __tables.
     */
    public int nIndexes() {
        return 4;
    }

    public Tuple newTuple() {
        return new Movs__Tuple();
    }

    /**
     * Reads a slot directly. The slot may hold null, the __hole sentinel or a tuple still flagged
     * isFree, and callers must handle each of these.
     */
    public Tuple getTuple(int indexno, int index) {
        return this.__tables[indexno][index];
    }

    public Tuple[] newTable(int size) {
        return new Movs__Tuple[size];
    }

    public Tuple[][] newTables(int size) {
        return new Movs__Tuple[size][];
    }

    public Tuple[] getTable(int indexno) {
        return this.__tables[indexno];
    }

    public Tuple[][] getTables() {
        return this.__tables;
    }

    /**
     * The cast needs the tables to have been created through newTables/newTable, since a plain
     * Tuple[][] would throw ClassCastException here.
     */
    public void setTables(Tuple[][] tables) {
        this.__tables = (Movs__Tuple[][])tables;
    }

    /**
     * Only Movs__Tuple patterns produce a cursor; any other tuple type yields null rather than an
     * exception.
     */
    public BeliefSetCursor newCursor(Tuple tuple) {
        if (tuple instanceof Movs__Tuple) {
            return new MovsCursor((Movs__Tuple)tuple);
        }
        return null;
    }

    /**
     * Convenience form that passes Cursor.TRUE as the belief state, so the tuple is asserted under
     * the default belief state.
     */
    public void add(String id, UtCoordinate location, boolean reachable, boolean damageTrig, String moverClass, boolean viewable) throws BeliefSetException {
        add(id, location, reachable, damageTrig, moverClass, viewable, Cursor.TRUE);
    }

    /**
     * Builds a fully ground tuple from the six values and asserts it through the base class, which
     * applies the given belief state.
     */
    public void add(String id, UtCoordinate location, boolean reachable, boolean damageTrig, String moverClass, boolean viewable, BeliefState test) throws BeliefSetException {
        Movs__Tuple tuple = new Movs__Tuple();
        tuple.id = id;
        tuple.location = location;
        tuple.reachable = reachable;
        tuple.damageTrig = damageTrig;
        tuple.moverClass = moverClass;
        tuple.viewable = viewable;
        super.assertTuple(tuple, test);
    }

    public void remove(String id, UtCoordinate location, boolean reachable, boolean damageTrig, String moverClass, boolean viewable) throws BeliefSetException {
        remove(id, location, reachable, damageTrig, moverClass, viewable, Cursor.TRUE);
    }

    /**
     * Retracts a tuple built from the same six values. Because the pattern is fully specified,
     * every field takes part in identifying the stored entry.
     */
    public void remove(String id, UtCoordinate location, boolean reachable, boolean damageTrig, String moverClass, boolean viewable, BeliefState test) throws BeliefSetException {
        Movs__Tuple tuple = new Movs__Tuple();
        tuple.id = id;
        tuple.location = location;
        tuple.reachable = reachable;
        tuple.damageTrig = damageTrig;
        tuple.moverClass = moverClass;
        tuple.viewable = viewable;
        super.retractTuple(tuple, test);
    }
    public Movs() {}

    /**
     * Fills the belief set at construction by reading the named file through the base class.
     */
    public Movs(String filename) {
        read(filename);
    }

    /**
     * Per-query cursor. Each field is either null, meaning "compare against tuple's value", or a
     * Variable to bind. The flag set by the query methods therefore decides, field by field,
     * whether match compares or unifies.
     */
    class MovsCursor extends ClosedWorldCursor {
        public Variable id;
        public Variable location;
        public Variable reachable;
        public Variable damageTrig;
        public Variable moverClass;
        public Variable viewable;
        /**
         * The pattern tuple. It supplies fixed values for fields whose variable is null, and it is
         * the source of hash values through hash().
         */
        public Movs__Tuple tuple = null;

        /**
         * The no-argument form uses the shared sentinel as its pattern, so hash and the
         * fixed-value comparisons read from __hole.
         */
        public MovsCursor() {
            this.tuple = Movs.__hole;
        }

        public MovsCursor(Movs__Tuple tuple) {
            this.tuple = tuple;
        }

        /**
         * Scans up to limit slots of table index, starting at slot i, and returns the first slot
         * that matches, or -1. Slots wrap around the end of the array. An empty (null) slot ends
         * the scan early when nullLimit is non-negative, and a slot whose tuple is free is
         * replaced with the sentinel and skipped. Variables are bound as a side effect of a
         * successful match.
         */
        public int match(int index, int i, int limit, boolean keyOnly, int nullLimit) {
            Movs__Tuple[] tarray = Movs.this.__tables[index];
            int last = tarray.length;
            // Debug tracing of the probe arguments and current outputs, enabled by bit 64 of the
            // debugging mask.
            if ((Jak.debugging & 64) != 0) {
                Jak.log.log("Movs__Tuple:match:" + index + ":" + i + ":" + limit + ":" + keyOnly + ":" + nullLimit);
                Jak.log.log("Tuple=" + this.tuple);
                Jak.log.log("Outputs are");
                Jak.log.log("  id:" + this.id);
                Jak.log.log("  location:" + this.location);
                Jak.log.log("  reachable:" + this.reachable);
                Jak.log.log("  damageTrig:" + this.damageTrig);
                Jak.log.log("  moverClass:" + this.moverClass);
                Jak.log.log("  viewable:" + this.viewable);
            }
            // v is the slot being examined and n counts the remaining probes, so at most limit
            // slots are visited even when the array wraps.
            int v = i;
            int n = limit;
            for (; n > 0; --n) {
                Movs__Tuple t = tarray[v];
                if (t != null) {
                    if (t != Movs.__hole) {
                        // Rewriting a free tuple as the sentinel makes later probes skip it
                        // without checking the flag again. It also keeps the slot non-null, so a
                        // chain that passes through it stays unbroken.
                        if (t.isFree) {
                            tarray[v] = Movs.__hole;
                        } else {
                            if ((Jak.debugging & 64) != 0) {
                                Jak.log.log("t" + v + ":" + t);
                            }
                            try {
                                // Undoes bindings made while testing the previous slot. Without
                                // this, a variable bound by a failed candidate would still hold
                                // that value and block unification with this one.
                                if (this.cp != null) {
                                    this.cp.backtrack();
                                }
                                // Fields are tested in a fixed order: id, location, reachable,
                                // damageTrig, moverClass, viewable. The first mismatch stops the
                                // test. Strings and coordinates compare with equals, and booleans
                                // compare with ==.
                                if (this.id != null ? this.id.unify(t.id) : this.tuple.id.equals(t.id)) {
                                    // A key-only probe is satisfied once the id matches, so the
                                    // other fields are neither compared nor bound.
                                    if (keyOnly) {
                                        return v;
                                    }
                                    if (this.location != null ? this.location.unify(t.location) : this.tuple.location.equals(t.location)) {
                                        if (this.reachable != null ? this.reachable.unify(t.reachable) : this.tuple.reachable == t.reachable) {
                                            if (this.damageTrig != null ? this.damageTrig.unify(t.damageTrig) : this.tuple.damageTrig == t.damageTrig) {
                                                if (this.moverClass != null ? this.moverClass.unify(t.moverClass) : this.tuple.moverClass.equals(t.moverClass)) {
                                                    if (this.viewable != null ? this.viewable.unify(t.viewable) : this.tuple.viewable == t.viewable) {
                                                        return v;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                } else if (nullLimit >= 0) {
                    // A null slot marks the end of the probe chain when nullLimit is non-negative.
                    // With a negative nullLimit the scan walks past empty slots instead.
                    return -1;
                }
                // Wraps to the start of the array. For example, with a length of 8, i = 6 and
                // limit = 4, the slots visited are 6, 7, 0 and 1.
                v = (v + 1) % last;
            }
            // Also reached when an exception thrown during unification or comparison was caught
            // above, since that candidate simply counts as a non-match.
            return -1;
        }

        /**
         * The hash for an index is delegated to the pattern tuple, and a null pattern hashes to 0.
         */
        public int hash(int index) {
            return this.tuple == null ? 0 : this.tuple.hash(index);
        }

        /**
         * Takes the choice point from the environment of the first unbound field, in field order.
         * When every field was ground it returns null, and match then skips backtracking.
         */
        public ChoicePoint getChoicePoint() {
            if (this.id != null) {
                return this.id.getEnv().newChoicePoint();
            }
            if (this.location != null) {
                return this.location.getEnv().newChoicePoint();
            }
            if (this.reachable != null) {
                return this.reachable.getEnv().newChoicePoint();
            }
            if (this.damageTrig != null) {
                return this.damageTrig.getEnv().newChoicePoint();
            }
            if (this.moverClass != null) {
                return this.moverClass.getEnv().newChoicePoint();
            }
            if (this.viewable != null) {
                return this.viewable.getEnv().newChoicePoint();
            }
            return null;
        }

        /**
         * The key counts as ground whenever id was given as a value (a ground variable or a
         * String) rather than left as a variable on the cursor.
         */
        public boolean isKeyGround() {
            if (this.id != null) {
                return false;
            }
            return true;
        }
    }
    /**
     * Runs an all-unbound movsInfo query and turns each solution into a UtMov. Only generator
     * indexes 0 and 1 are supported, and the other generators always report an error.
     */
    class GetInfoCursor extends CleanupCursor {
        StringVariable id;
        ObjectVariable location;
        BooleanVariable reachable;
        BooleanVariable damageTrig;
        StringVariable moverClass;
        BooleanVariable viewable;
        LinkedList results;
        Cursor cursor;

        /**
         * No object generators exist for this helper: any call logs an error and yields null.
         */
        public Object genObject(int genIndex) {
            Jak.error("illegal Object Construction");
            return null;
        }

        /**
         * Generator 0 builds the query from the current variables. Generator 1 builds the same
         * query and stores it in cursor, which collectInfo then iterates.
         */
        public Cursor genCursor(int genIndex) throws Exception {
            switch (genIndex) {
                case 0: {
                    return Movs.this.movsInfo(this.id, this.location, this.reachable, this.damageTrig, this.moverClass, this.viewable);
                }
                case 1: {
                    // Calling generator 0 from inside generator 1 means the query is built only
                    // after collectInfo has created the variables it refers to.
                    this.cursor = (BeliefSetCursor)this.genCursor(0);
                    return this.cursor;
                }
            }
            Jak.error("illegal Cursor Construction");
            return null;
        }

        public FSM genFSM(int genIndex) throws Exception {
            Jak.error("illegal FSM Construction");
            return null;
        }

        public boolean testCondition(int genIndex) throws Exception {
            Jak.error("illegal test Construction");
            return false;
        }

        public GetInfoCursor() {}

        /**
         * Must run start to finish in this order: create the variables, then build the cursor,
         * then iterate. Building the cursor first would pass null variables to movsInfo.
         */
        public List collectInfo() throws Exception {
            this.id = (StringVariable)this.new_variable(String.class);
            this.location = (ObjectVariable)this.new_variable(UtCoordinate.class);
            this.reachable = (BooleanVariable)this.new_variable(Boolean.TYPE);
            this.damageTrig = (BooleanVariable)this.new_variable(Boolean.TYPE);
            this.moverClass = (StringVariable)this.new_variable(String.class);
            this.viewable = (BooleanVariable)this.new_variable(Boolean.TYPE);
            this.results = new LinkedList();
            // The return value is ignored because generator 1 also stores the cursor in the field
            // read by the loop below.
            this.genCursor(1);
            // Each successful next() leaves all six variables bound to one stored tuple. An empty
            // belief set returns an empty list.
            while (this.cursor.next()) {
                // Reads the bound values right away, before the next call to next() backtracks and
                // rebinds them.
                this.results.add(new UtMov(this.id.as_string(), (UtCoordinate)this.location.as_object(), this.reachable.as_boolean(), this.damageTrig.as_boolean(), this.moverClass.as_string(), this.viewable.as_boolean()));
            }
            return this.results;
        }
    }

    /**
     * Same collection pattern as GetInfoCursor. Here reachable is a fixed boolean, so the query
     * goes to the reachableMovs overload that leaves viewable as a variable.
     */
    class GetReachableMovsCursor extends CleanupCursor {
        boolean reachable;
        StringVariable id;
        ObjectVariable location;
        BooleanVariable damageTrig;
        StringVariable moverClass;
        BooleanVariable viewable;
        LinkedList results;
        Cursor cursor;

        public Object genObject(int genIndex) {
            Jak.error("illegal Object Construction");
            return null;
        }

        public Cursor genCursor(int genIndex) throws Exception {
            switch (genIndex) {
                case 0: {
                    // Overload resolution here depends on the field types: reachable is boolean
                    // and viewable is a BooleanVariable, so the OOIOOO form, which starts on index
                    // 2, is chosen.
                    return Movs.this.reachableMovs(this.id, this.location, this.reachable, this.damageTrig, this.moverClass, this.viewable);
                }
                case 1: {
                    this.cursor = (BeliefSetCursor)this.genCursor(0);
                    return this.cursor;
                }
            }
            Jak.error("illegal Cursor Construction");
            return null;
        }

        public FSM genFSM(int genIndex) throws Exception {
            Jak.error("illegal FSM Construction");
            return null;
        }

        public boolean testCondition(int genIndex) throws Exception {
            Jak.error("illegal test Construction");
            return false;
        }

        public GetReachableMovsCursor(boolean reachable) {
            this.reachable = reachable;
        }

        /**
         * Five variables are created; reachable needs none because it is fixed at construction and
         * copied as-is into every result.
         */
        public List collectReachableMovs() throws Exception {
            this.id = (StringVariable)this.new_variable(String.class);
            this.location = (ObjectVariable)this.new_variable(UtCoordinate.class);
            this.damageTrig = (BooleanVariable)this.new_variable(Boolean.TYPE);
            this.moverClass = (StringVariable)this.new_variable(String.class);
            this.viewable = (BooleanVariable)this.new_variable(Boolean.TYPE);
            this.results = new LinkedList();
            this.genCursor(1);
            while (this.cursor.next()) {
                // Each UtMov takes its reachable value from the constructor argument, which equals
                // the stored value because match compared it with ==.
                this.results.add(new UtMov(this.id.as_string(), (UtCoordinate)this.location.as_object(), this.reachable, this.damageTrig.as_boolean(), this.moverClass.as_string(), this.viewable.as_boolean()));
            }
            return this.results;
        }
    }

    /**
     * Same pattern as GetReachableMovsCursor, with viewable fixed as well, leaving four fields to
     * bind.
     */
    class GetReachableMovsViewableCursor extends CleanupCursor {
        boolean reachable;
        boolean viewable;
        StringVariable id;
        ObjectVariable location;
        BooleanVariable damageTrig;
        StringVariable moverClass;
        LinkedList results;
        Cursor cursor;

        public Object genObject(int genIndex) {
            Jak.error("illegal Object Construction");
            return null;
        }

        public Cursor genCursor(int genIndex) throws Exception {
            switch (genIndex) {
                case 0: {
                    // With both reachable and viewable as plain booleans, this call resolves to
                    // the OOIOOI overload, which starts on index 3.
                    return Movs.this.reachableMovs(this.id, this.location, this.reachable, this.damageTrig, this.moverClass, this.viewable);
                }
                case 1: {
                    this.cursor = (BeliefSetCursor)this.genCursor(0);
                    return this.cursor;
                }
            }
            Jak.error("illegal Cursor Construction");
            return null;
        }

        public FSM genFSM(int genIndex) throws Exception {
            Jak.error("illegal FSM Construction");
            return null;
        }

        public boolean testCondition(int genIndex) throws Exception {
            Jak.error("illegal test Construction");
            return false;
        }

        public GetReachableMovsViewableCursor(boolean reachable, boolean viewable) {
            this.reachable = reachable;
            this.viewable = viewable;
        }

        /**
         * Only id, location, damageTrig and moverClass become variables. The order of steps
         * matters here just as it does in collectInfo.
         */
        public List collectReachableMovs() throws Exception {
            this.id = (StringVariable)this.new_variable(String.class);
            this.location = (ObjectVariable)this.new_variable(UtCoordinate.class);
            this.damageTrig = (BooleanVariable)this.new_variable(Boolean.TYPE);
            this.moverClass = (StringVariable)this.new_variable(String.class);
            this.results = new LinkedList();
            this.genCursor(1);
            while (this.cursor.next()) {
                // Both fixed flags are copied from the constructor arguments, and only the four
                // bound fields are read from variables.
                this.results.add(new UtMov(this.id.as_string(), (UtCoordinate)this.location.as_object(), this.reachable, this.damageTrig.as_boolean(), this.moverClass.as_string(), this.viewable));
            }
            return this.results;
        }
    }

}
