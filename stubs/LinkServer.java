// A stand-in for the app's link server (the PHP scripts under /online_shopping/), which can't be had here.
// For GET /online_shopping/<script>.php/result it answers {"result":[{"url":...},...]}: one object per shop of
// stubs/links.tsv whose script is <script>, in the file's order (Container's order); an unknown script gets 404.
// Run from the project's root: java stubs/LinkServer.java PORT [COMMAND...]
// With a command it runs that command while it listens on 127.0.0.1:PORT, stops after, and exits with its code.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkServer {
	public static void main(String[] args) throws Exception {
		Map<String, List<String>> links = new LinkedHashMap<>();
		for (String row : Files.readAllLines(Paths.get("stubs", "links.tsv"), StandardCharsets.UTF_8)) {
			String[] cells = row.split("\t");
			if (cells.length == 2) {
				links.computeIfAbsent(cells[0], script -> new ArrayList<>()).add(cells[1]);
			}
		}

		Pattern request = Pattern.compile("/online_shopping/(\\w+)\\.php/result");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			Matcher matcher = request.matcher(exchange.getRequestURI().getPath());
			List<String> urls = matcher.matches() ? links.get(matcher.group(1)) : null;
			if (urls == null || !exchange.getRequestMethod().equals("GET")) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			StringBuilder json = new StringBuilder("{\"result\":[");
			for (int i = 0; i < urls.size(); i++) {
				String url = urls.get(i).replace("\\", "\\\\").replace("\"", "\\\"");
				json.append(i == 0 ? "" : ",").append("{\"url\":\"").append(url).append("\"}");
			}
			byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Link server stand-in on 127.0.0.1:" + args[0]);

		if (args.length > 1) {
			int code = new ProcessBuilder(Arrays.copyOfRange(args, 1, args.length)).inheritIO().start().waitFor();
			server.stop(0);
			System.exit(code);
		}
	}
}
