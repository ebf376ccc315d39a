/*
 * Stand-in for the news-feed service: channels and items come from the sample data set; lists,
 * details and recommendations are computed from the request; a dislike report is answered with the ids it names.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.backend.SampleData.str;

/**
 * Answers the app's news-feed calls from the "feed" object of the server's sample data: channels,
 * per-channel lists, one item's detail, related items, and the dislike/log reports the app sends
 * back.
 */
final class FeedApi {
    private final BackendServer server;
    /**
     * Each report that feedReceiveLog parses is appended here in arrival order, including ones it
     * then rejects for naming no ids.
     */
    private final List<JsonObject> logs = new ArrayList<>();

    FeedApi(BackendServer server) {
        this.server = server;
    }

    /**
     * Synchronized so that concurrent requests append to logs one at a time; the feed object is
     * looked up again on every call rather than cached.
     */
    synchronized BackendServer.Res handle(String method, BackendServer.Req req) {
        JsonObject feed = server.data.root.getAsJsonObject("feed");
        switch (method) {
            // The channel array goes out unchanged, so the app sees the sample data's own channel
            // fields.
            case "feedCollocate": return ok(feed.getAsJsonArray("channels"));
            case "feedList": {
                // the app asks for a channel by its name; the sample items name their channel by its tab id
                String tab = null;
                // When no channel has the asked name, tab stays null, nothing can match it and the
                // list comes back empty; if two channels share a name, the later one's tab id
                // wins.
                for (JsonElement c : feed.getAsJsonArray("channels"))
                    if (str(c.getAsJsonObject(), "name").equals(req.get("channel"))) tab = str(c.getAsJsonObject(), "tab_id");
                JsonArray list = new JsonArray();
                int size = req.has("size") ? UserApi.parseInt(req.get("size")) : 10;
                for (JsonElement e : feed.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    // Keeps the first size matching items in feed order: with size 2 and matches
                    // at positions 0, 3 and 5, items 0 and 3 are sent.
                    if (str(item, "channel").equals(tab) && list.size() < size) list.add(item(item));
                }
                JsonObject data = new JsonObject();
                // count is the number sent on this page, not the total number of items in the
                // channel.
                data.addProperty("count", list.size());
                data.add("data", list);
                return ok(data);
            }
            case "feedDetail": {
                JsonObject item = find(feed, req.get("id"));
                // An unknown id gets the errno "1" envelope with this message rather than a
                // not-found response.
                if (item == null) return fail("资讯不存在");
                JsonObject d = new JsonObject();
                d.addProperty("audio_url", "");
                d.addProperty("author", str(item, "author"));
                d.addProperty("category", str(item, "category"));
                JsonArray content = new JsonArray();
                JsonObject text = new JsonObject();
                text.addProperty("type", "text");
                // a text block carries its paragraph as plain text under "data"
                text.addProperty("data", str(item, "content").replaceAll("<[^>]+>", ""));
                content.add(text);
                d.add("content", content);
                d.addProperty("duration", 0);
                d.addProperty("errmsg", "");
                d.addProperty("errno", 0);
                d.addProperty("id", str(item, "id"));
                d.addProperty("news_source", str(item, "news_source"));
                d.addProperty("news_title", str(item, "news_title"));
                d.addProperty("org_url", pageUrl(item));
                // Gson's get returns null for a missing member, so an item without pub_time makes
                // this line throw.
                d.addProperty("pub_time", item.get("pub_time").getAsLong());
                d.addProperty("site_name", str(item, "news_source"));
                d.addProperty("sub_cagetory", str(item, "category"));
                d.addProperty("third_id", "t" + str(item, "id"));
                d.addProperty("type", 0);
                // Unlike the other methods, the detail is sent bare, not wrapped by ok, and
                // carries its own numeric errno 0.
                return BackendServer.Res.json(d.toString());
            }
            case "feedRecommend": {
                JsonObject item = find(feed, req.get("id"));
                if (item == null) return fail("资讯不存在");
                int size = req.has("size") ? UserApi.parseInt(req.get("size")) : 3;
                JsonArray list = new JsonArray();
                for (JsonElement e : feed.getAsJsonArray("items")) {
                    JsonObject other = e.getAsJsonObject();
                    // Items are compared by identity, so the asked item itself is never
                    // recommended; same-category items fill the page first.
                    if (other != item && str(other, "category").equals(str(item, "category")) && list.size() < size) list.add(item(other));
                }
                // then other items, so that a page is as long as asked while the feed has them
                for (JsonElement e : feed.getAsJsonArray("items")) {
                    JsonObject other = e.getAsJsonObject();
                    // Example: size 3 with one other item in the same category gives that item
                    // plus the first two items of other categories.
                    if (other != item && !str(other, "category").equals(str(item, "category")) && list.size() < size) list.add(item(other));
                }
                return ok(list);
            }
            case "feedReceiveLog": {
                // An empty body counts as an empty report; a body that is not a JSON object makes
                // Gson throw here.
                JsonObject report = com.google.gson.JsonParser.parseString(req.body.isEmpty() ? "{}" : req.body).getAsJsonObject();
                logs.add(report);
                // answers the ids of the reported items
                JsonArray ids = new JsonArray();
                if (report.has("data")) for (JsonElement e : report.getAsJsonArray("data")) ids.add(str(e.getAsJsonObject(), "id"));
                // Answers with an error when the report names no ids, although the report has
                // already been kept.
                if (ids.size() == 0) return fail("没有上报内容");
                System.out.println("[backend] feed log, action " + str(report, "action_type") + ", ids " + ids);
                return ok(ids);
            }
            default:
                return BackendServer.Res.notFound("feed/" + method);
        }
    }

