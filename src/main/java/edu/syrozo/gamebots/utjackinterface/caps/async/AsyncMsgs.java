/*
 * Stores asynchronous game messages as beliefset tuples keyed by a message-type code, and turns
 * each changed fact into a matching JACK event. attach must succeed first: it looks up one event
 * handle per code, and modfact uses those handles to post events. Queries go through asyncMsg. It
 * puts each bound argument into a key tuple and hands each unbound one to an AsyncMsgsCursor,
 * which scans the tables and unifies tuple fields. getInfo runs such a query with every field
 * unbound and only msgType fixed, and packs the first hit into a UtAsyncInfo. add and remove build
 * full tuples to assert or retract.
 */
package edu.syrozo.gamebots.utjackinterface.caps.async;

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
import aos.jack.jak.logic.DoubleVariable;
import aos.jack.jak.logic.IntegerVariable;
import aos.jack.jak.logic.ObjectVariable;
import aos.jack.jak.logic.StringVariable;
import aos.jack.jak.logic.Variable;
import aos.jack.plugin.view.rt.CleanupCursor;

import edu.syrozo.gamebots.utjackinterface.controller.UtAsyncInfo;
import edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate;
import edu.syrozo.gamebots.utjackinterface.controller.UtPath;
import edu.syrozo.gamebots.utjackinterface.controller.UtPlayer;

/**
 * A closed-world beliefset. The base class owns storage and calls the tuple and cursor factory
 * methods below, while the matcher and the convenience methods fill or query the tables held in
 * __tables.
 */
public class AsyncMsgs extends ClosedWorld
{
	// Event maps:
	private UtInventoryEvent inv = null;
	/**
	 * Like inv above, each of these handles starts as null. attach fills it by event name and
	 * modfact reads it, so before a successful attach a matching message type would dereference
	 * null.
	 */
	private UtMessageEvent msg = null;
	private UtMessageTeamEvent mte = null;
	private UtMessageTokenizedEvent mto = null;
	private UtZoneChangeFootEvent zcf = null;
	private UtZoneChangeHeadEvent zch = null;
	private UtZoneChangeBotEvent zcb = null;
	private UtWeaponChangeEvent wch = null;
	private UtWallCollisionEvent wco = null;
	private UtFallEvent fal = null;
	private UtBumpEvent bum = null;
	private UtHearPickupEvent hrp = null;
	private UtHearNoiseEvent hrn = null;
	private UtSeeEvent see = null;
	private UtProjectileEvent prj = null;
	private UtKillEvent kil = null;
	private UtDieEvent die = null;
	private UtDamageEvent dam = null;
	private UtHitEvent hit = null;
	private UtPathEvent pth = null;
	private UtReachEvent rch = null;
	private UtFinishEvent fin = null;

	// Class types used to check variable types in the matcher:
	private static final Class utCoordinateClass = edu.syrozo.gamebots.utjackinterface.controller.UtCoordinate.class;
	/**
	 * utCoordinateClass above is the check type for six ObjectVariable arguments: location,
	 * velocity, normal, rotation, direction and from. This one checks utPlayer.
	 */
	private static final Class utPlayerClass = edu.syrozo.gamebots.utjackinterface.controller.UtPlayer.class;
	/**
	 * Checked against the path argument alone.
	 */
	private static final Class utPathClass = edu.syrozo.gamebots.utjackinterface.controller.UtPath.class;

	// Tuples declaration:
	public static AsyncMsgs__Tuple __hole = new AsyncMsgs__Tuple(true);
	/**
	 * Tables indexed first by table number, then by slot. A slot may hold null, __hole or a stored
	 * tuple, and match treats each of the three differently.
	 */
	public AsyncMsgs__Tuple __tables[][];


	// Posts the event matching the message type of a modified fact:
	public void modfact(Tuple tuple, BeliefState belief, Tuple old, Tuple nnew)
	{
		// The base class hands in a plain Tuple. Anything other than an AsyncMsgs__Tuple fails
		// this cast with a ClassCastException. The old and nnew arguments are not read.
		AsyncMsgs__Tuple t = (AsyncMsgs__Tuple)tuple;
		
		// msgType must be non-null: the first equals call below would otherwise throw a
		// NullPointerException before any branch runs.
		String s = t.msgType;
		
		// The codes are compared exactly and case-sensitively, one after another, and the first
		// equal code wins. Each branch copies only the tuple fields its event takes, so gameType,
		// level, timeLimit, fragLimit, goalTeamScore, maxTeams, maxTeamSize, utPlayer and
		// instigator never reach an event here. Those fields are reachable through getInfo.
		if (s.equals("AIN")) {
		   postEvent(inv.addedInventory( t.id, t.strClass));
		}
		else if (s.equals("VMS")) {
		   // The VMS and VMT branches pass only strString. Both codes carry the same single field
		   // but go to different event types.
		   postEvent(msg.recievedMessage( t.strString));
		}
		else if (s.equals("VMT")) {
		   postEvent(mte.recievedMessageTeam( t.strString));
		}
		else if (s.equals("VMG")) {
		   // VMG passes three string fields in the order sender, type, id.
		   postEvent(mto.recievedMessageTokenized( t.sender, t.type, t.id));
		}
		else if (s.equals("ZCF")) {
		   // The three zone-change codes each pass only id, to three separate event handles.
		   postEvent(zcf.zoneChangeFoot( t.id));
		}
		else if (s.equals("ZCH")) {
		   postEvent(zch.zoneChangeHead( t.id));
		}
		else if (s.equals("ZCB")) {
		   postEvent(zcb.zoneChangeBot( t.id));
		}
		else if (s.equals("CWP")) {
		   // CWP passes the same two fields as AIN, id and strClass, but to the weapon-change
		   // event.
		   postEvent(wch.weaponChange( t.id, t.strClass));
		}
		else if (s.equals("WAL")) {
		   // WAL passes id with two coordinates. normal comes before location, and swapping them
		   // would swap their meaning for the handler.
		   postEvent(wco.wallCollision( t.id, t.normal, t.location));
		}
		else if (s.equals("FAL")) {
		   // FAL passes the fell flag and the location coordinate.
		   postEvent(fal.fall( t.fell, t.location));
		}
		else if (s.equals("BMP")) {
		   postEvent(bum.bump( t.id, t.location));
		}
		else if (s.equals("HRP")) {
		   // HRP passes player and HRN passes source; both are strings.
		   postEvent(hrp.hearPickup( t.player));
		}
		else if (s.equals("HRN")) {
		   postEvent(hrn.hearNoise( t.source));
		}
		else if (s.equals("SEE")) {
		   // SEE is the widest branch, with seven fields. It is also the only one that passes
		   // velocity, rotation, team and weapon.
		   postEvent(see.see( t.id, t.rotation, t.location, t.velocity, t.team, t.reachable, t.weapon));
		}
		else if (s.equals("PRJ")) {
		   // PRJ passes impactTime and direction.
		   postEvent(prj.projectile( t.impactTime, t.direction));
		}
		else if (s.equals("KIL")) {
		   // KIL and DIE share killer and damageType, but only KIL adds id in front.
		   postEvent(kil.kill( t.id, t.killer, t.damageType));
		}
		else if (s.equals("DIE")) {
		   postEvent(die.die( t.killer, t.damageType));
		}
		else if (s.equals("DAM")) {
		   // DAM passes damage and damageType. HIT below passes the same two fields with id in
		   // front.
		   postEvent(dam.damage( t.damage, t.damageType));
		}
		else if (s.equals("HIT")) {
		   postEvent(hit.hit( t.id, t.damage, t.damageType));
		}
		else if (s.equals("PTH")) {
		   // PTH passes id with the UtPath object.
		   postEvent(pth.path( t.id, t.path));
		}
		else if (s.equals("RCH")) {
		   // RCH passes id, the reachable flag and the from coordinate. reachable is also sent
		   // with SEE.
		   postEvent(rch.reach( t.id, t.reachable, t.from));
		}
		else if (s.equals("FIN")) {
		   // FIN passes no tuple fields; the event is built from nothing.
		   postEvent(fin.finish());
		}
		else {
			// Unknown codes are reported on standard output only. For a tuple whose msgType is
			// "XYZ", one line is printed, nothing is posted and no exception is raised, so the
			// caller does not learn of the failure.
			System.out.println(
				"Error in AsyncMsgs beliefset, " +  
				"cannot create appropriate event, unknown async message type: " + 
				t.msgType
			);
		}
	}

