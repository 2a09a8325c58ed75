/* Stand-in for the app's recruiting backend, which can't be had here. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** The system properties AppConfig reads its base URLs from. */
    public static final String[] BASE_URL_PROPERTIES = {"app.base.url", "app.base.url.im", "app.base.url.web", "app.base.url.live", "app.base.url.geocoder"};

    public interface Handler {
        /** Returns the envelope's Data (or a {@link Reply} for another Code/Message; byte[]: a PNG picture, as is). */
        Object handle(Call call) throws Exception;
    }

    /** A reply with its own Code and Message (Code 0 and no Message: the data alone, without the envelope). */
    public static class Reply {
        final int code;
        final String message;
        final Object data;
        /** Optional extra code of the envelope (AppResponse.ExtId), e.g. "-1"; null = none. */
        final String extId;

        public Reply(int code, String message, Object data) {
            this(code, message, data, null);
        }

        public Reply(int code, String message, Object data, String extId) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.extId = extId;
        }
    }

    /** A web page answer (text/html): a title and labelled rows "label：value". */
    public static class Page {
        final String html;

        public Page(String title, String... labelValues) {
            StringBuilder body = new StringBuilder("<html><head><title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>");
            for (int i = 0; i + 1 < labelValues.length; i += 2) body.append("<p>").append(esc(labelValues[i])).append("：").append(esc(labelValues[i + 1])).append("</p>");
            html = body.append("</body></html>").toString();
        }

        private static String esc(String text) {
            return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }

    /** One request: its parameters (query, form or JSON body) and its session. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final String body;
        final String sessionId;
        String newSession;

        Call(String path, Map<String, String> params, String body, String sessionId) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.sessionId = sessionId;
        }

        public String param(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        public String param(String name, String fallback) {
            String value = param(name);
            return value == null ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static StubServer running;

    public final Gson gson = new Gson();
    /** The whole state, seeded from seed.json; handlers read and change it under this object's lock. */
    public final JsonObject state;
    /** session id -> account id */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private HttpServer server;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Endpoints.registerAll(this);
    }

    /** Merges an area's seed file (a resource beside seed.json) into the state. */
    public void seed(String resource) {
        InputStream in = StubServer.class.getResourceAsStream("/" + resource);
        JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) state.add(e.getKey(), e.getValue());
    }

    /** Starts the one server of this JVM on a free port and points the app's base URLs at it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer stub = new StubServer();
            stub.listen(0);
            running = stub;
            for (String property : BASE_URL_PROPERTIES) System.setProperty(property, stub.baseUrl());
        }
        return running;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a handler for a path as UrlHelper spells it (matched without regard to case). */
    public void on(String path, Handler handler) {
        handlers.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** The handler registered for a path so far (null when none), e.g. to extend it with more actions. */
    public Handler handler(String path) {
        return handlers.get(path.toLowerCase(Locale.ROOT));
    }

    /** The account of the call's session, or null when nobody is signed in. */
    public JsonObject account(Call call) {
        String id = call.sessionId == null ? null : sessions.get(call.sessionId);
        if (id == null) return null;
        for (JsonElement e : state.getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("AccountId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Signs the call's client in as the account: the reply sets the session cookie. */
    public void signIn(Call call, JsonObject account) {
        call.newSession = UUID.randomUUID().toString();
        sessions.put(call.newSession, account.get("AccountId").getAsString());
    }

    public void signOut(Call call) {
        if (call.sessionId != null) sessions.remove(call.sessionId);
    }

    /** The signed-in account, or an exception that answers "请先登录". */
    public JsonObject requireAccount(Call call) {
        JsonObject account = account(call);
        if (account == null) throw new ReplyException(new Reply(401, "请先登录", null));
        return account;
    }

    public static class ReplyException extends RuntimeException {
        final Reply reply;

        public ReplyException(Reply reply) {
            super(reply.message);
            this.reply = reply;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        String body = readBody(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) parseQuery(body, params);
        else if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        Call call = new Call(path, params, body, cookie(exchange.getRequestHeaders().getFirst("Cookie")));
        Handler handler = handlers.get(path.toLowerCase(Locale.ROOT));
        Reply reply;
        if (handler == null) {
            reply = null;
        } else {
            try {
                Object result;
                synchronized (this) {
                    result = handler.handle(call);
                }
                reply = result instanceof Reply ? (Reply) result : new Reply(200, "成功", result);
            } catch (ReplyException e) {
                reply = e.reply;
            } catch (Exception e) {
                reply = new Reply(500, String.valueOf(e.getMessage()), null);
            }
        }
        if (call.newSession != null) exchange.getResponseHeaders().add("Set-Cookie", "session=" + call.newSession + "; Path=/");
        byte[] out;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        if (reply != null && reply.data instanceof Page) {
            out = ((Page) reply.data).html.getBytes(StandardCharsets.UTF_8);
            contentType = "text/html; charset=utf-8";
        } else if (reply != null && reply.data instanceof byte[]) {
            out = (byte[]) reply.data;
            contentType = "image/png";
        } else if (reply == null) {
            status = 404;
            out = "{\"Code\":404,\"Message\":\"no such path\"}".getBytes(StandardCharsets.UTF_8);
        } else if (reply.code == 0 && reply.message == null) {
            out = gson.toJson(reply.data).getBytes(StandardCharsets.UTF_8); // an outside service's own format
        } else {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("Code", reply.code);
            envelope.addProperty("Message", reply.message);
            envelope.add("Data", gson.toJsonTree(reply.data));
            if (reply.extId != null) envelope.addProperty("ExtId", reply.extId);
            out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("session")) return kv[1];
        }
        return null;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    // Helpers the *Endpoints classes share.

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? fallback : e.getAsInt();
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : "true".equalsIgnoreCase(p.getAsString()) || "1".equals(p.getAsString());
    }

    static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    static boolean isRecruiting(JsonObject job) {
        if (bool(job, "Deleted") || bool(job, "Shielded")) return false;
        String state = str(job, "State");
        return state.isEmpty() || state.equals("1") || state.equals("招聘中");
    }

    /** One page of ten rows: {Count, Datas}. */
    static JsonObject page(List<JsonObject> rows, int page) {
        JsonObject result = new JsonObject();
        result.addProperty("Count", rows.size());
        JsonArray datas = new JsonArray();
        int from = Math.max(0, (page - 1) * 10);
        for (int i = from; i < Math.min(rows.size(), from + 10); i++) datas.add(rows.get(i).deepCopy());
        result.add("Datas", datas);
        return result;
    }

    static double parseDouble(String value) {
        try {
            return value == null ? Double.NaN : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ROOT).format(new Date());
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the stand-in alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer();
        stub.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + stub.baseUrl());
    }
}
