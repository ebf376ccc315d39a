/*
 * Stand-in for the bus-data API (busapi/<method>) and the app-update check: every answer is
 * computed from the sample data set and the request; submissions (corrections, photos, feedback,
 * added lines, saved transfer plans) are kept in memory per account.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static standin.backend.SampleData.distance;
import static standin.backend.SampleData.num;
import static standin.backend.SampleData.str;

/**
 * handle picks the answer by method name, looking up the city from ecity first and giving the
 * noCity failure for methods that need a city when it is unknown. Because handle is synchronized,
 * the in-memory submission maps and the single nextId counter are only touched under the instance
 * lock. nextId numbers photo file names, correction and added-line ids, and saved transfers alike.
 * Answers use either this class's envelope (ok, fail, busFail: error_message "0" and error_code
 * "0" on success) or the envelope of UserApi, depending on the method.
 */
final class BusApi {
    private final BackendServer server;
    private final SampleData data;
    private final Map<String, Integer> messageReads = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> photos = new HashMap<>();      // line code -> photos
    final Map<String, byte[]> photoFiles = new HashMap<>();                               // file name -> bytes
    private final Map<String, List<Map<String, Object>>> feedbacks = new HashMap<>();   // user id -> records
    private final Map<String, List<Map<String, Object>>> addedLines = new HashMap<>();  // user id -> records
    final Map<String, List<Map<String, Object>>> corrections = new HashMap<>();         // user id -> records
    private final Map<String, List<Map<String, Object>>> savedTransfers = new HashMap<>(); // user id -> plans
    private int nextId = 1;

    BusApi(BackendServer server) {
        this.server = server;
        this.data = server.data;
    }

