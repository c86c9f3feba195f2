/*
 * Stand-in of the app's server, for tests and local runs (not the real server).
 * Helpers shared by the path handlers: field access, paging, dates, lookups.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

abstract class Api {
    final StandInServer server;
    final Store store;

    Api(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean is(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True when the filter is empty or the value contains it. */
    static boolean like(String value, String filter) {
        return filter == null || filter.isEmpty() || (value != null && value.toLowerCase().contains(filter.toLowerCase()));
    }

    static JsonArray arr(Collection<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** A copy of o with only the given keys (those present). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    static StandInServer.ApiError fail(int code, String message) {
        return new StandInServer.ApiError(code, message);
    }

    /** The object of the collection with that id, or code 1 "<what>不存在". */
    JsonObject need(String coll, String id, String what) {
        JsonObject o = store.byId(coll, id);
        if (o == null) {
            throw fail(1, what + "不存在");
        }
        return o;
    }

    /** The account of a doctor id, or null. */
    JsonObject doctor(String doctorId) {
        for (JsonObject a : store.list("accounts")) {
            if (eq(doctorId, s(a, "doctorId"))) {
                return a;
            }
        }
        return null;
    }

    String doctorName(String doctorId) {
        JsonObject d = doctor(doctorId);
        return d == null ? null : s(d, "name");
    }

    static String me(Req r) {
        return s(r.user, "doctorId");
    }

    /** Doctor ids the logged-in doctor acts for: its own, then the seed's "permit" list. */
    static List<String> permitted(Req r) {
        List<String> ids = strings(r.user, "permit");
        if (!ids.contains(me(r))) {
            ids.add(0, me(r));
        }
        return ids;
    }

    static boolean hasRole(Req r, String role) {
        return strings(r.user, "roles").contains(role);
    }

    /**
     * One page of items: page is 0-based (the http layer's default 0 is the first page); the
     * page size is pageSize, size or limit, whichever is given first and positive, else 15.
     */
    static JsonObject page(List<? extends JsonElement> items, Req r) {
        return page(items, r, 0);
    }

    /** As page(items, r), with pages counted from first (page numbers below first give the first page). */
    static JsonObject page(List<? extends JsonElement> items, Req r, int first) {
        int size = r.num("pageSize", 0) > 0 ? r.num("pageSize", 0) : r.num("size", 0) > 0 ? r.num("size", 0)
                : r.num("limit", 0) > 0 ? r.num("limit", 0) : 15;
        int page = Math.max(0, r.num("page", first) - first);
        int count = items.size();
        int from = Math.min(count, page * size);
        int to = Math.min(count, from + size);
        JsonArray data = new JsonArray();
        for (JsonElement e : items.subList(from, to)) {
            data.add(e);
        }
        JsonObject p = new JsonObject();
        p.addProperty("page", page + first);
        p.addProperty("size", size);
        p.addProperty("pageCount", (count + size - 1) / size);
        p.addProperty("count", count);
        p.addProperty("hasNext", to < count);
        p.add("data", data);
        return p;
    }

    /** {"data":[...]} as the string-list parsers read it. */
    static JsonObject dataOf(Collection<String> values) {
        JsonObject o = new JsonObject();
        o.add("data", arr(values));
        return o;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (DateTimeParseException | NullPointerException e) {
            throw fail(1, "日期格式错误: " + s);
        }
    }

    /** 1 = Monday ... 7 = Sunday. */
    static int week(String day) {
        return date(day).getDayOfWeek().getValue();
    }
}
