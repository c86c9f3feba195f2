/*
 * Stand-in of the app's server, for tests and local runs (not the real server).
 * Plain JDK HttpServer + Gson on 127.0.0.1, data from stubs/server/seed.json, placeholder files
 * from stubs/server/files/. Envelope: {"code":0,"rs":...}; failures {"code":N,"message":...};
 * an unknown or expired token answers code 103. Every path takes GET or POST, params from the
 * query string and the JSON or form body, the token from a header, the query or the body.
 * The patient's side (scanning a QR code, asking a question, ...) is driven by the control calls
 * below, as Java methods and as HTTP paths under /standin/.
 *
 * Run alone: java -cp <classes>:gson.jar standin.StandInServer [port]   (from the project root)
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** A failure answered as {"code":code,"message":message}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Route {
        JsonElement handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    final File dir;
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Set<String> open = new HashSet<>();
    /** How long scanListener holds a not-yet-scanned poll before answering scan:false. */
    public volatile long scanWaitMillis = 1500;
    /** Print one line per request. */
    public volatile boolean verbose;
    private final HttpServer http;
    private final ExecutorService pool;
    private final AccountApi account;
    private final ClinicApi clinic;

    private StandInServer(int port) throws IOException {
        dir = findDir();
        store = Store.load(new File(dir, "seed.json"));
        account = new AccountApi(this);
        clinic = new ClinicApi(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.verbose = true;
        System.out.println("Stand-in of the eDoctor server at " + s.baseUrl() + " (data " + new File(s.dir, "seed.json") + ")");
        System.out.println("Accounts (username / password):");
        for (JsonObject a : s.store.list("accounts")) {
            System.out.println("  " + Api.s(a, "username") + " / " + Api.s(a, "password") + "  mobile " + Api.s(a, "mobile")
                    + "  doctorId " + Api.s(a, "doctorId") + "  roles " + a.get("roles"));
        }
        System.out.println("API paths:");
        for (String p : s.routes.keySet()) {
            System.out.println("  " + p + (s.open.contains(p) ? "   (no token)" : ""));
        }
        System.out.println("  /files/<name>   placeholder images, the update APK, uploaded files");
        System.out.println("Control calls (the patient's side; GET):");
        System.out.println("  /standin/scan?id=<qr id>[&patient=p1]   a patient scans QR code <id>");
        System.out.println("  /standin/ask?report=<id>&content=..     the patient of a report asks again");
        System.out.println("  /standin/ask?patient=p1&doctor=d1&content=..   a patient opens a new report");
        System.out.println("  /standin/sms[?mobile=..]                the last SMS code sent");
        System.out.println("  /standin/update?offer=true|false       checkupdate offers the seed's newer version");
        System.out.println("  /standin/expireTokens                   every token answers 103 from now on");
        System.out.println("  /standin/data?coll=<name>[&id=..]       what the server stores; collections: " + s.store.colls.keySet());
    }

    // ---- control calls (Java) ----

    /** A patient scans QR code id (made by a generatorQrcode path); the scan listener then answers. */
    public JsonObject scanQrCode(long id, String patientId) {
        synchronized (store) {
            JsonObject qr = store.qrcodes.get(id);
            if (qr == null) {
                throw new ApiError(1, "二维码不存在: " + id);
            }
            JsonObject patient = patientId == null ? store.list("patients").get(0) : store.byId("patients", patientId);
            if (patient == null) {
                throw new ApiError(1, "患者不存在: " + patientId);
            }
            if (!qr.get("scan").getAsBoolean()) {
                clinic.scanned(qr, patient);
                qr.addProperty("scan", true);
                qr.addProperty("patientId", Api.s(patient, "id"));
                store.notifyAll();
            }
            return qr.deepCopy();
        }
    }

    /** The first seeded patient scans QR code id. */
    public JsonObject scanQrCode(long id) {
        return scanQrCode(id, null);
    }

    /** Id of the QR code made last (0 if none). */
    public long lastQrCodeId() {
        synchronized (store) {
            return store.lastQrId;
        }
    }

    /** The patient of a report asks again: a question is appended and the report waits for an answer. */
    public JsonObject patientAsks(String reportId, String content) {
        synchronized (store) {
            return account.patientAsks(reportId, content).deepCopy();
        }
    }

    /** A patient opens a new report to a doctor; returns the report id. */
    public String patientAsks(String patientId, String doctorId, String content) {
        synchronized (store) {
            return Api.s(account.newReport(patientId, doctorId, content), "id");
        }
    }

    /** The last SMS code "sent" by /dapp/sendResetPasswordCode (null if none). */
    public String lastSmsCode() {
        synchronized (store) {
            return store.lastSmsCode;
        }
    }

    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Whether /dapp/checkupdate offers the seed's newer version. */
    public void offerUpdate(boolean offer) {
        synchronized (store) {
            store.offerUpdate = offer;
        }
    }

    /** Empties a collection (accounts, news, reports, ...), e.g. a day with no news. */
    public void clear(String coll) {
        synchronized (store) {
            store.list(coll).clear();
        }
    }

    /** Puts objects (e.g. those all() copied before a clear) back at the end of a collection. */
    public void addAll(String coll, List<JsonObject> objects) {
        synchronized (store) {
            store.list(coll).addAll(objects);
        }
    }

    /** Every token issued so far becomes unknown (code 103), as after an expiry. */
    public void expireTokens() {
        synchronized (store) {
            store.tokens.clear();
        }
    }

    /** Absolute URL of the file uploaded last (null if none). */
    public String lastUploadUrl() {
        synchronized (store) {
            return store.lastUploadUrl;
        }
    }

    /** A copy of every object of a collection (accounts, reports, operations, ...). */
    public List<JsonObject> all(String coll) {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : store.list(coll)) {
                out.add(o.deepCopy());
            }
            return out;
        }
    }

    /** A copy of one stored object, or null. */
    public JsonObject find(String coll, String id) {
        synchronized (store) {
            JsonObject o = store.byId(coll, id);
            return o == null ? null : o.deepCopy();
        }
    }

    // ---- HTTP ----

    void route(String path, boolean needsToken, Route r) {
        routes.put(path, r);
        if (!needsToken) {
            open.add(path);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Req r = null;
            JsonObject reply;
            try {
                r = new Req(ex);
                reply = path.startsWith("/standin") ? control(r) : call(r);
            } catch (ApiError e) {
                reply = fail(e.code, e.getMessage());
            } catch (NumberFormatException e) {
                reply = fail(1, "参数格式错误: " + e.getMessage());
            }
            if (verbose) {
                System.out.println("[standin] " + ex.getRequestMethod() + " " + path + " " + (r == null ? "" : r.params) + " -> " + reply.get("code"));
            }
            send(ex, reply.has("code") && reply.get("code").getAsInt() == 404 ? 404 : 200, "application/json; charset=utf-8",
                    GSON.toJson(absolute(reply)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail(1100, "系统错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject call(Req r) throws Exception {
        Route route = routes.get(r.path);
        if (route == null) {
            return fail(404, "没有这个接口: " + r.path);
        }
        synchronized (store) {
            String token = r.token();
            String userId = token == null ? null : store.tokens.get(token);
            r.user = userId == null ? null : store.byId("accounts", userId);
            if (r.user == null && !open.contains(r.path)) {
                return fail(103, "token已失效，请重新登录");
            }
            JsonObject ok = new JsonObject();
            ok.addProperty("code", 0);
            ok.addProperty("message", "ok");
            ok.add("rs", route.handle(r));
            return ok;
        }
    }

    private JsonObject control(Req r) {
        JsonElement rs;
        switch (r.path) {
            case "/standin/scan":
                rs = scanQrCode(Long.parseLong(r.need("id")), r.str("patient", null));
                break;
            case "/standin/ask":
                rs = r.str("report", null) != null ? patientAsks(r.str("report"), r.need("content"))
                        : new JsonPrimitive(patientAsks(r.need("patient"), r.need("doctor"), r.need("content")));
                break;
            case "/standin/sms":
                rs = new JsonPrimitive(String.valueOf(r.str("mobile", null) == null ? lastSmsCode() : smsCode(r.str("mobile"))));
                break;
            case "/standin/update":
                offerUpdate(r.bool("offer"));
                rs = new JsonPrimitive(r.bool("offer"));
                break;
            case "/standin/expireTokens":
                expireTokens();
                rs = new JsonPrimitive(true);
                break;
            case "/standin/data":
                if (r.str("id", null) != null) {
                    rs = find(r.need("coll"), r.str("id"));
                } else {
                    JsonArray a = new JsonArray();
                    for (JsonObject o : all(r.need("coll"))) {
                        a.add(o);
                    }
                    rs = a;
                }
                break;
            default:
                return fail(404, "controls: /standin/scan, ask, sms, update, expireTokens, data");
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("code", 0);
        ok.add("rs", rs);
        return ok;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** Stored paths "/files/..." go out as absolute URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), absolute(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.uploads.get(name);
        }
        File f = new File(new File(dir, "files"), name);
        if (data == null && !name.contains("..") && f.isFile()) {
            data = Files.readAllBytes(f.toPath());
        }
        if (data == null) {
            send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, contentType(name), data);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".amr")) return "audio/amr";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** stubs/server (or the working dir itself when it holds seed.json); -Dstandin.dir overrides. */
    private static File findDir() {
        String p = System.getProperty("standin.dir");
        if (p != null) {
            return new File(p);
        }
        for (String c : new String[]{"stubs/server", ".", "../stubs/server"}) {
            if (new File(c, "seed.json").isFile()) {
                return new File(c);
            }
        }
        return new File("stubs/server");
    }
}
