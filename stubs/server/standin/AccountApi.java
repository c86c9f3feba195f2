/*
 * Stand-in of the app's server, for tests and local runs (not the real server).
 * Paths of the account (login, passwords, profile, upload), news and research, patient reports
 * and outpatient audit.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Registers the account, news, discussion, report and outpatient handlers on the server, each
 * turning a Req into JSON or throwing fail's coded error, with the data kept in the shared store.
 * Login mints a random token mapped to the account id in store.tokens, and setPassword drops every
 * token of that account, so old sessions end. A report's state becomes answer when a doctor
 * replies and goes back to question through patientAsks, which with newReport lets package code
 * play the patient. Passing an outpatient request takes one place from its slot's remain; lists go
 * through page, 0-based except the discussion subject and article lists, which count from 1.
 */
final class AccountApi extends Api {
    private static final List<String> SYMPTOMS = Arrays.asList("normal", "recurrence", "transfer", "secondPrimary", "toBeSeen");
    private final Random random = new Random();

    AccountApi(StandInServer s) {
        super(s);
        s.route("/dapp/login", false, this::login);
        s.route("/dapp/loginWx", false, this::loginWx);
        s.route("/dapp/logout", true, this::logout);
        s.route("/dapp/checkupdate", false, this::checkUpdate);
        s.route("/dapp/sendResetPasswordCode", false, this::sendResetCode);
        s.route("/dapp/resetPassword", false, this::resetPassword);
        s.route("/dapp/account/updatePassword", true, this::updatePassword);
        s.route("/dapp/account/get", true, this::profile);
        s.route("/dapp/account/recommend", true, this::recommend);
        s.route("/dapp/account/queryWaitCount", true, this::waitCount);
        s.route("/dapp/account/queryOutpatientFuture", true, this::futureOutpatients);
        // the app sends no token with the upload (its form field is never written)
        s.route("/dapp/upload", false, this::upload);
        s.route("/dapp/news/query", true, r -> page(sorted(store.list("news"), "createTime"), r));
        s.route("/dapp/news/get", true, r -> need("news", r.need("id"), "新闻"));
        // the discussion lists count pages from 1 (DiscussActivity and SpecialActivity start at 1)
        s.route("/doctor/dissubject/query", true, r -> page(store.list("topics"), r, 1));
        s.route("/doctor/disarticle/query", true, this::articles);
        s.route("/doctor/disarticle/get", true, this::article);
        s.route("/doctor/disarticle/praise", true, this::praise);
        s.route("/dapp/report/query", true, this::reports);
        s.route("/dapp/report/get", true, r -> need("reports", r.need("id"), "报告"));
        s.route("/dapp/report/answer", true, this::answer);
        s.route("/dapp/report/symptom", true, this::symptom);
        s.route("/dapp/outpatient/query", true, r -> page(pendingOutpatients(r), r));
        s.route("/dapp/outpatient/get", true, r -> need("outpatients", r.need("id"), "门诊申请"));
        s.route("/dapp/outpatient/auditPass", true, this::auditPass);
        s.route("/dapp/outpatient/auditRefuse", true, this::auditRefuse);
        s.route("/dapp/outpatient/queryAssignDoctor", true, this::assignDoctors);
        s.route("/dapp/outpatient/queryDoctorResInfo", true, this::resInfos);
    }

    // ---- account ----

    private JsonElement login(Req r) {
        String name = r.need("username");
        for (JsonObject a : store.list("accounts")) {
            if (name.equals(s(a, "username")) || name.equals(s(a, "mobile"))) {
                if (!eq(s(a, "password"), r.str("password"))) {
                    break;
                }
                return userInfo(a);
            }
        }
        throw fail(2001, "用户名或密码错误");
    }

    private JsonElement loginWx(Req r) {
        String unionid = r.need("unionid");
        for (JsonObject a : store.list("accounts")) {
            if (unionid.equals(s(a, "unionid"))) {
                return userInfo(a);
            }
        }
        throw fail(2002, "该微信未绑定医生账号");
    }

