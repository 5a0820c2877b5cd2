// Stand-in for the feedback server, which cannot be had here: a plain Java program on
// com.sun.net.httpserver. Run: java stubs/feedback/FeedbackServer.java [port] (default 8765).
package feedback;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers a POST of feedback JSON with {"code":1} when its content and contact are non-empty,
 * {"code":0} otherwise, and prints what it accepted.
 */
public class FeedbackServer {

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            int code = 0;
            if (!field(body, "content").isEmpty() && !field(body, "contact").isEmpty()) {
                code = 1;
                System.out.println("accepted feedback: " + body);
            }
            byte[] answer = ("{\"code\":" + code + "}").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(answer);
            }
        });
        server.start();
        return server;
    }

    /**
     * The string value of a top-level JSON field, or "" when it is absent.
     */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("feedback server on http://localhost:" + port + "/feedback");
    }
}
