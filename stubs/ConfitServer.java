package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Confit web server (the real service can't be had here), on loopback only.
 * It speaks the app's protocol with its state in memory, per token:
 *   POST /api/schedule, POST /api/bookmark  {"token":T,"type":"session|subject|exhibitor","items":[{"code":C,"flg":1|0}]}
 *       flg 1 adds the code, 0 removes it; answers {"result":"ok"}
 *   GET /api/schedule?token=T             answers {"session":[codes],"subject":[codes]}
 *   GET /api/materials/<code>?token=T     the file <materials folder>/<code>, 404 when there is none
 * A request without a token is answered 401.
 * Start: java stubs/ConfitServer.java <port> <materials folder>
 */
public class ConfitServer {
	// "<token> <schedule|bookmark> <type>" -> codes
	private final Map<String, Set<String>> marks = new ConcurrentHashMap<>();
	private final Path materials;
	private final HttpServer server;

	public ConfitServer(int port, Path materials) throws IOException {
		this.materials = materials;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/", exchange -> {
			try (exchange) {
				handle(exchange);
			}
		});
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new ConfitServer(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("Confit stand-in on http://localhost:" + args[0] + "/api/");
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/api/".length());
		boolean post = "POST".equals(exchange.getRequestMethod());
		String body = post ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";
		String token = post ? field(body, "token") : field(exchange.getRequestURI().getQuery(), "token");
		if (token == null || token.isEmpty()) {
			send(exchange, 401, "{\"result\":\"unauthorized\"}".getBytes(StandardCharsets.UTF_8));
		} else if (post && (path.equals("schedule") || path.equals("bookmark"))) {
			Set<String> codes = codes(token, path, field(body, "type"));
			Matcher item = Pattern.compile("\\{([^{}]*)\\}").matcher(body.substring(body.indexOf("\"items\"")));
			while (item.find()) {
				if ("1".equals(field(item.group(1), "flg"))) {
					codes.add(field(item.group(1), "code"));
				} else {
					codes.remove(field(item.group(1), "code"));
				}
			}
			send(exchange, 200, "{\"result\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
		} else if (!post && path.equals("schedule")) {
			String answer = "{\"session\":" + list(codes(token, path, "session")) + ",\"subject\":" + list(codes(token, path, "subject")) + "}";
			send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
		} else if (!post && path.startsWith("materials/") && Files.isRegularFile(materials.resolve(path.substring(10)))) {
			send(exchange, 200, Files.readAllBytes(materials.resolve(path.substring(10))));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private Set<String> codes(String token, String kind, String type) {
		return marks.computeIfAbsent(token + " " + kind + " " + type, key -> new TreeSet<>());
	}

	// the value of "key":"v", "key":1 (JSON) or key=v (query); null when absent
	private static String field(String text, String key) {
		if (text == null) {
			return null;
		}
		Matcher m = Pattern.compile("(?:\"" + key + "\"\\s*:\\s*\"?|(?:^|&)" + key + "=)([^\"&,}]*)").matcher(text);
		return m.find() ? m.group(1) : null;
	}

	private static String list(Set<String> codes) {
		return codes.isEmpty() ? "[]" : "[\"" + String.join("\",\"", codes) + "\"]";
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