    /** UserInfo: a new token, doctorId, roles, bindApp and user{id,name,icon}. */
    private JsonObject userInfo(JsonObject a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, s(a, "id"));
        JsonObject info = pick(a, "doctorId", "roles", "bindApp");
        info.addProperty("token", token);
        info.add("user", pick(a, "id", "name", "icon"));
        return info;
    }

    private JsonElement logout(Req r) {
        store.tokens.remove(r.token());
        return new JsonObject();
    }

    /** Offers the seed's version when switched on and newer than versionCode; else code 1007 (no toast). */
    private JsonElement checkUpdate(Req r) {
        JsonObject u = store.seed.getAsJsonObject("update");
        if (u == null || !store.offerUpdate || n(u, "versionCode") <= r.num("versionCode", 0)) {
            throw fail(1007, "已是最新版本");
        }
        JsonObject info = pick(u, "versionCode", "versionName", "note");
        info.addProperty("urlAddress", "/files/" + s(u, "file"));
        return info;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject a : store.list("accounts")) {
            if (eq(mobile, s(a, "mobile"))) {
                return a;
            }
        }
        return null;
    }

    private JsonElement sendResetCode(Req r) {
        String mobile = r.need("mobile");
        if (byMobile(mobile) == null) {
            throw fail(104, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        store.lastSmsCode = code;
        System.out.println("[standin] SMS code for " + mobile + ": " + code);
        return new JsonObject();
    }

    /** 0 ok, 104 unknown mobile, 1001 wrong SMS code, 1100 no usable password. */
    private JsonElement resetPassword(Req r) {
        JsonObject a = byMobile(r.str("mobile"));
        if (a == null) {
            throw fail(104, "该手机号未注册");
        }
        if (r.str("code") == null || !r.str("code").equals(store.smsCodes.get(s(a, "mobile")))) {
            throw fail(1001, "验证码错误");
        }
        setPassword(a, r.str("password"));
        store.smsCodes.remove(s(a, "mobile"));
        return new JsonObject();
    }

    /** 0 ok, 104 wrong old password, 1100 no usable new password. */
    private JsonElement updatePassword(Req r) {
        if (!eq(s(r.user, "password"), r.str("password"))) {
            throw fail(104, "原密码错误");
        }
        setPassword(r.user, r.str("newPassword"));
        return new JsonObject();
    }

    /** Sets the password; the account's tokens end, so a re-login with the old one fails (2001). */
    private void setPassword(JsonObject a, String password) {
        if (password == null || password.trim().length() < 6) {
            throw fail(1100, "密码至少6位");
        }
        a.addProperty("password", password);
        store.tokens.values().removeIf(id -> id.equals(s(a, "id")));
    }

    private JsonElement profile(Req r) {
        JsonObject d = pick(r.user, "name", "icon", "sex", "level", "team", "members", "experts", "introduce", "workWeeks");
        d.addProperty("id", me(r));
        return d;
    }

    private JsonElement recommend(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId("rec"));
        o.addProperty("content", r.need("content"));
        o.addProperty("userId", s(r.user, "id"));
        o.addProperty("createTime", now());
        store.list("recommends").add(o);
        return o;
    }

    private JsonElement waitCount(Req r) {
        int reports = 0;
        for (JsonObject o : store.list("reports")) {
            if (eq(me(r), s(o, "doctorId")) && "question".equals(s(o, "state"))) {
                reports++;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("report", reports);
        w.addProperty("outpatient", pendingOutpatients(r).size());
        return w;
    }

    /** Stores the multipart part "file" and answers its absolute URL, served under /files/up/. */
    private JsonElement upload(Req r) {
        if (r.token() != null && !store.tokens.containsKey(r.token())) {
            throw fail(103, "token已失效，请重新登录");
        }
        if (r.fileBytes == null) {
            throw fail(1, "没有上传文件");
        }
        String name = "up/" + store.nextId("") + "-" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.uploads.put(name, r.fileBytes);
        store.lastUploadUrl = server.baseUrl() + "/files/" + name;
        JsonObject o = new JsonObject();
        o.addProperty("url", store.lastUploadUrl);
        return o;
    }

    // ---- news and research ----

    private static List<JsonObject> sorted(List<JsonObject> items, String key) {
        List<JsonObject> l = new ArrayList<>(items);
        l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, key))).reversed());
        return l;
    }

    private JsonElement articles(Req r) {
        String sId = r.str("sId", null);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject a : sorted(store.list("articles"), "createTime")) {
            if (sId == null || sId.equals(s(a, "sId"))) {
                JsonObject item = a.deepCopy();
                item.remove("content");
                out.add(item);
            }
        }
        return page(out, r, 1);
    }

    /** One article; each read counts in rCount. */
    private JsonElement article(Req r) {
        JsonObject a = need("articles", r.need("id"), "文章");
        a.addProperty("rCount", n(a, "rCount") + 1);
        return a;
    }

    private JsonElement praise(Req r) {
        JsonObject a = need("articles", r.need("id"), "文章");
        a.addProperty("pCount", n(a, "pCount") + 1);
        return a;
    }

    // ---- reports ----

    /** The doctor's reports (or those of a doctorId it acts for): those waiting for an answer first, then the newest. */
    private JsonElement reports(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        String doctor = permitted(r).contains(r.str("doctorId", "")) ? r.str("doctorId") : me(r);
        for (JsonObject o : sorted(store.list("reports"), "createTime")) {
            if (eq(doctor, s(o, "doctorId"))) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparing((JsonObject o) -> !"question".equals(s(o, "state"))));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : mine) {
            out.add(pick(o, "id", "userName", "content", "state", "createTime", "symptom"));
        }
        return page(out, r);
    }

    /** Appends the doctor's answer (text, or voice JSON {"url":..,"time":..}) and returns the report. */
    private JsonElement answer(Req r) {
        JsonObject rep = need("reports", r.need("id"), "报告");
        if ("close".equals(s(rep, "state"))) {
            throw fail(1, "该报告已关闭");
        }
        String type = r.str("contentType", "text");
        if (!type.equals("text") && !type.equals("voice")) {
            throw fail(1, "不支持的内容类型 " + type);
        }
        rep.getAsJsonArray("answers").add(entry(rep, "answer", type, r.need("content"), r.user));
        rep.addProperty("state", "answer");
        return rep;
    }

    private JsonObject entry(JsonObject rep, String type, String contentType, String content, JsonObject by) {
        JsonObject e = new JsonObject();
        e.addProperty("id", store.nextId("ans"));
        e.addProperty("type", type);
        e.addProperty("vstate", 0);
        e.addProperty("contentType", contentType);
        e.addProperty("content", content);
        e.addProperty("opeId", by == null ? s(rep, "userId") : s(by, "doctorId"));
        e.addProperty("opeIcon", by == null ? s(store.byId("patients", s(rep, "userId")), "icon") : s(by, "icon"));
        e.addProperty("opeName", by == null ? s(rep, "userName") : s(by, "name"));
        e.addProperty("createTime", now());
        return e;
    }

    private JsonElement symptom(Req r) {
        JsonObject rep = need("reports", r.need("id"), "报告");
        String symptom = r.need("symptom");
        if (!SYMPTOMS.contains(symptom)) {
            throw fail(1, "未知的病情 " + symptom);
        }
        rep.addProperty("symptom", symptom);
        return rep;
    }

    /** Control: the report's patient asks again. */
    JsonObject patientAsks(String reportId, String content) {
        JsonObject rep = need("reports", reportId, "报告");
        rep.getAsJsonArray("answers").add(entry(rep, "question", "text", content, null));
        rep.addProperty("state", "question");
        return rep;
    }

    /** Control: a patient opens a report; answers[0] repeats the question, as the app expects. */
    JsonObject newReport(String patientId, String doctorId, String content) {
        JsonObject p = need("patients", patientId, "患者");
        if (doctor(doctorId) == null) {
            throw fail(1, "医生不存在");
        }
        JsonObject rep = new JsonObject();
        rep.addProperty("id", store.nextId("r"));
        rep.addProperty("userId", patientId);
        rep.addProperty("userName", s(p, "name"));
        rep.addProperty("doctorId", doctorId);
        rep.addProperty("content", content);
        rep.addProperty("createTime", now());
        rep.add("images", new JsonArray());
        rep.addProperty("state", "question");
        rep.addProperty("symptom", "toBeSeen");
        rep.add("answers", new JsonArray());
        rep.getAsJsonArray("answers").add(entry(rep, "question", "text", content, null));
        store.list("reports").add(rep);
        return rep;
    }

    // ---- outpatient ----

    /** Requests waiting for audit: all of them for an auditor, else those addressed to the doctor. */
    private List<JsonObject> pendingOutpatients(Req r) {
        boolean auditor = hasRole(r, "DOCTOR_AUDIT_OUTPATITENT");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.list("outpatients")) {
            if ("wait".equals(s(o, "state")) && (auditor || eq(me(r), s(o, "doctorId")))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Passed requests the doctor will see from today on, by date. */
    private JsonElement futureOutpatients(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.list("outpatients")) {
            if ("pass".equals(s(o, "state")) && eq(me(r), s(o, "outDoctorId")) && s(o, "outDate").compareTo(today()) >= 0) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "outDate") + s(o, "outPtime")));
        return page(out, r);
    }

    /** Passes a waiting request into a slot (resInfoId, or the slot the patient chose), one place less. */
    private JsonElement auditPass(Req r) {
        JsonObject o = waiting(r);
        String slotId = r.str("resInfoId", s(o, "resInfoId"));
        JsonObject slot = store.byId("resInfos", slotId);
        if (slot == null) {
            throw fail(1, "请选择门诊时间");
        }
        if (n(slot, "remain") <= 0) {
            throw fail(1, "该门诊时间已约满");
        }
        slot.addProperty("remain", n(slot, "remain") - 1);
        o.addProperty("resInfoId", slotId);
        o.addProperty("outDate", s(slot, "outDate"));
        o.addProperty("outPtime", s(slot, "outPtime"));
        o.addProperty("outDoctorId", s(slot, "doctorId"));
        o.addProperty("outDoctorName", doctorName(s(slot, "doctorId")));
        return audited(o, "pass", r);
    }

    private JsonElement auditRefuse(Req r) {
        return audited(waiting(r), "refuse", r);
    }

    private JsonObject waiting(Req r) {
        JsonObject o = need("outpatients", r.need("id"), "门诊申请");
        if (!"wait".equals(s(o, "state"))) {
            throw fail(1, "该申请已审核");
        }
        return o;
    }

    private JsonObject audited(JsonObject o, String state, Req r) {
        o.addProperty("state", state);
        o.addProperty("auditRemark", r.str("auditRemark", ""));
        o.addProperty("auditDoctorId", me(r));
        o.addProperty("auditTime", now());
        return o;
    }

    /** Doctors with a free outpatient slot from today on; the request's doctor first. */
    private JsonElement assignDoctors(Req r) {
        String first = r.str("doctorId", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject a : store.list("accounts")) {
            if (freeSlots(s(a, "doctorId"), null).isEmpty()) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", s(a, "doctorId"));
            d.addProperty("name", s(a, "name"));
            out.add(first.equals(s(a, "doctorId")) ? 0 : out.size(), d);
        }
        return page(out, r);
    }

    private JsonElement resInfos(Req r) {
        return page(freeSlots(r.need("doctorId"), r.str("resType", null)), r);
    }

    private List<JsonObject> freeSlots(String doctorId, String resType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject slot : store.list("resInfos")) {
            if (eq(doctorId, s(slot, "doctorId")) && n(slot, "remain") > 0 && s(slot, "outDate").compareTo(today()) >= 0
                    && (resType == null || resType.equals(s(slot, "resType")))) {
                out.add(slot);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "outDate") + s(o, "outPtime")));
        return out;
    }
}