	/**
	 * Returns false as soon as one of the 22 event types cannot be found, after logging which one.
	 * Handles found before the failure stay set. modfact relies on all of them being non-null, so
	 * it may only be used after this method has returned true.
	 */
	public boolean attach(EventRecipient recip)
	{
		// The base attach must succeed first. After it, the warnings below can describe the owner
		// through getHandler.
		if(!super.attach(recip)) return false;

		// The lookup uses the fully qualified class name as a string. A rename of the event class
		// that does not also change this literal makes attach fail here.
		inv = (UtInventoryEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryEvent");
		if(inv == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtInventoryEvent");
			return false;
		}

		msg = (UtMessageEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageEvent");
		if(msg == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageEvent");
			return false;
		}

		mte = (UtMessageTeamEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamEvent");
		if(mte == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTeamEvent");
			return false;
		}

		mto = (UtMessageTokenizedEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedEvent");
		if(mto == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtMessageTokenizedEvent");
			return false;
		}

		zcf = (UtZoneChangeFootEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeFootEvent");
		if(zcf == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeFootEvent");
			return false;
		}

		zch = (UtZoneChangeHeadEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadEvent");
		if(zch == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeHeadEvent");
			return false;
		}

		zcb = (UtZoneChangeBotEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent");
		if(zcb == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtZoneChangeBotEvent");
			return false;
		}

		wch = (UtWeaponChangeEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtWeaponChangeEvent");
		if(wch == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtWeaponChangeEvent");
			return false;
		}

		wco = (UtWallCollisionEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent");
		if(wco == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtWallCollisionEvent");
			return false;
		}

		fal = (UtFallEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtFallEvent");
		if(fal == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtFallEvent");
			return false;
		}

		bum = (UtBumpEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpEvent");
		if(bum == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtBumpEvent");
			return false;
		}

		hrp = (UtHearPickupEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupEvent");
		if(hrp == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtHearPickupEvent");
			return false;
		}

		hrn = (UtHearNoiseEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoiseEvent");
		if(hrn == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtHearNoiseEvent");
			return false;
		}

		see = (UtSeeEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtSeeEvent");
		if(see == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtSeeEvent");
			return false;
		}

		prj = (UtProjectileEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectileEvent");
		if(prj == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtProjectileEvent");
			return false;
		}

		kil = (UtKillEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtKillEvent");
		if(kil == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtKillEvent");
			return false;
		}

		die = (UtDieEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtDieEvent");
		if(die == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtDieEvent");
			return false;
		}

		dam = (UtDamageEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtDamageEvent");
		if(dam == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtDamageEvent");
			return false;
		}

		hit = (UtHitEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtHitEvent");
		if(hit == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtHitEvent");
			return false;
		}

		pth = (UtPathEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtPathEvent");
		if(pth == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtPathEvent");
			return false;
		}

		rch = (UtReachEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtReachEvent");
		if(rch == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtReachEvent");
			return false;
		}

		fin = (UtFinishEvent)findEvent("edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishEvent");
		if(fin == null) {
			Jak.warning("beliefset AsyncMsgs in " + getHandler().toString() + " discarded because it does not handle edu.syrozo.gamebots.utjackinterface.caps.async.UtFinishEvent");
			return false;
		}

		// Reached only when all 22 handles were found, one per message code handled in modfact.
		return true;
	}

// matcher:
	public aos.jack.jak.beliefset.BeliefSetCursor asyncMsg(
    		String msgType,StringVariable gameType,StringVariable level,
    		IntegerVariable timeLimit,IntegerVariable fragLimit,
    		DoubleVariable goalTeamScore,IntegerVariable maxTeams,
    		IntegerVariable maxTeamSize,StringVariable id,
    		StringVariable strClass,StringVariable strString,
    		ObjectVariable location,ObjectVariable velocity,
    		IntegerVariable team,StringVariable weapon,
    		StringVariable sender,StringVariable type,
    		ObjectVariable normal,BooleanVariable fell,
    		StringVariable player,StringVariable source,
    		ObjectVariable rotation,ObjectVariable utPlayer,
    		DoubleVariable impactTime,ObjectVariable direction,
    		StringVariable killer,StringVariable damageType,
    		IntegerVariable damage,StringVariable instigator,
    		ObjectVariable path,BooleanVariable reachable,
    		ObjectVariable from
		)
    	throws aos.jack.jak.beliefset.BeliefSetException
    {

		// Builds the query for the matcher. Every argument ends up either in this key tuple as a
		// concrete value or in the cursor as a variable to unify. thiskey starts with default
		// field values, and fields whose argument is unbound keep them.
		AsyncMsgs__Tuple thiskey = new AsyncMsgs__Tuple();
		// The cursor keeps a reference to thiskey rather than a copy. The key fields written after
		// this line are therefore the ones match compares against.
		AsyncMsgsCursor result = new AsyncMsgsCursor(thiskey);

		// msgType is a plain String, not a variable, so it always goes into the key. The cursor's
		// msgType variable is therefore never set here, and match compares msgType with equals. If
		// msgType is null, that equals call throws, the exception is swallowed in match, and no
		// tuple is found.
		thiskey.msgType = msgType;
		// Each argument follows the same pattern. First the variable's type must be compatible, or
		// the exception names the argument's position. Then a bound (ground) variable puts its
		// value into the key, and an unbound one is stored on the cursor to be unified with each
		// tuple. For example, a timeLimit bound to 10 stores 10 in the key, and match then
		// requires tup.timeLimit == 10.
		if (!gameType.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 1 gameType Incorrect Variable type");
		}
		if (gameType.isGround()) {
			try {
				thiskey.gameType = gameType.as_string();
			} catch (Exception agent_exc) {
				// A failure while reading the bound value is rethrown as a BeliefSetException
				// carrying the original exception's text, so callers see one exception type.
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			// Left for match to unify with the gameType of each candidate tuple, which is how the
			// value is handed back to the caller.
			result.gameType = gameType;
		}
		if (!level.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 2 level Incorrect Variable type");
		}
		if (level.isGround()) {
			try {
				thiskey.level = level.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.level = level;
		}
		// Integer fields are checked against int.class, so a bound key value is later compared
		// with == rather than equals.
		if (!timeLimit.check_unifiable(int.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 3 timeLimit Incorrect Variable type");
		}
		if (timeLimit.isGround()) {
			try {
				thiskey.timeLimit = timeLimit.as_int();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.timeLimit = timeLimit;
		}
		if (!fragLimit.check_unifiable(int.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 4 fragLimit Incorrect Variable type");
		}
		if (fragLimit.isGround()) {
			try {
				thiskey.fragLimit = fragLimit.as_int();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.fragLimit = fragLimit;
		}
		// The double goalTeamScore is also compared with == when bound. A key of 2.0 matches a
		// stored 2.0 but not a stored 1.9999999.
		if (!goalTeamScore.check_unifiable(double.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 5 goalTeamScore Incorrect Variable type");
		}
		if (goalTeamScore.isGround()) {
			try {
				thiskey.goalTeamScore = goalTeamScore.as_double();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.goalTeamScore = goalTeamScore;
		}
		if (!maxTeams.check_unifiable(int.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 6 maxTeams Incorrect Variable type");
		}
		if (maxTeams.isGround()) {
			try {
				thiskey.maxTeams = maxTeams.as_int();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.maxTeams = maxTeams;
		}
		if (!maxTeamSize.check_unifiable(int.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 7 maxTeamSize Incorrect Variable type");
		}
		if (maxTeamSize.isGround()) {
			try {
				thiskey.maxTeamSize = maxTeamSize.as_int();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.maxTeamSize = maxTeamSize;
		}
		if (!id.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 8 id Incorrect Variable type");
		}
		if (id.isGround()) {
			try {
				thiskey.id = id.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.id = id;
		}
		if (!strClass.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 9 strClass Incorrect Variable type");
		}
		if (strClass.isGround()) {
			try {
				thiskey.strClass = strClass.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.strClass = strClass;
		}
		if (!strString.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 10 strString Incorrect Variable type");
		}
		if (strString.isGround()) {
			try {
				thiskey.strString = strString.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.strString = strString;
		}
		// ObjectVariable arguments are checked against the UtCoordinate class before use, so the
		// cast when the variable is ground fits a variable of that declared type.
		if (!location.check_unifiable(utCoordinateClass)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 11 location Incorrect Variable type");
		}
		if (location.isGround()) {
			try {
				// A bound object value goes into the key, and match compares it with
				// UtCoordinate.equals.
				thiskey.location = (UtCoordinate)location.as_object();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.location = location;
		}
		if (!velocity.check_unifiable(utCoordinateClass)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 12 velocity Incorrect Variable type");
		}
		if (velocity.isGround()) {
			try {
				thiskey.velocity = (UtCoordinate)velocity.as_object();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.velocity = velocity;
		}
		if (!team.check_unifiable(int.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 13 team Incorrect Variable type");
		}
		if (team.isGround()) {
			try {
				thiskey.team = team.as_int();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.team = team;
		}
		if (!weapon.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 14 weapon Incorrect Variable type");
		}
		if (weapon.isGround()) {
			try {
				thiskey.weapon = weapon.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.weapon = weapon;
		}
		if (!sender.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 15 sender Incorrect Variable type");
		}
		if (sender.isGround()) {
			try {
				thiskey.sender = sender.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.sender = sender;
		}
		if (!type.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 16 type Incorrect Variable type");
		}
		if (type.isGround()) {
			try {
				thiskey.type = type.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.type = type;
		}
		if (!normal.check_unifiable(utCoordinateClass)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 17 normal Incorrect Variable type");
		}
		if (normal.isGround()) {
			try {
				thiskey.normal = (UtCoordinate)normal.as_object();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.normal = normal;
		}
		if (!fell.check_unifiable(boolean.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 18 fell Incorrect Variable type");
		}
		if (fell.isGround()) {
			try {
				thiskey.fell = fell.as_boolean();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.fell = fell;
		}
		if (!player.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 19 player Incorrect Variable type");
		}
		if (player.isGround()) {
			try {
				thiskey.player = player.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.player = player;
		}
		if (!source.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 20 source Incorrect Variable type");
		}
		if (source.isGround()) {
			try {
				thiskey.source = source.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.source = source;
		}
		if (!rotation.check_unifiable(utCoordinateClass)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 21 rotation Incorrect Variable type");
		}
		if (rotation.isGround()) {
			try {
				thiskey.rotation = (UtCoordinate)rotation.as_object();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.rotation = rotation;
		}
		// utPlayer is checked against UtPlayer, unlike the coordinate-typed object arguments
		// around it.
		if (!utPlayer.check_unifiable(utPlayerClass)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 22 utPlayer Incorrect Variable type");
		}
		if (utPlayer.isGround()) {
			try {
				// A bound UtPlayer is compared in match with its equals method.
				thiskey.utPlayer = (UtPlayer)utPlayer.as_object();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.utPlayer = utPlayer;
		}
		if (!impactTime.check_unifiable(double.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 23 impactTime Incorrect Variable type");
		}
		if (impactTime.isGround()) {
			try {
				thiskey.impactTime = impactTime.as_double();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.impactTime = impactTime;
		}
		if (!direction.check_unifiable(utCoordinateClass)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 24 direction Incorrect Variable type");
		}
		if (direction.isGround()) {
			try {
				thiskey.direction = (UtCoordinate)direction.as_object();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.direction = direction;
		}
		if (!killer.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 25 killer Incorrect Variable type");
		}
		if (killer.isGround()) {
			try {
				thiskey.killer = killer.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.killer = killer;
		}
		if (!damageType.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 26 damageType Incorrect Variable type");
		}
		if (damageType.isGround()) {
			try {
				thiskey.damageType = damageType.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.damageType = damageType;
		}
		if (!damage.check_unifiable(int.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 27 damage Incorrect Variable type");
		}
		if (damage.isGround()) {
			try {
				thiskey.damage = damage.as_int();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.damage = damage;
		}
		if (!instigator.check_unifiable(StringType)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 28 instigator Incorrect Variable type");
		}
		if (instigator.isGround()) {
			try {
				thiskey.instigator = instigator.as_string();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.instigator = instigator;
		}
		// path is the one argument checked against UtPath.
		if (!path.check_unifiable(utPathClass)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 29 path Incorrect Variable type");
		}
		if (path.isGround()) {
			try {
				thiskey.path = (UtPath)path.as_object();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.path = path;
		}
		// Boolean fields, like reachable here and fell above, are compared with == when bound.
		if (!reachable.check_unifiable(boolean.class)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 30 reachable Incorrect Variable type");
		}
		if (reachable.isGround()) {
			try {
				thiskey.reachable = reachable.as_boolean();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.reachable = reachable;
		}
		// from is the last of the 31 variable arguments. Its number in the message, 31, counts
		// from gameType as 1, since msgType is not checked here.
		if (!from.check_unifiable(utCoordinateClass)) {
			throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: arg 31 from Incorrect Variable type");
		}
		if (from.isGround()) {
			try {
				thiskey.from = (UtCoordinate)from.as_object();
			} catch (Exception agent_exc) {
				throw new aos.jack.jak.beliefset.BeliefSetException("AsyncMsgs:asyncMsg:IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO: got " + agent_exc.toString());
			}
		} else {
			result.from = from;
		}
		// 0 is the index number that keyIndex and fullIndex both report, and the cursor starts on
		// it.
		result.init(0,this);
  		return result;
    }


	/**
	 * Returns the first stored message whose msgType equals the argument, with every other field
	 * read back, or null when there is none.
	 */
	public UtAsyncInfo getInfo(String msgType) throws BeliefSetException {

		// A fresh cursor per call, so no variables or bindings carry over between calls.
		GetInfoCursor result = new GetInfoCursor(msgType);
		try {
			return result.getInfo();
		} catch (Exception e) {
			// Any failure inside the query is wrapped with its text. A missing tuple is not a
			// failure: it yields null.
			throw new BeliefSetException("getInfo got exception " + e);
		}
	}


// Class information methods
    public int keyIndex() { return 0; }
    /**
     * The full index is the same index as the key index, 0.
     */
    public int fullIndex() { return 0; }
    /**
     * Reports one index, matching the 0 returned by keyIndex and fullIndex.
     */
    public int nIndexes() { return 1; }
    /**
     * Factory the base class uses to create empty tuples of this beliefset's type.
     */
    public Tuple newTuple() { return new AsyncMsgs__Tuple(); }
    public Tuple getTuple(int tableno, int index)
    {
    	// No bounds check: an out-of-range table or slot throws ArrayIndexOutOfBoundsException.
    	// The slot may be null or __hole.
    	return __tables[tableno][index];
    }
    public Tuple[] newTable(int size)
    {
    	// Creates an array of the concrete tuple type, so setTables can later cast the arrays it
    	// is given.
    	return new AsyncMsgs__Tuple[size];
    }
    public Tuple[][] newTables(int n)
    {
    	// Inner arrays start null until each table is created.
    	return new AsyncMsgs__Tuple[n][];
    }
    public Tuple[] getTable(int n)
    {
    	return __tables[n];
    }
    /**
     * Returns the live array itself.
     */
    public Tuple[][] getTables() { return __tables; }
    public void setTables(Tuple[][] newTables)
    {
    	// The array must really be AsyncMsgs__Tuple[][], as newTables makes it, or this cast
    	// throws ClassCastException.
    	__tables = (AsyncMsgs__Tuple[][])newTables;
    }
    public BeliefSetCursor newCursor(Tuple key)
    {
    	// Foreign key types get no cursor, and null is returned.
    	if (key instanceof AsyncMsgs__Tuple) {
    		return new AsyncMsgsCursor((AsyncMsgs__Tuple)key);
    	} else {
    		return null;
    	}
    }


// Convenience functions:
	public void add(
    		String msgType,String gameType,String level,
    		int timeLimit,int fragLimit,double goalTeamScore,
    		int maxTeams,int maxTeamSize,String id,String strClass,
    		String strString,UtCoordinate location,
    		UtCoordinate velocity,int team,String weapon,
    		String sender,String type,UtCoordinate normal,
    		boolean fell,String player,String source,
    		UtCoordinate rotation,UtPlayer utPlayer,
    		double impactTime,UtCoordinate direction,
    		String killer,String damageType,int damage,
    		String instigator,UtPath path,boolean reachable,
    		UtCoordinate from)
        throws BeliefSetException
    {
        // Same as the longer overload with Cursor.TRUE as the belief context.
        add(
                msgType,gameType,level,timeLimit,fragLimit,
                goalTeamScore,maxTeams,maxTeamSize,id,strClass,
                strString,location,velocity,team,weapon,sender,
                type,normal,fell,player,source,rotation,
                utPlayer,impactTime,direction,killer,damageType,
                damage,instigator,path,reachable,from,
                Cursor.TRUE);
    }

	public void add(
    		String msgType,String gameType,String level,
    		int timeLimit,int fragLimit,double goalTeamScore,
    		int maxTeams,int maxTeamSize,String id,String strClass,
    		String strString,UtCoordinate location,
    		UtCoordinate velocity,int team,String weapon,
    		String sender,String type,UtCoordinate normal,
    		boolean fell,String player,String source,
    		UtCoordinate rotation,UtPlayer utPlayer,
    		double impactTime,UtCoordinate direction,
    		String killer,String damageType,int damage,
    		String instigator,UtPath path,boolean reachable,
    		UtCoordinate from,BeliefState context)
        throws BeliefSetException
    {
		// Every field is copied into a new tuple. None is checked or defaulted, so null strings or
		// objects are stored as given.
		AsyncMsgs__Tuple tup = new AsyncMsgs__Tuple();

		tup.msgType = msgType;
		tup.gameType = gameType;
		tup.level = level;
		tup.timeLimit = timeLimit;
		tup.fragLimit = fragLimit;
		tup.goalTeamScore = goalTeamScore;
		tup.maxTeams = maxTeams;
		tup.maxTeamSize = maxTeamSize;
		tup.id = id;
		tup.strClass = strClass;
		tup.strString = strString;
		tup.location = location;
		tup.velocity = velocity;
		tup.team = team;
		tup.weapon = weapon;
		tup.sender = sender;
		tup.type = type;
		tup.normal = normal;
		tup.fell = fell;
		tup.player = player;
		tup.source = source;
		tup.rotation = rotation;
		tup.utPlayer = utPlayer;
		tup.impactTime = impactTime;
		tup.direction = direction;
		tup.killer = killer;
		tup.damageType = damageType;
		tup.damage = damage;
		tup.instigator = instigator;
		tup.path = path;
		tup.reachable = reachable;
		tup.from = from;
		// Assertion goes through the base class, which decides placement and duplicates.
		super.assertTuple(tup,context);
	}

	public void remove(
    		String msgType,String gameType,String level,
    		int timeLimit,int fragLimit,double goalTeamScore,
    		int maxTeams,int maxTeamSize,String id,String strClass,
    		String strString,UtCoordinate location,
    		UtCoordinate velocity,int team,String weapon,
    		String sender,String type,UtCoordinate normal,
    		boolean fell,String player,String source,
    		UtCoordinate rotation,UtPlayer utPlayer,
    		double impactTime,UtCoordinate direction,
    		String killer,String damageType,int damage,
    		String instigator,UtPath path,boolean reachable,
    		UtCoordinate from)
        throws BeliefSetException
    {
        // Uses Cursor.TRUE as the context, just like the short add.
        remove(
                msgType,gameType,level,timeLimit,fragLimit,
                goalTeamScore,maxTeams,maxTeamSize,id,strClass,
                strString,location,velocity,team,weapon,sender,
                type,normal,fell,player,source,rotation,
                utPlayer,impactTime,direction,killer,damageType,
                damage,instigator,path,reachable,from,
                Cursor.TRUE);
    }

	public void remove(
    		String msgType,String gameType,String level,
    		int timeLimit,int fragLimit,double goalTeamScore,
    		int maxTeams,int maxTeamSize,String id,String strClass,
    		String strString,UtCoordinate location,
    		UtCoordinate velocity,int team,String weapon,
    		String sender,String type,UtCoordinate normal,
    		boolean fell,String player,String source,
    		UtCoordinate rotation,UtPlayer utPlayer,
    		double impactTime,UtCoordinate direction,
    		String killer,String damageType,int damage,
    		String instigator,UtPath path,boolean reachable,
    		UtCoordinate from,BeliefState context)
        throws BeliefSetException
    {
		// The tuple to retract carries all 32 fields, msgType included, as passed to this call.
		AsyncMsgs__Tuple tup = new AsyncMsgs__Tuple();

		tup.msgType = msgType;
		tup.gameType = gameType;
		tup.level = level;
		tup.timeLimit = timeLimit;
		tup.fragLimit = fragLimit;
		tup.goalTeamScore = goalTeamScore;
		tup.maxTeams = maxTeams;
		tup.maxTeamSize = maxTeamSize;
		tup.id = id;
		tup.strClass = strClass;
		tup.strString = strString;
		tup.location = location;
		tup.velocity = velocity;
		tup.team = team;
		tup.weapon = weapon;
		tup.sender = sender;
		tup.type = type;
		tup.normal = normal;
		tup.fell = fell;
		tup.player = player;
		tup.source = source;
		tup.rotation = rotation;
		tup.utPlayer = utPlayer;
		tup.impactTime = impactTime;
		tup.direction = direction;
		tup.killer = killer;
		tup.damageType = damageType;
		tup.damage = damage;
		tup.instigator = instigator;
		tup.path = path;
		tup.reachable = reachable;
		tup.from = from;
		// Retraction goes through the base class with this tuple as the description of the fact to
		// remove.
		super.retractTuple(tup,context);
	}

	/**
	 * The empty constructor leaves the tables to the base class.
	 */
	public AsyncMsgs() {}

	public AsyncMsgs(String s)
	{
		// Loads initial contents from the string through the base class's read method.
		read(s);
	}


// matcher cursor
	class AsyncMsgsCursor extends ClosedWorldCursor
	{
		/**
		 * Holds the concrete values from asyncMsg. A field here is used only when the matching
		 * variable below is null.
		 */
		public AsyncMsgs__Tuple keyTuple = null;

		/**
		 * asyncMsg leaves this variable unset, so the key check in match compares keyTuple.msgType
		 * with equals.
		 */
		public Variable msgType;
		/**
		 * A non-null variable means the field is unified with each candidate tuple. Null means the
		 * field is compared with the same field of keyTuple.
		 */
		public Variable gameType;
		public Variable level;
		public Variable timeLimit;
		public Variable fragLimit;
		public Variable goalTeamScore;
		public Variable maxTeams;
		public Variable maxTeamSize;
		public Variable id;
		public Variable strClass;
		public Variable strString;
		public Variable location;
		public Variable velocity;
		public Variable team;
		public Variable weapon;
		public Variable sender;
		public Variable type;
		public Variable normal;
		public Variable fell;
		public Variable player;
		public Variable source;
		public Variable rotation;
		public Variable utPlayer;
		public Variable impactTime;
		public Variable direction;
		public Variable killer;
		public Variable damageType;
		public Variable damage;
		public Variable instigator;
		public Variable path;
		public Variable reachable;
		public Variable from;

		/**
		 * With no key given, the shared __hole marker serves as the key.
		 */
		public AsyncMsgsCursor()
		{
			keyTuple = __hole;
		}

		public AsyncMsgsCursor(AsyncMsgs__Tuple key)
		{
			// The key is kept by reference, so asyncMsg's writes to thiskey after construction
			// count.
			keyTuple = key;
		}

		/**
		 * Scans up to limit slots of one table, starting at start, and returns the first matching
		 * slot index or -1. When isKey is true, only msgType has to match. Free tuples met on the
		 * way are replaced by __hole.
		 */
		public int match(int tableno,int start,int limit,boolean isKey,int emptyIx)
		{
			// Reads the table from the enclosing beliefset's current __tables.
			AsyncMsgs__Tuple[] table = __tables[tableno];
			int tablesize = table.length;

			// Bit 0x40 of Jak.debugging switches on the trace of the scan arguments and of every
			// variable.
			if ((Jak.debugging & 0x40) != 0) {
				Jak.log.log("AsyncMsgs__Tuple:match:" + tableno + ":" + start + ":" + limit + ":" + isKey + ":" + emptyIx);
				Jak.log.log("Tuple="+keyTuple);
				Jak.log.log("Outputs are");
				Jak.log.log("  msgType:" + msgType);
				Jak.log.log("  gameType:" + gameType);
				Jak.log.log("  level:" + level);
				Jak.log.log("  timeLimit:" + timeLimit);
				Jak.log.log("  fragLimit:" + fragLimit);
				Jak.log.log("  goalTeamScore:" + goalTeamScore);
				Jak.log.log("  maxTeams:" + maxTeams);
				Jak.log.log("  maxTeamSize:" + maxTeamSize);
				Jak.log.log("  id:" + id);
				Jak.log.log("  strClass:" + strClass);
				Jak.log.log("  strString:" + strString);
				Jak.log.log("  location:" + location);
				Jak.log.log("  velocity:" + velocity);
				Jak.log.log("  team:" + team);
				Jak.log.log("  weapon:" + weapon);
				Jak.log.log("  sender:" + sender);
				Jak.log.log("  type:" + type);
				Jak.log.log("  normal:" + normal);
				Jak.log.log("  fell:" + fell);
				Jak.log.log("  player:" + player);
				Jak.log.log("  source:" + source);
				Jak.log.log("  rotation:" + rotation);
				Jak.log.log("  utPlayer:" + utPlayer);
				Jak.log.log("  impactTime:" + impactTime);
				Jak.log.log("  direction:" + direction);
				Jak.log.log("  killer:" + killer);
				Jak.log.log("  damageType:" + damageType);
				Jak.log.log("  damage:" + damage);
				Jak.log.log("  instigator:" + instigator);
				Jak.log.log("  path:" + path);
				Jak.log.log("  reachable:" + reachable);
				Jak.log.log("  from:" + from);
			}
			// The scan wraps around the table. With a table of size 8, start 6 and limit 4, it
			// visits slots 6, 7, 0 and 1, then gives up.
			int i = start;
			while (limit > 0) {
				AsyncMsgs__Tuple tup = table[i];
				// An empty slot stops the search when emptyIx is non-negative. With a negative
				// emptyIx it is passed over like any other miss.
				if (tup == null) {
					if (emptyIx >= 0)
						return -1;
				} else if (tup != __hole) {
					// A free tuple is not tested. It is overwritten with __hole below, so later
					// scans skip it.
					if (!tup.isFree) {
						if ((Jak.debugging & 0x40) != 0) 
							Jak.log.log("t" + i + ":" + tup);
						try {
							if (cp != null)
								cp.backtrack();
							// The key is msgType; the remaining fields are only checked for a full match
							if (msgType != null ? msgType.unify(tup.msgType) : keyTuple.msgType.equals(tup.msgType)) {
								// Key-only lookups stop here once msgType matches, without looking
								// at the other 31 fields.
								if (isKey) return i; 
								// Fields are tried in declaration order, and && stops at the first
								// one that fails. Any exception from a comparison, such as equals
								// called on a null key field, lands in the empty catch below, and
								// the slot counts as no match.
								if (
									    (gameType != null ? gameType.unify(tup.gameType) : keyTuple.gameType.equals(tup.gameType))
									&&  (level != null ? level.unify(tup.level) : keyTuple.level.equals(tup.level))
									&&  (timeLimit != null ? timeLimit.unify(tup.timeLimit) : keyTuple.timeLimit == tup.timeLimit)
									&&  (fragLimit != null ? fragLimit.unify(tup.fragLimit) : keyTuple.fragLimit == tup.fragLimit)
									&&  (goalTeamScore != null ? goalTeamScore.unify(tup.goalTeamScore) : keyTuple.goalTeamScore == tup.goalTeamScore)
									&&  (maxTeams != null ? maxTeams.unify(tup.maxTeams) : keyTuple.maxTeams == tup.maxTeams)
									&&  (maxTeamSize != null ? maxTeamSize.unify(tup.maxTeamSize) : keyTuple.maxTeamSize == tup.maxTeamSize)
									&&  (id != null ? id.unify(tup.id) : keyTuple.id.equals(tup.id))
									&&  (strClass != null ? strClass.unify(tup.strClass) : keyTuple.strClass.equals(tup.strClass))
									&&  (strString != null ? strString.unify(tup.strString) : keyTuple.strString.equals(tup.strString))
									&&  (location != null ? location.unify(tup.location) : keyTuple.location.equals(tup.location))
									&&  (velocity != null ? velocity.unify(tup.velocity) : keyTuple.velocity.equals(tup.velocity))
									&&  (team != null ? team.unify(tup.team) : keyTuple.team == tup.team)
									&&  (weapon != null ? weapon.unify(tup.weapon) : keyTuple.weapon.equals(tup.weapon))
									&&  (sender != null ? sender.unify(tup.sender) : keyTuple.sender.equals(tup.sender))
									&&  (type != null ? type.unify(tup.type) : keyTuple.type.equals(tup.type))
									&&  (normal != null ? normal.unify(tup.normal) : keyTuple.normal.equals(tup.normal))
									&&  (fell != null ? fell.unify(tup.fell) : keyTuple.fell == tup.fell)
									&&  (player != null ? player.unify(tup.player) : keyTuple.player.equals(tup.player))
									&&  (source != null ? source.unify(tup.source) : keyTuple.source.equals(tup.source))
									&&  (rotation != null ? rotation.unify(tup.rotation) : keyTuple.rotation.equals(tup.rotation))
									&&  (utPlayer != null ? utPlayer.unify(tup.utPlayer) : keyTuple.utPlayer.equals(tup.utPlayer))
									&&  (impactTime != null ? impactTime.unify(tup.impactTime) : keyTuple.impactTime == tup.impactTime)
									&&  (direction != null ? direction.unify(tup.direction) : keyTuple.direction.equals(tup.direction))
									&&  (killer != null ? killer.unify(tup.killer) : keyTuple.killer.equals(tup.killer))
									&&  (damageType != null ? damageType.unify(tup.damageType) : keyTuple.damageType.equals(tup.damageType))
									&&  (damage != null ? damage.unify(tup.damage) : keyTuple.damage == tup.damage)
									&&  (instigator != null ? instigator.unify(tup.instigator) : keyTuple.instigator.equals(tup.instigator))
									&&  (path != null ? path.unify(tup.path) : keyTuple.path.equals(tup.path))
									&&  (reachable != null ? reachable.unify(tup.reachable) : keyTuple.reachable == tup.reachable)
									&&  (from != null ? from.unify(tup.from) : keyTuple.from.equals(tup.from))
								) return i;
							}
						} catch (Exception agent_exc) {};
					} else
						table[i]=__hole;
				}
				// Advances with wrap-around. One slot of the budget is used up whatever the slot
				// held.
				i = (i+1)%tablesize;
				limit--;
			}
			// The budget ran out without a match.
			return -1;
		}

		public int hash(int tableno)
		{
			// Hash of the key tuple for the given table, or 0 when there is no key tuple.
			return keyTuple==null ? 0 : keyTuple.hash(tableno);
		}

		public ChoicePoint getChoicePoint()
		{
			// Takes the choice point from the environment of the first non-null variable, in field
			// order. null is returned when every field was ground and went into the key.
			if (msgType != null) return msgType.getEnv().newChoicePoint();
			if (gameType != null) return gameType.getEnv().newChoicePoint();
			if (level != null) return level.getEnv().newChoicePoint();
			if (timeLimit != null) return timeLimit.getEnv().newChoicePoint();
			if (fragLimit != null) return fragLimit.getEnv().newChoicePoint();
			if (goalTeamScore != null) return goalTeamScore.getEnv().newChoicePoint();
			if (maxTeams != null) return maxTeams.getEnv().newChoicePoint();
			if (maxTeamSize != null) return maxTeamSize.getEnv().newChoicePoint();
			if (id != null) return id.getEnv().newChoicePoint();
			if (strClass != null) return strClass.getEnv().newChoicePoint();
			if (strString != null) return strString.getEnv().newChoicePoint();
			if (location != null) return location.getEnv().newChoicePoint();
			if (velocity != null) return velocity.getEnv().newChoicePoint();
			if (team != null) return team.getEnv().newChoicePoint();
			if (weapon != null) return weapon.getEnv().newChoicePoint();
			if (sender != null) return sender.getEnv().newChoicePoint();
			if (type != null) return type.getEnv().newChoicePoint();
			if (normal != null) return normal.getEnv().newChoicePoint();
			if (fell != null) return fell.getEnv().newChoicePoint();
			if (player != null) return player.getEnv().newChoicePoint();
			if (source != null) return source.getEnv().newChoicePoint();
			if (rotation != null) return rotation.getEnv().newChoicePoint();
			if (utPlayer != null) return utPlayer.getEnv().newChoicePoint();
			if (impactTime != null) return impactTime.getEnv().newChoicePoint();
			if (direction != null) return direction.getEnv().newChoicePoint();
			if (killer != null) return killer.getEnv().newChoicePoint();
			if (damageType != null) return damageType.getEnv().newChoicePoint();
			if (damage != null) return damage.getEnv().newChoicePoint();
			if (instigator != null) return instigator.getEnv().newChoicePoint();
			if (path != null) return path.getEnv().newChoicePoint();
			if (reachable != null) return reachable.getEnv().newChoicePoint();
			if (from != null) return from.getEnv().newChoicePoint();
			return null;
		}

		public boolean isKeyGround()
		{
			// True when msgType is not a variable. asyncMsg never sets that variable, so for its
			// cursors the key counts as ground.
			boolean result = true;
			if(msgType != null){result = false;};
			return result;
		}
	}





// getInfo cursor
	class GetInfoCursor extends CleanupCursor
	{
	    /**
	     * A plain string passed straight to asyncMsg, so it fixes the msgType of the query.
	     */
	    String msgType;

		/**
		 * These variables are created unbound in getInfo. asyncMsg therefore sends each of them to
		 * the cursor, and match fills them from the found tuple.
		 */
		StringVariable gameType;
		StringVariable level;
		IntegerVariable timeLimit;
		IntegerVariable fragLimit;
		DoubleVariable goalTeamScore;
		IntegerVariable maxTeams;
		IntegerVariable maxTeamSize;
		StringVariable id;
		StringVariable strClass;
		StringVariable strString;
		ObjectVariable location;
		ObjectVariable velocity;
		IntegerVariable team;
		StringVariable weapon;
		StringVariable sender;
		StringVariable type;
		ObjectVariable normal;
		BooleanVariable fell;
		StringVariable player;
		StringVariable source;
		ObjectVariable rotation;
		ObjectVariable utPlayer;
		DoubleVariable impactTime;
		ObjectVariable direction;
		StringVariable killer;
		StringVariable damageType;
		IntegerVariable damage;
		StringVariable instigator;
		ObjectVariable path;
		BooleanVariable reachable;
		ObjectVariable from;

		/**
		 * Set by genCursor(1). getInfo calls next on it.
		 */
		Cursor cursor;

		// Only cursor construction is supported:
		public Object genObject(int i)	{Jak.error("illegal Object Construction"); return null;}
		/**
		 * Reports an error and returns null. Like the other two methods here, it is not meant to
		 * be used.
		 */
		public FSM genFSM(int i) throws Exception {Jak.error("illegal FSM Construction"); return null;}
		public boolean testCondition(int i) throws Exception {Jak.error("illegal test Construction"); return false;}

		/**
		 * Case 0 runs the query with the current variable fields. They must already have been
		 * created by getInfo: a null variable would fail in asyncMsg's type check.
		 */
		public Cursor genCursor(int i) throws Exception
		{
			switch(i){
			case 0: return asyncMsg(
							msgType,gameType,level,timeLimit,fragLimit,goalTeamScore,
							maxTeams,maxTeamSize,id,strClass,strString,location,
							velocity,team,weapon,sender,type,normal,
							fell,player,source,rotation,utPlayer,impactTime,
							direction,killer,damageType,damage,instigator,path,
							reachable,from);
			// Builds the query through case 0 and keeps it in cursor, so getInfo can step through
			// it.
			case 1: return cursor = ((BeliefSetCursor)genCursor(0));
			// Any number other than 0 or 1 reports an error and gets null.
			default: Jak.error("illegal Cursor Construction");
				return null;
			}
		}

		public GetInfoCursor(String msgTyp){
			// Only the message type is stored. The variables are left null until getInfo runs.
			msgType = msgTyp;
		}

		public UtAsyncInfo getInfo() throws Exception
		{
			// Each call creates a new unbound variable of the field's declared type, 31 in all,
			// one for each field except msgType.
			gameType = (StringVariable)new_variable(String.class);
			level = (StringVariable)new_variable(String.class);
			timeLimit = (IntegerVariable)new_variable(int.class);
			fragLimit = (IntegerVariable)new_variable(int.class);
			goalTeamScore = (DoubleVariable)new_variable(double.class);
			maxTeams = (IntegerVariable)new_variable(int.class);
			maxTeamSize = (IntegerVariable)new_variable(int.class);
			id = (StringVariable)new_variable(String.class);
			strClass = (StringVariable)new_variable(String.class);
			strString = (StringVariable)new_variable(String.class);
			location = (ObjectVariable)new_variable(UtCoordinate.class);
			velocity = (ObjectVariable)new_variable(UtCoordinate.class);
			team = (IntegerVariable)new_variable(int.class);
			weapon = (StringVariable)new_variable(String.class);
			sender = (StringVariable)new_variable(String.class);
			type = (StringVariable)new_variable(String.class);
			normal = (ObjectVariable)new_variable(UtCoordinate.class);
			fell = (BooleanVariable)new_variable(boolean.class);
			player = (StringVariable)new_variable(String.class);
			source = (StringVariable)new_variable(String.class);
			rotation = (ObjectVariable)new_variable(UtCoordinate.class);
			utPlayer = (ObjectVariable)new_variable(UtPlayer.class);
			impactTime = (DoubleVariable)new_variable(double.class);
			direction = (ObjectVariable)new_variable(UtCoordinate.class);
			killer = (StringVariable)new_variable(String.class);
			damageType = (StringVariable)new_variable(String.class);
			damage = (IntegerVariable)new_variable(int.class);
			instigator = (StringVariable)new_variable(String.class);
			path = (ObjectVariable)new_variable(UtPath.class);
			reachable = (BooleanVariable)new_variable(boolean.class);
			from = (ObjectVariable)new_variable(UtCoordinate.class);

			// Must come after all the variables exist and before cursor.next, which would
			// otherwise be called on null.
			this.genCursor(1);

			// Only the first matching tuple is read. Further stored messages with the same msgType
			// are ignored.
			if(cursor.next()) {
				// After a successful next, each variable holds the value unified from the tuple.
				// The values are read back in the same order as asyncMsg's parameters.
				return new UtAsyncInfo(msgType,gameType.as_string(),level.as_string(),timeLimit.as_int(),fragLimit.as_int(),goalTeamScore.as_double(),
										   maxTeams.as_int(),maxTeamSize.as_int(),id.as_string(),strClass.as_string(),strString.as_string(),(UtCoordinate)location.as_object(),
										   (UtCoordinate)velocity.as_object(),team.as_int(),weapon.as_string(),sender.as_string(),type.as_string(),(UtCoordinate)normal.as_object(),
										   fell.as_boolean(),player.as_string(),source.as_string(),(UtCoordinate)rotation.as_object(),(UtPlayer)utPlayer.as_object(),impactTime.as_double(),
										   (UtCoordinate)direction.as_object(),killer.as_string(),damageType.as_string(),damage.as_int(),instigator.as_string(),(UtPath)path.as_object(),
										   reachable.as_boolean(),(UtCoordinate)from.as_object());
			} else {
				// No stored tuple has this msgType.
				return null;
			}
		}

	}

}
