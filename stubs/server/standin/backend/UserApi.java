/*
 * Stand-in for the user/account API (gc/index2.php?doapi=...): accounts, sessions, favourites,
 * common addresses, tasks and sign-in, kept in memory per account. SMS and image codes are
 * generated at random and printed on standard output for the person running it.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class UserApi {
    static final int OK = 0;

    static final class Account {
        String id, phone, username, password = "", face = "";
        int score;
        final List<String> signDates = new ArrayList<>();
        final List<Map<String, Object>> favourites = new ArrayList<>();
        final List<Map<String, Object>> customPlans = new ArrayList<>();
        final Map<String, String[]> thirdParty = new HashMap<>(); // qq|weixin|weibo -> {openid, nickname, unionid}
        int shares;
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<String, Account> accountsByPhone = new LinkedHashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();   // phone -> code
    private final Map<String, String> imageCodes = new HashMap<>(); // key -> code
    private int nextId = 10001, nextFavId = 1, nextPlanId = 1;

    UserApi(BackendServer server) {
        this.server = server;
    }

    synchronized BackendServer.Res handle(BackendServer.Req req) {
        String doapi = req.get("doapi");
        switch (doapi) {
            case "check/vacode": return verifyCode(req);
            case "v3/user/telephone/verify1": return sendSms(req);
            case "user/check/phone":
                return accountsByPhone.containsKey(req.get("phone")) ? fail(11, "该手机号已注册") : ok(null);
            case "user/check/username": {
                for (Account a : accountsByPhone.values()) if (req.get("username").equals(a.username)) return fail(12, "用户名已被使用");
                return ok(null);
            }
            case "user/checkolduser": {
                Account a = byAccountName(req.get("username"));
                return a != null && a.password.equals(req.get("password")) ? ok(null) : fail(13, "用户名或密码错误");
            }
            case "user/login": return login(req);
            case "user/one/click/login": return fail(40, "一键登录不可用");
            case "user/reg": return register(req);
            case "user/resetpassword": {
                Account a = accountsByPhone.get(req.get("phone"));
                if (a == null) return fail(14, "该手机号未注册");
                if (!checkSms(req.get("phone"), req.get("phone_verify_code"))) return fail(15, "短信验证码错误");
                a.password = req.get("password");
                return ok(null);
            }
            case "user/qq/login": case "user/weixin/login": case "user/weibo/login": return thirdPartyLogin(doapi.split("/")[1], req);
            case "user/del/check": {
                if (!accountsByPhone.containsKey(req.get("phone"))) return fail(14, "该手机号未注册");
                return checkSms(req.get("phone"), req.get("phone_verify_code")) ? ok(null) : fail(15, "短信验证码错误");
            }
            case "user/del": {
                Account a = accountsByPhone.get(req.get("phone"));
                if (a == null) return fail(14, "该手机号未注册");
                accountsByPhone.remove(a.phone);
                sessions.values().removeIf(s -> s == a);
                return ok(null);
            }
            default: break;
        }
        // Everything below needs a session.
        Account a = sessions.get(req.get("sid"));
        if (a == null) return fail(201, "登录已过期，请重新登录");
        switch (doapi) {
            case "user/myinfo": return ok(info(a, req.get("sid")));
            case "user/logout": sessions.remove(req.get("sid")); return ok(null);
            case "user/check/sensitive": return ok(null);
            case "user/edit": {
                if (req.has("username")) a.username = req.get("username");
                if (req.files.containsKey("face")) {
                    a.face = "/avatar/" + a.id + "_" + System.currentTimeMillis() + ".png";
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("info", "头像已更新");
                    JsonObject r = envelope(OK, "", server.gson.toJsonTree(d));
                    r.addProperty("newimgpath", a.face);
                    return BackendServer.Res.json(r.toString());
                }
                return ok(null);
            }
            case "user/changepassword": {
                if (!a.password.isEmpty() && !a.password.equals(req.get("oldpassword"))) return fail(16, "原密码错误");
                a.password = req.get("password");
                return ok(null);
            }
            case "bus/fav/list": return ok(a.favourites);
            case "bus/fav/add": return addFavourite(a, req);
            case "bus/fav/remove": {
                boolean removed = a.favourites.removeIf(f -> String.valueOf(f.get("id")).equals(req.get("id")));
                return removed ? ok(null) : fail(17, "收藏不存在");
            }
            case "bus/shortcut/search/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> p : a.customPlans) if (req.get("city").equals(p.get("city"))) list.add(p);
                return ok(list);
            }
            case "bus/shortcut/search/add": {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("sid", req.get("sid"));
                p.put("id", nextPlanId++);
                p.put("localId", 0);
                p.put("city", req.get("city"));
                copyPlan(p, req);
                p.put("special", parseInt(req.get("special")));
                p.put("addtime", System.currentTimeMillis() / 1000);
                a.customPlans.add(p);
                return ok(null);
            }
            case "bus/shortcut/search/edit": {
                for (Map<String, Object> p : a.customPlans) {
                    if (String.valueOf(p.get("id")).equals(req.get("id"))) {
                        copyPlan(p, req);
                        return ok(null);
                    }
                }
                return fail(18, "方案不存在");
            }
            case "bus/shortcut/search/delete":
                return a.customPlans.removeIf(p -> String.valueOf(p.get("id")).equals(req.get("id"))) ? ok(null) : fail(18, "方案不存在");
            case "task/sign": {
                String today = java.time.LocalDate.now().toString();
                if (a.signDates.contains(today)) return fail(3, "今天已签到");
                a.signDates.add(today);
                a.score += 5;
                return ok(null);
            }
            case "user/score/check": {
                String date = req.has("date") ? req.get("date") : java.time.LocalDate.now().toString();
                return a.signDates.contains(date) ? fail(203, "今天已签到") : ok(null);
            }
            case "task/busappshare": a.shares++; a.score += 2; return ok(null);
            case "user/task/list/v2": return ok(tasks(a));
            case "user/star/check": case "user/star": return ok(null);
            case "user/verify/img": {
                String code = imageCodes.get(req.get("req_code"));
                if (code == null || !code.equalsIgnoreCase(req.get("img_code"))) return fail(88, "图片验证码错误");
                issueSms(a.phone, "验证原手机");
                return ok(null);
            }
            case "user/verify": return checkSms(a.phone, req.get("phone_verify_code")) ? ok(null) : fail(15, "短信验证码错误");
            case "user/change/bind/phone": {
                String phone = req.get("new_phone");
                if (accountsByPhone.containsKey(phone)) return fail(11, "该手机号已注册");
                if (!checkSms(phone, req.get("phone_verify_code"))) return fail(15, "短信验证码错误");
                accountsByPhone.remove(a.phone);
                a.phone = phone;
                accountsByPhone.put(phone, a);
                return ok(null);
            }
            case "user/qq/bind": case "user/weixin/bind": case "user/weibo/bind":
                a.thirdParty.put(doapi.split("/")[1], new String[]{req.get("openid"), req.get("nickname"), req.get("unionid")});
                return ok(null);
            case "user/qq/unbind": case "user/weixin/unbind": case "user/weibo/unbind":
                return a.thirdParty.remove(doapi.split("/")[1]) != null ? ok(null) : fail(21, "未绑定");
            default:
                return fail(404, "未知接口 " + doapi);
        }
    }

    /** The session's account, or null. */
    synchronized Account account(String sid) {
        return sessions.get(sid);
    }

    /** Image captcha: a PNG that shows the code generated for the key r. */
    synchronized BackendServer.Res captcha(BackendServer.Req req) {
        String key = req.get("r");
        String code = imageCodes.computeIfAbsent(key, k -> digits(4));
        System.out.println("[backend] image code for key " + key + ": " + code);
        return BackendServer.Res.bytes("image/png", Png.text(code, 0xFFE8EEF7, 0xFF1A3A6B, 120, 44));
    }

    private BackendServer.Res verifyCode(BackendServer.Req req) {
        if (req.has("img_verify_key")) {
            String code = imageCodes.get(req.get("img_verify_key"));
            if (code == null || !code.equalsIgnoreCase(req.get("img_verify_code"))) return fail(88, "图片验证码错误");
            return raw(envelope(OK, "", null));
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        imageCodes.put(key, digits(4));
        System.out.println("[backend] image code for key " + key + " (" + req.get("type") + "): " + imageCodes.get(key));
        JsonObject r = envelope(OK, "", null);
        r.addProperty("img_verify_key", key);
        r.addProperty("img_verify_url", server.baseUrl() + "v3/user/telephone/verify1/captcha?r=" + key);
        return raw(r);
    }

    private BackendServer.Res sendSms(BackendServer.Req req) {
        String phone = req.get("telephone");
        if (!phone.matches("1\\d{10}")) return fail(10, "手机号格式错误");
        // A code given with its image key must match the image.
        if (req.has("req_code")) {
            String code = imageCodes.get(req.get("req_code"));
            if (code == null || !code.equalsIgnoreCase(req.get("img_code"))) return fail(88, "图片验证码错误");
        }
        issueSms(phone, req.get("channel"));
        return ok(null);
    }

    private void issueSms(String phone, String channel) {
        String code = digits(6);
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + " (" + channel + "): " + code);
    }

    private boolean checkSms(String phone, String code) {
        String expected = smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    private BackendServer.Res login(BackendServer.Req req) {
        String accountName = req.get("account");
        Account a;
        if ("2".equals(req.get("loginType"))) {
            // SMS code: a phone seen for the first time gets an account.
            if (!checkSms(accountName, req.get("phone_verify_code"))) return fail(15, "短信验证码错误");
            a = accountsByPhone.get(accountName);
            if (a == null) a = newAccount(accountName, "", "");
        } else {
            a = byAccountName(accountName);
            if (a == null || a.password.isEmpty() || !a.password.equals(req.get("password"))) return fail(13, "账号或密码错误");
        }
        return raw(session(a));
    }

    private BackendServer.Res register(BackendServer.Req req) {
        String phone = req.get("phone");
        if (accountsByPhone.containsKey(phone)) return fail(11, "该手机号已注册");
        if (!checkSms(phone, req.get("phone_verify_code"))) return fail(15, "短信验证码错误");
        newAccount(phone, req.get("username"), req.get("password"));
        return ok(null);
    }

    private BackendServer.Res thirdPartyLogin(String platform, BackendServer.Req req) {
        for (Account a : accountsByPhone.values()) {
            String[] bound = a.thirdParty.get(platform);
            if (bound != null && bound[0].equals(req.get("openid"))) return raw(session(a));
        }
        return fail(22, "该账号未绑定手机号");
    }

    private Account newAccount(String phone, String username, String password) {
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.phone = phone;
        a.username = username == null || username.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : username;
        a.password = password == null ? "" : password;
        accountsByPhone.put(phone, a);
        return a;
    }

    private Account byAccountName(String name) {
        Account a = accountsByPhone.get(name);
        if (a != null) return a;
        for (Account x : accountsByPhone.values()) if (name.equals(x.username)) return x;
        return null;
    }

    private JsonObject session(Account a) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, a);
        JsonObject r = envelope(OK, "", null);
        r.addProperty("userid", a.id);
        r.addProperty("sid", sid);
        r.addProperty("phone", a.phone);
        r.addProperty("relogin_7", 0);
        return r;
    }

    private Map<String, Object> info(Account a, String sid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sid", sid);
        m.put("id", a.id);
        m.put("username", a.username);
        m.put("truename", "");
        m.put("face", a.face); // a path: the app puts its avatar host in front
        m.put("sex", "");
        m.put("phone", a.phone);
        m.put("ishide_adv", false);
        m.put("vip_level", "0");
        m.put("score", a.score);
        for (String p : new String[]{"qq", "weixin", "weibo"}) {
            String[] b = a.thirdParty.get(p);
            m.put(p + "_bind", b != null);
            m.put(p + "_nickname", b == null ? "" : b[1]);
        }
        return m;
    }

    private BackendServer.Res addFavourite(Account a, BackendServer.Req req) {
        int type = parseInt(req.get("favtype"));
        String name = type == 1 ? req.get("xid") : req.get("zid");
        if (name.isEmpty() || req.get("code").isEmpty()) return fail(23, "收藏内容为空");
        for (Map<String, Object> f : a.favourites) {
            if (((Integer) f.get("favtype")) == type && req.get("code").equals(((Map<?, ?>) f.get("favdata")).get("code"))) return fail(24, "已收藏");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ecity", req.get("ecity"));
        data.put(type == 1 ? "xid" : "zhan", name);
        data.put("code", req.get("code"));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", a.id);
        f.put("id", String.valueOf(nextFavId++));
        f.put("favtype", type);
        f.put("favdata", data);
        f.put("addtime", System.currentTimeMillis() / 1000);
        a.favourites.add(f);
        return ok(null);
    }

    private static void copyPlan(Map<String, Object> p, BackendServer.Req req) {
        p.put("name", req.get("name"));
        p.put("place", req.get("place"));
        p.put("lng", parseDouble(req.get("lng")));
        p.put("lat", parseDouble(req.get("lat")));
        p.put("type", parseInt(req.get("type")));
        p.put("priority", (long) parseDouble(req.get("priority")));
    }

    // Type 0: the daily tasks (the app's grid, by the codes it knows); type 1: the novice tasks.
    private List<Map<String, Object>> tasks(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        String today = java.time.LocalDate.now().toString();
        list.add(task("1", "每日签到", "DAY_SIGN", 0, 5, a.signDates.contains(today) ? 1 : 0, 1));
        list.add(task("2", "收藏线路", "BUS_COLLECT", 0, 2, Math.min(a.favourites.size(), 1), 1));
        long corrected = server.busApi.corrections.getOrDefault(a.id, List.of()).stream().filter(r -> String.valueOf(r.get("jcdate")).startsWith(today)).count();
        list.add(task("6", "纠错线路", "CORRECT_LINE", 0, 2, (int) Math.min(corrected, 1), 1));
        list.add(task("3", "分享给好友", "BUS_APP_SHARE", 0, 2, Math.min(a.shares, 3), 3));
        list.add(task("4", "完善个人资料", "PERFECT_USERINFO", 1, 10, a.face.isEmpty() ? 0 : 1, 1));
        list.add(task("5", "绑定微信", "BIND_WEIXIN", 1, 10, a.thirdParty.containsKey("weixin") ? 1 : 0, 1));
        return list;
    }

    private Map<String, Object> task(String id, String name, String code, int type, int score, int cur, int max) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("task_name", name);
        t.put("task_dsp", name + "得" + score + "积分");
        t.put("task_code", code);
        t.put("task_score", score);
        t.put("task_type", type);
        t.put("task_ico", server.baseUrl() + "img/task_" + code + ".png");
        t.put("task_intro", name);
        t.put("is_finish", cur >= max);
        t.put("cur_num", cur);
        t.put("max_num", max);
        t.put("detail_h5_url", server.baseUrl() + "page/task.html?id="); // the app appends the task id
        return t;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static int parseInt(String s) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; }
    }

    static double parseDouble(String s) {
        try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
    }

    // UserApiResult envelope: {error_code, error_message, data, recordcount, pagecount, ...}
    JsonObject envelope(int code, String message, com.google.gson.JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("error_code", code);
        r.addProperty("error_message", message);
        r.add("data", data);
        int count = data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0;
        r.addProperty("recordcount", count);
        r.addProperty("pagecount", 1);
        r.addProperty("resetpassword", 0);
        r.addProperty("resetphone", 0);
        r.addProperty("apple_member", 0);
        return r;
    }

    BackendServer.Res ok(Object data) {
        return raw(envelope(OK, "", data == null ? null : server.gson.toJsonTree(data)));
    }

    BackendServer.Res fail(int code, String message) {
        return raw(envelope(code, message, null));
    }

    BackendServer.Res raw(JsonObject o) {
        return BackendServer.Res.json(server.gson.toJson(o));
    }
}
