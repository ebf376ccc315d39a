/*
 * Gson adapter that writes Boolean values as JSON booleans or null, and reads them leniently from
 * several token kinds.
 */
package cn.galrera.android.project.base.common.net.retrofit;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 把接口中以 true/false、数字（非 0 为真）或字符串（"1"、"true" 为真）表示的布尔值读为 Boolean，null 读为 null
 */
public class GsonBooleanTypeAdapter extends TypeAdapter<Boolean>
{
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException
    {
        if (value == null)
        {
            out.nullValue();
        }
        else
        {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException
    {
        JsonToken token = in.peek();
        switch (token)
        {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                // Any number other than zero is true. For example, 2 or 0.5 gives true, while 0 or
                // 0.0 gives false.
                return in.nextDouble() != 0;
            case STRING:
                String s = in.nextString().trim();
                // The string is compared after trimming, so " TRUE " gives true, while "yes" or
                // "2" give false.
                return "1".equals(s) || "true".equalsIgnoreCase(s);
            default:
                // Arrays and objects are consumed whole, so the reader stays positioned on the
                // next value, and they are read as null.
                in.skipValue();
                return null;
        }
    }
}
