/*
 * Stand-in of the app's server, for tests and local runs (not the real server).
 * The in-memory store: every top-level array of objects in seed.json is a collection. Seed text
 * may name days relative to the start: "{today}", "{today+3}", "{today-30}" become yyyy-MM-dd.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    private static final Pattern DAY = Pattern.compile("\\{today([+-]\\d+)?\\}");

    final JsonObject seed;
    final Map<String, List<JsonObject>> colls = new LinkedHashMap<>();
    /** token -> account id */
    final Map<String, String> tokens = new HashMap<>();
    /** mobile -> last SMS code sent */
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    String lastSmsCode;
    /** "up/<n>-<name>" -> bytes of an uploaded file */
    final Map<String, byte[]> uploads = new HashMap<>();
    String lastUploadUrl;
    /** QR codes made by generatorQrcode, by id */
    final Map<Long, JsonObject> qrcodes = new LinkedHashMap<>();
    long lastQrId;
    boolean offerUpdate;
    private long seq = 100;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0
                    && e.getValue().getAsJsonArray().get(0).isJsonObject()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement o : e.getValue().getAsJsonArray()) {
                    list.add(o.getAsJsonObject());
                }
                colls.put(e.getKey(), list);
            }
        }
        JsonObject update = seed.getAsJsonObject("update");
        offerUpdate = update != null && update.has("offer") && update.get("offer").getAsBoolean();
    }

    static Store load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Matcher m = DAY.matcher(text);
        StringBuffer sb = new StringBuffer();
        LocalDate today = LocalDate.now();
        while (m.find()) {
            long shift = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(sb, today.plusDays(shift).toString());
        }
        m.appendTail(sb);
        return new Store(JsonParser.parseString(sb.toString()).getAsJsonObject());
    }

    List<JsonObject> list(String name) {
        List<JsonObject> l = colls.get(name);
        if (l == null) {
            l = new ArrayList<>();
            colls.put(name, l);
        }
        return l;
    }

    /** The object of the collection whose "id" (or "_id") is id; null if none. */
    JsonObject byId(String coll, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : list(coll)) {
            if (id.equals(Api.s(o, "id")) || id.equals(Api.s(o, "_id"))) {
                return o;
            }
        }
        return null;
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }
}
