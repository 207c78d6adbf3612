/*
 * Stand-in game server: the HTTP endpoints the app's fixed URLs reach through the proxy settings
 * (the request line holds the absolute URL; any host name is served): getServerConfig.php (the
 * config JSON of ConfigResponse), verifyServerUser.php (0 free, 1 taken) and the two SOAP 1.1
 * operations of ConfigRequest, getConfig and checkUmGames.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.me.JSONException;
import org.json.me.JSONObject;

class HttpEndpoints {

	private static final String CONFIG_NS = "http://config.service-host.example/";
	private static final String USER_NS = "http://user.service-host.example/";

	static void register(final GameServer server, HttpServer http) {
		http.createContext("/payment/services/getServerConfig.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				reply(exchange, 200, "application/json", config());
			}
		});
		http.createContext("/payment/services/verifyServerUser.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String name = parameter(exchange.getRequestURI().getRawQuery(), "UserName");
				reply(exchange, 200, "text/plain", taken(server, name));
			}
		});
		http.createContext("/GameService/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String operation = element(body, "(getConfig|checkUmGames)");
				if (operation == null) {
					reply(exchange, 400, "text/plain", "unknown operation");
				} else if (operation.equals("getConfig")) {
					reply(exchange, 200, "text/xml; charset=utf-8", soap(operation, CONFIG_NS, config()));
				} else {
					String value = taken(server, text(body, "UserName"));
					reply(exchange, 200, "text/xml; charset=utf-8", soap(operation, USER_NS, value));
				}
			}
		});
	}

	/** The server config: messaging host, partner code, hotline, help page, current version. */
	static String config() {
		JSONObject config = new JSONObject();
		try {
			config.put("hl", GameServer.HOTLINE);
			config.put("sv", GameServer.HOST);
			config.put("pn", GameServer.PARTNER);
			config.put("tu", true);
			config.put("ev", "");
			config.put("hp", GameServer.HELP_PAGE);
			config.put("lv", GameServer.VERSION);
			return new JSONObject().put("config", config).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String taken(GameServer server, String name) {
		synchronized (server) {
			return name != null && server.users.containsKey(name) ? "1" : "0";
		}
	}

	private static String parameter(String query, String name) {
		if (query == null)
			return null;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name))
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
		}
		return null;
	}

	/** The local name of the first element whose name matches the pattern. */
	private static String element(String xml, String name) {
		Matcher m = Pattern.compile("<(?:[\\w-]+:)?" + name + "[\\s/>]").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	/** The text of the first element of that local name. */
	private static String text(String xml, String name) {
		Matcher m = Pattern.compile("<(?:[\\w-]+:)?" + name + "(?:\\s[^>]*)?>([^<]*)<").matcher(xml);
		return m.find() ? unescape(m.group(1)) : null;
	}

	private static String soap(String operation, String namespace, String value) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<ns:" + operation + "Response xmlns:ns=\"" + namespace + "\"><return>" + escape(value)
				+ "</return></ns:" + operation + "Response></soap:Body></soap:Envelope>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&");
	}

	private static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
