/*
 * Translates between protocol strings and Smack Message.Type values, and maps request codes to the
 * response codes that answer them. Every member is static. getCommand also records its last
 * matched type in the public TYPE field, so that field is global state shared by every caller and
 * thread. Lookups are chains of exact, case-sensitive string comparisons or identity checks.
 */
package com.cydaro.utils;

import android.util.Log;

import org.jivesoftware.smack.packet.Message;

public class MGCommandUtil {

	private static final String TAG = "MGCommandUtil";

	/**
	 * Public mutable flags shared across the whole process. Any class can set them, and a read
	 * sees whatever the last writer left.
	 */
	public static boolean IS_REQUEST = false;
	public static boolean IS_SPECIAL_REQUEST = false;
	public static String REQUEST_TYPE = "";

	/**
	 * Accepts only six names, fewer than getCommand returns. For example "caro" or "bigtwo" falls
	 * through to Message.Type.error, so the two methods do not undo each other for those types. A
	 * null argument throws NullPointerException because equals is called on it.
	 */
	public static Message.Type getTypeRes(String data) {
		if (data.equals("chat")) {
			return Message.Type.chat;
		}
		if (data.equals("com")) {
			return Message.Type.com;
		}
		if (data.equals("tlmn")) {
			return Message.Type.tlmn;
		}
		if (data.equals("phom")) {
			return Message.Type.phom;
		}
		if (data.equals("bacay")) {
			return Message.Type.bacay;
		}
		if (data.equals("baicao")) {
			return Message.Type.baicao;
		}
		return Message.Type.error;
	}

	/**
	 * Set only by getCommand when it recognizes a type. An unrecognized type leaves the previous
	 * value in place.
	 */
	public static Message.Type TYPE;

	/**
	 * Returns the wire name for a type and stores that type in TYPE. chat maps to "message" rather
	 * than "chat". A type outside the nine listed returns null and leaves TYPE as it was. A null
	 * type throws at the logging call.
	 */
	public static String getCommand(Message.Type type) {
		Log.v(TAG, "type " + type.toString());
		if (type == Message.Type.chat) {
			TYPE = Message.Type.chat;
			return "message";
		}

		if (type == Message.Type.com) {
			TYPE = Message.Type.com;
			return "com";
		}

		if (type == Message.Type.bigtwo) {
			TYPE = Message.Type.bigtwo;
			return "bigtwo";
		}

		if (type == Message.Type.poker3) {
			TYPE = Message.Type.poker3;
			return "poker3";
		}

		if (type == Message.Type.tlmn) {
			TYPE = Message.Type.tlmn;
			return "tlmn";
		}
		if (type == Message.Type.phom) {
			TYPE = Message.Type.phom;
			return "phom";
		}
		if (type == Message.Type.caro) {
			TYPE = Message.Type.caro;
			return "caro";
		}
		if (type == Message.Type.baicao) {
			TYPE = Message.Type.baicao;
			return "baicao";
		}
		if (type == Message.Type.bacay) {
			TYPE = Message.Type.bacay;
			return "bacay";
		}
		return null;

	}


