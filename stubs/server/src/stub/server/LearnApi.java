package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.map;
import static stub.server.Store.s;

/**
 * Learning: own courses, course lists, the catalog, learning records, exams, statistics,
 * training records, certificates and credits.
 */
final class LearnApi {

    private final Store st;

    LearnApi(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.user("/api/edu/study", this::ownCourses);
        s.user("/api/edu/study/record", this::lastRecord);
        s.user("GET /api/edu/study/cert", this::certStatus);
        s.user("POST /api/edu/study/cert", this::applyCert);
        s.user("/api/edu/study/sta", this::statistics);
        s.user("/api/edu/study/list", this::courseList);
        s.user("/api/resource/web/findById", this::resourceDetail);
        s.user("/api/resource/web/download", (r, u) -> {
            Store.Ref ref = ref(r.param("cabpid"), "handout", "讲义不存在");
            ownedProduct(u, ref.resource);
            return s(ref.item, "file");
        });
        s.user("/api/edu/course/learn/findCatalog", this::catalog);
        s.user("/api/edu/course/learn/save", this::saveRecord);
        s.user("/api/exercises/web/findExercisesById", this::exercises);
        s.user("/api/edu/course/exam/submit", this::submitExam);
        s.user("/api/edu/course/exam/getByConditions", (r, u) -> {
            JsonObject rec = st.records.get(s(u, "userName") + "|" + r.param("sectionId"));
            return map("userName", s(u, "userName"), "orderNo", r.param("orderNo"), "productCode", r.param("productCode"),
                    "professionCode", r.param("professionCode"), "chapterId", r.param("chapterId"),
                    "sectionId", r.param("sectionId"), "courseId", r.param("courseId"),
                    "examStatus", rec == null || s(rec, "examStatus") == null ? "WKS" : s(rec, "examStatus"),
                    "score", rec == null ? null : s(rec, "score"), "createTime", rec == null ? null : s(rec, "createTime"));
        });
        s.user("/api/edu/person/findByPage", (r, u) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<JsonObject> paid = st.paidOrders(s(u, "userName"));
            for (int n = paid.size() - 1; n >= 0; n--) {
                out.add(learnView(u, paid.get(n)));
            }
            return Store.slice(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
        });
        s.user("/api/edu/person/findById", (r, u) -> learnView(u, learnOrder(u, r.param("learnId"))));
        s.user("/api/edu/person/findCert", (r, u) -> {
            JsonObject cert = certOf(u, s(learnOrder(u, r.param("learnId")), "orderNo"));
            boolean issued = cert != null && "TG".equals(s(cert, "status"));
            return map("img", issued ? s(cert, "certiImgPath") : null, "host", issued ? r.imageRoot() : null);
        });
        s.user("/api/edu/cert/findByPage", (r, u) -> {
            String status = r.param("status");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject c : byNewest(st.certs, u)) {
                if (status == null || status.equals(s(c, "status"))) {
                    out.add(certView(r, u, c));
                }
            }
            return Store.slice(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
        });
        s.user("/api/edu/cert/find", (r, u) -> certView(r, u, own(st.certs, u, "certId", r.param("certId"), "证书不存在")));
        s.user("/api/edu/credit/findByPage", (r, u) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject c : byNewest(st.credits, u)) {
                out.add(creditView(r, u, c));
            }
            return Store.slice(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
        });
        s.user("/api/edu/credit/find", (r, u) -> creditView(r, u, own(st.credits, u, "id", r.param("id"), "记录不存在")));
        s.user("/api/edu/credit/getProfession", this::creditCourses);
        s.user("/api/edu/credit/save", (r, u) -> saveCredit(r, u, null));
        s.user("/api/edu/credit/update", (r, u) -> {
            JsonObject c = own(st.credits, u, "id", r.param("id"), "记录不存在");
            if (!"WTG".equals(s(c, "auditStatus"))) {
                throw Fail.of("只有审核不通过的记录可以重新提交");
            }
            return saveCredit(r, u, c);
        });
    }

    // ------------------------------------------------------------------ progress

    /** Learning totals of one paid order, in class hours. */
    static final class Progress {
        double total;
        double learnedRequired;
        double learnedElective;
        double learned;
        double deduction;
        boolean started;

        boolean eligible() {
            return total > 0 && learned + deduction >= total;
        }

        int rate() {
            return total <= 0 ? 0 : (int) Math.min(100, Math.floor(100 * (learned + deduction) / total));
        }
    }

    /** Whether the user studies the product's major as the main one. */
    static boolean isMaster(JsonObject u, JsonObject product) {
        for (JsonElement e : Store.array(u, "educates")) {
            JsonObject m = e.getAsJsonObject();
            if (s(product, "typeCode").equals(s(m, "typeCode"))) {
                return "yes".equals(s(m, "master"));
            }
        }
        return false;
    }

    static Progress progressOf(Store st, JsonObject u, JsonObject order) {
        JsonObject p = st.products.get(s(order, "productCode"));
        return progress(st, u, p, s(order, "orderNo"), isMaster(u, p));
    }

    /** Non-main majors do not take the public (_ZH) resources, as on the app's learning tabs. */
    static Progress progress(Store st, JsonObject u, JsonObject product, String orderNo, boolean master) {
        Progress pr = new Progress();
        String name = s(u, "userName");
        for (JsonObject res : st.resourcesOf(product)) {
            if (!master && s(res, "resourceType").endsWith("ZH")) {
                continue;
            }
            for (JsonObject c : Store.list(res, "chapters")) {
                double hours = Store.d(c, "classHours");
                pr.total += hours;
                for (JsonObject sec : Store.list(c, "sections")) {
                    if (st.records.containsKey(name + "|" + s(sec, "cabpId"))) {
                        pr.started = true;
                    }
                }
                if (chapterDone(st, name, c)) {
                    if ("yes".equals(s(c, "required"))) {
                        pr.learnedRequired += hours;
                    } else {
                        pr.learnedElective += hours;
                    }
                }
            }
        }
        pr.learned = pr.learnedRequired + pr.learnedElective;
        for (JsonObject c : st.credits) {
            if (name.equals(s(c, "userName")) && s(c, "orderNo").equals(orderNo) && "TG".equals(s(c, "auditStatus"))) {
                pr.deduction += Store.d(c, "periodDeduction");
            }
        }
        return pr;
    }

    static double sectionProgress(Store st, String userName, JsonObject section) {
        JsonObject rec = st.records.get(userName + "|" + s(section, "cabpId"));
        return rec == null ? 0 : Math.min(Store.d(rec, "progress"), Store.d(section, "duration"));
    }

    static String examStatus(Store st, String userName, JsonObject exam) {
        JsonObject rec = st.records.get(userName + "|" + s(exam, "cabpid"));
        return rec == null || s(rec, "examStatus") == null ? "WKS" : s(rec, "examStatus");
    }

    static boolean sectionsDone(Store st, String userName, JsonObject chapter) {
        for (JsonObject sec : Store.list(chapter, "sections")) {
            if (sectionProgress(st, userName, sec) < Store.d(sec, "duration")) {
                return false;
            }
        }
        return true;
    }

    /** A chapter counts when all its videos are watched and its exam (if any) is passed. */
    static boolean chapterDone(Store st, String userName, JsonObject chapter) {
        return sectionsDone(st, userName, chapter)
                && (!chapter.has("exam") || "JG".equals(examStatus(st, userName, chapter.getAsJsonObject("exam"))));
    }

    // ------------------------------------------------------------------ lookups

    private Store.Ref ref(String cabpid, String kind, String error) {
        Store.Ref ref = cabpid == null ? null : st.refs.get(cabpid);
        if (ref == null || !ref.kind.equals(kind)) {
            throw Fail.of(error);
        }
        return ref;
    }

    /** The user's paid order of the product holding this resource; refused when not bought. */
    private JsonObject ownedProduct(JsonObject u, JsonObject resource) {
        JsonObject p = st.productOfResource(resource);
        JsonObject o = p == null ? null : paidOrder(u, s(p, "productCode"));
        if (o == null) {
            throw Fail.of("请先购买课程");
        }
        return o;
    }

    private JsonObject paidOrder(JsonObject u, String productCode) {
        for (JsonObject o : st.paidOrders(s(u, "userName"))) {
            if (s(o, "productCode").equals(productCode)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject resourceOf(String resourceId, String cabpid) {
        JsonObject res = resourceId == null ? null : st.resources.get(resourceId);
        if (res == null && cabpid != null) {
            for (JsonObject x : st.resources.values()) {
                if (cabpid.equals(s(x, "resourceCabpid"))) {
                    res = x;
                }
            }
        }
        if (res == null) {
            throw Fail.of("课程资源不存在");
        }
        return res;
    }

    private static JsonObject own(List<JsonObject> items, JsonObject u, String key, String id, String error) {
        for (JsonObject o : items) {
            if (s(u, "userName").equals(s(o, "userName")) && s(o, key).equals(id)) {
                return o;
            }
        }
        throw Fail.of(error);
    }

    private static List<JsonObject> byNewest(List<JsonObject> items, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (s(u, "userName").equals(s(o, "userName"))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "createTime"))).reversed());
        return out;
    }

    // ------------------------------------------------------------------ courses

    /** OwnCourseItemBean page: paid products, productInfo as JSON text. */
    private Object ownCourses(Req r, JsonObject u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject o : st.paidOrders(s(u, "userName"))) {
            JsonObject p = st.products.get(s(o, "productCode"));
            JsonObject first = st.resourcesOf(p).get(0);
            rows.add(map("orderNo", s(o, "orderNo"), "productInfo", Store.GSON.toJson(st.productInfo(p)),
                    "resourceName", s(first, "resourceName"), "resourceCabpid", s(first, "resourceCabpid")));
        }
        return Store.page(rows, r.intParam("cpage", 1), r.intParam("pageSize", 50));
    }

    /** RecordItemBean list: the last video the user watched in the product. */
    private Object lastRecord(Req r, JsonObject u) {
        String productCode = r.param("productCode");
        JsonObject last = null;
        for (Map.Entry<String, JsonObject> e : st.records.entrySet()) {
            JsonObject rec = e.getValue();
            Store.Ref ref = st.refs.get(s(rec, "sectionId"));
            if (!s(u, "userName").equals(s(rec, "userName")) || ref == null || !"section".equals(ref.kind)) {
                continue;
            }
            JsonObject p = st.productOfResource(ref.resource);
            if (p != null && s(p, "productCode").equals(productCode)
                    && (last == null || s(rec, "updateTime").compareTo(s(last, "updateTime")) >= 0)) {
                last = rec;
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        if (last != null) {
            Store.Ref ref = st.refs.get(s(last, "sectionId"));
            JsonObject o = paidOrder(u, productCode);
            JsonObject p = st.products.get(productCode);
            out.add(map("date", s(last, "updateTime"), "title", s(ref.item, "title"), "chapterId", s(ref.chapter, "sn"),
                    "sectionId", s(last, "sectionId"), "courseId", s(ref.resource, "resourceId"),
                    "professionCode", s(p, "typeCode"), "productCode", productCode,
                    "orderNo", o == null ? s(last, "orderNo") : s(o, "orderNo")));
        }
        return out;
    }

    /** LearnCourseItemBean page: the chapters of one learning tab with the user's progress. */
    private Object courseList(Req r, JsonObject u) {
        JsonObject res = resourceOf(r.param("resourceId"), r.param("masterCabpid"));
        ownedProduct(u, res);
        String productCode = s(st.productOfResource(res), "productCode");
        String name = s(u, "userName");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject c : Store.list(res, "chapters")) {
            List<JsonObject> secs = Store.list(c, "sections");
            double done = 0;
            double length = 0;
            for (JsonObject sec : secs) {
                done += sectionProgress(st, name, sec);
                length += Store.d(sec, "duration");
            }
            Map<String, Object> row = map("slaveCabpid", secs.isEmpty() ? null : s(secs.get(0), "cabpId"),
                    "resourceId", s(res, "resourceId"), "num", String.valueOf(secs.size()),
                    "masterCatalogSn", s(c, "sn"), "masterCabpid", s(res, "resourceCabpid"),
                    "learnRate", String.valueOf(length <= 0 ? 0 : (int) Math.floor(100 * done / length)),
                    "title", s(c, "title"), "resourceCabpid", s(res, "resourceCabpid"), "required", s(c, "required"),
                    "productCode", productCode, "classHours", s(c, "classHours"));
            if (c.has("exam")) {
                JsonObject e = c.getAsJsonObject("exam");
                row.put("examStatus", examStatus(st, name, e));
                row.put("sj", map("slaveCabpid", s(e, "cabpid"), "resourceId", s(res, "resourceId"),
                        "productCode", productCode, "num", "1", "masterCatalogSn", s(c, "sn"),
                        "masterCabpid", s(res, "resourceCabpid"), "title", s(e, "title")));
            }
            if (c.has("handout")) {
                JsonObject h = c.getAsJsonObject("handout");
                row.put("ptzy", map("slaveCabpid", s(h, "cabpid"), "resourceId", s(res, "resourceId"),
                        "productCode", productCode, "num", "1", "masterCatalogSn", s(c, "sn"),
                        "masterCabpid", s(res, "resourceCabpid"), "title", s(c, "title") + " 讲义"));
            }
            rows.add(row);
        }
        return Store.page(rows, r.intParam("cpage", 1), r.intParam("pageSize", 20));
    }

    /** ResourceDetailBean. */
    private Object resourceDetail(Req r, JsonObject u) {
        JsonObject res = resourceOf(r.param("id"), null);
        ownedProduct(u, res);
        List<Map<String, Object>> catalogs = new ArrayList<>();
        for (JsonObject c : Store.list(res, "chapters")) {
            catalogs.add(map("catalogId", s(res, "resourceId") + "-" + s(c, "sn"), "sn", s(c, "sn"), "lv", "1",
                    "title", s(c, "title"), "videos", String.valueOf(Store.list(c, "sections").size()),
                    "questions", c.has("exam") ? "1" : "0", "coursewares", c.has("handout") ? "1" : "0"));
        }
        return map("resourceId", s(res, "resourceId"), "resourceName", s(res, "resourceName"),
                "resourceCabpid", s(res, "resourceCabpid"), "resourceAuthor", s(res, "author"),
                "resourceType", s(res, "resourceType"), "typeName", s(res, "typesName"),
                "resourceImg", "/files/cover.png", "categoryName", "课程", "resourceCategory", "video",
                "intro", s(res, "intro"), "catalogs", catalogs, "readWay", List.of("video"));
    }

    /** CourseLearnCatalogResponseBean: chapters with their videos, exams and the user's records. */
    private Object catalog(Req r, JsonObject u) {
        JsonObject res = resourceOf(r.param("courseId"), r.param("resourceCabpId"));
        JsonObject order = ownedProduct(u, res);
        String name = s(u, "userName");
        List<Map<String, Object>> chapters = new ArrayList<>();
        JsonObject recent = null;
        for (JsonObject c : Store.list(res, "chapters")) {
            List<Map<String, Object>> sections = new ArrayList<>();
            for (JsonObject sec : Store.list(c, "sections")) {
                JsonObject rec = st.records.get(name + "|" + s(sec, "cabpId"));
                if (rec != null && (recent == null || s(rec, "updateTime").compareTo(s(recent, "updateTime")) >= 0)) {
                    recent = rec;
                }
                String expire = Long.toHexString(System.currentTimeMillis() / 1000 + 7200);
                Map<String, Object> sign = map("sign", Store.randomHex(16), "filename", s(sec, "fileId"),
                        "time", expire, "exper", "0");
                sections.add(map("masterCabpid", s(res, "resourceCabpid"), "masterTitle", s(res, "resourceName"),
                        "masterCatalogTitle", s(c, "title"), "masterCatalogSn", s(c, "sn"), "masterCategory", "kc",
                        "slaveTitle", s(sec, "title"), "slaveCabpid", s(sec, "cabpId"), "slaveCategory", "sp",
                        "resourceid", s(res, "resourceId"), "fileId", s(sec, "fileId"), "mediaName", s(sec, "title"),
                        "subAppId", "1500000000", "fileType", "mp4", "cabpId", s(sec, "cabpId"),
                        "coverUrl", r.imageRoot() + "/files/cover.png", "duration", s(sec, "duration"),
                        "canAcademic", "yes", "userAuthorityEnums", "buy", "tencentSignDto", sign,
                        "slaveInfo", slaveInfo(res, c, s(sec, "title"), s(c, "classHours"), s(sec, "duration")),
                        "courseLearnRecord", rec == null ? null : recordView(rec, sec)));
            }
            List<Map<String, Object>> exams = new ArrayList<>();
            if (c.has("exam")) {
                JsonObject e = c.getAsJsonObject("exam");
                JsonObject rec = st.records.get(name + "|" + s(e, "cabpid"));
                Map<String, Object> lr = rec == null ? map("examStatus", "WKS", "learnStatus", "WXW") : recordView(rec, null);
                lr.putIfAbsent("examStatus", "WKS");
                exams.add(map("raId", s(e, "cabpid"), "masterCabpid", s(res, "resourceCabpid"),
                        "masterTitle", s(res, "resourceName"), "masterCatalogTitle", s(c, "title"),
                        "masterCatalogSn", s(c, "sn"), "masterCategory", "kc", "slaveTitle", s(e, "title"),
                        "slaveCabpid", s(e, "cabpid"), "slaveCategory", "sj", "seqNo", "1",
                        "slaveInfo", slaveInfo(res, c, s(e, "title"), "0", null), "courseLearnRecord", lr));
            }
            chapters.add(map("sn", s(c, "sn"), "title", s(c, "title"), "required", s(c, "required"),
                    "period", s(c, "classHours"), "videoCount", String.valueOf(sections.size()),
                    "examCount", String.valueOf(exams.size()), "locked", false, "sections", sections, "exams", exams));
        }
        Map<String, Object> recentLearn = null;
        if (recent != null) {
            recentLearn = recordView(recent, st.refs.get(s(recent, "sectionId")).item);
            recentLearn.put("orderNo", s(order, "orderNo"));
        }
        return map("catalogs", chapters, "recentLearn", recentLearn);
    }

    private static Map<String, Object> slaveInfo(JsonObject res, JsonObject c, String title, String hours, String seconds) {
        return map("Title", title, "Authors", s(res, "author"), "Required", s(c, "required"),
                "ClassHours", hours, "TotalTime", seconds, "Language", "zh", "FileType", "video");
    }

    /** CourseLearnRecord of a stored record; section is null for exams. */
    private static Map<String, Object> recordView(JsonObject rec, JsonObject section) {
        return map("learnRecordId", s(rec, "userName") + "|" + s(rec, "sectionId"), "userName", s(rec, "userName"),
                "orderNo", s(rec, "orderNo"), "productCode", s(rec, "productCode"),
                "professionCode", s(rec, "professionCode"), "professionName", s(rec, "professionName"),
                "courseId", s(rec, "courseId"), "chapterId", s(rec, "chapterId"), "sectionId", s(rec, "sectionId"),
                "sectionName", s(rec, "sectionName"), "contentType", s(rec, "contentType"),
                "courseType", s(rec, "courseType"), "isMaster", s(rec, "isMaster"), "required", s(rec, "required"),
                "learnStatus", s(rec, "learnStatus") == null ? "WXW" : s(rec, "learnStatus"),
                "examStatus", s(rec, "examStatus"),
                "timeLength", section == null ? null : s(section, "duration"),
                "timeDisplay", section == null ? null : Store.text(Store.d(rec, "position")),
                "createTime", s(rec, "createTime"), "lastPlayTime", s(rec, "updateTime"));
    }

    /**
     * Upserts the record of one video or exam per user. Video progress only grows and is capped at
     * the video's length; the video is finished (YXW) once progress reaches the length. Before an
     * exam the chapter's videos must all be finished.
     */
    private Object saveRecord(Req r, JsonObject u) {
        Store.Ref ref = st.refs.get(r.param("sectionId"));
        if (ref == null || "handout".equals(ref.kind)) {
            throw Fail.of("课程章节不存在");
        }
        JsonObject order = ownedProduct(u, ref.resource);
        String name = s(u, "userName");
        String key = name + "|" + r.param("sectionId");
        JsonObject rec = st.records.get(key);
        if ("exam".equals(ref.kind) && !sectionsDone(st, name, ref.chapter)) {
            throw Fail.of("请先学完本章全部视频");
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("userName", name);
            rec.addProperty("sectionId", r.param("sectionId"));
            rec.addProperty("createTime", Store.now());
            st.records.put(key, rec);
        }
        JsonObject p = st.productOfResource(ref.resource);
        rec.addProperty("orderNo", s(order, "orderNo"));
        rec.addProperty("productCode", s(p, "productCode"));
        rec.addProperty("professionCode", s(p, "typeCode"));
        rec.addProperty("professionName", s(p, "typeName"));
        rec.addProperty("courseId", s(ref.resource, "resourceId"));
        rec.addProperty("chapterId", s(ref.chapter, "sn"));
        rec.addProperty("sectionName", s(ref.item, "title"));
        rec.addProperty("required", s(ref.chapter, "required"));
        rec.addProperty("isMaster", isMaster(u, p) ? "yes" : "no");
        rec.addProperty("courseType", s(ref.resource, "resourceType"));
        rec.addProperty("updateTime", Store.now());
        if ("section".equals(ref.kind)) {
            double length = Store.d(ref.item, "duration");
            double position = Math.max(0, Math.min(Store.num(r.param("timeDisplay")), length));
            double progress = Math.max(Store.d(rec, "progress"), position);
            rec.addProperty("contentType", "sp");
            rec.addProperty("position", position);
            rec.addProperty("progress", progress);
            rec.addProperty("learnStatus", progress >= length ? "YXW" : "JXZ");
        } else {
            rec.addProperty("contentType", "sj");
            if (!"JG".equals(s(rec, "examStatus"))) {
                rec.addProperty("examStatus", "DTJ");
            }
        }
        return new StubServer.Reply(null, "保存成功");
    }

    // ------------------------------------------------------------------ exams

    private JsonObject paperOf(Store.Ref ref) {
        JsonObject paper = st.papers.get(s(ref.item, "paper"));
        if (paper == null) {
            throw Fail.of("试卷不存在");
        }
        return paper;
    }

    /** ExamExercisesInfoBean without the answers. */
    private Object exercises(Req r, JsonObject u) {
        Store.Ref ref = ref(r.param("exercisesCabpId"), "exam", "试卷不存在");
        ownedProduct(u, ref.resource);
        JsonObject paper = paperOf(ref);
        JsonObject p = st.productOfResource(ref.resource);
        return map("exercisesId", s(paper, "exercisesId"), "cabpid", s(ref.item, "cabpid"),
                "title", s(ref.item, "title"), "author", s(ref.resource, "author"), "typeCode", s(p, "typeCode"),
                "typeName", s(p, "typeName"), "totalTime", s(paper, "totalTime"), "totalScore", "100",
                "residueTime", s(paper, "totalTime"), "nature", "exam",
                "singleSelection", questionGroup(paper, "singleSelection", "single"),
                "judge", questionGroup(paper, "judge", "judge"));
    }

    private static Map<String, Object> questionGroup(JsonObject paper, String key, String type) {
        List<Map<String, Object>> qs = new ArrayList<>();
        for (JsonObject q : Store.list(paper, key)) {
            qs.add(map("resourceId", s(q, "resourceId"), "cabpid", s(q, "cabpid"), "questionsType", type,
                    "difficult", "1", "questions", s(q, "questions"), "items", Store.array(q, "items")));
        }
        return map("questions", qs, "questionsNumber", String.valueOf(qs.size()), "fraction", "0");
    }

    /** Scores the answers against the paper; the msg carries the score text. */
    private Object submitExam(Req r, JsonObject u) {
        Store.Ref ref = ref(r.param("sectionId"), "exam", "试卷不存在");
        JsonObject order = ownedProduct(u, ref.resource);
        JsonObject paper = paperOf(ref);
        String paperId = r.param("examPaperId");
        if (paperId != null && !paperId.equals(s(paper, "exercisesId"))) {
            throw Fail.of("试卷与考试不匹配");
        }
        Map<String, String> answers = new HashMap<>();
        JsonElement dto = r.jsonField("paperSubmitDto");
        if (dto != null && dto.isJsonObject()) {
            for (String group : new String[]{"singleSelection", "judge"}) {
                for (JsonObject a : Store.list(dto.getAsJsonObject(), group)) {
                    answers.put(s(a, "queCabpid"), s(a, "userAnswer"));
                }
            }
        }
        int total = 0;
        int right = 0;
        for (String group : new String[]{"singleSelection", "judge"}) {
            for (JsonObject q : Store.list(paper, group)) {
                total++;
                if (s(q, "answer").equalsIgnoreCase(String.valueOf(answers.get(s(q, "cabpid"))))) {
                    right++;
                }
            }
        }
        int score = total == 0 ? 0 : Math.round(100f * right / total);
        boolean pass = score >= Store.i(paper, "passScore");
        String name = s(u, "userName");
        String key = name + "|" + s(ref.item, "cabpid");
        JsonObject rec = st.records.get(key);
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("userName", name);
            rec.addProperty("sectionId", s(ref.item, "cabpid"));
            rec.addProperty("createTime", Store.now());
            st.records.put(key, rec);
        }
        JsonObject p = st.productOfResource(ref.resource);
        boolean passedBefore = "JG".equals(s(rec, "examStatus"));
        rec.addProperty("examStatus", pass || passedBefore ? "JG" : "BJG");
        rec.addProperty("score", String.valueOf(passedBefore ? Math.max(score, Store.i(rec, "score")) : score));
        rec.addProperty("orderNo", s(order, "orderNo"));
        rec.addProperty("productCode", s(p, "productCode"));
        rec.addProperty("professionCode", s(p, "typeCode"));
        rec.addProperty("professionName", s(p, "typeName"));
        rec.addProperty("courseId", s(ref.resource, "resourceId"));
        rec.addProperty("chapterId", s(ref.chapter, "sn"));
        rec.addProperty("sectionName", s(ref.item, "title"));
        rec.addProperty("contentType", "sj");
        rec.addProperty("updateTime", Store.now());
        String msg = "得分 " + score + "，" + (pass ? "及格" : "不及格") + "（答对 " + right + "/" + total + " 题）";
        return new StubServer.Reply(map("examPaperId", s(paper, "exercisesId"), "orderNo", s(order, "orderNo"),
                "professionCode", s(p, "typeCode"), "professionName", s(p, "typeName"),
                "examStatus", pass ? "JG" : "BJG", "score", String.valueOf(score), "scoreGet", String.valueOf(score),
                "sectionId", s(ref.item, "cabpid"), "chapterId", s(ref.chapter, "sn"), "userName", name,
                "productCode", s(p, "productCode"), "courseId", s(ref.resource, "resourceId"),
                "submitTime", Store.now()), msg);
    }

    // ------------------------------------------------------------------ statistics and certificates

    /** LearnStatisticsInfoBean: a "required total" row plus the learned rows. */
    private Object statistics(Req r, JsonObject u) {
        String productCode = r.param("productCode");
        JsonObject p = productCode == null ? null : st.products.get(productCode);
        JsonObject o = p == null ? null : paidOrder(u, productCode);
        if (o == null) {
            throw Fail.of("请先购买课程");
        }
        Progress pr = progress(st, u, p, s(o, "orderNo"), "yes".equals(r.param("isMaster")));
        List<Map<String, Object>> rows = List.of(
                map("name", "要求学时", "value", Store.text(pr.total), "itemStyle", "#DDDDDD"),
                map("name", "必修学时", "value", Store.text(pr.learnedRequired), "itemStyle", "#1E78DC"),
                map("name", "选修学时", "value", Store.text(pr.learnedElective), "itemStyle", "#F09628"),
                map("name", "抵扣学时", "value", Store.text(pr.deduction), "itemStyle", "#3CAA5A"));
        return map("period", Store.text(pr.learned), "periodRequired", Store.text(pr.learnedRequired),
                "periodElective", Store.text(pr.learnedElective), "periodData", rows);
    }

    private JsonObject certOf(JsonObject u, String orderNo) {
        for (JsonObject c : st.certs) {
            if (s(u, "userName").equals(s(c, "userName")) && s(c, "orderNo").equals(orderNo)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject orderFor(Req r, JsonObject u) {
        String orderNo = r.param("orderNo");
        JsonObject o = orderNo == null ? paidOrder(u, r.param("productCode")) : st.order(orderNo);
        if (o == null || !s(u, "userName").equals(s(o, "userName")) || !"signed".equals(s(o, "orderStatus"))) {
            throw Fail.of("请先购买课程");
        }
        return o;
    }

    /** CertStatus code: DSH/TG/SB from the certificate, else WSQ when eligible, else WDB. */
    private Object certStatus(Req r, JsonObject u) {
        JsonObject o = orderFor(r, u);
        JsonObject cert = certOf(u, s(o, "orderNo"));
        if (cert != null) {
            String status = s(cert, "status");
            return "WTG".equals(status) ? "SB" : status;
        }
        return progressOf(st, u, o).eligible() ? "WSQ" : "WDB";
    }

    private Object applyCert(Req r, JsonObject u) {
        JsonObject o = orderFor(r, u);
        JsonObject cert = certOf(u, s(o, "orderNo"));
        if (cert != null && !"WTG".equals(s(cert, "status"))) {
            throw Fail.of("已提交过证书申请");
        }
        Progress pr = progressOf(st, u, o);
        if (!pr.eligible()) {
            throw Fail.of("未达到申请条件：学时未修满");
        }
        if (s(u, "realName") == null || s(u, "idNumber") == null) {
            throw Fail.of("请先完善姓名和身份证号码");
        }
        JsonObject p = st.products.get(s(o, "productCode"));
        if (cert == null) {
            cert = new JsonObject();
            cert.addProperty("certId", "CT" + st.nextSeq());
            cert.addProperty("userName", s(u, "userName"));
            cert.addProperty("orderNo", s(o, "orderNo"));
            st.certs.add(cert);
        }
        cert.addProperty("professionCode", s(p, "typeCode"));
        cert.addProperty("professionName", s(p, "typeName"));
        cert.addProperty("status", "DSH");
        cert.addProperty("period", Store.text(pr.learned));
        cert.addProperty("periodDeduction", Store.text(pr.deduction));
        cert.addProperty("createTime", Store.now());
        cert.addProperty("moduleCode", r.param("moduleCode"));
        cert.remove("auditTime");
        return new StubServer.Reply(null, "申请已提交，请等待审核");
    }

    /** MyCertItemBean / CertDetailResponseBean. */
    private Map<String, Object> certView(Req r, JsonObject u, JsonObject c) {
        return map("certId", s(c, "certId"), "memberId", s(u, "id"), "userName", s(u, "userName"),
                "realName", s(u, "realName"), "idNumber", s(u, "idNumber"), "card", s(u, "idNumber"),
                "gender", s(u, "gender"), "professionCode", s(c, "professionCode"),
                "professionName", s(c, "professionName"), "orderNo", s(c, "orderNo"), "status", s(c, "status"),
                "certCode", s(c, "certCode"), "certiImgPath", "TG".equals(s(c, "status")) ? s(c, "certiImgPath") : null,
                "host", r.imageRoot(), "period", s(c, "period"), "periodDeduction", s(c, "periodDeduction"),
                "credit", s(c, "period"), "creditDeduction", s(c, "periodDeduction"),
                "organizationId", s(u, "organizationId"), "moduleCode", s(c, "moduleCode"),
                "createTime", s(c, "createTime"), "auditTime", s(c, "auditTime"), "auditOpinion", s(c, "auditOpinion"));
    }

    // ------------------------------------------------------------------ training records

    private JsonObject learnOrder(JsonObject u, String learnId) {
        String orderNo = learnId != null && learnId.startsWith("L") ? learnId.substring(1) : null;
        JsonObject o = orderNo == null ? null : st.order(orderNo);
        if (o == null || !s(u, "userName").equals(s(o, "userName")) || !"signed".equals(s(o, "orderStatus"))) {
            throw Fail.of("培训记录不存在");
        }
        return o;
    }

    /** MyLearnItemBean / LearnDetailResponseBean of one paid order. */
    private Map<String, Object> learnView(JsonObject u, JsonObject o) {
        JsonObject p = st.products.get(s(o, "productCode"));
        Progress pr = progressOf(st, u, o);
        String status = pr.eligible() ? "YXW" : pr.started ? "JXZ" : "WXW";
        return map("learnId", "L" + s(o, "orderNo"), "orderNo", s(o, "orderNo"), "userName", s(u, "userName"),
                "memberId", s(u, "id"), "productCode", s(p, "productCode"), "professionCode", s(p, "typeCode"),
                "professionName", s(p, "typeName"), "organizationId", s(u, "organizationId"),
                "isMaster", isMaster(u, p) ? "yes" : "no", "learnStatus", status, "learnRate", String.valueOf(pr.rate()),
                "period", Store.text(pr.learned), "periodRequired", Store.text(pr.learnedRequired),
                "periodElective", Store.text(pr.learnedElective), "periodDeduction", Store.text(pr.deduction),
                "createTime", s(o, "payTime") != null ? s(o, "payTime") : s(o, "createTime"),
                "lastModify", Store.now(), "isDeleted", "no");
    }

    // ------------------------------------------------------------------ credits

    private Map<String, Object> creditView(Req r, JsonObject u, JsonObject c) {
        return map("id", s(c, "id"), "userName", s(u, "userName"), "memberId", s(u, "id"),
                "organizationId", s(u, "organizationId"), "moduleCode", s(c, "moduleCode"),
                "orderNo", s(c, "orderNo"), "productCode", s(c, "productCode"), "professionCode", s(c, "professionCode"),
                "professionName", s(c, "professionName"), "periodDeduction", s(c, "periodDeduction"),
                "host", r.imageRoot(), "fileUrl", s(c, "fileUrl"), "fileName", s(c, "fileName"),
                "uploadTime", s(c, "createTime"), "createTime", s(c, "createTime"), "auditTime", s(c, "auditTime"),
                "auditOpinion", s(c, "auditOpinion"), "auditStatus", s(c, "auditStatus"), "isDeleted", "no",
                "auditName", s(c, "auditName"), "creditDeduction", c.get("creditDeduction"),
                "creator", s(u, "userName"), "lastModify", s(c, "createTime"));
    }

    /** CreditCourseItemBean rows: paid products of the YJ or EJ category, productInfo as an object. */
    private Object creditCourses(Req r, JsonObject u) {
        String lb = r.param("lb");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : st.paidOrders(s(u, "userName"))) {
            JsonObject p = st.products.get(s(o, "productCode"));
            if (lb != null && !s(p, "typeCode").startsWith(lb.startsWith("KC_JX_") ? lb : "KC_JX_" + lb)) {
                continue;
            }
            out.add(map("orderNo", s(o, "orderNo"), "productInfo", st.productInfo(p), "userAuthority", "yes",
                    "isCollected", "no", "countProductDto", map("collectNum", 0, "browseNum", 0,
                            "buyNum", st.buyCount(p), "readCount", 0, "episodesNum", 0)));
        }
        return out;
    }

    private Object saveCredit(Req r, JsonObject u, JsonObject existing) {
        JsonObject o = st.order(String.valueOf(r.param("orderNo")));
        if (o == null || !s(u, "userName").equals(s(o, "userName")) || !"signed".equals(s(o, "orderStatus"))) {
            throw Fail.of("请选择已购买的课程");
        }
        double hours = Store.num(r.param("periodDeduction"));
        if (hours <= 0) {
            throw Fail.of("请填写抵扣学时");
        }
        if (r.param("fileUrl") == null) {
            throw Fail.of("请上传证明材料");
        }
        JsonObject p = st.products.get(s(o, "productCode"));
        JsonObject c = existing;
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", "CR" + st.nextSeq());
            c.addProperty("userName", s(u, "userName"));
            st.credits.add(c);
        }
        c.addProperty("orderNo", s(o, "orderNo"));
        c.addProperty("productCode", s(p, "productCode"));
        c.addProperty("professionCode", s(p, "typeCode"));
        c.addProperty("professionName", r.param("professionName") != null ? r.param("professionName") : s(p, "productName"));
        c.addProperty("moduleCode", r.param("moduleCode"));
        c.addProperty("periodDeduction", Store.text(hours));
        c.addProperty("fileUrl", r.param("fileUrl"));
        c.addProperty("fileName", r.param("fileName"));
        c.addProperty("auditStatus", "DSH");
        c.addProperty("createTime", Store.now());
        c.remove("auditTime");
        c.remove("auditOpinion");
        c.remove("auditName");
        c.remove("creditDeduction");
        return new StubServer.Reply(null, existing == null ? "提交成功，请等待审核" : "已重新提交，请等待审核");
    }
}
