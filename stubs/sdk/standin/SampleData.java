package standin;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared helper of the Baidu map, location and search stand-ins: reads the sample data of the backend
 * stand-in (stubs/server/sample-data.json: cities, and per city its stops with platforms and its lines
 * both ways, those its metro lines name marked metro), from the file named by the system property "citybus.sampleData" (or the environment
 * variable CITYBUS_SAMPLE_DATA), else stubs/server/sample-data.json under the working directory, else a
 * class-path resource /sample-data.json. Searches answer from it, computed from each request.
 */
public final class SampleData {
    /** One stop or platform: a named point of a city. */
    public static final class Place {
        public final String id;
        public final String name;
        public final String city;
        public final String province;
        public final double lat;
        public final double lng;
        public final boolean metro;

        Place(String id, String name, String city, String province, double lat, double lng, boolean metro) {
            this.id = id; this.name = name; this.city = city; this.province = province;
            this.lat = lat; this.lng = lng; this.metro = metro;
        }
    }

    /** One line one way: its stops in order. */
    public static final class Line {
        public final String id;
        public final String name;
        public final String city;
        public final String direction;
        public final List<Place> stops;
        public final boolean metro;

        Line(String id, String name, String city, String direction, List<Place> stops, boolean metro) {
            this.id = id; this.name = name; this.city = city; this.direction = direction; this.stops = stops; this.metro = metro;
        }

        /** The uid the search stand-ins give the line: its city, id and direction. */
        public String uid() { return city + ":" + id + ":" + direction; }
    }

    /** One city: name, province, centre. */
    public static final class City {
        public final String name;
        public final String ecity;
        public final String province;
        public final double lat;
        public final double lng;

        City(String name, String ecity, String province, double lat, double lng) {
            this.name = name; this.ecity = ecity; this.province = province; this.lat = lat; this.lng = lng;
        }
    }

    private static SampleData instance;

    public final List<City> cities = new ArrayList<>();
    public final List<Place> stops = new ArrayList<>();
    public final List<Line> lines = new ArrayList<>();

    private SampleData() {}

    public static synchronized SampleData get() {
        if (instance == null) instance = load();
        return instance;
    }

    private static String read() throws Exception {
        String path = System.getProperty("citybus.sampleData");
        if (path == null || path.isEmpty()) path = System.getenv("CITYBUS_SAMPLE_DATA");
        if (path == null || path.isEmpty()) path = "stubs/server/sample-data.json";
        File f = new File(path);
        if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        try (InputStream in = SampleData.class.getResourceAsStream("/sample-data.json")) {
            if (in == null) return null;
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static SampleData load() {
        SampleData d = new SampleData();
        try {
            String text = read();
            if (text == null) return d;
            JSONObject root = new JSONObject(text);
            JSONArray cs = root.optJSONArray("cities");
            JSONObject cityData = root.optJSONObject("city_data");
            for (int i = 0; cs != null && i < cs.length(); i++) {
                JSONObject c = cs.getJSONObject(i);
                City city = new City(c.optString("city"), c.optString("ecity"), c.optString("kind"), c.optDouble("lat"), c.optDouble("lng"));
                d.cities.add(city);
                JSONObject data = cityData == null ? null : cityData.optJSONObject(city.ecity);
                if (data == null) continue;
                java.util.Map<String, Place> platforms = new java.util.HashMap<>();
                JSONArray ss = data.optJSONArray("stops");
                for (int j = 0; ss != null && j < ss.length(); j++) {
                    JSONObject s = ss.getJSONObject(j);
                    d.stops.add(new Place(s.optString("zid"), s.optString("name"), city.name, city.province, s.optDouble("lat"), s.optDouble("lng"), s.optBoolean("metro")));
                    JSONArray ps = s.optJSONArray("platforms");
                    for (int k = 0; ps != null && k < ps.length(); k++) {
                        JSONObject p = ps.getJSONObject(k);
                        // a line's stops are named by the stop, placed at the platform it calls at
                        platforms.put(p.optString("tid"), new Place(p.optString("tid"), s.optString("name"), city.name, city.province, p.optDouble("lat"), p.optDouble("lng"), s.optBoolean("metro")));
                    }
                }
                java.util.Set<String> metroLines = new java.util.HashSet<>();
                JSONArray ms = data.optJSONArray("metro_lines");
                for (int j = 0; ms != null && j < ms.length(); j++) metroLines.add(ms.getJSONObject(j).optString("line_id"));
                JSONArray ls = data.optJSONArray("lines");
                for (int j = 0; ls != null && j < ls.length(); j++) {
                    JSONObject l = ls.getJSONObject(j);
                    for (String dir : new String[]{"up", "down"}) {
                        JSONArray tids = l.optJSONArray(dir);
                        if (tids == null || tids.length() == 0) continue;
                        List<Place> stops = new ArrayList<>();
                        for (int k = 0; k < tids.length(); k++) {
                            Place p = platforms.get(tids.optString(k));
                            if (p != null) stops.add(p);
                        }
                        d.lines.add(new Line(l.optString("id"), l.optString("name"), city.name, dir, stops, metroLines.contains(l.optString("id"))));
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("standin.SampleData: cannot read the sample data: " + e);
        }
        return d;
    }

    /** Whether a city asked for by name ("青川", "青川市") is this one. */
    public static boolean sameCity(String asked, String city) {
        if (asked == null || asked.isEmpty()) return true;
        String a = asked.endsWith("市") ? asked.substring(0, asked.length() - 1) : asked;
        return a.equals(city);
    }

    /** The sample city nearest to a point. */
    public City nearestCity(double lat, double lng) {
        City best = null;
        double bd = Double.MAX_VALUE;
        for (City c : cities) {
            double dd = Geo.distance(lat, lng, c.lat, c.lng);
            if (dd < bd) { bd = dd; best = c; }
        }
        return best;
    }

    /** The stop nearest to a point, or null when there is none. */
    public Place nearestStop(double lat, double lng) {
        Place best = null;
        double bd = Double.MAX_VALUE;
        for (Place p : stops) {
            double dd = Geo.distance(lat, lng, p.lat, p.lng);
            if (dd < bd) { bd = dd; best = p; }
        }
        return best;
    }
}
