/*
 * Stand-in for the backend's transfer planner: plans over the sample lines, either one line from
 * a stop near the start to a stop near the end, or two lines that meet at a shared stop.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.backend.SampleData.distance;
import static standin.backend.SampleData.num;
import static standin.backend.SampleData.str;

final class Transfers {
    private static final double NEAR = 800;   // metres a person walks to a stop
    private static final int MINUTES_A_STOP = 3;
    private static final int WALK_METRES_A_MINUTE = 80;

    private Transfers() {
    }

    /** One ride: line, direction, from and to index in that direction. */
    private record Leg(JsonObject line, String dir, int from, int to) {
    }

    private record Plan(List<Leg> legs, double walk) {
    }

    static JsonObject search(SampleData data, JsonObject city, BackendServer.Req req) {
        List<JsonObject> starts = ends(data, city, req.get("start"), req.get("start_lng"), req.get("start_lat"));
        List<JsonObject> ends = ends(data, city, req.get("end"), req.get("end_lng"), req.get("end_lat"));
        boolean night = "1".equals(req.get("night"));
        List<Plan> plans = new ArrayList<>();
        for (JsonObject s : starts) {
            for (JsonObject e : ends) {
                if (s == e) continue;
                double walk = walk(s, req.get("start_lng"), req.get("start_lat")) + walk(e, req.get("end_lng"), req.get("end_lat"));
                for (Leg a : legsFrom(data, city, s, night)) {
                    List<JsonObject> stopsA = data.stopsOf(city, a.line, a.dir);
                    for (int i = a.from + 1; i < stopsA.size(); i++) {
                        JsonObject x = stopsA.get(i);
                        if (x == e) {
                            plans.add(new Plan(List.of(new Leg(a.line, a.dir, a.from, i)), walk));
                            break;
                        }
                        for (Leg b : legsFrom(data, city, x, night)) {
                            if (b.line == a.line) continue;
                            List<JsonObject> stopsB = data.stopsOf(city, b.line, b.dir);
                            for (int j = b.from + 1; j < stopsB.size(); j++) {
                                if (stopsB.get(j) == e) plans.add(new Plan(List.of(new Leg(a.line, a.dir, a.from, i), new Leg(b.line, b.dir, b.from, j)), walk));
                            }
                        }
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("less_time", top(data, city, plans, Comparator.comparingInt(p -> duration(p))));
        result.add("less_transfer", top(data, city, plans, Comparator.<Plan>comparingInt(p -> p.legs.size()).thenComparingInt(Transfers::duration)));
        result.add("less_walk", top(data, city, plans, Comparator.<Plan>comparingDouble(p -> p.walk).thenComparingInt(Transfers::duration)));
        return result;
    }

    private static List<JsonObject> ends(SampleData data, JsonObject city, String name, String lng, String lat) {
        List<JsonObject> out = new ArrayList<>();
        double x = UserApi.parseDouble(lng), y = UserApi.parseDouble(lat);
        for (JsonObject s : data.list(city, "stops")) {
            if (x != 0 && y != 0 ? distance(x, y, num(s, "lng"), num(s, "lat")) <= NEAR : str(s, "name").equals(name)) out.add(s);
        }
        return out;
    }

    private static double walk(JsonObject stop, String lng, String lat) {
        double x = UserApi.parseDouble(lng), y = UserApi.parseDouble(lat);
        return x != 0 && y != 0 ? distance(x, y, num(stop, "lng"), num(stop, "lat")) : 0;
    }

    /** Every line and direction that leaves from this stop (night lines only when asked for). */
    private static List<Leg> legsFrom(SampleData data, JsonObject city, JsonObject stop, boolean night) {
        List<Leg> out = new ArrayList<>();
        for (JsonObject line : data.list(city, "lines")) {
            JsonObject cat = data.category(city, line);
            boolean isNight = cat != null && str(cat, "name").contains("夜");
            if (isNight != night && isNight) continue;
            for (String dir : new String[]{"up", "down"}) {
                List<JsonObject> stops = data.stopsOf(city, line, dir);
                int i = stops.indexOf(stop);
                if (i >= 0 && i < stops.size() - 1) out.add(new Leg(line, dir, i, -1));
            }
        }
        return out;
    }

    private static int duration(Plan p) {
        int stops = 0;
        for (Leg l : p.legs) stops += l.to - l.from;
        return stops * MINUTES_A_STOP + (int) (p.walk / WALK_METRES_A_MINUTE) + (p.legs.size() - 1) * 5;
    }

    private static JsonArray top(SampleData data, JsonObject city, List<Plan> plans, Comparator<Plan> order) {
        List<Plan> sorted = new ArrayList<>(plans);
        sorted.sort(order);
        JsonArray out = new JsonArray();
        for (Plan p : sorted.subList(0, Math.min(5, sorted.size()))) out.add(plan(data, city, p));
        return out;
    }

    private static JsonObject plan(SampleData data, JsonObject city, Plan p) {
        Map<String, JsonObject[]> platforms = data.platforms(city);
        JsonArray allStations = new JsonArray();
        JsonArray lines = new JsonArray();
        int dist = 0, pm = 0;
        for (Leg leg : p.legs) {
            JsonArray tids = leg.line.getAsJsonArray(leg.dir);
            JsonArray zhans = new JsonArray();
            int legDist = 0;
            JsonObject prev = null;
            for (int i = leg.from; i <= leg.to; i++) {
                JsonObject[] sp = platforms.get(tids.get(i).getAsString());
                JsonObject st = new JsonObject();
                st.addProperty("zhan", str(sp[0], "name"));
                st.addProperty("code", str(sp[0], "code"));
                st.addProperty("tid", str(sp[1], "tid"));
                st.addProperty("lng", String.valueOf(num(sp[1], "lng")));
                st.addProperty("lat", String.valueOf(num(sp[1], "lat")));
                st.addProperty("pm", ++pm);
                // as the app reads a plan: its stops are the legs' ends (leg k from entry k to k + 1), a leg's stops those ridden past
                if (i > leg.from && i < leg.to) zhans.add(st);
                if (i == leg.to || i == leg.from && allStations.size() == 0) allStations.add(st);
                if (prev != null) legDist += (int) distance(num(prev, "lng"), num(prev, "lat"), num(sp[1], "lng"), num(sp[1], "lat"));
                prev = sp[1];
            }
            dist += legDist;
            JsonObject d = new JsonObject();
            d.addProperty("type", 1);
            d.addProperty("busw", str(leg.line, "name"));
            d.addProperty("code", str(leg.line, "code"));
            d.addProperty("pm", leg.to - leg.from);
            d.addProperty("dist", legDist);
            d.addProperty("duration", (leg.to - leg.from) * MINUTES_A_STOP);
            d.add("zhans", zhans);
            boolean metro = data.isMetro(city, leg.line);
            d.addProperty("sbw_line_color", metro ? data.metroColor(city, leg.line) : "");
            d.addProperty("is_dt", metro ? 1 : 0);
            JsonArray alternatives = new JsonArray();
            alternatives.add(d);
            lines.add(alternatives);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", 0);
        o.addProperty("hc", p.legs.size() - 1);
        o.addProperty("pm", p.legs.size());
        o.addProperty("duration", duration(p));
        o.addProperty("dist", dist + (int) p.walk);
        o.addProperty("walk", (int) p.walk);
        o.add("zhans", allStations);
        o.add("lines", lines);
        return o;
    }

}
