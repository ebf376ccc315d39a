/* Stand-in for the open APIs of the share platforms (Sina Weibo, Tencent Weibo, QZone, Renren) that the
 * older version's share dispatchers (cn.zaltador.api) call: none can be reached here, so every call
 * reports the platform not available. */
package standin;

import java.io.IOException;
import java.util.Map;

public final class SnsOpenApi {
    private SnsOpenApi() {}

    public static String call(String platform, String method, String token, Map<String, String> params) throws IOException {
        throw new IOException(platform + " is not available");
    }
}
