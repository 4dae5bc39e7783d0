package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stub.server.Store.map;
import static stub.server.Store.s;

/** Home content, notices, messages, teachers, categories, the shop and course details. */
final class ContentApi {

    private final Store st;

    ContentApi(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.open("/api/edu/content/getListByClasstype", this::contentByType);
        s.open("/api/edu/content/findList", (r, u) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject n : notices(r)) {
                out.add(map("title", s(n, "title"), "source", s(n, "source"), "pubDate", s(n, "pubDate")));
            }
            return out;
        });
        s.open("/api/edu/content/pageList", (r, u) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject n : Store.slice(notices(r), r.intParam("pageNo", 1), r.intParam("pageSize", 20))) {
                out.add(notice(r, n, false));
            }
            return out;
        });
        s.open("/api/edu/content/findContentById", (r, u) -> {
            JsonObject n = find(Store.list(st.seed, "notices"), "conId", r.param("conId"), "通知不存在");
            n.addProperty("visits", Store.i(n, "visits") + 1);
            return notice(r, n, true);
        });
        s.open("/api/edu/content/courseList", this::productCourses);
        s.open("/api/edu/notice/pageList", (r, u) -> {
            List<JsonObject> all = Store.list(st.seed, "announcements");
            all.sort(Comparator.comparing((JsonObject n) -> s(n, "pubDate")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject n : Store.slice(all, r.intParam("pageNo", 1), r.intParam("pageSize", 20))) {
                out.add(announcement(n, u));
            }
            return out;
        });
        s.open("/api/edu/notice/findNoticeById", (r, u) -> {
            JsonObject n = find(Store.list(st.seed, "announcements"), "noticeId", r.param("noticeId"), "公告不存在");
            if (u != null) {
                st.readFlags.add("notice|" + s(u, "userName") + "|" + s(n, "noticeId"));
            }
            return announcement(n, u);
        });
        s.user("/api/edu/noticeMember/readMsg", (r, u) -> {
            int n = markRead(r.param("noticeIds"), "notice", u, Store.list(st.seed, "announcements"), "noticeId");
            return new StubServer.Reply(null, "已将" + n + "条公告标记为已读");
        });
        s.user("/api/edu/message/list", (r, u) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject m : messages(u)) {
                boolean read = st.readFlags.contains("message|" + s(u, "userName") + "|" + s(m, "id"));
                rows.add(map("id", s(m, "id"), "zauserName", s(u, "userName"), "title", s(m, "title"),
                        "source", "system", "content", s(m, "content"), "readed", read ? "yes" : "no",
                        "appCode", "JXJYCLOUD", "addTime", s(m, "addTime"), "addUser", s(m, "addUser"),
                        "updateTime", s(m, "addTime"), "updateUser", s(m, "addUser")));
            }
            return Store.page(rows, r.intParam("cpage", 1), r.intParam("pageSize", 20));
        });
        s.user("/api/userInfomation/web/readed", (r, u) -> {
            int n = markRead(r.param("userInfomationIds"), "message", u, messages(u), "id");
            return new StubServer.Reply(null, "已将" + n + "条消息标记为已读");
        });
        s.open("/api/edu/teacher/page", (r, u) -> {
            String name = r.param("realName");
            String status = r.param("status");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject t : Store.list(st.seed, "teachers")) {
                if ((name == null || s(t, "realName").contains(name.trim())) && (status == null || status.equals(s(t, "status")))) {
                    out.add(teacher(r, t));
                }
            }
            return Store.slice(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
        });
        s.open("/api/edu/teacher/list", (r, u) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject t : Store.list(st.seed, "teachers")) {
                out.add(teacher(r, t));
            }
            return out;
        });
        s.open("/api/categoryType/web/list", this::categories);
        s.open("/api/product/web/PageIndexProduct", this::shopCourses);
        s.open("/api/product/web/findByCode", (r, u) -> {
            JsonObject p = product(r.param("productCode"));
            boolean owned = u != null && owns(s(u, "userName"), s(p, "productCode"));
            return map("productInfo", st.productInfo(p), "userAuthority", owned ? "yes" : "no",
                    "isCollected", "no", "countProductDto", counts(p));
        });
        s.open("/api/productResource/web/listProducResource", (r, u) -> st.resourceTabs(product(r.param("productCode"))));
        s.open("/api/productResource/web/listResourceInfo", (r, u) -> st.resourceTabs(product(r.param("productCode"))));
    }

    // ------------------------------------------------------------------ home content

    /** Items limited to one organisation carry its moduleCode; others show everywhere. */
    private boolean visible(Req r, JsonObject item) {
        String only = s(item, "moduleCode");
        if (only == null) {
            return true;
        }
        String module = r.param("moduleCode");
        return only.equals(module != null ? module : r.param("appCode"));
    }

    private Object contentByType(Req r, JsonObject u) {
        String built = r.param("builtType");
        List<Map<String, Object>> out = new ArrayList<>();
        if ("APP_LBT".equals(built)) {
            for (JsonObject b : Store.list(st.seed, "banners")) {
                if (visible(r, b)) {
                    out.add(map("conId", s(b, "conId"), "title", s(b, "title"), "host", r.imageRoot(),
                            "adPic", s(b, "adPic"), "url", Store.absolute(r, s(b, "url"))));
                }
            }
        } else if ("APP_KCZS".equals(built)) {
            for (JsonObject p : Store.list(st.seed, "homeProducts")) {
                if (visible(r, p)) {
                    out.add(map("source", s(p, "source"), "masterId", s(p, "source"), "title", s(p, "title"),
                            "host", r.imageRoot(), "adPic", s(p, "adPic"), "productCode", s(p, "productCode")));
                }
            }
        } else if ("TEXTBOOK_SHOW".equals(built)) {
            for (JsonObject b : Store.list(st.seed, "books")) {
                if (visible(r, b)) {
                    out.add(map("title", s(b, "title"), "host", r.imageRoot(), "adPic", s(b, "adPic"),
                            "url", Store.absolute(r, s(b, "url")), "pubDate", s(b, "pubDate")));
                }
            }
        }
        return out;
    }

    private List<JsonObject> notices(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Store.list(st.seed, "notices")) {
            if (visible(r, n)) {
                out.add(n);
            }
        }
        out.sort(Comparator.comparing((JsonObject n) -> s(n, "pubDate")).reversed());
        return out;
    }

    /** NoticeTab1ItemBean. */
    private Map<String, Object> notice(Req r, JsonObject n, boolean withContent) {
        return map("conId", s(n, "conId"), "title", s(n, "title"), "source", s(n, "source"),
                "pubDate", s(n, "pubDate"), "abstractStr", s(n, "abstractStr"),
                "content", withContent ? s(n, "content") : null, "visits", Store.i(n, "visits"),
                "host", r.imageRoot());
    }

    /** NoticeTab2ItemBean with the caller's read flag. */
    private Map<String, Object> announcement(JsonObject n, JsonObject u) {
        boolean read = u != null && st.readFlags.contains("notice|" + s(u, "userName") + "|" + s(n, "noticeId"));
        return map("noticeId", s(n, "noticeId"), "noticeTitle", s(n, "noticeTitle"),
                "noticeContent", s(n, "noticeContent"), "pubDate", s(n, "pubDate"),
                "publisherName", s(n, "publisherName"), "noticeType", s(n, "noticeType"),
                "status", "normal", "pubStatus", "yes", "organizationId", "52", "isRead", read ? "T" : "F");
    }

    private List<JsonObject> messages(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Store.list(st.seed, "messages")) {
            String to = s(m, "userName");
            if (to == null || to.isEmpty() || to.equals(s(u, "userName"))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> s(m, "addTime")).reversed());
        return out;
    }

    /** Marks the listed ids read for the user; unknown ids are refused. */
    private int markRead(String ids, String kind, JsonObject u, List<JsonObject> known, String idKey) {
        if (ids == null) {
            throw Fail.of("请选择要标记的记录");
        }
        int n = 0;
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            find(known, idKey, id, "记录不存在: " + id);
            st.readFlags.add(kind + "|" + s(u, "userName") + "|" + id);
            n++;
        }
        return n;
    }

    private Map<String, Object> teacher(Req r, JsonObject t) {
        return map("expertId", s(t, "expertId"), "host", r.imageRoot(), "portrait", s(t, "portrait"),
                "realName", s(t, "realName"), "userLoginName", s(t, "expertId"), "mobile", s(t, "mobile"),
                "specType", Store.array(t, "specType"), "intro", s(t, "intro"), "status", s(t, "status"),
                "addTime", "2024-01-01 00:00:00");
    }

    /** ProductCourseItemBean rows: the chapters of a resource (detail tab) or of a product (home tile). */
    private Object productCourses(Req r, JsonObject u) {
        String conId = r.param("conId");
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject x : st.resources.values()) {
            if (s(x, "resourceCabpid").equals(conId)) {
                res.add(x);
            }
        }
        if (res.isEmpty()) {
            JsonObject p = st.products.get(r.param("code"));
            if (p == null) {
                for (JsonObject tile : Store.list(st.seed, "homeProducts")) {
                    if (s(tile, "source").equals(conId)) {
                        p = st.products.get(s(tile, "productCode"));
                    }
                }
            }
            if (p != null) {
                res.addAll(st.resourcesOf(p));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject x : res) {
            JsonObject p = st.productOfResource(x);
            for (JsonObject c : Store.list(x, "chapters")) {
                List<JsonObject> secs = Store.list(c, "sections");
                out.add(map("slaveCabpid", secs.isEmpty() ? null : s(secs.get(0), "cabpId"),
                        "resourceId", s(x, "resourceId"), "productCode", p == null ? null : s(p, "productCode"),
                        "num", String.valueOf(secs.size()), "masterCatalogSn", s(c, "sn"),
                        "resourceAuthor", s(x, "author"), "masterCabpid", s(x, "resourceCabpid"),
                        "classHours", s(c, "classHours"), "title", s(c, "title"),
                        "resourceCabpid", s(x, "resourceCabpid"), "required", s(c, "required")));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ categories and shop

    /** MajorItemBean / ShopCategoryItemBean rows, filtered by a typeCode prefix when one is sent. */
    private Object categories(Req r, JsonObject u) {
        String prefix = r.param("typeCode");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : Store.list(st.seed, "categories")) {
            if (prefix != null && !s(c, "typeCode").startsWith(prefix)) {
                continue;
            }
            out.add(map("typeId", s(c, "typeId"), "categoryCode", r.param("cateCode") == null ? "ck" : r.param("cateCode"),
                    "typeCode", s(c, "typeCode"), "typeName", s(c, "typeName"), "level", "2",
                    "firCode", s(c, "firCode"), "firName", s(c, "firName"), "secCode", s(c, "typeCode"),
                    "secName", s(c, "typeName"), "categoryName", "课程", "addTime", "2024-01-01 00:00:00",
                    "addUserName", "admin", "updateTime", "2024-01-01 00:00:00", "updateUserName", "admin"));
        }
        return out;
    }

    private Object shopCourses(Req r, JsonObject u) {
        String typeCode = r.param("typeCode");
        String status = r.param("dataStatus");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject p : st.products.values()) {
            if (typeCode != null && !s(p, "typeCode").startsWith(typeCode)) {
                continue;
            }
            if (status != null && !"sale".equals(status)) {
                continue;
            }
            Map<String, Object> item = st.productInfo(p);
            item.put("countProductDto", counts(p));
            item.put("salesVolume", String.valueOf(st.buyCount(p)));
            item.put("addTime", "2024-01-01 00:00:00");
            rows.add(item);
        }
        return Store.page(rows, r.intParam("cpage", 1), r.intParam("pageSize", 20));
    }

    private Map<String, Object> counts(JsonObject p) {
        return map("collectNum", "0", "browseNum", "0", "buyNum", String.valueOf(st.buyCount(p)),
                "readCount", "0", "episodesNum", "0", "productCode", s(p, "productCode"));
    }

    private JsonObject product(String code) {
        JsonObject p = code == null ? null : st.products.get(code);
        if (p == null) {
            throw Fail.of("课程不存在");
        }
        return p;
    }

    private boolean owns(String userName, String productCode) {
        for (JsonObject o : st.paidOrders(userName)) {
            if (productCode.equals(s(o, "productCode"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject find(List<JsonObject> items, String key, String value, String error) {
        for (JsonObject o : items) {
            if (value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        throw Fail.of(error);
    }
}
