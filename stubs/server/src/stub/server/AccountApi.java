package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stub.server.Store.map;
import static stub.server.Store.s;

/** Tokens, accounts, SMS codes, the profile, uploads and the dictionaries of the profile page. */
final class AccountApi {

    private static final long PHONE_CHANGE_GAP = 30L * 24 * 3600 * 1000;

    private final Store st;

    AccountApi(Store st) {
        this.st = st;
    }

    void register(StubServer s) {
        s.open("/api/zauser/findtoken", (r, u) -> st.newToken());
        s.open("/api/zauser/newLoginZaUser", this::login);
        s.open("/api/zauser/loginByMobile", this::loginByMobile);
        s.open("/user/wxsns-login", (r, u) -> {
            throw Fail.of("暂未开通微信登录");
        });
        s.open("/api/sms/sendSms", this::sendSms);
        s.open("/api/zauser/register", this::registerUser);
        s.open("/api/zauser/newForgetPassword", this::resetPassword);
        s.user("/api/zauser/web/newUpdatePasswordMobile", this::updatePassword);
        s.user("/api/zauser/web/checkBygoneMobile", this::checkOldMobile);
        s.user("/api/zauser/web/checkUpdateDate", (r, u) -> {
            checkChangeGap(u);
            return null;
        });
        s.user("/api/zauser/web/updateMobile", this::updateMobile);
        s.user("/api/zauser/web/accountLogoutReady", (r, u) -> {
            st.sendSms(s(u, "mobile"), "unregister");
            return new StubServer.Reply(null, "验证码已发送");
        });
        s.user("/api/zauser/web/accountLogout", this::unregister);
        s.user("GET /api/edu/person", (r, u) -> map("zaUserInfoDto", profile(u)));
        s.user("POST /api/edu/person", this::saveProfile);
        s.user("/api/edu/person/sta", this::mineCounters);
        s.user("/api/img/web/upload", (r, u) -> {
            Map<String, Object> f = upload(r);
            return List.of(map("host", r.imageRoot(), "url", f.get("url"), "size", f.get("size"),
                    "unit", "KB", "fileName", f.get("fileName")));
        });
        s.user("/api/edu/exam/uploadLay", (r, u) -> {
            Map<String, Object> f = upload(r);
            return map("fileName", f.get("fileName"), "fileUrl", f.get("url"));
        });
        s.open("/api/edu/dic", (r, u) -> "EDUCATION_TYPE".equals(r.param("type"))
                ? Store.array(st.seed, "educations") : new JsonArray());
        s.open("/api/region/selectRegion", this::regions);
        s.open("/api/edu/content/orgList", (r, u) -> Store.array(st.seed, "orgs"));
    }

    // ------------------------------------------------------------------ login and register

    private Object login(Req r, JsonObject ignored) {
        String token = knownToken(r);
        String name = r.param("loginName");
        String password = r.param("password");
        if (name == null || password == null) {
            throw Fail.of("请输入账号和密码");
        }
        JsonObject u = st.userByName(name);
        if (u == null) {
            u = st.userByMobile(name);
        }
        if (u == null || !password.equals(s(u, "password"))) {
            throw Fail.of("账号或密码错误");
        }
        st.tokens.put(token, s(u, "userName"));
        return new StubServer.Reply(s(u, "userName"), "登录成功");
    }

    private Object loginByMobile(Req r, JsonObject ignored) {
        String token = knownToken(r);
        String mobile = r.param("mobile");
        JsonObject u = st.userByMobile(mobile);
        if (u == null) {
            throw Fail.of("该手机号未注册");
        }
        st.checkSms(mobile, "login", r.param("smscode"));
        st.tokens.put(token, s(u, "userName"));
        return new StubServer.Reply(s(u, "userName"), "登录成功");
    }

    private String knownToken(Req r) {
        String token = r.token();
        if (token == null || !st.tokens.containsKey(token)) {
            throw Fail.of("登录凭证无效，请重试");
        }
        return token;
    }

    private Object sendSms(Req r, JsonObject user) {
        String mobile = r.param("mobile");
        String type = r.param("smsType");
        if ("register".equals(type)) {
            if (st.userByMobile(mobile) != null) {
                throw Fail.of("该手机号已注册");
            }
        } else if ("login".equals(type)) {
            if (st.userByMobile(mobile) == null) {
                throw Fail.of("该手机号未注册");
            }
        } else if ("findpwd".equals(type)) {
            // Signed-in users also get codes for a new phone number (phone change step 2).
            if (user == null && st.userByMobile(mobile) == null) {
                throw Fail.of("该手机号未注册");
            }
        } else {
            throw Fail.of("不支持的短信类型");
        }
        st.sendSms(mobile, type);
        return new StubServer.Reply(null, "验证码已发送");
    }

