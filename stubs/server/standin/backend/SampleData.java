/*
 * Stand-in for the app's backend data: reads stubs/server/sample-data.json (made-up cities) and
 * answers the look-ups the backend stand-in needs (lines, stops, platforms, metro).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SampleData {
    public final JsonObject root;

    public SampleData(File file) throws IOException {
        root = JsonParser.parseString(Files.readString(file.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Finds sample-data.json from the setting citybus.sampleData (or CITYBUS_SAMPLE_DATA), else from the working folder upwards. */
    public static File locate() {
        String set = System.getProperty("citybus.sampleData");
        if (set == null || set.isEmpty()) set = System.getenv("CITYBUS_SAMPLE_DATA");
        if (set != null && !set.isEmpty()) return new File(set);
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/sample-data.json");
            if (f.isFile()) return f;
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/sample-data.json not found");
    }

    public List<JsonObject> cities() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("cities")) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject city(String key) {
        for (JsonObject c : cities()) {
            if (str(c, "ecity").equals(key) || str(c, "city").equals(key) || str(c, "id").equals(key)) return c;
        }
        return null;
    }

    /** The city's data, or null for a city that the sample data does not have. */
    public JsonObject cityData(String eCity) {
        JsonObject all = root.getAsJsonObject("city_data");
        return eCity != null && all.has(eCity) ? all.getAsJsonObject(eCity) : null;
    }

    public List<JsonObject> list(JsonObject cityData, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (cityData == null || !cityData.has(name)) return out;
        for (JsonElement e : cityData.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject byField(JsonObject cityData, String listName, String field, String value) {
        for (JsonObject o : list(cityData, listName)) if (str(o, field).equals(value)) return o;
        return null;
    }

    /** tid -> [stop, platform] */
    public Map<String, JsonObject[]> platforms(JsonObject cityData) {
        Map<String, JsonObject[]> out = new LinkedHashMap<>();
        for (JsonObject stop : list(cityData, "stops")) {
            for (JsonElement p : stop.getAsJsonArray("platforms")) {
                JsonObject platform = p.getAsJsonObject();
                out.put(str(platform, "tid"), new JsonObject[]{stop, platform});
            }
        }
        return out;
    }

    public JsonObject lineByCode(JsonObject cityData, String code) {
        for (JsonObject l : list(cityData, "lines")) {
            if (str(l, "code").equals(code) || str(l, "id").equals(code)) return l;
        }
        return null;
    }

    public JsonObject category(JsonObject cityData, JsonObject line) {
        return byField(cityData, "categories", "id", str(line, "categoryid"));
    }

    public String companyName(JsonObject cityData, JsonObject line) {
        JsonObject c = byField(cityData, "companies", "id", str(line, "companyid"));
        return c == null ? "" : str(c, "name");
    }

    public boolean isMetro(JsonObject cityData, JsonObject line) {
        for (JsonObject m : list(cityData, "metro_lines")) if (str(m, "line_id").equals(str(line, "id"))) return true;
        return false;
    }

    public String metroColor(JsonObject cityData, JsonObject line) {
        for (JsonObject m : list(cityData, "metro_lines")) if (str(m, "line_id").equals(str(line, "id"))) return str(m, "color");
        return "";
    }

    /** The stops (not platforms) that one direction of the line passes, in order. */
    public List<JsonObject> stopsOf(JsonObject cityData, JsonObject line, String direction) {
        Map<String, JsonObject[]> platforms = platforms(cityData);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement tid : line.getAsJsonArray(direction)) {
            JsonObject[] sp = platforms.get(tid.getAsString());
            if (sp != null) out.add(sp[0]);
        }
        return out;
    }

    /** The lines that stop at any platform of the stop with this code. */
    public List<JsonObject> linesAtStop(JsonObject cityData, String stopCode) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject stop = byField(cityData, "stops", "code", stopCode);
        if (stop == null) return out;
        for (JsonObject line : list(cityData, "lines")) {
            for (JsonElement p : stop.getAsJsonArray("platforms")) {
                String tid = str(p.getAsJsonObject(), "tid");
                if (contains(line.getAsJsonArray("up"), tid) || contains(line.getAsJsonArray("down"), tid)) {
                    out.add(line);
                    break;
                }
            }
        }
        return out;
    }

    public static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    public static int indexOf(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) if (array.get(i).getAsString().equals(value)) return i;
        return -1;
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static double num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** Distance in metres between two points given in degrees. */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