    synchronized BackendServer.Res handle(String method, BackendServer.Req req) {
        JsonObject city = data.cityData(req.get("ecity"));
        switch (method) {
            case "onlineConfig": {
                JsonArray out = new JsonArray();
                for (Map.Entry<String, JsonElement> e : data.root.getAsJsonObject("online_config").entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("key", e.getKey());
                    o.addProperty("value", server.withBase(e.getValue().getAsString()));
                    out.add(o);
                }
                return BackendServer.Res.json(out.toString());
            }
            case "getPrivacyAgreement": {
                JsonObject p = data.root.getAsJsonObject("privacy").deepCopy();
                for (String k : new String[]{"privacy_policy_url", "user_agent_url", "permission_information_url"}) {
                    p.addProperty(k, server.withBase(str(p, k)));
                }
                return server.userApi.ok(p);
            }
            case "requestCitys": {
                Map<String, JsonArray> byLetter = new TreeMap<>();
                for (JsonObject c : data.cities()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(c, "id"));
                    o.addProperty("city", str(c, "city"));
                    o.addProperty("ecity", str(c, "ecity"));
                    o.addProperty("kind", str(c, "kind"));
                    o.addProperty("zx", c.get("zx").getAsBoolean() ? 1 : 0);
                    o.addProperty("sh", c.get("sh").getAsBoolean() ? 1 : 0);
                    byLetter.computeIfAbsent(str(c, "letter"), k -> new JsonArray()).add(o);
                }
                JsonObject out = new JsonObject();
                byLetter.forEach(out::add);
                return ok(out);
            }
            case "requestOfflineDataInfo": return offlineDataInfo(req);
            case "requestAllLine": return city == null ? noCity(req) : ok(allLines(city));
            case "searchLine": {
                if (city == null) return noCity(req);
                JsonArray out = new JsonArray();
                for (JsonObject l : data.list(city, "lines")) if (str(l, "name").contains(req.get("keywords"))) out.add(line(city, l));
                return ok(out);
            }
            case "searchStation": {
                if (city == null) return noCity(req);
                JsonArray out = new JsonArray();
                String kw = req.get("keywords");
                for (JsonObject s : data.list(city, "stops")) {
                    if (str(s, "name").contains(kw) || str(s, "pinyin").contains(kw.toLowerCase())) out.add(station(city, s));
                }
                return ok(out);
            }
            case "searchNearbyStations": {
                if (city == null) return noCity(req);
                double lng = UserApi.parseDouble(req.get("lng")), lat = UserApi.parseDouble(req.get("lat"));
                double range = req.has("range") ? UserApi.parseDouble(req.get("range")) : 1000;
                int count = req.has("count") ? UserApi.parseInt(req.get("count")) : 10;
                List<JsonObject> stops = new ArrayList<>(data.list(city, "stops"));
                stops.removeIf(s -> distance(lng, lat, num(s, "lng"), num(s, "lat")) > range);
                stops.sort(Comparator.comparingDouble(s -> distance(lng, lat, num(s, "lng"), num(s, "lat"))));
                JsonArray out = new JsonArray();
                for (JsonObject s : stops.subList(0, Math.min(count, stops.size()))) out.add(station(city, s));
                return ok(out);
            }
            case "searchNearbyMetro": return city == null ? noCity(req) : ok(nearbyMetro(city, UserApi.parseDouble(req.get("lng")), UserApi.parseDouble(req.get("lat"))));
            case "requestLineDetail": {
                if (city == null) return noCity(req);
                JsonObject l = data.lineByCode(city, req.get("code"));
                return l == null ? fail("线路不存在") : ok(lineDetail(city, l));
            }
            case "requestStationDetail": {
                if (city == null) return noCity(req);
                JsonObject s = data.byField(city, "stops", "code", req.get("code"));
                return s == null ? fail("站点不存在") : ok(stationDetail(city, s));
            }
            case "requestPlatformLine": return city == null ? noCity(req) : ok(platformLines(city, req.get("tid")));
            case "searchTransfer": return city == null ? noCity(req) : ok(Transfers.search(data, city, req));
            case "requestRealtimeBus": return city == null ? noCity(req) : BackendServer.Res.json(realtime(city, req).toString());
            case "requestBusPhoto": {
                List<Map<String, Object>> list = photos.getOrDefault(req.get("code"), new ArrayList<>());
                return server.userApi.ok(list);
            }
            case "uploadBusPhoto": return uploadBusPhoto(req);
            case "uploadFeedBackPhoto": {
                byte[] bytes = req.files.values().stream().findFirst().orElse(null);
                if (bytes == null) return server.userApi.fail(30, "没有图片");
                String name = "feedback_" + (nextId++) + ".jpg";
                photoFiles.put(name, bytes);
                JsonObject r = server.userApi.envelope(0, "", server.gson.toJsonTree(Map.of("info", "上传成功")));
                r.addProperty("newimgpath", server.baseUrl() + "photos/" + name);
                return server.userApi.raw(r);
            }
            case "requestMetroList": {
                JsonArray out = new JsonArray();
                for (JsonObject c : data.cities()) {
                    if (!c.get("metro").getAsBoolean()) continue;
                    JsonObject m = new JsonObject();
                    m.addProperty("city", str(c, "city"));
                    m.addProperty("ecity", str(c, "ecity"));
                    m.addProperty("ico", server.baseUrl() + "img/metro_" + str(c, "ecity") + ".png");
                    out.add(m);
                }
                return ok(out);
            }
            case "requestMetroMapURL": {
                JsonObject c = data.city(req.get("ecity"));
                JsonObject o = new JsonObject();
                boolean metro = c != null && c.get("metro").getAsBoolean();
                o.addProperty("status", metro ? "1" : "0");
                o.addProperty("info", metro ? "成功" : "暂无地铁线路图");
                o.addProperty("data", metro ? server.baseUrl() + "intro/line/" + str(c, "ecity") + ".png" : "");
                return BackendServer.Res.json(o.toString());
            }
            case "requestMessage": return messages(req, false);
            case "requestMessageBanner": return messages(req, true);
            case "readStatistics": {
                int n = messageReads.merge(req.get("id"), 1, Integer::sum);
                return ok(new com.google.gson.JsonPrimitive(String.valueOf(n)));
            }
            case "getWeather": {
                JsonObject c = data.city(req.get("city"));
                JsonObject cd = c == null ? null : data.cityData(str(c, "ecity"));
                if (cd == null) return fail("暂无该城市天气");
                JsonObject w = cd.getAsJsonObject("weather").deepCopy();
                w.addProperty("city", str(c, "city"));
                w.addProperty("href", server.baseUrl() + "page/weather_" + str(c, "ecity") + ".html");
                w.addProperty("mhref", server.baseUrl() + "page/weather_" + str(c, "ecity") + ".html");
                w.addProperty("icon", server.baseUrl() + "img/weather_" + str(w, "icon") + ".png");
                return ok(w);
            }
            case "getEpidemicRiskData": {
                // The risk areas of the city named, when it lies in the province named (a municipality is its own province)
                JsonObject c = data.city(req.get("city"));
                JsonArray out = new JsonArray();
                if (c == null || !(str(c, "kind").equals(req.get("province")) || str(c, "city").equals(req.get("province")))) return ok(out);
                for (JsonObject a : epidemic(data.cityData(str(c, "ecity")), "areas")) {
                    if (!str(a, "area").contains(req.get("area"))) continue;
                    JsonObject o = a.deepCopy();
                    o.addProperty("province", str(c, "kind"));
                    o.addProperty("city", str(c, "city"));
                    out.add(o);
                }
                return ok(out);
            }
            case "getCityEpidemicRecord": {
                if (city == null) return noCity(req);
                JsonArray out = new JsonArray();
                for (JsonObject t : epidemic(city, "trails")) out.add(trail(req.get("ecity"), t));
                return ok(out);
            }
            case "getUserTripRecord": {
                // The signed-in user's trips in the city, each with the trails on the same line that day
                if (city == null) return noCity(req);
                UserApi.Account a = server.userApi.account(req.get("sid"));
                if (a == null) return fail("登录已过期，请重新登录");
                JsonArray out = new JsonArray();
                for (JsonObject t : epidemic(city, "trips")) {
                    if (!str(t, "phone").equals(a.phone)) continue;
                    JsonObject o = trail(req.get("ecity"), t);
                    o.addProperty("busw", str(t, "line"));
                    o.addProperty("s_day", str(t, "date"));
                    o.addProperty("e_day", str(t, "date"));
                    o.addProperty("edit_time", str(t, "add_time"));
                    o.addProperty("uid", Integer.parseInt(a.id));
                    JsonArray hits = new JsonArray();
                    for (JsonObject e : epidemic(city, "trails")) {
                        if (str(e, "line").equals(str(t, "line")) && str(e, "date").equals(str(t, "date"))) hits.add(trail(req.get("ecity"), e));
                    }
                    o.add("epidemic_list", hits);
                    out.add(o);
                }
                return ok(out);
            }
            case "getTKL": // "0" is the switch's off value: no code
                return BackendServer.Res.text("text/plain; charset=utf-8", req.get("value").isEmpty() || req.get("value").equals("0") ? "" : "￥" + req.get("value") + "￥");
            case "requestIPAddress": return ok(server.gson.toJsonTree(Map.of("ip", "127.0.0.1")));
            case "submitCorrect": return submitCorrect(req);
            case "submitPlatformCorrect": {
                if (!"1".equals(req.get("nologin")) && server.userApi.account(req.get("sid")) == null) return server.userApi.fail(201, "登录已过期，请重新登录");
                if (req.get("tid").isEmpty()) return server.userApi.fail(31, "站台为空");
                return server.userApi.ok(null);
            }
            case "feedback": {
                if (req.get("content").trim().isEmpty()) return BackendServer.Res.text("text/plain", "0");
                Map<String, Object> f = new LinkedHashMap<>();
                String[] parts = req.get("content").split("\\|");
                f.put("contact", parts.length > 1 ? parts[1] : "");
                f.put("content", parts[0]);
                f.put("dateline", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                f.put("pic", req.get("pics"));
                feedbacks.computeIfAbsent(req.get("userid"), k -> new ArrayList<>()).add(f);
                return BackendServer.Res.text("text/plain", "1");
            }
            case "getLineTypeData": {
                if (city == null) return noCity(req);
                JsonObject o = new JsonObject();
                JsonArray gjgs = new JsonArray(), kind = new JsonArray(), piao = new JsonArray();
                for (JsonObject c : data.list(city, "companies")) gjgs.add(str(c, "name"));
                for (JsonObject c : data.list(city, "categories")) kind.add(str(c, "name"));
                for (JsonObject l : data.list(city, "lines")) if (!piao.contains(l.get("fare"))) piao.add(str(l, "fare"));
                o.add("gjgs", gjgs);
                o.add("kind", kind);
                o.add("piao", piao);
                return ok(o);
            }
            case "addLine": return addLine(req);
            case "requestAddLineRecord": return server.userApi.ok(addedLines.getOrDefault(req.get("uid"), new ArrayList<>()));
            case "requestFeedbackRecord": return server.userApi.ok(feedbacks.getOrDefault(req.get("uid"), new ArrayList<>()));
            case "requestHistoricalCorrection": {
                List<Map<String, Object>> list = new ArrayList<>(corrections.getOrDefault(req.get("uid"), new ArrayList<>()));
                if (req.has("jid")) list.removeIf(c -> !req.get("jid").equals(c.get("jid")));
                return server.userApi.ok(list);
            }
            case "transferList": case "saveTransfer": case "checkTransfer": case "deleteTransfer": case "editTransferName":
                return savedTransfer(method, req);
            default:
                return BackendServer.Res.notFound("busapi/" + method);
        }
    }