    private Object registerUser(Req r, JsonObject ignored) {
        String userName = r.param("userName");
        String password = r.param("passWord");
        String mobile = r.param("mobile");
        if (userName == null || !userName.matches("[A-Za-z0-9_\\u4e00-\\u9fa5]{2,20}")) {
            throw Fail.of("用户名为2-20位字母、数字、下划线或汉字");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Fail.of("请输入正确的手机号码");
        }
        checkPassword(password);
        if (st.userByName(userName) != null) {
            throw Fail.of("用户名已存在");
        }
        if (st.userByMobile(mobile) != null) {
            throw Fail.of("该手机号已注册");
        }
        st.checkSms(mobile, "register", r.param("smscode"));
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(st.nextSeq() + 10000));
        u.addProperty("userName", userName);
        u.addProperty("password", password);
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", userName);
        u.addProperty("gender", "M");
        u.addProperty("organizationId", orgId(r.param("appCode")));
        u.add("educates", new JsonArray());
        u.addProperty("certInfo", "[]");
        u.addProperty("registerTime", Store.now());
        st.users.add(u);
        return new StubServer.Reply(null, "注册成功");
    }

    private String orgId(String appCode) {
        for (JsonObject o : Store.list(st.seed, "orgs")) {
            if (s(o, "code").equals(appCode)) {
                return s(o, "id");
            }
        }
        return "52";
    }

    private static void checkPassword(String password) {
        if (password == null || !password.matches("\\S{6,20}")) {
            throw Fail.of("密码为6-20位，不能包含空格");
        }
    }

    // ------------------------------------------------------------------ password and phone

    private Object resetPassword(Req r, JsonObject ignored) {
        String mobile = r.param("mobile");
        JsonObject u = st.userByMobile(mobile);
        if (u == null) {
            throw Fail.of("该手机号未注册");
        }
        checkPassword(r.param("password"));
        st.checkSms(mobile, "findpwd", r.param("smscode"));
        u.addProperty("password", r.param("password"));
        return new StubServer.Reply(null, "密码已重置");
    }

    private Object updatePassword(Req r, JsonObject u) {
        checkPassword(r.param("password"));
        st.checkSms(s(u, "mobile"), "findpwd", r.param("smscode"));
        u.addProperty("password", r.param("password"));
        return new StubServer.Reply(null, "密码修改成功");
    }

    private Object checkOldMobile(Req r, JsonObject u) {
        st.checkSms(s(u, "mobile"), "findpwd", r.param("smscode"));
        st.oldPhoneChecked.put(s(u, "userName"), System.currentTimeMillis());
        return new StubServer.Reply(null, "验证成功");
    }

    private void checkChangeGap(JsonObject u) {
        long last = (long) Store.d(u, "mobileChangedAt");
        if (last > 0 && System.currentTimeMillis() - last < PHONE_CHANGE_GAP) {
            throw Fail.of("手机号码30天内只能修改一次");
        }
    }

    private Object updateMobile(Req r, JsonObject u) {
        checkChangeGap(u);
        Long checked = st.oldPhoneChecked.get(s(u, "userName"));
        if (checked == null || System.currentTimeMillis() - checked > 30 * 60_000L) {
            throw Fail.of("请先验证原手机号码");
        }
        String mobile = r.param("newMobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Fail.of("请输入正确的手机号码");
        }
        if (mobile.equals(s(u, "mobile"))) {
            throw Fail.of("新手机号码不能与原号码相同");
        }
        if (st.userByMobile(mobile) != null) {
            throw Fail.of("该手机号已被其他账号使用");
        }
        st.checkSms(mobile, "findpwd", r.param("newSmscode"));
        u.addProperty("mobile", mobile);
        u.addProperty("mobileChangedAt", System.currentTimeMillis());
        st.oldPhoneChecked.remove(s(u, "userName"));
        return new StubServer.Reply(null, "手机号码修改成功");
    }

    private Object unregister(Req r, JsonObject u) {
        st.checkSms(s(u, "mobile"), "unregister", r.param("code"));
        String name = s(u, "userName");
        st.users.remove(u);
        Iterator<Map.Entry<String, String>> it = st.tokens.entrySet().iterator();
        while (it.hasNext()) {
            if (name.equals(it.next().getValue())) {
                it.remove();
            }
        }
        st.invoices.removeIf(i -> name.equals(s(i, "userName")));
        return "账号已注销";
    }

    // ------------------------------------------------------------------ profile

    /** zaUserInfoDto of UserInfoResponseBean. */
    private Map<String, Object> profile(JsonObject u) {
        return map("id", s(u, "id"), "userName", s(u, "userName"), "nickname", s(u, "nickname"),
                "realName", s(u, "realName"), "mobile", s(u, "mobile"), "idNumber", s(u, "idNumber"),
                "birthday", s(u, "birthday"), "gender", s(u, "gender") == null ? "M" : s(u, "gender"),
                "educational", s(u, "educational"), "headAaddress", s(u, "headAaddress"),
                "cardImgPositive", s(u, "cardImgPositive"), "cardImgBack", s(u, "cardImgBack"),
                "certInfo", s(u, "certInfo") == null ? "[]" : s(u, "certInfo"),
                "educatesList", Store.array(u, "educates"), "regionCode", s(u, "regionCode"),
                "regionName", s(u, "regionName"), "userType", "user", "branchCode", s(u, "organizationId"));
    }

    private Object saveProfile(Req r, JsonObject u) {
        JsonArray educates = parseArray(r.param("educates"), "专业信息格式错误");
        for (JsonElement e : educates) {
            JsonObject m = e.isJsonObject() ? e.getAsJsonObject() : null;
            if (m == null || s(m, "typeCode") == null || s(m, "typeCode").isEmpty()) {
                throw Fail.of("专业信息格式错误");
            }
            if (!"yes".equals(s(m, "master"))) {
                m.addProperty("master", "no");
            }
        }
        String certInfo = r.param("certInfo");
        parseArray(certInfo, "证书信息格式错误");
        String gender = r.param("gender");
        if (gender != null && !gender.equals("M") && !gender.equals("F")) {
            throw Fail.of("性别只能为M或F");
        }
        String[] fields = {"birthday", "cardImgBack", "cardImgPositive", "educational", "headAaddress",
                "idNumber", "nickname", "realName", "regionCode", "regionName", "organizationId"};
        for (String f : fields) {
            String v = r.param(f);
            if (v == null) {
                u.remove(f);
            } else {
                u.addProperty(f, v);
            }
        }
        u.addProperty("gender", gender == null ? "M" : gender);
        u.addProperty("certInfo", certInfo == null ? "[]" : certInfo);
        u.add("educates", educates);
        return new StubServer.Reply(null, "保存成功");
    }

    private static JsonArray parseArray(String text, String error) {
        if (text == null || text.isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement el = JsonParser.parseString(text);
            if (el.isJsonArray()) {
                return el.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw Fail.of(error);
    }

    /** HomeMineInfoBean: counters of the Mine page and its links. */
    private Object mineCounters(Req r, JsonObject u) {
        String name = s(u, "userName");
        int orderCount = 0;
        for (JsonObject o : st.orders) {
            if (name.equals(s(o, "userName"))) {
                orderCount++;
            }
        }
        int certCount = 0;
        for (JsonObject c : st.certs) {
            if (name.equals(s(c, "userName"))) {
                certCount++;
            }
        }
        double period = 0;
        for (JsonObject o : st.paidOrders(name)) {
            period += LearnApi.progressOf(st, u, o).learned;
        }
        double deduction = 0;
        for (JsonObject c : st.credits) {
            if (name.equals(s(c, "userName")) && "TG".equals(s(c, "auditStatus"))) {
                deduction += Store.d(c, "periodDeduction");
            }
        }
        return map("orders", String.valueOf(orderCount), "cert", String.valueOf(certCount),
                "period", Store.text(period), "deduction", Store.text(deduction),
                "share", r.imageRoot() + "/files/ercode.png", "qaq", r.root() + "/app/qaq.html",
                "about", r.root() + "/app/about.html", "policy", r.root() + "/app/jxjy-policy.html",
                "contact", r.root() + "/app/contact.html");
    }

    /** Stores the multipart part "file"; it is served back under /images/upload/. */
    private Map<String, Object> upload(Req r) {
        Req.Part part = r.files.get("file");
        if (part == null || part.data.length == 0) {
            throw Fail.of("请选择要上传的文件");
        }
        String clean = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (clean.isEmpty() || clean.startsWith(".")) {
            clean = "file" + clean;
        }
        String name = st.nextSeq() + "_" + clean;
        try {
            Files.write(st.uploadDir.resolve(name), part.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return map("url", "/upload/" + name, "fileName", part.fileName,
                "size", Store.text(Math.max(1, Math.round(part.data.length / 1024.0))));
    }

    // ------------------------------------------------------------------ regions

    /** AreaItemBean rows: provinces, or the cities of a province, or the districts of a city. */
    private Object regions(Req r, JsonObject u) {
        String code = r.param("regionCode");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject p : Store.list(st.seed, "regions")) {
            if (code == null) {
                out.add(map("level", 1, "regionCode", s(p, "code"), "province", s(p, "name"),
                        "provinceCode", s(p, "code")));
                continue;
            }
            for (JsonObject c : Store.list(p, "children")) {
                if (code.equals(s(p, "code"))) {
                    out.add(map("level", 2, "regionCode", s(c, "code"), "province", s(p, "name"),
                            "provinceCode", s(p, "code"), "city", s(c, "name"), "cityCode", s(c, "code")));
                } else if (code.equals(s(c, "code"))) {
                    for (JsonObject d : Store.list(c, "children")) {
                        out.add(map("level", 3, "regionCode", s(d, "code"), "province", s(p, "name"),
                                "provinceCode", s(p, "code"), "city", s(c, "name"), "cityCode", s(c, "code"),
                                "county", s(d, "name"), "countyCode", s(d, "code")));
                    }
                }
            }
        }
        return out;
    }
}
