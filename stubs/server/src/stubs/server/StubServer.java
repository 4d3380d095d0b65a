/*
 * Backend stand-in: one small HTTP server that replaces the three servers the app talks to — the
 * insurer's API "HennerNet" (HennerNetClient, Retrofit, POST {api path}/... with the GenericRequest
 * envelope), the CMS (BeNetworkClient: news, quizzes, FAQ, glossary, web pages) and Google's Places
 * web API (GoogleMapsClient). Its data is in memory, seeded from stubs/server/data.json.
 *
 * Routing is a map from path to handler: each API registers its paths (HennerNetApi for the
 * insurer's API; the CMS and Places handlers are added the same way with route(path, handler)).
 *
 * Run alone: mvn -q test-compile exec:java@stub-server (port and paths from the app's settings.xml).
 * In a test: StubServer server = new StubServer(); server.start(server.settings().port()); ... server.stop();
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The backend stand-in: an HTTP server over the in-memory data. */
public final class StubServer {

    /** Answers one request. Handlers run one at a time (under the data's lock). */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Settings settings;
    private final StubData data;
    private HttpServer http;
    private ExecutorService executor;
    private volatile boolean quiet = Boolean.getBoolean("stub.quiet");

    /** Data from stubs/server/data.json (or -Dstub.data), settings from the app's settings.xml (or -Dstub.settings). */
    public StubServer() {
        this(Settings.locate("stub.data", Settings.DATA_FILE), Settings.load());
    }

    public StubServer(Path dataFile, Settings settings) {
        this.settings = settings;
        this.data = StubData.load(dataFile);
        HennerNetApi.register(this);
        RefundsApi.register(this);
        EclaimsApi.register(this);
        MessagingApi.register(this);
        AccountApi.register(this);
        CmsApi.register(this);
        AuthenticationApi.register(this);
        CareNetworkApi.register(this);
        PlacesApi.register(this);
    }

    /** Adds or replaces the handler of a path (e.g. "/maps/api/place/nearbysearch/json"). */
    public StubServer route(String path, Handler handler) {
        routes.put(normalize(path), handler);
        return this;
    }

    public Settings settings() {
        return settings;
    }

    /** The in-memory data; a test may change it (under synchronized (server.data())) to set up a case. */
    public StubData data() {
        return data;
    }

    /** No request log on the console. */
    public StubServer quiet(boolean quiet) {
        this.quiet = quiet;
        return this;
    }

    /** Starts listening on 127.0.0.1:port. */
    public synchronized void start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started on port " + http.getAddress().getPort());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        http = server;
        log("stub server listening on http://127.0.0.1:" + port + " (API " + settings.apiPath()
                + ", public API " + settings.publicApiPath() + ")");
    }

    /** Stops listening; the data and sessions are kept (a new start goes on with them). */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }

    /** The port listened on, or -1. */
    public synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** Starts the server on the port of the settings (or the first argument) and blocks until killed. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : server.settings().port();
        server.start(port);
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        stopped.await();
    }

    // ------------------------------------------------------------------------------------------

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            call = new Call(exchange);
            reply = dispatch(call);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "stub server error: " + e);
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            byte[] body = reply.body;
            exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status
                + (reply.summary == null ? "" : " " + reply.summary));
    }

    private Reply dispatch(Call call) throws Exception {
        Handler handler = routes.get(call.path);
        if (handler == null) {
            // A path that repeats a prefix (e.g. /api/api/...) still finds its handler: the
            // longest registered path the request's path ends with.
            String best = null;
            for (String path : routes.keySet()) {
                if (call.path.endsWith(path) && (best == null || path.length() > best.length())) {
                    best = path;
                }
            }
            handler = best == null ? null : routes.get(best);
        }
        if (handler == null) {
            return HennerNetApi.notFound(call);
        }
        synchronized (data) {
            return handler.handle(call);
        }
    }

    private void log(String line) {
        if (!quiet) {
            System.out.println("[stub] " + line);
        }
    }

    /** Collapses repeated slashes and drops a trailing one. */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    // ------------------------------------------------------------------------------------------

    /** One request: method, path, query, headers and body. */
    public static final class Call {
        public final String method;
        /** Path without query, repeated slashes collapsed, no trailing slash. */
        public final String path;
        public final Map<String, String> query;
        private final HttpExchange exchange;
        private final byte[] body;
        private JsonElement json;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            // The request line as sent: URI parsing would read a leading "//x" as a host name.
            String target = exchange.getRequestURI().toString();
            if (target.matches("(?i)https?://.*")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int mark = target.indexOf('?');
            String rawPath = mark < 0 ? target : target.substring(0, mark);
            this.path = normalize(URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8));
            this.query = parseQuery(mark < 0 ? null : target.substring(mark + 1));
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        private static Map<String, String> parseQuery(String raw) {
            if (raw == null || raw.isEmpty()) {
                return Collections.emptyMap();
            }
            Map<String, String> map = new LinkedHashMap<>();
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return map;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public byte[] body() {
            return body.clone();
        }

        /** The body as JSON (an empty body is an empty object); malformed JSON throws JsonSyntaxException. */
        public JsonElement json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            }
            return json;
        }

        /** The body as a JSON object, or an empty object if it is something else. */
        public JsonObject jsonObject() {
            JsonElement element = json();
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        boolean isJsonMalformed() {
            try {
                json();
                return false;
            } catch (JsonSyntaxException | IllegalStateException e) {
                return true;
            }
        }
    }

    /** One answer: status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        final byte[] body;
        /** A few words for the request log (e.g. "KO -110"). */
        final String summary;

        public Reply(int status, String contentType, byte[] body, String summary) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.summary = summary;
        }

        public static Reply json(int status, JsonElement json, String summary) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8), summary);
        }

        public static Reply json(int status, JsonElement json) {
            return json(status, json, null);
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
        }

        public static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, contentType, body, null);
        }
    }
}
