/*
 * Stand-in of the app's server, for tests and local runs (not the real server).
 * Paths of operations and operation rosters, chemotherapy cases and reservations, and the QR codes
 * a patient scans (generatorQrcode + /dapp/account/scanListener).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Registers the operation booking, roster, QR code and chemotherapy handlers on the server,
 * reading and changing the shared store. A booking is refused when booked reaches capacity. Booked
 * counts the non-cancelled operations of that doctor, day and time, leaving out the one being
 * edited. Capacity is the count of the roster entry for that weekday and time, or -1, meaning no
 * limit, when the roster lacks that time. QR handlers keep a payload in store.qrcodes, and scanned
 * turns it into a booking or a new current chemo case. scanListener waits on the store's monitor
 * until the code is marked scanned or scanWaitMillis passes. Chemo task dates step from firstDate
 * by each level's interval.
 */
final class ClinicApi extends Api {

    ClinicApi(StandInServer s) {
        super(s);
        String m = "/dapp/moperation/";
        s.route(m + "save", true, r -> saveOperation(r, null, true));
        s.route(m + "update", true, r -> saveOperation(r, need("operations", r.need("id"), "手术预约"), true));
        s.route(m + "updateOperation", true, r -> saveOperation(r, need("operations", r.need("id"), "手术预约"), false));
        s.route(m + "cancel", true, this::cancelOperation);
        s.route(m + "get", true, r -> need("operations", r.need("id"), "手术预约"));
        s.route(m + "query", true, this::operations);
        s.route(m + "generatorQrcode", true, this::operationQrcode);
        s.route(m + "getDiagnoses", true, r -> dataOf(strings(store.seed, "diagnoses")));
        s.route(m + "queryPtimes", true, this::ptimes);
        s.route(m + "querySchedule", true, this::schedules);
        s.route(m + "allOperation", true, r -> page(store.list("operationTypes"), r));
        s.route(m + "queryCountOneMonth", true, this::countOneMonth);
        s.route(m + "queryReservationMonth", true, this::reservationMonth);
        s.route(m + "queryDetailOneDay", true, this::detailOneDay);
        s.route(m + "queryDoctorScheduleDay", true, this::doctorScheduleDay);
        String ms = "/dapp/mopschedule/";
        s.route(ms + "hasSchedule", true, this::hasSchedule);
        s.route(ms + "get", true, r -> roster(r.need("doctorId")));
        s.route(ms + "save", true, this::saveRoster);
        s.route(ms + "queryDoctorByPermission", true, this::doctorsByPermission);
        s.route("/dapp/account/scanListener", true, this::scanListener);
        String c = "/dapp/chemo/";
        s.route(c + "patient/query", true, this::chemoPatients);
        s.route(c + "patient/get", true, r -> need("patients", r.str("userId", r.str("id")), "患者"));
        s.route(c + "usercase/getUserCase", true, this::userCase);
        s.route(c + "usercase/queryHistory", true, this::history);
        s.route(c + "usercase/queryBindDoctor", true, this::bindDoctors);
        s.route(c + "usercase/update", true, this::updateUserCase);
        s.route(c + "usercase/generatorQrcode", true, this::chemoQrcode);
        s.route(c + "case/query", true, r -> page(store.list("cases"), r));
        s.route(c + "case/get", true, r -> need("cases", r.need("id"), "化疗方案"));
        s.route(c + "reservation/query", true, this::reservations);
        s.route(c + "reservation/get", true, r -> need("reservations", r.need("id"), "化疗预约"));
        s.route(c + "reservation/auditPass", true, this::reservationPass);
        s.route(c + "reservation/auditRefuse", true, this::reservationRefuse);
        s.route(c + "reservation/queryOutDate", true, this::outDates);
        s.route(c + "reservation/queryOutInfo", true, r -> page(slots(r.need("doctorId"), r.str("outDate", null)), r));
    }

    // ---- operations ----

    private static final String[] PLACE = {"operationId", "doctorId", "resDate", "ptime", "address", "diagnose", "remark"};
    private static final String[] PATIENT = {"menstruation", "userName", "cardType", "idcard", "mobile", "sex", "age"};

