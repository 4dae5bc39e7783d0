package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-memory store: the seed catalogue (read from stubdata/seed.json) plus everything the app
 * changes at run time (users, tokens, SMS codes, orders, invoices, learning records, certificates,
 * credits and read flags). Every handler runs under this object's lock.
 */
final class Store {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> resources = new LinkedHashMap<>();
    final Map<String, JsonObject> papers = new HashMap<>();
    /** cabpid of a video section, exam or handout -> {resource, chapter, item, kind}. */
    final Map<String, Ref> refs = new HashMap<>();

    final List<JsonObject> users = new ArrayList<>();
    /** token -> bound userName, or "" while the token is anonymous. */
    final Map<String, String> tokens = new HashMap<>();
    /** "phone|purpose" -> {code, time}. */
    final Map<String, String[]> smsCodes = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    /** pay order no. -> {payOrderNo, orderNo, userName, payWay}. */
    final Map<String, JsonObject> payOrders = new HashMap<>();
    final List<JsonObject> invoices = new ArrayList<>();
    /** "userName|sectionId" -> learning or exam record. */
    final Map<String, JsonObject> records = new LinkedHashMap<>();
    final List<JsonObject> certs = new ArrayList<>();
    final List<JsonObject> credits = new ArrayList<>();
    final Set<String> readFlags = new HashSet<>();
    /** userName -> time (ms) its old phone passed the SMS check of a phone change. */
    final Map<String, Long> oldPhoneChecked = new HashMap<>();

    final Path smsFile;
    final Path uploadDir;
    private long seq = 1000;
    private long invoiceSeq = 1;

    /** Where a cabpid sits in the catalogue. */
    static final class Ref {
        final JsonObject resource;
        final JsonObject chapter;
        final JsonObject item;
        /** "section", "exam" or "handout". */
        final String kind;

        Ref(JsonObject resource, JsonObject chapter, JsonObject item, String kind) {
            this.resource = resource;
            this.chapter = chapter;
            this.item = item;
            this.kind = kind;
        }
    }