	/**
	 * Returns the response code expected for a request code; for example "RQ47" gives "RP46". The
	 * numbers follow no formula, so a new code needs its own branch. Branches are checked top to
	 * bottom and the first exact match returns, so a code listed twice answers with its first
	 * entry.
	 */
	public static String getResonseType(String data) {

		if (data.equals("RQ47")) {
			return "RP46";
		}
		if (data.equals("RQ35")) {
			return "RP36";
		}
		if (data.equals("RQ25")) {
			return "RP25";
		}
		if (data.equals("RQ29")) {
			return "RP30";
		}
		if (data.equals("RQ45")) {
			return "RP44";
		}
		if (data.equals("RQ34")) {
			return "RP35";
		}
		if (data.equals("RQ48")) {
			return "RP47";
		}
		if (data.equals("RQ49")) {
			return "RP48";
		}
		if (data.equals("RQ5")) {
			return "RP6";
		}
		if (data.equals("RQ51")) {
			return "RP49";
		}
		if (data.equals("RQ4")) {
			return "RP5";
		}
		if (data.equals("RQ214")) {
			return "RP269";
		}
		if (data.equals("RQ27")) {
			return "RP28";
		}
		if (data.equals("RQ194")) {
			return "RP239";
		}
		if (data.equals("RQ56")) {
			return "RP52";
		}
		if (data.equals("RQ61")) {
			return "RP56";
		}
		if (data.equals("RQ52")) {
			return "RP50";
		}
		if (data.equals("RQ26")) {
			return "RP27";
		}
		if (data.equals("RQ55")) {
			return "RP51";
		}
		if (data.equals("RQ24")) {
			return "RP24";
		}
		if (data.equals("RQ25")) {
			return "RP26";
		}
		if (data.equals("RQ32")) {
			return "RP33";
		}
		if (data.equals("RQ28")) {
			return "RP29";
		}
		if (data.equals("RQ58")) {
			return "RP54";
		}
		if (data.equals("RQ194")) {
			return "RP239";
		}
		if (data.equals("RQ6")) {
			return "RP7";
		}
		// Paired numbers need not be close: RQ8 answers with RP2.
		if (data.equals("RQ8")) {
			return "RP2";
		}
		if (data.equals("RQ44")) {
			return "RP43";
		}
		if (data.equals("RQ42")) {
			return "RP42";
		}
		if (data.equals("RQ22")) {
			return "RP22";
		}
		if (data.equals("RQ21")) {
			return "RP21";
		}
		if (data.equals("RQ30")) {
			return "RP31";
		}
		if (data.equals("RQ36")) {
			return "RP37";
		}
		if (data.equals("RQ40")) {
			return "RP41";
		}
		if (data.equals("RQ57")) {
			return "RP53";
		}
		if (data.equals("RQ2")) {
			return "RP3";
		}
		if (data.equals("RQ23")) {
			return "RP23";
		}
		if (data.equals("RQ3")) {
			return "RP4";
		}
		if (data.equals("RQ64")) {
			return "RP64";
		}
		if (data.equals("RQ130")) {
			return "RP164";
		}
		if (data.equals("RQ133")) {
			return "RP158";
		}
		if (data.equals("RQ131")) {
			return "RP151";
		}
		if (data.equals("RQ136")) {
			return "RP160";
		}
		if (data.equals("RQ137")) {
			return "RP161";
		}
		if (data.equals("RQ138")) {
			return "RP155";
		}
		if (data.equals("RQ135")) {
			return "RP150";
		}
		if (data.equals("RQ132")) {
			return "RP157";
		}
		if (data.equals("RQ141")) {
			return "RP166";
		}
		if (data.equals("RQ134")) {
			return "RP159";
		}
		if (data.equals("RQ139")) {
			return "RP163";
		}
		if (data.equals("RQ142")) {
			return "RP168";
		}
		if (data.equals("RQ143")) {
			return "RP167";
		}
		if (data.equals("RQ187")) {
			return "RP230";
		}
		if (data.equals("RQ181")) {
			return "RP222";
		}
		if (data.equals("RQ189")) {
			return "RP233";
		}
		if (data.equals("RQ192")) {
			return "RP238";
		}
		if (data.equals("RQ193")) {
			return "RP237";
		}
		if (data.equals("RQ180")) {
			return "RP226";
		}
		if (data.equals("RQ188")) {
			return "RP231";
		}
		if (data.equals("RQ185")) {
			return "RP220";
		}
		if (data.equals("RQ186")) {
			return "RP221";
		}
		if (data.equals("RQ183")) {
			return "RP228";
		}
		if (data.equals("RQ182")) {
			return "RP227";
		}
		// RQ190 returns null, the same result as an unlisted code, so callers cannot tell the two
		// apart.
		if (data.equals("RQ190")) {
			return null;
		}
		if (data.equals("RQ191")) {
			return "RP236";
		}
		if (data.equals("RQ184")) {
			return "RP229";
		}
		if (data.equals("RQ207")) {
			return "RP260";
		}
		if (data.equals("RQ201")) {
			return "RP251";
		}
		if (data.equals("RQ209")) {
			return "RP263";
		}
		if (data.equals("RQ212")) {
			return "RP268";
		}
		if (data.equals("RQ213")) {
			return "RP267";
		}
		if (data.equals("RQ200")) {
			return "RP256";
		}
		if (data.equals("RQ208")) {
			return "RP261";
		}
		if (data.equals("RQ205")) {
			return "RP250";
		}
		if (data.equals("RQ206")) {
			return "RP255";
		}
		if (data.equals("RQ203")) {
			return "RP258";
		}
		if (data.equals("RQ202")) {
			return "RP257";
		}
		if (data.equals("RQ211")) {
			return "RP266";
		}
		if (data.equals("RQ204")) {
			return "RP259";
		}
		if (data.equals("RQ156")) {
			return "RP190";
		}
		if (data.equals("RQ164")) {
			return "RP201";
		}
		if (data.equals("RQ151")) {
			return "RP183";
		}
		if (data.equals("RQ159")) {
			return "RP193";
		}
		if (data.equals("RQ162")) {
			return "RP198";
		}
		if (data.equals("RQ163")) {
			return "RP197";
		}
		if (data.equals("RQ165")) {
			return "RP202";
		}
		if (data.equals("RQ150")) {
			return "RP186";
		}
		if (data.equals("RQ157")) {
			return "RP191";
		}
		if (data.equals("RQ158")) {
			return "RP185";
		}
		if (data.equals("RQ153")) {
			return "RP188";
		}
		if (data.equals("RQ155")) {
			return "RP180";
		}
		if (data.equals("RQ152")) {
			return "RP187";
		}
		if (data.equals("RQ161")) {
			return "RP196";
		}
		if (data.equals("RQ154")) {
			return "RP189";
		}
		// Any code not matched above returns null, and so does a different letter case such as
		// "rq47". A null argument throws NullPointerException.
		return null;
	}

}