    private JsonObject find(JsonObject feed, String id) {
        // Returns the first item whose id equals the one asked for; ids are compared as strings.
        for (JsonElement e : feed.getAsJsonArray("items")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private String pageUrl(JsonObject item) {
        // For id 42 this gives the server's base URL followed by "template/page.html?id=42".
        return server.baseUrl() + "template/page.html?id=" + str(item, "id");
    }

    /** XiGuangFeed fields. */
    private JsonObject item(JsonObject item) {
        // List cards carry zero counts and sizes and one image URL built from the id, e.g.
        // img/feed_42.png with third_id "t42".
        JsonObject o = new JsonObject();
        o.addProperty("id", str(item, "id"));
        o.addProperty("third_id", "t" + str(item, "id"));
        o.addProperty("news_title", str(item, "news_title"));
        o.addProperty("news_source", str(item, "news_source"));
        o.addProperty("site_name", str(item, "news_source"));
        o.addProperty("org_url", pageUrl(item));
        o.addProperty("pub_time", item.get("pub_time").getAsLong());
        o.add("smfw", new JsonObject());
        o.addProperty("author", str(item, "author"));
        o.addProperty("category", str(item, "category"));
        o.addProperty("type", "news");
        JsonArray images = new JsonArray();
        images.add(server.baseUrl() + "img/feed_" + str(item, "id") + ".png");
        o.add("list_images", images);
        o.addProperty("click_count", 0);
        o.addProperty("comment_cout", 0);
        o.addProperty("down_count", 0);
        o.addProperty("up_count", 0);
        o.addProperty("duration", 0);
        o.addProperty("width", 0);
        o.addProperty("height", 0);
        return o;
    }

    // XiGuangApiResult envelope: {errno ("0"), log_id, errmsg, data}
    private BackendServer.Res ok(JsonElement data) {
        JsonObject r = new JsonObject();
        // errno is sent as the string "0", not a number; log_id comes from nanoTime at the moment
        // of the reply.
        r.addProperty("errno", "0");
        r.addProperty("log_id", String.valueOf(System.nanoTime()));
        r.addProperty("errmsg", "");
        r.add("data", data);
        return BackendServer.Res.json(server.gson.toJson(r));
    }

    private BackendServer.Res fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("errno", "1");
        r.addProperty("log_id", String.valueOf(System.nanoTime()));
        r.addProperty("errmsg", message);
        // JsonObject.add stores a null value as JsonNull; whether "data" then shows up in the text
        // depends on how server.gson is set up.
        r.add("data", null);
        return BackendServer.Res.json(server.gson.toJson(r));
    }
}