    /** App update: a newer version is offered when the sample's version code is higher. */
    BackendServer.Res appUpdate(BackendServer.Req req) {
        JsonObject u = data.root.getAsJsonObject("app_update");
        int code = UserApi.parseInt(req.get("vercode"));
        JsonObject o = new JsonObject();
        o.addProperty("update", u.get("vercode").getAsInt() > code);
        o.addProperty("ver", str(u, "ver"));
        o.addProperty("vercode", u.get("vercode").getAsInt());
        o.addProperty("size", u.get("size").getAsLong());
        o.addProperty("url", server.withBase(str(u, "url")));
        o.add("changelog", u.get("changelog"));
        o.addProperty("appmd5", "");
        o.addProperty("cnbuscityurl", server.withBase(str(u, "cnbuscityurl")));
        // The city list on offer is the one bundled with the app: its name carries its MD5.
        File cityList = StaticFiles.cityList();
        o.addProperty("cnbuscitymd5", cityList == null ? "" : cityList.getName().substring("cnbuscity_".length()));
        return BackendServer.Res.json(o.toString());
    }

    private BackendServer.Res offlineDataInfo(BackendServer.Req req) {
        JsonObject c = data.city(req.get("ecity"));
        if (c == null || data.cityData(str(c, "ecity")) == null) return BackendServer.Res.notFound("offline data of " + req.get("ecity"));
        String ver = str(c, "offline_ver");
        String name = str(c, "ecity") + "_" + ver + ".zip";
        File zip = StaticFiles.offlineFile(name);
        JsonObject o = new JsonObject();
        o.addProperty("pay", false);
        o.addProperty("update", !ver.equals(req.get("dbver")));
        o.addProperty("ver", ver);
        o.addProperty("size", zip.isFile() ? zip.length() : 0);
        o.addProperty("url", server.baseUrl() + "files/offline/" + name);
        o.addProperty("changelog", str(c, "city") + "离线数据 " + ver);
        return BackendServer.Res.json(o.toString());
    }

