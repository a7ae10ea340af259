// Stand-in for the game's login server (a sign-in service, not rebuilt here): a small HTTP server on
// this machine. It takes a form-encoded channel token, answers a non-empty one with the account's
// user id (the same for the same token) and a new session token in JSON, an empty one with an error.
package loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginServer implements HttpHandler {
    private final Map<String, String> userIds = new HashMap<String, String>();

    /** Starts the server on 127.0.0.1 (port 0: a free one); its login address is /login. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", new LoginServer());
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        String token = "";
        for (String pair : body.toString("UTF-8").split("&")) {
            if (pair.startsWith("token=")) {
                token = URLDecoder.decode(pair.substring("token=".length()), "UTF-8");
            }
        }
        String answer;
        if (token.isEmpty()) {
            answer = "{\"error\":\"empty token\"}";
        } else {
            String userId;
            synchronized (userIds) {
                userId = userIds.get(token);
                if (userId == null) {
                    userId = String.valueOf(10001 + userIds.size());
                    userIds.put(token, userId);
                }
            }
            answer = "{\"userId\":\"" + userId + "\",\"sessionToken\":\"" + UUID.randomUUID() + "\"}";
        }
        byte[] bytes = answer.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