    /** save (op null), update (full) and updateOperation (place and time only) of a booking. */
    private JsonElement saveOperation(Req r, JsonObject op, boolean full) {
        JsonObject type = need("operationTypes", r.need("operationId"), "手术类型");
        String doctorId = r.need("doctorId");
        if (doctor(doctorId) == null) {
            throw fail(1, "医生不存在");
        }
        String day = r.need("resDate");
        String ptime = r.need("ptime");
        date(day);
        if (full && r.str("userName", null) == null) {
            throw fail(1, "请填写患者姓名");
        }
        if (op != null && "cancel".equals(s(op, "state"))) {
            throw fail(1, "该预约已取消");
        }
        int cap = capacity(doctorId, day, ptime);
        if (cap >= 0 && booked(doctorId, day, ptime, op == null ? null : s(op, "id")) >= cap) {
            throw fail(1, "该时段手术已约满");
        }
        if (op == null) {
            op = new JsonObject();
            op.addProperty("id", store.nextId("op"));
            op.addProperty("state", "wait");
            op.addProperty("wx", false);
            op.add("checkImgs", new JsonArray());
            op.addProperty("operatorName", s(r.user, "name"));
            op.addProperty("createTime", now());
            store.list("operations").add(op);
        }
        for (String k : PLACE) {
            op.addProperty(k, r.str(k, ""));
        }
        if (full) {
            for (String k : PATIENT) {
                op.addProperty(k, r.str(k, ""));
            }
            op.addProperty("stopMenstruation", r.bool("stopMenstruation"));
        }
        op.addProperty("operationName", s(type, "name"));
        op.addProperty("doctorName", doctorName(doctorId));
        return op;
    }

    private JsonElement cancelOperation(Req r) {
        JsonObject op = need("operations", r.need("id"), "手术预约");
        String state = s(op, "state");
        if ("complete".equals(state) || "finish".equals(state)) {
            throw fail(1, "手术已完成，不能取消");
        }
        op.addProperty("state", "cancel");
        return op;
    }

