package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One parsed request: the query string, a form body, a JSON body and multipart parts. A named
 * parameter is looked up in the query first, then the form body, then the JSON body.
 */
final class Req {

    /** One uploaded file of a multipart body. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String method;
    /** Path with repeated slashes collapsed, so "/api//edu/x" routes like "/api/edu/x". */
    final String path;
    final String host;
    final Map<String, String> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    JsonObject json;
    private final HttpExchange exchange;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null || h.isEmpty() ? "127.0.0.1" : h;
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) {
            return;
        }
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(body, type);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                JsonElement el = JsonParser.parseString(text);
                if (el.isJsonObject()) {
                    json = el.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                throw new Fail(1, "请求数据格式错误");
            }
        } else if (text.contains("=")) {
            parseUrlEncoded(text, form);
        }
    }

    /** Root URL as the client reached it, e.g. http://127.0.0.1:18089. */
    String root() {
        return "http://" + host;
    }

    /** Image and file root, the same one the app builds from its host. */
    String imageRoot() {
        return root() + "/images";
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The named parameter from the query, then the form, then the JSON body. Empty values and the
     * text "null" (what MessageFormat makes of a null argument) count as absent.
     */
    String param(String name) {
        String v = query.get(name);
        if (present(v)) {
            return v;
        }
        v = form.get(name);
        if (present(v)) {
            return v;
        }
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement el = json.get(name);
            v = el.isJsonPrimitive() ? el.getAsString() : el.toString();
            if (present(v)) {
                return v;
            }
        }
        return null;
    }

    /** A page number or size; MessageFormat writes 1000 as "1,000". */
    int intParam(String name, int def) {
        String v = param(name);
        if (v == null) {
            return def;
        }
        try {
            int n = (int) Double.parseDouble(v.replace(",", "").trim());
            return n > 0 ? n : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JsonElement jsonField(String name) {
        return json == null ? null : json.get(name);
    }

    String token() {
        String t = param("token");
        return t != null ? t : header("token");
    }

    private static boolean present(String v) {
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    private static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.putIfAbsent(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new Fail(1, "上传数据格式错误");
        }
        String boundary = type.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            String partType = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Part(fileName, partType, data));
                } else {
                    form.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String piece : head.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).split("\r\n")[0].trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