    Store(Path smsFile) throws IOException {
        this.smsFile = smsFile;
        this.uploadDir = Files.createTempDirectory("stub-server-upload");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try (java.util.stream.Stream<Path> files = Files.list(uploadDir)) {
                files.forEach(f -> f.toFile().delete());
            } catch (IOException ignored) {
                // the temp dir is left behind
            }
            uploadDir.toFile().delete();
        }));
        byte[] raw = readData("seed.json");
        if (raw == null) {
            throw new IOException("seed.json not found (classpath stubdata/ or stubs/server/data/)");
        }
        seed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject p : list(seed, "products")) {
            products.put(s(p, "productCode"), p);
        }
        for (JsonObject r : list(seed, "resources")) {
            resources.put(s(r, "resourceId"), r);
            for (JsonObject c : list(r, "chapters")) {
                for (JsonObject sec : list(c, "sections")) {
                    refs.put(s(sec, "cabpId"), new Ref(r, c, sec, "section"));
                }
                if (c.has("exam")) {
                    JsonObject e = c.getAsJsonObject("exam");
                    refs.put(s(e, "cabpid"), new Ref(r, c, e, "exam"));
                }
                if (c.has("handout")) {
                    JsonObject h = c.getAsJsonObject("handout");
                    refs.put(s(h, "cabpid"), new Ref(r, c, h, "handout"));
                }
            }
        }
        for (JsonObject p : list(seed, "papers")) {
            papers.put(s(p, "exercisesId"), p);
        }
        for (JsonObject u : list(seed, "users")) {
            JsonObject user = u.deepCopy();
            // The profile keeps certInfo as the JSON text the app sends and reads back.
            if (user.has("certInfo") && !user.get("certInfo").isJsonPrimitive()) {
                user.addProperty("certInfo", user.get("certInfo").toString());
            }
            users.add(user);
        }
        for (JsonObject o : list(seed, "orders")) {
            JsonObject order = o.deepCopy();
            JsonObject p = products.get(s(order, "productCode"));
            order.addProperty("payAmount", p == null ? "0.00" : s(p, "price"));
            order.addProperty("appCode", "JXJYCLOUD");
            order.addProperty("invoiceStatus", "0");
            order.addProperty("updateTime", s(order, "payTime") != null ? s(order, "payTime") : s(order, "createTime"));
            order.addProperty("endTime", plusMinutes(s(order, "createTime"), 30));
            orders.add(order);
        }
        for (JsonObject r : list(seed, "records")) {
            records.put(s(r, "userName") + "|" + s(r, "sectionId"), r.deepCopy());
        }
        for (JsonObject c : list(seed, "certificates")) {
            certs.add(c.deepCopy());
        }
        for (JsonObject c : list(seed, "credits")) {
            credits.add(c.deepCopy());
        }
        for (JsonObject i : list(seed, "invoices")) {
            JsonObject inv = i.deepCopy();
            inv.addProperty("invoiceId", invoiceSeq++);
            invoices.add(inv);
        }
    }

    // ------------------------------------------------------------------ data files

    /** A file of the data directory: classpath stubdata/ first, then stubs/server/data/. */
    static byte[] readData(String rel) {
        if (rel.contains("..")) {
            return null;
        }
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("stubdata/" + rel)) {
            if (in != null) {
                return in.readAllBytes();
            }
        } catch (IOException ignored) {
            // fall back to the working directory
        }
        Path p = Paths.get("stubs", "server", "data").resolve(rel);
        try {
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ tokens and users

    String newToken() {
        String t;
        do {
            t = randomHex(16);
        } while (tokens.containsKey(t));
        tokens.put(t, "");
        return t;
    }

    /** The user bound to the token, or null. */
    JsonObject userOf(String token) {
        String name = token == null ? null : tokens.get(token);
        return name == null || name.isEmpty() ? null : userByName(name);
    }

    JsonObject userByName(String name) {
        for (JsonObject u : users) {
            if (name != null && name.equals(s(u, "userName"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) {
            if (mobile != null && mobile.equals(s(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ SMS

    /** Makes a 6-digit code, keeps it for 10 minutes and writes it to the SMS file. */
    void sendSms(String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw Fail.of("请输入正确的手机号码");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone + "|" + purpose, new String[]{code, String.valueOf(System.currentTimeMillis())});
        String line = phone + "\t" + purpose + "\t" + code + "\n";
        try {
            if (smsFile.getParent() != null) {
                Files.createDirectories(smsFile.getParent());
            }
            Files.write(smsFile, line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw Fail.of("短信发送失败");
        }
    }

    /** Checks and uses up a code; a wrong, missing or expired code is refused. */
    void checkSms(String phone, String purpose, String code) {
        if (code == null || code.isEmpty()) {
            throw Fail.of("请输入验证码");
        }
        String[] sent = smsCodes.get(phone + "|" + purpose);
        if (sent == null || System.currentTimeMillis() - Long.parseLong(sent[1]) > 10 * 60_000L) {
            throw Fail.of("验证码已失效，请重新获取");
        }
        if (!sent[0].equals(code.trim())) {
            throw Fail.of("验证码错误");
        }
        smsCodes.remove(phone + "|" + purpose);
    }

    // ------------------------------------------------------------------ orders and products

    JsonObject order(String orderNo) {
        for (JsonObject o : orders) {
            if (s(o, "orderNo").equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** The user's paid orders, oldest first. */
    List<JsonObject> paidOrders(String userName) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (userName.equals(s(o, "userName")) && "signed".equals(s(o, "orderStatus"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** ProductInfoBean of a product (also the shape of the shop item and credit course info). */
    Map<String, Object> productInfo(JsonObject p) {
        String code = s(p, "productCode");
        Map<String, Object> price = map("priceName", "标准价", "timeLimit", "365", "price", s(p, "price"),
                "priceType", "normal", "discountPrice", s(p, "discountPrice"), "unique", code + "_STD",
                "maxQuantity", "1", "minQuantity", "1", "targetUser", "all", "scope", "all");
        String typeCode = s(p, "typeCode");
        return map("productCode", code, "productName", s(p, "productName"), "typeCode", typeCode,
                "typeName", s(p, "typeName"), "coverImage", s(p, "coverImage"), "intro", s(p, "intro"),
                "author", s(p, "author"), "minPrice", s(p, "price"), "pricePattern", List.of(price),
                "dataStatus", "sale", "free", "no", "appCode", "JXJY", "appName", "继续教育云平台",
                "moduleCode", "JXJYCLOUD", "moduleName", "继续教育云平台", "categoryCode", "ck",
                "categoryName", typeCode != null && typeCode.startsWith("KC_JX_YJ") ? "一级建造师" : "二级建造师",
                "productForm", "video", "recommend", "yes", "statusTime", "2024-01-01 00:00:00");
    }

    /** Seed buy count plus paid orders. */
    int buyCount(JsonObject p) {
        int n = i(p, "buyNum");
        for (JsonObject o : orders) {
            if (s(p, "productCode").equals(s(o, "productCode")) && "signed".equals(s(o, "orderStatus"))) {
                n++;
            }
        }
        return n;
    }

    List<JsonObject> resourcesOf(JsonObject product) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : product.getAsJsonArray("resources")) {
            JsonObject r = resources.get(e.getAsString());
            if (r != null) {
                out.add(r);
            }
        }
        return out;
    }

    JsonObject productOfResource(JsonObject resource) {
        for (JsonObject p : products.values()) {
            for (JsonElement e : p.getAsJsonArray("resources")) {
                if (e.getAsString().equals(s(resource, "resourceId"))) {
                    return p;
                }
            }
        }
        return null;
    }

    /** CourseDetailTabItemBean rows of a product. */
    List<Map<String, Object>> resourceTabs(JsonObject p) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 1;
        for (JsonObject r : resourcesOf(p)) {
            out.add(map("prodResid", n++, "productCode", s(p, "productCode"), "resourceId", s(r, "resourceId"),
                    "resourceName", s(r, "resourceName"), "resourceCabpid", s(r, "resourceCabpid"),
                    "resourceType", s(r, "resourceType"), "typesName", s(r, "typesName"),
                    "resourceAuthor", s(r, "author"), "resourceCategory", "video", "cateType", "course",
                    "resourceImg", s(p, "coverImage"), "download", "no", "appCode", "JXJY",
                    "appName", "继续教育云平台"));
        }
        return out;
    }

    long nextSeq() {
        return ++seq;
    }

    long nextInvoiceId() {
        return invoiceSeq++;
    }

    // ------------------------------------------------------------------ helpers

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    static String plusMinutes(String time, int minutes) {
        return format(parseTime(time) + minutes * 60_000L);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A string field (numbers as text), or null. */
    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Hours or amounts as text: 2.0 becomes "2", 2.5 stays "2.5". */
    static String text(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonArray array(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n + 1 < kv.length; n += 2) {
            if (kv[n + 1] != null) {
                m.put((String) kv[n], kv[n + 1]);
            }
        }
        return m;
    }

    /** The paged shape of HttpPageListResponseBean over a whole list. */
    static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int total = all.size();
        int pages = (total + pageSize - 1) / pageSize;
        return map("list", slice(all, pageNum, pageSize), "pageNum", pageNum, "pageSize", pageSize,
                "total", total, "pages", pages, "isFirstPage", pageNum == 1, "isLastPage", pageNum >= pages);
    }

    /** One page of a list the app pages itself (a plain list). */
    static <T> List<T> slice(List<T> all, int pageNum, int pageSize) {
        int from = (pageNum - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Makes a relative link (e.g. /app/x.html) absolute on the API root. */
    static String absolute(Req r, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return r.root() + url;
    }
}
