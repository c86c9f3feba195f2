/*
 * Stand-in of the app's server, for tests and local runs (not the real server).
 * One parsed request: params merged from the query string and the JSON, form or multipart body
 * (body wins), the headers, and the account its token names.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final JsonObject params = new JsonObject();
    final HttpExchange exchange;
    /** The account the token names (null on open paths). */
    JsonObject user;
    /** Multipart upload: the part named "file". */
    String fileName;
    byte[] fileBytes;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod();
        String p = ex.getRequestURI().getPath();
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = header("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                } catch (RuntimeException e) {
                    throw new StandInServer.ApiError(1100, "请求体不是合法的JSON");
                }
            } else {
                parseForm(text);
            }
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** token from the headers, then the query string or body; "" and "null" count as none. */
    String token() {
        String t = header("token");
        if (t == null || t.isEmpty() || t.equals("null")) {
            t = str("token");
        }
        return t == null || t.isEmpty() || t.equals("null") ? null : t;
    }

    /** The param as text; null when absent or JSON null. Arrays and objects come as their JSON. */
    String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String str(String key, String def) {
        String v = str(key);
        return v == null || v.isEmpty() || v.equals("null") ? def : v;
    }

    /** The param, which must be given (code 1 otherwise). */
    String need(String key) {
        String v = str(key, null);
        if (v == null) {
            throw new StandInServer.ApiError(1, "缺少参数 " + key);
        }
        return v;
    }

    int num(String key, int def) {
        String v = str(key, null);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean bool(String key) {
        return "true".equalsIgnoreCase(str(key, "false")) || "1".equals(str(key));
    }

    /** A JSON param that may also arrive as a JSON string (form bodies). Null if absent. */
    JsonElement json(String key) {
        JsonElement e = params.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[") || s.startsWith("{")) {
                return JsonParser.parseString(s);
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (!k.isEmpty()) {
                params.add(k, new JsonPrimitive(v));
            }
        }
    }

    /** Parts split on "--boundary"; the part named "file" is kept as bytes, others as params. */
    private void parseMultipart(byte[] body, String type) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            boundary = eol > 2 ? new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1) : "";
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int end = indexOf(body, next, dataStart);
            if (end < 0) {
                end = body.length;
            }
            byte[] data = new byte[end - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null || "file".equals(name)) {
                fileName = file == null || file.isEmpty() ? "upload.bin" : file;
                fileBytes = data;
            } else if (name != null) {
                params.add(name, new JsonPrimitive(new String(data, StandardCharsets.UTF_8)));
            }
            pos = end < body.length ? end + 2 : -1;
        }
    }

    private static String attr(String head, String name) {
        String key = " " + name + "=\"";
        int i = head.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = head.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length();
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