    private JsonArray allLines(JsonObject city) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : data.list(city, "categories")) {
            JsonArray lines = new JsonArray();
            for (JsonObject l : data.list(city, "lines")) if (str(l, "categoryid").equals(str(cat, "id"))) lines.add(line(city, l));
            if (lines.isEmpty()) continue;
            JsonObject t = new JsonObject();
            t.addProperty("type_id", str(cat, "type"));
            t.addProperty("type", str(cat, "name"));
            t.add("lines", lines);
            out.add(t);
        }
        return out;
    }

    /** Line{busw, code, station:[{s_tname, e_tname, kind}]}: one entry per direction. */
    private JsonObject line(JsonObject city, JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("busw", str(l, "name"));
        o.addProperty("code", str(l, "code"));
        JsonArray dirs = new JsonArray();
        for (String d : new String[]{"up", "down"}) {
            List<JsonObject> stops = data.stopsOf(city, l, d);
            if (stops.isEmpty()) continue;
            JsonObject s = new JsonObject();
            s.addProperty("s_tname", str(stops.get(0), "name"));
            s.addProperty("e_tname", str(stops.get(stops.size() - 1), "name"));
            JsonObject cat = data.category(city, l);
            s.addProperty("kind", cat == null ? "" : str(cat, "name"));
            dirs.add(s);
        }
        o.add("station", dirs);
        return o;
    }

    private JsonObject station(JsonObject city, JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("zid", str(s, "zid"));
        o.addProperty("zhan", str(s, "name"));
        o.addProperty("t_name", str(s, "name"));
        o.addProperty("code", str(s, "code"));
        o.addProperty("ezhan", str(s, "pinyin"));
        o.addProperty("xzhan", String.valueOf(num(s, "lng")));
        o.addProperty("yzhan", String.valueOf(num(s, "lat")));
        JsonArray lines = new JsonArray();
        for (JsonObject l : data.linesAtStop(city, str(s, "code"))) lines.add(line(city, l));
        o.add("line_info", lines);
        return o;
    }

    private JsonObject lineDetail(JsonObject city, JsonObject l) {
        JsonObject o = new JsonObject();
        JsonObject cat = data.category(city, l);
        o.addProperty("id", str(l, "id"));
        o.addProperty("busw", str(l, "name"));
        o.addProperty("code", str(l, "code"));
        o.addProperty("shijian", str(l, "time"));
        o.addProperty("zxdate", str(l, "lastupdate"));
        o.addProperty("kind", cat == null ? "" : str(cat, "name"));
        o.addProperty("gjgs", data.companyName(city, l));
        o.addProperty("piao", str(l, "fare"));
        o.addProperty("note", str(l, "note"));
        o.add("jcuser_id", null);
        o.add("jcuser_name", null);
        o.addProperty("stop", false);
        JsonArray img = new JsonArray();
        for (Map<String, Object> p : photos.getOrDefault(str(l, "code"), new ArrayList<>())) img.add(String.valueOf(p.get("url")));
        o.add("img", img);
        JsonObject zhans = new JsonObject();
        zhans.add("qc", detailStations(city, l, "up"));
        zhans.add("hc", detailStations(city, l, "down"));
        o.add("zhans", zhans);
        return o;
    }

    private JsonArray detailStations(JsonObject city, JsonObject l, String direction) {
        Map<String, JsonObject[]> platforms = data.platforms(city);
        JsonArray out = new JsonArray();
        int pm = 1;
        for (JsonElement t : l.getAsJsonArray(direction)) {
            JsonObject[] sp = platforms.get(t.getAsString());
            if (sp == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("zid", str(sp[0], "zid"));
            o.addProperty("zhan", str(sp[0], "name"));
            o.addProperty("xzhan", String.valueOf(num(sp[1], "lng")));
            o.addProperty("yzhan", String.valueOf(num(sp[1], "lat")));
            o.addProperty("code", str(sp[0], "code"));
            o.addProperty("tid", str(sp[1], "tid"));
            o.addProperty("t_name", str(sp[1], "name"));
            o.addProperty("pm", pm++);
            JsonArray subway = new JsonArray();
            for (JsonObject other : data.linesAtStop(city, str(sp[0], "code"))) {
                if (!data.isMetro(city, other) || other == l) continue;
                JsonObject s = new JsonObject();
                s.addProperty("busw", str(other, "name"));
                s.addProperty("bus_line_code", str(other, "code"));
                s.addProperty("line_color", data.metroColor(city, other));
                subway.add(s);
            }
            o.add("dt_line", subway);
            out.add(o);
        }
        return out;
    }

    private JsonObject stationDetail(JsonObject city, JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("zid", str(s, "zid"));
        o.addProperty("zhan", str(s, "name"));
        o.addProperty("ezhan", str(s, "pinyin"));
        o.addProperty("code", str(s, "code"));
        o.addProperty("xzhan", String.valueOf(num(s, "lng")));
        o.addProperty("yzhan", String.valueOf(num(s, "lat")));
        List<JsonObject> lines = data.linesAtStop(city, str(s, "code"));
        JsonArray platforms = new JsonArray();
        JsonArray lineList = new JsonArray();
        Set<String> listed = new HashSet<>();
        for (JsonElement pe : s.getAsJsonArray("platforms")) {
            JsonObject p = pe.getAsJsonObject();
            int count = 0;
            for (JsonObject l : lines) {
                String tid = str(p, "tid");
                if (!SampleData.contains(l.getAsJsonArray("up"), tid) && !SampleData.contains(l.getAsJsonArray("down"), tid)) continue;
                count++;
                String dir = SampleData.contains(l.getAsJsonArray("up"), tid) ? "up" : "down";
                List<JsonObject> d1 = data.stopsOf(city, l, "up"), d2 = data.stopsOf(city, l, "down");
                List<JsonObject> own = data.stopsOf(city, l, dir);
                JsonObject x = new JsonObject();
                x.addProperty("id", str(l, "id"));
                x.addProperty("busw", str(l, "name"));
                x.addProperty("shijian", str(l, "time"));
                x.addProperty("zhan_s", str(own.get(0), "name"));
                x.addProperty("zhan_e", str(own.get(own.size() - 1), "name"));
                x.addProperty("zhan1_s", d1.isEmpty() ? "" : str(d1.get(0), "name"));
                x.addProperty("zhan1_e", d1.isEmpty() ? "" : str(d1.get(d1.size() - 1), "name"));
                x.addProperty("zhan2_s", d2.isEmpty() ? "" : str(d2.get(0), "name"));
                x.addProperty("zhan2_e", d2.isEmpty() ? "" : str(d2.get(d2.size() - 1), "name"));
                x.addProperty("code", str(l, "code"));
                x.addProperty("tid", tid);
                if (listed.add(str(l, "id"))) lineList.add(x);
            }
            JsonObject po = new JsonObject();
            po.addProperty("tid", str(p, "tid"));
            po.addProperty("x", String.valueOf(num(p, "lng")));
            po.addProperty("y", String.valueOf(num(p, "lat")));
            po.addProperty("t_name", str(p, "name"));
            po.addProperty("l_num", count);
            platforms.add(po);
        }
        o.add("station", platforms);
        o.add("lines", lineList);
        return o;
    }

    /** PlatformLine{id, busname, t_name_1, t_name_2, tid, kind, pm, code} for the lines at one platform. */
    private JsonArray platformLines(JsonObject city, String tid) {
        JsonArray out = new JsonArray();
        for (JsonObject l : data.list(city, "lines")) {
            for (String d : new String[]{"up", "down"}) {
                int i = SampleData.indexOf(l.getAsJsonArray(d), tid);
                if (i < 0) continue;
                List<JsonObject> stops = data.stopsOf(city, l, d);
                JsonObject cat = data.category(city, l);
                JsonObject o = new JsonObject();
                o.addProperty("id", str(l, "id"));
                o.addProperty("busname", str(l, "name"));
                o.addProperty("t_name_1", str(stops.get(0), "name"));
                o.addProperty("t_name_2", str(stops.get(stops.size() - 1), "name"));
                o.addProperty("tid", tid);
                o.addProperty("kind", cat == null ? "" : str(cat, "name"));
                o.addProperty("pm", String.valueOf(i + 1));
                o.addProperty("code", str(l, "code"));
                out.add(o);
            }
        }
        return out;
    }

    private JsonArray nearbyMetro(JsonObject city, double lng, double lat) {
        List<JsonObject> stops = new ArrayList<>();
        for (JsonObject s : data.list(city, "stops")) {
            if (s.get("metro").getAsBoolean() && distance(lng, lat, num(s, "lng"), num(s, "lat")) <= 3000) stops.add(s);
        }
        stops.sort(Comparator.comparingDouble(s -> distance(lng, lat, num(s, "lng"), num(s, "lat"))));
        JsonArray out = new JsonArray();
        for (JsonObject s : stops) {
            JsonObject o = new JsonObject();
            o.addProperty("zhan", str(s, "name"));
            o.addProperty("xzhanbd", num(s, "lng"));
            o.addProperty("yzhanbd", num(s, "lat"));
            JsonArray lines = new JsonArray();
            for (JsonObject l : data.linesAtStop(city, str(s, "code"))) {
                if (!data.isMetro(city, l)) continue;
                JsonObject m = new JsonObject();
                m.addProperty("busw", str(l, "name"));
                m.addProperty("id", str(l, "id"));
                m.addProperty("line_color", data.metroColor(city, l));
                lines.add(m);
            }
            o.add("lines", lines);
            o.addProperty("juli", String.valueOf(Math.round(distance(lng, lat, num(s, "lng"), num(s, "lat")))));
            out.add(o);
        }
        return out;
    }

    /**
     * Real-time buses of the direction that ends at zhan_end: buses leave the first stop every
     * ten minutes between the line's first and last time and take three minutes a stop; each
     * stop lists its buses as the app reads them: 0 for a bus at the stop, the metres still to go
     * for a bus between the stop before and this one. The clock is the system property
     * "standin.time" (HH:mm) when set, else the time of day.
     */
    private JsonObject realtime(JsonObject city, BackendServer.Req req) {
        JsonObject o = new JsonObject();
        JsonObject line = null;
        String dir = "up";
        for (JsonObject l : data.list(city, "lines")) {
            if (!str(l, "name").equals(req.get("busw"))) continue;
            for (String d : new String[]{"up", "down"}) {
                List<JsonObject> s = data.stopsOf(city, l, d);
                if (!s.isEmpty() && str(s.get(s.size() - 1), "name").equals(req.get("zhan_end"))) {
                    line = l;
                    dir = d;
                }
            }
        }
        if (line == null) {
            o.addProperty("error_code", "1");
            o.add("line_info", null);
            o.add("stations", new JsonArray());
            return o;
        }
        List<JsonObject> stops = data.stopsOf(city, line, dir);
        String[] time = str(line, "time").split("\\|");
        String clock = System.getProperty("standin.time");
        int now = clock == null ? LocalTime.now().toSecondOfDay() / 60 : minutes(clock);
        int first = minutes(time[0]), last = minutes(time.length > 1 ? time[1] : time[0]);
        if (last < first && now < first) now += 24 * 60; // a night line after midnight
        List<Double> positions = new ArrayList<>(); // stop index of each bus on the road
        for (int dep = first; ; dep += 10) {
            int since = now - dep;
            if (last >= first ? dep > last : dep > last + 24 * 60) break;
            if (since < 0) break;
            double pos = since / 3.0;
            if (pos <= stops.size() - 1) positions.add(pos);
        }
        JsonObject info = new JsonObject();
        info.addProperty("bus_money", str(line, "fare"));
        info.addProperty("bus_staname", str(line, "name"));
        info.addProperty("end_sta", str(stops.get(stops.size() - 1), "name"));
        info.addProperty("end_time", time.length > 1 ? time[1] : "");
        info.addProperty("fir_time", time[0]);
        info.addProperty("sta_sta", str(stops.get(0), "name"));
        info.addProperty("station_count", String.valueOf(stops.size()));
        JsonArray stations = new JsonArray();
        for (int i = 0; i < stops.size(); i++) {
            JsonObject s = new JsonObject();
            s.addProperty("code", str(stops.get(i), "code"));
            JsonArray dist = new JsonArray();
            for (double p : positions) {
                if (p == i) dist.add(0);
                else if (p < i && p > i - 1) {
                    JsonObject a = stops.get(i - 1), b = stops.get(i);
                    dist.add(Math.max(1, Math.round((i - p) * distance(num(a, "lng"), num(a, "lat"), num(b, "lng"), num(b, "lat")))));
                }
            }
            s.add("distance", dist);
            s.addProperty("station_name", str(stops.get(i), "name"));
            s.addProperty("zhan", str(stops.get(i), "zid"));
            stations.add(s);
        }
        o.addProperty("error_code", "0");
        o.add("line_info", info);
        o.add("stations", stations);
        return o;
    }

    private List<JsonObject> epidemic(JsonObject city, String name) {
        return city == null || !city.has("epidemic") ? new ArrayList<>() : data.list(city.getAsJsonObject("epidemic"), name);
    }

    /** A trail (or trip) of the sample data in the form the app reads: dates and times joined, the line's code and id. */
    private JsonObject trail(String eCity, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("phone");
        JsonObject line = null;
        for (JsonObject l : data.list(data.cityData(eCity), "lines")) if (str(l, "name").equals(str(t, "line"))) line = l;
        String id = line == null ? "" : str(line, "id");
        JsonObject c = data.city(eCity);
        o.addProperty("ecity", eCity);
        o.addProperty("city", c == null ? "" : str(c, "city"));
        o.addProperty("line_code", line == null ? "" : str(line, "code"));
        o.addProperty("line_id", id.matches("\\d+") ? Integer.parseInt(id) : 0);
        for (String side : new String[]{"s", "e"}) {
            o.addProperty(side + "_date", str(t, "date"));
            o.addProperty(side + "_datetime", str(t, "date") + " " + str(t, side + "_time"));
        }
        o.addProperty("origin_url", server.withBase(str(t, "origin_url")));
        o.addProperty("update_time", str(t, "add_time"));
        return o;
    }

    static int minutes(String hm) {
        String[] p = hm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    private BackendServer.Res uploadBusPhoto(BackendServer.Req req) {
        byte[] bytes = req.files.values().stream().findFirst().orElse(null);
        if (bytes == null || bytes.length == 0) return server.userApi.fail(30, "没有图片");
        String name = "line_" + (nextId++) + ".jpg";
        photoFiles.put(name, bytes);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("ecity", req.get("ecity"));
        p.put("type", req.get("type"));
        p.put("code", req.get("code"));
        p.put("url", server.baseUrl() + "photos/" + name);
        p.put("thumb_url", server.baseUrl() + "photos/" + name);
        p.put("userid", req.get("userid"));
        p.put("username", req.get("username"));
        p.put("time", System.currentTimeMillis() / 1000);
        p.put("sh", true);
        p.put("sh_time", "");
        p.put("star", "0");
        photos.computeIfAbsent(req.get("code"), k -> new ArrayList<>()).add(p);
        return server.userApi.ok(Map.of("info", "上传成功，" + req.get("busw") + "共有" + photos.get(req.get("code")).size() + "张图片"));
    }

    private BackendServer.Res messages(BackendServer.Req req, boolean banner) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject c = data.city(req.get("city"));
        String eCity = c == null ? req.get("city") : str(c, "ecity");
        for (JsonElement e : data.root.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (banner ? !m.get("banner").getAsBoolean() : !(str(m, "city").isEmpty() || str(m, "city").equals(eCity))) continue;
            list.add(message(m, req.get("uid")));
        }
        int page = Math.max(1, UserApi.parseInt(req.get("page"))), size = req.has("pagesize") ? Math.max(1, UserApi.parseInt(req.get("pagesize"))) : 20;
        int from = Math.min((page - 1) * size, list.size()), to = Math.min(from + size, list.size());
        JsonArray out = new JsonArray();
        for (JsonObject m : list.subList(from, to)) out.add(m);
        JsonObject r = server.userApi.envelope(0, "", out);
        r.addProperty("recordcount", list.size());
        r.addProperty("pagecount", Math.max(1, (list.size() + size - 1) / size));
        return server.userApi.raw(r);
    }

    private JsonObject message(JsonObject m, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "id"));
        o.addProperty("title", str(m, "title"));
        o.addProperty("is_on", 1);
        o.addProperty("text", str(m, "text"));
        o.addProperty("cover", server.withBase(str(m, "cover")));
        o.addProperty("content_type", m.get("content_type").getAsInt());
        o.addProperty("pic_content", str(m, "text"));
        o.addProperty("url", server.withBase(str(m, "url")));
        o.addProperty("intro", str(m, "intro"));
        o.addProperty("city", str(m, "city"));
        o.addProperty("add_time", str(m, "add_time"));
        o.addProperty("banner_pic", server.withBase(str(m, "cover")));
        o.addProperty("banner_content", str(m, "title"));
        o.addProperty("uid", uid);
        JsonObject city = data.city(str(m, "city"));
        String cityName = city == null ? "" : str(city, "city");
        JsonObject none = new JsonObject();
        none.addProperty("city", cityName);
        none.addProperty("is_pass", 0);
        none.addProperty("busw", "");
        none.addProperty("jid", "");
        none.addProperty("code", "");
        none.addProperty("date", str(m, "add_time"));
        o.add("jiucuo", none);
        o.add("img_tiaozheng", none);
        JsonArray adjust = new JsonArray();
        if (m.has("tiaozheng")) {
            JsonObject cd = data.cityData(str(m, "city"));
            for (JsonElement t : m.getAsJsonArray("tiaozheng")) {
                JsonObject line = null;
                for (JsonObject l : data.list(cd, "lines")) if (str(l, "name").equals(str(t.getAsJsonObject(), "line"))) line = l;
                JsonObject a = new JsonObject();
                a.addProperty("ecity", str(m, "city"));
                a.addProperty("city", cityName);
                a.addProperty("busw", str(t.getAsJsonObject(), "line"));
                a.addProperty("line_id", line == null ? "" : str(line, "id"));
                a.addProperty("code", line == null ? "" : str(line, "code"));
                adjust.add(a);
            }
        }
        o.add("tiaozheng", adjust);
        return o;
    }

    private BackendServer.Res submitCorrect(BackendServer.Req req) {
        UserApi.Account a = server.userApi.account(req.get("sid"));
        if (a == null) return server.userApi.fail(201, "登录已过期，请重新登录");
        JsonObject c = JsonParser.parseString(req.get("correction").isEmpty() ? "{}" : req.get("correction")).getAsJsonObject();
        if (str(c, "lineId").isEmpty() && str(c, "busw").isEmpty()) return server.userApi.fail(32, "纠错内容为空");
        // The line as the app showed it (fields and each direction's platform names); what the submission changed against it is marked <ischange>
        JsonObject cd = data.cityData(str(c, "ecity")), l = cd == null ? null : data.lineByCode(cd, str(c, "lineId"));
        JsonObject line = l == null ? null : lineDetail(cd, l);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("jid", String.valueOf(nextId++));
        r.put("line_id", str(c, "lineId"));
        for (String k : new String[]{"busw", "shijian", "kind", "gjgs", "piao", "note", "cankao", "reason", "ecity"}) {
            boolean changed = line != null && List.of("shijian", "kind", "gjgs", "piao", "note").contains(k) && !str(c, k).equals(str(line, k));
            r.put(k, str(c, k) + (changed ? "<ischange>" : ""));
        }
        r.put("jcdate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        r.put("jcuser_name", a.username);
        JsonObject city = data.city(str(c, "ecity"));
        r.put("city", city == null ? "" : str(city, "city"));
        r.put("kzhan", "");
        r.put("dzhan", str(c, "dzhan"));
        r.put("go", correctionLine(str(c, "qc"), line, "qc"));
        r.put("back", correctionLine(str(c, "hc"), line, "hc"));
        r.put("cyc", correctionLine(str(c, "hx"), line, "qc")); // a loop runs its line's one way
        r.put("check_status", "0");
        r.put("is_cyc", str(c, "hx").isEmpty() ? "0" : "1");
        corrections.computeIfAbsent(a.id, k -> new ArrayList<>()).add(0, r);
        return server.userApi.ok(null);
    }

    /** One direction: each submitted stop the line's direction does not hold is marked, the ones left out are delete_zhan (two spaces apart). */
    private static Map<String, Object> correctionLine(String stations, JsonObject line, String dir) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<String> list = new ArrayList<>(), gone = new ArrayList<>();
        boolean compare = line != null && !stations.isEmpty();
        if (compare) for (JsonElement s : line.getAsJsonObject("zhans").getAsJsonArray(dir)) gone.add(str(s.getAsJsonObject(), "t_name"));
        for (String s : stations.split("[,，|→]")) if (!s.trim().isEmpty()) list.add(s.trim() + (!compare || gone.remove(s.trim()) ? "" : "<ischange>"));
        m.put("zhan", list);
        m.put("delete_zhan", gone.isEmpty() ? null : String.join("  ", gone));
        return m;
    }

    private BackendServer.Res addLine(BackendServer.Req req) {
        UserApi.Account a = server.userApi.account(req.get("sid"));
        if (a == null) return busFail("1", "登录已过期，请重新登录");
        if (req.get("name").trim().isEmpty()) return busFail("2", "请填写线路名称");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("busw", req.get("name"));
        r.put("cid", String.valueOf(nextId++));
        r.put("city", req.get("ccity"));
        r.put("down", req.get("down"));
        r.put("ecity", req.get("ecity"));
        r.put("gjgs", req.get("company"));
        r.put("jcdate", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        r.put("jcuser_id", a.id);
        r.put("jcuser_name", a.username);
        r.put("jcuser_phone", a.phone);
        r.put("jid", r.get("cid"));
        r.put("kind", req.get("kind"));
        r.put("note", "");
        r.put("piao", req.get("price"));
        r.put("pic", req.get("pics"));
        r.put("sh_time", "");
        r.put("sh_user", "");
        r.put("shijian", req.get("time"));
        r.put("sure_flag", 0);
        r.put("type", 1);
        r.put("ua", "");
        r.put("up", req.get("up"));
        addedLines.computeIfAbsent(a.id, k -> new ArrayList<>()).add(0, r);
        return ok(new com.google.gson.JsonPrimitive("提交成功"));
    }

    private BackendServer.Res savedTransfer(String method, BackendServer.Req req) {
        UserApi.Account a = server.userApi.account(req.get("sid"));
        if (a == null) return busFail("201", "登录已过期，请重新登录");
        List<Map<String, Object>> list = savedTransfers.computeIfAbsent(a.id, k -> new ArrayList<>());
        switch (method) {
            case "transferList": {
                JsonArray out = new JsonArray();
                for (Map<String, Object> t : list) if (req.get("ecity").equals(t.get("ecity"))) out.add(server.gson.toJsonTree(t));
                return ok(out);
            }
            case "saveTransfer": {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("add_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                t.put("ecity", req.get("ecity"));
                t.put("end_station", req.get("end"));
                t.put("id", (long) nextId++);
                t.put("line", req.get("lines"));
                t.put("start_station", req.get("start"));
                t.put("transfer_info", JsonParser.parseString(req.get("plan").isEmpty() ? "{}" : req.get("plan")));
                t.put("transfer_name", req.get("route"));
                t.put("userid", UserApi.parseInt(a.id));
                list.add(0, t);
                return ok(idResult(t));
            }
            case "checkTransfer": {
                for (Map<String, Object> t : list) {
                    if (req.get("start").equals(t.get("start_station")) && req.get("end").equals(t.get("end_station"))
                            && req.get("ecity").equals(t.get("ecity")) && req.get("lines").equals(t.get("line"))) return ok(idResult(t));
                }
                return busFail("3", "未收藏");
            }
            case "deleteTransfer":
                return list.removeIf(t -> String.valueOf(t.get("id")).equals(req.get("id"))) ? ok(idResult(Map.of("id", req.get("id")))) : busFail("4", "方案不存在");
            default: // editTransferName
                for (Map<String, Object> t : list) {
                    if (String.valueOf(t.get("id")).equals(req.get("id"))) {
                        t.put("transfer_name", req.get("name"));
                        return ok(idResult(t));
                    }
                }
                return busFail("4", "方案不存在");
        }
    }

    private JsonObject idResult(Map<String, Object> t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(t.get("id")));
        return o;
    }

    private BackendServer.Res noCity(BackendServer.Req req) {
        return fail("暂不支持该城市：" + req.get("ecity"));
    }

    // BusApiResult envelope: {error_message ("0" = ok), data, error_code}
    BackendServer.Res ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("error_message", "0");
        r.add("data", data);
        r.addProperty("error_code", "0");
        return BackendServer.Res.json(server.gson.toJson(r));
    }

    BackendServer.Res fail(String message) {
        return busFail("1", message);
    }

    BackendServer.Res busFail(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error_message", message);
        r.add("data", null);
        r.addProperty("error_code", code);
        return BackendServer.Res.json(server.gson.toJson(r));
    }
}
