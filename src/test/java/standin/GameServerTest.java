package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanedor.command.requests.GetMessagesRequest;
import com.quanedor.command.responses.GetMessagesResponse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The messaging layer against the stand-in server: accounts, login, private chat. */
public class GameServerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		GameServer.configureClient(GameServer.start()[1]);
	}

	@AfterClass
	public static void stopServer() {
		GameServer.stop();
	}

	private static XMPPConnection connect(BlockingQueue<Message> inbox) throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration(GameServer.HOST, 5223, GameServer.HOST);
		config.setSocketFactory(SSLSocketFactory.getDefault());
		XMPPConnection connection = new XMPPConnection(config);
		connection.connect();
		connection.addPacketListener(packet -> inbox.add((Message) packet), null);
		return connection;
	}

	private static XMPPConnection account(String name, BlockingQueue<Message> inbox) throws XMPPException {
		XMPPConnection connection = connect(inbox);
		new AccountManager(connection).createAccount(name, "secret1");
		connection.login(name, "secret1");
		return connection;
	}

	private static void chat(XMPPConnection from, String to, String text) {
		Message message = new Message(to + "@" + GameServer.HOST, Message.Type.chat);
		message.setBody(text);
		from.sendPacket(message);
	}

	private static Message request(XMPPConnection connection, BlockingQueue<Message> inbox, String requestType,
			String body) throws InterruptedException {
		Message message = new Message(connection.getUser(), Message.Type.com);
		message.setRequestType(requestType);
		message.setRequest(true);
		message.setBody(body);
		connection.sendPacket(message);
		return inbox.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void registersOnceAndRefusesAWrongPassword() throws Exception {
		XMPPConnection connection = connect(new LinkedBlockingQueue<>());
		new AccountManager(connection).createAccount("carol", "secret1");
		try {
			new AccountManager(connection).createAccount("carol", "other1");
			fail();
		} catch (XMPPException e) {
			assertEquals(409, e.getXMPPError().getCode());
		}
		try {
			connection.login("carol", "wrong1");
			fail();
		} catch (XMPPException e) {
			assertEquals(401, e.getXMPPError().getCode());
		}
		connection.login("carol", "secret1");
		assertTrue(connection.isAuthenticated());
		assertEquals("carol@localhost/Smack", connection.getUser());
	}

	@Test
	public void relaysChatAndKeepsItWhileTheReceiverIsAway() throws Exception {
		BlockingQueue<Message> aliceIn = new LinkedBlockingQueue<>();
		BlockingQueue<Message> bobIn = new LinkedBlockingQueue<>();
		XMPPConnection alice = account("alice", aliceIn);
		XMPPConnection bob = account("bobby", bobIn);

		chat(alice, "bobby", "xin chào");
		Message got = bobIn.poll(5, TimeUnit.SECONDS);
		assertEquals("chat", got.getActType());
		assertEquals("xin chào", got.getBody());
		assertTrue(got.getFrom().startsWith("alice@"));

		bob.disconnect();
		chat(alice, "bobby", "hẹn gặp lại");
		assertEquals("RP44", request(alice, aliceIn, "RQ45", "{\"ger\":{}}").getActType());
		bob = connect(bobIn);
		bob.login("bobby", "secret1");
		Message reply = request(bob, bobIn, "RQ39", new GetMessagesRequest("bobby", 0).toJSON());
		assertEquals("RP40", reply.getActType());
		com.quanedor.data.Message kept = (com.quanedor.data.Message) GetMessagesResponse.fromJSON(reply.getBody()).getMessages().get(0);
		assertEquals("alice", kept.messageFrom);
		assertEquals("hẹn gặp lại", kept.message);
	}
}
