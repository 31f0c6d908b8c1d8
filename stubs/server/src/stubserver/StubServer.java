package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend and every host the app names (api.example, scoring.example,
 * exam-api.example, app.example, pay.example, api.map.baidu.com): one HTTP server on 127.0.0.1
 * that the app reaches as its HTTP proxy (http.proxyHost/http.proxyPort). It answers by host and
 * path, and does the work on its own data files (stubs/server/data/*.json), kept in memory while
 * it runs.
 *
 * Run alone: java -cp ... stubserver.StubServer [port]
 */
public class StubServer {

    /** One endpoint: returns an object sent as JSON, a String sent as HTML, or a byte[]/File sent as is. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private static final File DATA = new File(System.getProperty("stub.data", "stubs/server/data"));

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonElement> data = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        AccountApi.register(this);
        ProfileApi.register(this);
        CentreApi.register(this);
        MainApi.register(this);
        ShopApi.register(this);
        PaperApi.register(this);
        ExamApi.register(this);
        HomeworkApi.register(this);
        TextApi.register(this);
        WordApi.register(this);
    }

    /** Starts a server with fresh data on the given port (0: any free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server on 127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** hostAndPath: e.g. "api.example/user/login.json". */
    public void route(String hostAndPath, Handler handler) {
        routes.put(hostAndPath, handler);
    }

    /** A data file (data/NAME.json), loaded once and changed in memory. */
    public synchronized JsonElement data(String name) {
        return data.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, n + ".json").toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + n, e);
            }
        });
    }

    public JsonArray array(String name) {
        return data(name).getAsJsonArray();
    }

    public File file(String name) {
        return new File(DATA, name);
    }

    /** The user whose userId and token the request carries, or null. */
    public JsonObject user(Req req) {
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("userId").getAsString().equals(req.param("userId"))
                    && u.get("token").getAsString().equals(req.param("token"))) {
                return u;
            }
        }
        return null;
    }

    public static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** An answer of the app's own API: {code, message} plus the given fields. */
    public static JsonObject answer(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange);
            Handler handler = routes.get(req.host + req.path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no route " + req.host + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object result;
            synchronized (this) {
                result = handler.handle(req);
            }
            if (result instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) result);
            } else if (result instanceof File) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(((File) result).toPath()));
            } else if (result instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
