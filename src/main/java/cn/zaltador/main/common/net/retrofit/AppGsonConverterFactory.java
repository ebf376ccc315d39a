/*
 * Retrofit converter factory sharing one Gson. Every response type is read by
 * AppGsonResponseBodyConverter with Gson's adapter for that type. Request bodies are delegated to
 * a stock GsonConverterFactory built from the same Gson.
 */
package cn.zaltador.main.common.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 的 Gson 转换工厂：响应经 AppGsonResponseBodyConverter 解析，请求体按 Gson 序列化
 */
public final class AppGsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    public static AppGsonConverterFactory create(Gson gson) {
        return new AppGsonConverterFactory(gson);
    }

    private AppGsonConverterFactory(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This never returns null, so Retrofit asks no converter factory added after this one
        // about any response type it reaches.
        return new AppGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
