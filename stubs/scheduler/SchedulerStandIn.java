// Plain stand-in for the scheduler server, which is not part of this project and is not rebuilt:
// it prints each call it receives, answers the job-result report with a CommonAPIResponse whose
// result is SUCCESS, and the notify with 200.
// Run: java stubs/scheduler/SchedulerStandIn.java [port], port 8090 by default.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SchedulerStandIn {
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", SchedulerStandIn::handle);
		server.start();
		System.out.println("scheduler stand-in listening on 127.0.0.1:" + port);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : "\n" + body));
		String path = exchange.getRequestURI().getPath();
		byte[] answer = new byte[0];
		int status = 404;
		if ("PUT".equals(exchange.getRequestMethod()) && "/api/scheduler/job-result".equals(path)) {
			answer = "{\"result\":\"SUCCESS\"}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			status = 200;
		} else if ("GET".equals(exchange.getRequestMethod()) && "/api/scheduler/notify".equals(path)) {
			status = 200;
		}
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}
}
