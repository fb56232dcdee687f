/*
 * Stand-in for the ads web service (AdsService/EntryPoint) that the ads client asks for its
 * configuration and its own push ads. It is not the real server: for the POSTed form field
 * "method" it answers the XML file <folder>/<method>.xml, or 404 when there is no such file.
 *
 * Run: java stubs/AdsServer.java <port> <folder>   (for instance: 8080 stubs/ads)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdsServer {

	public static final String PATH = "/AdsService/EntryPoint";

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> answer(exchange, folder));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File folder) throws IOException {
		String method = null;
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String field : form.split("&")) {
			String[] nameValue = field.split("=", 2);
			if (nameValue.length == 2 && nameValue[0].equals("method")) {
				method = URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
			}
		}
		File file = new File(folder, method + ".xml");
		int status = 200;
		byte[] body;
		if (method != null && !method.contains("/") && file.isFile()) {
			body = Files.readAllBytes(file.toPath());
		} else {
			status = 404;
			body = ("Unknown method: " + method).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Ads server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + PATH
				+ " answering from " + args[1]);
	}
}
