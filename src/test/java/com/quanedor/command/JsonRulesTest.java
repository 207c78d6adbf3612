/*
 * Checks the JSON encoding of request and response classes by round-tripping through toJSON and
 * fromJSON, with no server involved. It covers flat requests with an int array and responses with
 * nested arrays and Vectors of arrays. It also covers a Vector holding null, dropped null fields,
 * and a partial object whose reading stops at the first missing key. Finally, it checks a
 * ServiceFault parsed from JSON that lacks its key.
 */
package com.quanedor.command;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.quanedor.command.requests.LoginRequest;
import com.quanedor.command.requests.tlmn.TLMNMoveRequest;
import com.quanedor.command.responses.GetRoomsResponse;
import com.quanedor.command.responses.GetTopRichsResponse;
import com.quanedor.command.responses.ServiceFault;
import com.quanedor.command.responses.phom.PhomFinishResponse;
import com.quanedor.data.Account;
import com.quanedor.data.Room;

/** The JSON rules of the request and response classes, over the org.json.me replacement. */
@RunWith(RobolectricTestRunner.class)
public class JsonRulesTest {

	@Test
	public void requestsRoundTrip() {
		// The three constructor arguments come back as user name, password and client version.
		LoginRequest login = LoginRequest.fromJSON(new LoginRequest("an", "secret", "1.2.9").toJSON());
		assertEquals("an", login.getUserName());
		assertEquals("secret", login.getPassword());
		assertEquals("1.2.9", login.clientVersion);

		TLMNMoveRequest move = TLMNMoveRequest.fromJSON(
				new TLMNMoveRequest("an", "7", new int[] { 12, 13 }, 2, "", 5).toJSON());
		assertEquals("7", move.tableId);
		assertEquals(2, move.moveType);
		assertEquals(5, move.turnCounter);
		assertArrayEquals(new int[] { 12, 13 }, move.cards);
	}

	@Test
	public void responsesRoundTripWithNestedArrays() {
		Room room = new Room();
		room.id = 3;
		room.roomType = 1;
		room.isSolo = true;
		room.tableQuantity = 20;
		room.availableTableQuantity = 12;
		GetRoomsResponse rooms = new GetRoomsResponse();
		rooms.setRooms(new Room[] { room });
		Room back = GetRoomsResponse.fromJSON(rooms.toJSON()).getRooms()[0];
		assertEquals(3, back.id);
		assertTrue(back.isSolo);
		assertEquals(12, back.availableTableQuantity);

		PhomFinishResponse finish = new PhomFinishResponse();
		finish.tableId = "4";
		finish.userList = new String[] { "an", "binh" };
		finish.userMoms = new Vector();
		finish.userMoms.addElement("binh");
		finish.order = new String[] { "an", "binh" };
		finish.winningMoney = new long[] { 900, -1000 };
		finish.winningXp = new long[] { 10, 2 };
		// accounts gets one entry while order has two, to exercise the padding checked below.
		finish.accounts = new long[] { 10900 };
		finish.remainingCards = new Vector();
		// An empty card array for the first player must survive next to a filled one.
		finish.remainingCards.addElement(new int[0]);
		finish.remainingCards.addElement(new int[] { 8, 40 });
		finish.baiPhoms = new Vector();
		Vector phoms = new Vector();
		phoms.addElement(new int[] { 12, 13, 14 });
		phoms.addElement(new int[] { 20, 21, 22 });
		finish.baiPhoms.addElement(phoms);
		// A null group list for the second player should come back as an empty Vector.
		finish.baiPhoms.addElement(null);
		PhomFinishResponse result = PhomFinishResponse.fromJSON(finish.toJSON());
		assertEquals("binh", result.userMoms.elementAt(0));
		assertArrayEquals(new long[] { 900, -1000 }, result.winningMoney);
		// accounts shorter than order: the missing balance goes out as 0
		assertArrayEquals(new long[] { 10900, 0 }, result.accounts);
		assertArrayEquals(new int[] { 8, 40 }, (int[]) result.remainingCards.elementAt(1));
		// each laid group comes back, not only the last
		Vector laid = (Vector) result.baiPhoms.elementAt(0);
		assertEquals(2, laid.size());
		assertArrayEquals(new int[] { 12, 13, 14 }, (int[]) laid.elementAt(0));
		assertArrayEquals(new int[] { 20, 21, 22 }, (int[]) laid.elementAt(1));
		assertTrue(((Vector) result.baiPhoms.elementAt(1)).isEmpty());
	}

	@Test
	public void nullFieldsAreDroppedAndReadingStopsAtTheFirstMissingKey() {
		Account rich = new Account();
		rich.userName = "an";
		rich.money = 5000;
		rich.userStatus = "";
		GetTopRichsResponse top = new GetTopRichsResponse();
		top.addTopRich(rich);
		String json = top.toJSON();
		assertFalse(json.contains("\"a\""));   // avatar null: the key is dropped
		// Reading the dropped avatar key yields an empty string rather than null.
		assertEquals("", GetTopRichsResponse.fromJSON(json).getAccounts()[0].avatar);

		// The keys present are uName and cliVer, with pWord absent between them in reading order.
		LoginRequest partial = LoginRequest.fromJSON("{\"LoginRq\":{\"uName\":\"an\",\"cliVer\":\"1.2.9\"}}");
		assertEquals("an", partial.getUserName());
		assertNull(partial.getPassword());
		assertNull(partial.clientVersion);     // after the missing pWord nothing more is read
	}

	@Test
	public void serviceFaultCarriesItsKeyAndNeverFailsToParse() {
		// Code 36 and message 4 go out under a ServiceFault key.
		String json = new ServiceFault(36, "4").toJSON();
		assertTrue(json.contains("ServiceFault"));
		ServiceFault fault = ServiceFault.fromJSON(json);
		assertEquals(36, fault.getCode());
		assertEquals("4", fault.getMessage());

		// JSON without the ServiceFault key still parses without throwing, leaving code 0 and a
		// null message.
		ServiceFault broken = ServiceFault.fromJSON("{\"other\":1}");
		assertEquals(0, broken.getCode());
		assertNull(broken.getMessage());
	}
}