    private List<JsonObject> liveOperations() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject op : store.list("operations")) {
            if (!"cancel".equals(s(op, "state"))) {
                out.add(op);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "resDate") + s(o, "ptime")));
        return out;
    }

    /** Bookings of a day (or month, "yyyy-MM"); owner=true keeps the doctor's own. */
    private JsonElement operations(Req r) {
        String day = r.str("resDate", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject op : liveOperations()) {
            if (s(op, "resDate").startsWith(day) && (!r.bool("owner") || eq(me(r), s(op, "doctorId")))) {
                out.add(op);
            }
        }
        return page(out, r);
    }

    private JsonElement detailOneDay(Req r) {
        String day = r.need("resDate");
        String doctorId = r.str("doctorId", null);
        String typeId = r.str("operationId", null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject op : liveOperations()) {
            if (day.equals(s(op, "resDate")) && (doctorId == null || doctorId.equals(s(op, "doctorId")))
                    && (typeId == null || typeId.equals(s(op, "operationId")))) {
                out.add(op);
            }
        }
        return page(out, r);
    }

    /** Day "yyyy-MM-dd" -> number of bookings, over the month of resDate. */
    private JsonElement countOneMonth(Req r) {
        String month = month(r.need("resDate")).toString();
        String doctorId = r.str("doctorId", null);
        String typeId = r.str("operationId", null);
        TreeMap<String, Integer> count = new TreeMap<>();
        for (JsonObject op : liveOperations()) {
            if (s(op, "resDate").startsWith(month) && (doctorId == null || doctorId.equals(s(op, "doctorId")))
                    && (typeId == null || typeId.equals(s(op, "operationId")))) {
                count.merge(s(op, "resDate"), 1, Integer::sum);
            }
        }
        JsonObject o = new JsonObject();
        for (String day : count.keySet()) {
            o.addProperty(day, String.valueOf(count.get(day)));
        }
        return o;
    }

    /** Day "yyyy-MM-dd" -> free places, for the days from today that the roster(s) cover. */
    private JsonElement reservationMonth(Req r) {
        YearMonth month = month(r.need("resDate"));
        String doctorId = r.str("doctorId", null);
        JsonObject o = new JsonObject();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            String day = month.atDay(d).toString();
            if (day.compareTo(today()) < 0) {
                continue;
            }
            int free = 0;
            boolean scheduled = false;
            for (JsonObject roster : store.list("rosters")) {
                String doc = s(roster, "doctorId");
                if (doctorId != null && !doctorId.equals(doc)) {
                    continue;
                }
                for (JsonObject e : entries(doc, day)) {
                    scheduled = true;
                    free += Math.max(0, n(e, "count") - booked(doc, day, s(e, "ptime"), null));
                }
            }
            if (scheduled) {
                o.addProperty(day, String.valueOf(free));
            }
        }
        return o;
    }

    private static YearMonth month(String s) {
        try {
            return YearMonth.parse(s.length() > 7 ? s.substring(0, 7) : s);
        } catch (RuntimeException e) {
            throw fail(1, "月份格式错误: " + s);
        }
    }

    private JsonElement ptimes(Req r) {
        String day = r.need("resDate");
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject roster : store.list("rosters")) {
            for (JsonObject e : entries(s(roster, "doctorId"), day)) {
                if (booked(s(roster, "doctorId"), day, s(e, "ptime"), null) < n(e, "count")) {
                    out.add(s(e, "ptime"));
                }
            }
        }
        return dataOf(out);
    }

    private JsonElement schedules(Req r) {
        String day = r.need("resDate");
        String ptime = r.str("ptime", null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject roster : store.list("rosters")) {
            String doc = s(roster, "doctorId");
            for (JsonObject e : entries(doc, day)) {
                if (ptime == null || ptime.equals(s(e, "ptime"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("doctorId", doc);
                    o.addProperty("doctorName", doctorName(doc));
                    o.addProperty("ptime", s(e, "ptime"));
                    o.addProperty("count", s(e, "count"));
                    o.addProperty("remain", String.valueOf(Math.max(0, n(e, "count") - booked(doc, day, s(e, "ptime"), null))));
                    o.add("addresses", arr(Collections.singletonList(s(e, "address"))));
                    out.add(o);
                }
            }
        }
        return page(out, r);
    }

    /** The doctor's roster of that weekday: the first time with places left, and its addresses. */
    private JsonElement doctorScheduleDay(Req r) {
        String doc = r.need("doctorId");
        String day = r.need("resDate");
        List<JsonObject> list = entries(doc, day);
        if (list.isEmpty()) {
            throw fail(1, "该医生当天没有手术排班");
        }
        JsonObject pick = list.get(0);
        for (JsonObject e : list) {
            if (booked(doc, day, s(e, "ptime"), null) < n(e, "count")) {
                pick = e;
                break;
            }
        }
        Set<String> addresses = new LinkedHashSet<>();
        addresses.add(s(pick, "address"));
        for (JsonObject e : list) {
            addresses.add(s(e, "address"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("ptime", s(pick, "ptime"));
        o.add("addresses", arr(addresses));
        o.addProperty("count", n(pick, "count"));
        o.addProperty("remain", Math.max(0, n(pick, "count") - booked(doc, day, s(pick, "ptime"), null)));
        return o;
    }

    private JsonElement operationQrcode(Req r) {
        JsonObject type = need("operationTypes", r.need("operationId"), "手术类型");
        String doc = r.need("doctorId");
        date(r.need("resDate"));
        JsonObject payload = new JsonObject();
        for (String k : PLACE) {
            payload.addProperty(k, r.str(k, ""));
        }
        JsonObject qr = newQr("operation", r, payload);
        JsonObject o = new JsonObject();
        o.addProperty("id", qr.get("id").getAsLong());
        o.addProperty("ticket", s(qr, "ticket"));
        o.addProperty("doctor", doctorName(doc));
        o.addProperty("operation", s(type, "name"));
        return o;
    }

    // ---- rosters ----

    private JsonObject rosterOf(String doctorId) {
        for (JsonObject o : store.list("rosters")) {
            if (eq(doctorId, s(o, "doctorId"))) {
                return o;
            }
        }
        return null;
    }

    private List<JsonObject> entries(String doctorId, String day) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject roster = rosterOf(doctorId);
        int week = week(day);
        if (roster != null) {
            for (JsonElement e : roster.getAsJsonArray("simpleSchedules")) {
                if (n(e.getAsJsonObject(), "week") == week) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** Places of the roster at that day and time; -1 when the roster has no such time. */
    private int capacity(String doctorId, String day, String ptime) {
        for (JsonObject e : entries(doctorId, day)) {
            if (eq(ptime, s(e, "ptime"))) {
                return n(e, "count");
            }
        }
        return -1;
    }

    private int booked(String doctorId, String day, String ptime, String exceptId) {
        int n = 0;
        for (JsonObject op : liveOperations()) {
            if (eq(doctorId, s(op, "doctorId")) && eq(day, s(op, "resDate")) && eq(ptime, s(op, "ptime")) && !eq(exceptId, s(op, "id"))) {
                n++;
            }
        }
        return n;
    }

    private JsonElement hasSchedule(Req r) {
        JsonObject roster = rosterOf(r.need("doctorId"));
        JsonObject o = new JsonObject();
        o.addProperty("ok", roster != null && roster.getAsJsonArray("simpleSchedules").size() > 0);
        return o;
    }

    private JsonObject roster(String doctorId) {
        if (doctor(doctorId) == null) {
            throw fail(1, "医生不存在");
        }
        JsonObject roster = rosterOf(doctorId);
        JsonObject o = new JsonObject();
        o.addProperty("doctorId", doctorId);
        o.addProperty("doctorName", doctorName(doctorId));
        o.add("simpleSchedules", roster == null ? new JsonArray() : roster.get("simpleSchedules").deepCopy());
        return o;
    }

    private JsonElement saveRoster(Req r) {
        String doctorId = r.need("doctorId");
        if (!permitted(r).contains(doctorId)) {
            throw fail(1, "无权设置该医生的排班");
        }
        JsonElement given = r.json("simpleSchedules");
        JsonArray list = new JsonArray();
        for (JsonElement e : given == null || !given.isJsonArray() ? new JsonArray() : given.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            if (n(in, "week") < 1 || n(in, "week") > 7 || n(in, "count") < 0 || s(in, "ptime") == null) {
                throw fail(1, "排班数据有误: " + in);
            }
            list.add(pick(in, "week", "ptime", "count", "address"));
        }
        JsonObject roster = rosterOf(doctorId);
        if (roster == null) {
            roster = new JsonObject();
            roster.addProperty("doctorId", doctorId);
            store.list("rosters").add(roster);
        }
        roster.add("simpleSchedules", list);
        return roster(doctorId);
    }

    /** The doctor (id) and those it may book for (the seed's "permit"). */
    private JsonElement doctorsByPermission(Req r) {
        JsonObject a = doctor(r.str("id", me(r)));
        if (a == null) {
            throw fail(1, "医生不存在");
        }
        Set<String> ids = new LinkedHashSet<>();
        ids.add(s(a, "doctorId"));
        ids.addAll(strings(a, "permit"));
        return page(doctorList(ids, null), r);
    }

    private List<JsonObject> doctorList(Iterable<String> ids, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject a = doctor(id);
            if (a != null && (role == null || strings(a, "roles").contains(role))) {
                JsonObject d = new JsonObject();
                d.addProperty("id", id);
                d.addProperty("name", s(a, "name"));
                out.add(d);
            }
        }
        return out;
    }

    // ---- QR codes ----

    private JsonObject newQr(String kind, Req r, JsonObject payload) {
        long id = Math.max(1000, store.lastQrId) + 1;
        store.lastQrId = id;
        JsonObject qr = new JsonObject();
        qr.addProperty("id", id);
        qr.addProperty("kind", kind);
        qr.addProperty("ticket", "standin-" + kind + "-" + id);
        qr.addProperty("doctorId", me(r));
        qr.add("payload", payload);
        qr.addProperty("scan", false);
        qr.addProperty("createTime", now());
        store.qrcodes.put(id, qr);
        return qr;
    }

    /** A patient scanned the code: the booking or the chemo scheme is made for that patient. */
    void scanned(JsonObject qr, JsonObject patient) {
        JsonObject p = qr.getAsJsonObject("payload");
        if ("operation".equals(s(qr, "kind"))) {
            JsonObject op = p.deepCopy();
            op.addProperty("id", store.nextId("op"));
            op.addProperty("state", "wait");
            op.addProperty("wx", true);
            op.addProperty("userId", s(patient, "id"));
            op.addProperty("userName", s(patient, "name"));
            op.addProperty("sex", s(patient, "sex"));
            op.addProperty("age", s(patient, "age"));
            op.addProperty("idcard", s(patient, "idcard"));
            op.addProperty("cardType", "0");
            op.addProperty("mobile", s(patient, "mobile"));
            op.addProperty("stopMenstruation", false);
            op.add("checkImgs", new JsonArray());
            op.addProperty("operationName", s(store.byId("operationTypes", s(p, "operationId")), "name"));
            op.addProperty("doctorName", doctorName(s(p, "doctorId")));
            op.addProperty("operatorName", doctorName(s(qr, "doctorId")));
            op.addProperty("createTime", now());
            store.list("operations").add(op);
        } else {
            addUserCase(s(patient, "id"), s(p, "caseId"), s(p, "doctorId"), s(p, "firstDate"), p.get("caseLevels"));
        }
    }

    /** Held up to scanWaitMillis while not scanned (the app polls again at once). */
    private JsonElement scanListener(Req r) throws InterruptedException {
        long code;
        try {
            code = (long) Double.parseDouble(r.need("code"));
        } catch (NumberFormatException e) {
            throw fail(1, "二维码不存在");
        }
        JsonObject qr = store.qrcodes.get(code);
        if (qr == null) {
            throw fail(1, "二维码不存在");
        }
        long until = System.currentTimeMillis() + server.scanWaitMillis;
        while (!is(qr, "scan") && System.currentTimeMillis() < until) {
            store.wait(Math.max(1, until - System.currentTimeMillis()));
        }
        JsonObject patient = store.byId("patients", s(qr, "patientId"));
        JsonObject o = new JsonObject();
        o.addProperty("scan", is(qr, "scan"));
        o.addProperty("isScan", is(qr, "scan"));
        o.addProperty("nickname", s(patient, "nickname"));
        o.addProperty("name", s(patient, "name"));
        return o;
    }

    // ---- chemotherapy cases ----

    private JsonArray levels(JsonObject uc) {
        if (uc.has("caseLevels") && uc.get("caseLevels").isJsonArray()) {
            return uc.getAsJsonArray("caseLevels");
        }
        JsonObject c = store.byId("cases", s(uc, "caseId"));
        return c == null ? new JsonArray() : c.getAsJsonArray("levels");
    }

    /** One task per cycle of each level, interval qw / qNw apart from firstDate. */
    private JsonArray tasks(JsonObject uc) {
        JsonArray out = new JsonArray();
        LocalDate day = date(s(uc, "firstDate"));
        LocalDate today = LocalDate.now();
        int open = -1;
        for (JsonElement e : levels(uc)) {
            JsonObject level = e.getAsJsonObject();
            String interval = String.valueOf(s(level, "interval"));
            int weeks = interval.matches("q\\d+w") ? Integer.parseInt(interval.replaceAll("\\D", "")) : interval.equals("qw") ? 1 : 3;
            for (int c = 1; c <= Math.max(1, n(level, "cycle")); c++) {
                JsonObject t = new JsonObject();
                t.addProperty("name", s(level, "name") + " 第" + c + "周期");
                t.addProperty("taskDate", day.toString());
                t.addProperty("state", day.isAfter(today) ? "wait" : "close");
                if (!day.isAfter(today)) {
                    open = out.size();
                }
                out.add(t);
                day = day.plusWeeks(weeks);
            }
        }
        if (open >= 0 && is(uc, "current")) {
            out.get(open).getAsJsonObject().addProperty("state", "open");
        }
        if (!is(uc, "current")) {
            for (JsonElement t : out) {
                t.getAsJsonObject().addProperty("state", "close");
            }
        }
        return out;
    }

    private static int started(JsonArray tasks) {
        int n = 0;
        for (JsonElement t : tasks) {
            if (!"wait".equals(s(t.getAsJsonObject(), "state"))) {
                n++;
            }
        }
        return n;
    }

    /** The app's getUserCase: the patient, userCase{...} and levelTasks. */
    private JsonObject userCaseView(JsonObject uc) {
        JsonObject p = store.byId("patients", s(uc, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("userId", s(uc, "userId"));
        o.addProperty("userIcon", s(p, "icon"));
        o.addProperty("userName", s(p, "name"));
        o.addProperty("userSex", s(p, "sex"));
        o.addProperty("userMobile", s(p, "mobile"));
        o.addProperty("userAge", s(p, "age"));
        JsonArray tasks = tasks(uc);
        JsonObject c = pick(uc, "id", "caseId", "caseName", "firstDate", "doctorId", "doctorName");
        c.addProperty("level", started(tasks));
        c.add("caseLevels", levels(uc).deepCopy());
        o.add("userCase", c);
        o.add("levelTasks", tasks);
        return o;
    }

    private JsonObject currentCase(String userId) {
        for (JsonObject uc : store.list("userCases")) {
            if (eq(userId, s(uc, "userId")) && is(uc, "current")) {
                return uc;
            }
        }
        return null;
    }

    private JsonElement chemoPatients(Req r) {
        List<String> doctors = permitted(r);
        String idcard = r.str("idcard", null);
        String name = r.str("name", null);
        String hosNum = r.str("hosNum", null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : store.list("userCases")) {
            JsonObject p = store.byId("patients", s(uc, "userId"));
            if (is(uc, "current") && doctors.contains(s(uc, "doctorId")) && like(s(p, "idcard"), idcard)
                    && like(s(p, "name"), name) && like(s(p, "hosNum"), hosNum)) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", s(p, "id"));
                o.addProperty("userName", s(p, "name"));
                o.addProperty("caseName", s(uc, "caseName"));
                o.addProperty("level", started(tasks(uc)));
                o.addProperty("startDate", s(uc, "firstDate"));
                o.addProperty("idcard", s(p, "idcard"));
                o.addProperty("hosNum", s(p, "hosNum"));
                out.add(o);
            }
        }
        return page(out, r);
    }

    private JsonElement userCase(Req r) {
        JsonObject uc = currentCase(r.need("userId"));
        if (uc == null) {
            throw fail(1, "该患者没有化疗方案");
        }
        return userCaseView(uc);
    }

    private JsonElement history(Req r) {
        String userId = r.need("userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : store.list("userCases")) {
            if (userId.equals(s(uc, "userId"))) {
                out.add(userCaseView(uc));
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o.getAsJsonObject("userCase"), "firstDate")).reversed());
        return page(out, r);
    }

    private JsonElement bindDoctors(Req r) {
        return page(doctorList(permitted(r), "DOCTOR_CHEMO"), r);
    }

    private JsonElement updateUserCase(Req r) {
        need("patients", r.need("userId"), "患者");
        return addUserCase(r.need("userId"), r.need("caseId"), r.str("doctorId", me(r)), r.need("firstDate"), r.json("caseLevels"));
    }

    /** The patient's new current scheme; the former one stays in the history. */
    private JsonObject addUserCase(String userId, String caseId, String doctorId, String firstDate, JsonElement caseLevels) {
        JsonObject c = need("cases", caseId, "化疗方案");
        if (doctor(doctorId) == null) {
            throw fail(1, "医生不存在");
        }
        date(firstDate);
        JsonObject old = currentCase(userId);
        if (old != null) {
            old.addProperty("current", false);
        }
        JsonObject uc = new JsonObject();
        uc.addProperty("id", store.nextId("uc"));
        uc.addProperty("userId", userId);
        uc.addProperty("caseId", caseId);
        uc.addProperty("caseName", s(c, "name"));
        uc.addProperty("doctorId", doctorId);
        uc.addProperty("doctorName", doctorName(doctorId));
        uc.addProperty("firstDate", firstDate);
        uc.add("caseLevels", caseLevels != null && caseLevels.isJsonArray() ? caseLevels.deepCopy() : c.get("levels").deepCopy());
        uc.addProperty("current", true);
        uc.addProperty("createTime", now());
        store.list("userCases").add(uc);
        return uc;
    }

    private JsonElement chemoQrcode(Req r) {
        need("cases", r.need("caseId"), "化疗方案");
        date(r.need("firstDate"));
        JsonObject payload = new JsonObject();
        payload.addProperty("caseId", r.str("caseId"));
        payload.addProperty("doctorId", r.str("doctorId", me(r)));
        payload.addProperty("firstDate", r.str("firstDate"));
        JsonElement levels = r.json("caseLevels");
        if (levels != null) {
            payload.add("caseLevels", levels.deepCopy());
        }
        JsonObject qr = newQr("chemo", r, payload);
        JsonObject o = new JsonObject();
        o.addProperty("id", qr.get("id").getAsLong());
        o.addProperty("ticket", s(qr, "ticket"));
        return o;
    }

    // ---- chemotherapy reservations ----

    /** The doctors' reservations in a state (wait/pass/refuse) and on a date, newest first. */
    private JsonElement reservations(Req r) {
        List<String> doctors = permitted(r);
        String state = r.str("state", null);
        String day = r.str("outDate", null);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.list("reservations")) {
            if (doctors.contains(s(o, "doctorId")) && (state == null || state.equals(s(o, "state")))
                    && (day == null || day.equals(s(o, "outDate")) || (s(o, "outDate") == null && day.equals(s(o, "resDate"))))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "applyDate"))).reversed());
        JsonObject page = page(out, r);
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", out.size());
        meta.addProperty("totalPages", page.get("pageCount").getAsInt());
        page.addProperty("succeed", true);
        page.add("meta", meta);
        return page;
    }

    private JsonObject waitingReservation(Req r) {
        JsonObject o = need("reservations", r.need("id"), "化疗预约");
        if (!"wait".equals(s(o, "state"))) {
            throw fail(1, "该预约已审核");
        }
        return o;
    }

    /** Into the chosen slot (outInfoId), at address (a region, or the slot's address). */
    private JsonElement reservationPass(Req r) {
        JsonObject o = waitingReservation(r);
        JsonObject slot = store.byId("chemoSlots", r.need("outInfoId"));
        if (slot == null) {
            throw fail(1, "请选择门诊时段");
        }
        if (slot.has("remain")) {
            if (n(slot, "remain") <= 0) {
                throw fail(1, "该时段已约满");
            }
            slot.addProperty("remain", n(slot, "remain") - 1);
        }
        o.addProperty("state", "pass");
        o.addProperty("outInfoId", s(slot, "id"));
        o.addProperty("outDate", s(slot, "outDate"));
        o.addProperty("outPtime", s(slot, "ptime"));
        o.addProperty("address", r.str("address", s(slot, "address")));
        o.addProperty("cureTime", s(slot, "outDate") + " " + s(slot, "ptime"));
        o.addProperty("remark", r.str("remark", ""));
        o.addProperty("auditDoctorId", me(r));
        return o;
    }

    private JsonElement reservationRefuse(Req r) {
        JsonObject o = waitingReservation(r);
        o.addProperty("state", "refuse");
        o.addProperty("remark", r.str("remark", ""));
        o.addProperty("reasonForRefusal", r.str("remark", ""));
        if (r.str("address", null) != null) {
            o.addProperty("address", r.str("address"));
        }
        o.addProperty("auditDoctorId", me(r));
        return o;
    }

    private List<JsonObject> slots(String doctorId, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject slot : store.list("chemoSlots")) {
            if (eq(doctorId, s(slot, "doctorId")) && s(slot, "outDate").compareTo(today()) >= 0
                    && (!slot.has("remain") || n(slot, "remain") > 0) && (day == null || day.equals(s(slot, "outDate")))) {
                out.add(slot);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "outDate") + s(o, "ptime")));
        return out;
    }

    private JsonElement outDates(Req r) {
        Set<String> days = new LinkedHashSet<>();
        for (JsonObject slot : slots(r.need("doctorId"), null)) {
            days.add(s(slot, "outDate"));
        }
        return dataOf(days);
    }
}
