package rxhttp.wrapper.i;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for RxHttp's rxhttp.wrapper.parse.AbstractParser (obfuscated name {@code a_2}): turns an
 * OkHttp response into T. {@link #convert} reads the body as JSON with Gson.
 */
public abstract class a_2<T> {

    private static final Gson GSON = new Gson();

    protected Type mType;

    /** The type comes from the subclass's type argument, as in {@code new Parser<Foo>() {}}. */
    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public a_2(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    /** Reads the whole body and parses it as the given type; a String type gets the text as is. */
    @SuppressWarnings("unchecked")
    protected <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body: " + response.request().url());
        String text;
        try {
            text = body.string();
        } finally {
            body.close();
        }
        if (type == String.class) return (R) text;
        try {
            R r = GSON.fromJson(text, type);
            if (r == null) throw new IOException("empty JSON: " + response.request().url());
            return r;
        } catch (com.google.gson.JsonParseException e) {
            throw new IOException(e);
        }
    }
}
