/*
 * Stand-in for the hosts that serve files, images and pages to the app: the offline city archives
 * that the build makes under target/offline/, the city list, uploaded photos, and plain
 * placeholder images and pages named by the request.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class StaticFiles {
    private final BackendServer server;

    StaticFiles(BackendServer server) {
        this.server = server;
    }

    /** target/offline/<name>, from the setting standin.offline or the working folder. */
    static File offlineFile(String name) {
        String dir = System.getProperty("standin.offline");
        return new File(dir != null && !dir.isEmpty() ? new File(dir) : new File("target/offline"), name);
    }

    /** The city list the app bundles (res/raw/cnbuscity_<md5>), or null. */
    static File cityList() {
        File[] found = new File("src/main/res/raw").listFiles((d, n) -> n.startsWith("cnbuscity_"));
        return found == null || found.length == 0 ? null : found[0];
    }

    BackendServer.Res handle(BackendServer.Req req, HttpExchange ex) throws IOException {
        String p = req.path;
        String name = p.substring(p.lastIndexOf('/') + 1);
        if (p.startsWith("/files/offline/") || p.startsWith("/files/cnbuscity")) {
            File f = p.startsWith("/files/cnbuscity") ? cityList() : offlineFile(name);
            if (f == null) return BackendServer.Res.notFound(p);
            if (!f.isFile()) return BackendServer.Res.notFound(p);
            byte[] all = BackendServer.read(f);
            String range = req.header(ex, "Range");
            if (range != null && range.startsWith("bytes=")) {
                int from = (int) Math.min(all.length, Long.parseLong(range.substring(6, range.indexOf('-'))));
                byte[] rest = java.util.Arrays.copyOfRange(all, from, all.length);
                BackendServer.Res r = BackendServer.Res.bytes("application/octet-stream", rest);
                r.status = 206;
                r.headers.put("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
                return r;
            }
            return BackendServer.Res.bytes("application/octet-stream", all);
        }
        if (p.startsWith("/files/update/")) {
            // The update package: bytes that name the version, as large as the update check says.
            byte[] apk = new byte[(int) server.data.root.getAsJsonObject("app_update").get("size").getAsLong()];
            byte[] label = ("update " + name).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(label, 0, apk, 0, Math.min(label.length, apk.length));
            return BackendServer.Res.bytes("application/vnd.android.package-archive", apk);
        }
        if (p.startsWith("/photos/")) {
            byte[] b = server.busApi.photoFiles.get(name);
            return b == null ? BackendServer.Res.notFound(p) : BackendServer.Res.bytes("image/jpeg", b);
        }
        if (name.endsWith(".png") || name.endsWith(".jpg") || p.startsWith("/avatar/")) {
            // A plain placeholder of one colour, chosen from the file name.
            return BackendServer.Res.bytes("image/png", Png.solid(Png.colourFor(name), 96, 96));
        }
        if (name.endsWith(".html") || name.endsWith(".htm") || name.isEmpty() || p.startsWith("/bustrail/")) {
            String title = name.isEmpty() ? "首页" : name.replaceAll("\\.html?$", "");
            String query = req.params.isEmpty() ? "" : "<p>" + escape(req.params.toString()) + "</p>";
            return BackendServer.Res.text("text/html; charset=utf-8",
                    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                            + escape(title) + "</h1>" + query + "</body></html>");
        }
        return BackendServer.Res.notFound(p);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
