// Stand-in for the app's server (https://api.backend.example/v1/), which can't be had here.
// A small working replacement that runs on this machine only (127.0.0.1): it serves the remote
// config and the famous-accounts list from its own data files and stores every feedback, survey
// answer and nomination it receives, answering as the app expects (2xx on success).
//   java stubs/backend/BackendStub.java [port] [data dir]      (defaults: 8080, stubs/data)
// Point the app at it with the JVM setting -Dzentevo.backend=http://127.0.0.1:PORT/v1/
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

public final class BackendStub {
    private final HttpServer server;
    private final Path dataDir;

    private BackendStub(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one), serving and storing under dataDir. */
    public static BackendStub start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStub stub = new BackendStub(server, dataDir);
        server.createContext("/v1/config", exchange -> stub.serveFile(exchange, "config.json"));
        server.createContext("/v1/famous-accounts", exchange -> stub.serveFile(exchange, "famous-accounts.json"));
        server.createContext("/v1/feedback", exchange -> stub.store(exchange, "feedback"));
        server.createContext("/v1/nominate", exchange -> stub.store(exchange, "nominate"));
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies received so far at an endpoint ("feedback" or "nominate"), one JSON object each. */
    public List<String> received(String endpoint) throws IOException {
        Path file = dataDir.resolve("received").resolve(endpoint + ".jsonl");
        return Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : new ArrayList<>();
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        Path file = dataDir.resolve(name);
        if (!Files.isReadable(file)) {
            answer(exchange, 500, "{\"error\":\"" + name + " is not available\"}");
            return;
        }
        answer(exchange, 200, Files.readString(file, StandardCharsets.UTF_8));
    }

    private synchronized void store(HttpExchange exchange, String endpoint) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"error\":\"method not allowed\"}");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!body.startsWith("{") || !body.endsWith("}")) {
            answer(exchange, 400, "{\"error\":\"expected a JSON object\"}");
            return;
        }
        Path dir = dataDir.resolve("received");
        Files.createDirectories(dir);
        Files.writeString(dir.resolve(endpoint + ".jsonl"), body.replace("\n", " ") + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        answer(exchange, 201, "{\"ok\":true}");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        BackendStub stub = start(port, data);
        System.out.println("backend stand-in at " + stub.baseUrl() + " (data: " + data.toAbsolutePath() + ")");
    }
}
