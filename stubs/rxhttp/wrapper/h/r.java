package rxhttp.wrapper.h;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for RxHttp's rxhttp.wrapper.param.Param (obfuscated name {@code r}): a request's method,
 * url, parameters, headers and files, turned into an OkHttp {@link Request} by {@link #buildRequest}.
 * GET parameters go into the query; POST parameters go into a form (multipart when files are added)
 * or, for a JSON param, into a JSON object body.
 */
public class r<P> {

    /** How a POST carries its parameters. */
    public enum BodyType { FORM, JSON }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private final Method method;
    private final BodyType bodyType;
    private String url;
    /** The parameters in the order added; a key added twice is sent twice, as a form allows. */
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();
    private final List<Map.Entry<String, File>> files = new ArrayList<>();
    private boolean assemblyEnabled = true;

    public r(String url, Method method, BodyType bodyType) {
        this.url = url;
        this.method = method;
        this.bodyType = bodyType;
    }

    public Method getMethod() {
        return method;
    }

    /** The url without the query that the GET parameters add. */
    public String getSimpleUrl() {
        return url;
    }

    /** The full url; with the GET parameters as query. */
    public String getUrl() {
        return buildUrl().toString();
    }

    public r<P> setUrl(String url) {
        this.url = url;
        return this;
    }

    /** add(key, value); a null value is sent as an empty string. */
    public r<P> add(String key, Object value) {
        params.add(new java.util.AbstractMap.SimpleEntry<>(key, value == null ? "" : value));
        return this;
    }

    /** addHeader(key, value) */
    public r<P> a(String key, String value) {
        headers.set(key, value == null ? "" : value);
        return this;
    }

    public r<P> addFile(String key, File file) {
        files.add(new java.util.AbstractMap.SimpleEntry<>(key, file));
        return this;
    }

    public r<P> setAssemblyEnabled(boolean enabled) {
        this.assemblyEnabled = enabled;
        return this;
    }

    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    private HttpUrl buildUrl() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        if (method != Method.GET) return parsed;
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, Object> e : params) {
            b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return b.build();
    }

    private RequestBody buildBody() {
        if (bodyType == BodyType.JSON) {
            Map<String, Object> json = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : params) {
                json.put(e.getKey(), e.getValue());
            }
            return RequestBody.create(JSON, new Gson().toJson(json));
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params) {
                b.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            for (Map.Entry<String, File> f : files) {
                b.addFormDataPart(f.getKey(), f.getValue().getName(), RequestBody.create(OCTET, f.getValue()));
            }
            return b.build();
        }
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params) {
            b.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return b.build();
    }

    public Request buildRequest() {
        Request.Builder b = new Request.Builder().url(buildUrl()).headers(headers.build());
        if (method == Method.POST) b.post(buildBody());
        else b.get();
        return b.build();
    }
}
