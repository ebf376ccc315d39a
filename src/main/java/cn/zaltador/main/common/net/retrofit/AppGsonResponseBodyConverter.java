/*
 * Converts a Retrofit HTTP response body into a typed object through a Gson TypeAdapter. The whole
 * body is first read into one String and, in debug builds, logged after a pass through Properties.
 * That String is then turned back into bytes in the response's charset and read by a Gson
 * JsonReader into the adapter. The body is closed once parsing ends, whether or not it succeeds.
 */
package cn.zaltador.main.common.net.retrofit;

import cn.galrera.android.project.base.common.Config;
import cn.galrera.android.project.base.common.log.LogUtil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.Properties;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

final class AppGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public AppGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @Override public T convert(ResponseBody value) throws IOException {
        // 获取总返回的String
        String response = value.string();
        // The body stream can be read only once and is already held in response, so this logging
        // pass and the JSON pass below both read that String and not the stream.
        try {
            StringReader stringReader = new StringReader(response);
            Properties properties = new Properties();
            properties.load(stringReader);
            LogUtil.d(Config.isDebug(), "Response", "请求响应："+ properties.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 获取返回内容的字符集
        MediaType mediaType = value.contentType();
        // MediaType.charset(default) returns the Content-Type charset parameter, or UTF-8 when
        // there is none; a missing Content-Type also falls back to UTF-8.
        Charset charset = mediaType != null ? mediaType.charset(Charsets.UTF_8) : Charsets.UTF_8;
        // 创建inputstream
        ByteArrayInputStream bis = new ByteArrayInputStream(response.getBytes(charset));
        if(charset == null) {
            return null;
        }
        JsonReader jsonReader = null;
        try {
            InputStreamReader reader = new InputStreamReader(bis, charset);
            jsonReader = gson.newJsonReader(reader);

            return adapter.read(jsonReader);
        } finally {
            // Closing in finally releases the response even when adapter.read throws on malformed
            // JSON.
            value.close();
        }
    }
}
