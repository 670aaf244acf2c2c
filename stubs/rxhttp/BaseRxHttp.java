package rxhttp;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.f.d;
import rxhttp.wrapper.h.r;
import rxhttp.wrapper.i.a_2;

/**
 * Stand-in for RxHttp's rxhttp.BaseRxHttp and the library half of its generated RxHttp class: the
 * members the app calls on a request under their obfuscated names (b(key, value) = add,
 * a(key, value) = addHeader, e() = getUrl, b() = asString, a(path) = asDownload, j() = setSync). A request runs on
 * OkHttp (the client set through {@link a}) when the Observable is subscribed, on the io scheduler.
 */
public abstract class BaseRxHttp<R extends BaseRxHttp<R>> {

    private static final String TAG = "RxHttp";

    protected final r<?> param;

    /** Set by {@link #j()}: the request runs on the thread that subscribes. */
    private boolean sync;

    protected BaseRxHttp(r<?> param) {
        this.param = param;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** setSync(): the request runs on the subscribing thread instead of Schedulers.io(). */
    public R j() {
        sync = true;
        return self();
    }

    /** Where a request runs: on Schedulers.io() unless {@link #j()} asked for the caller's thread. */
    private <T> Observable<T> schedule(Observable<T> request) {
        return sync ? request : request.subscribeOn(Schedulers.io());
    }

    /** add(key, value) */
    public R b(String key, Object value) {
        param.add(key, value);
        return self();
    }

    public R add(String key, Object value) {
        param.add(key, value);
        return self();
    }

    public R addParam(String key, Object value) {
        param.add(key, value);
        return self();
    }

    /** addAll(map): every entry as a parameter. */
    public R b(java.util.Map<String, ?> map) {
        for (java.util.Map.Entry<String, ?> e : map.entrySet()) param.add(e.getKey(), e.getValue());
        return self();
    }

    /** addHeader(key, value) */
    public R a(String key, String value) {
        param.a(key, value);
        return self();
    }

    /** addFile(key, file) */
    public R a(String key, File file) {
        param.addFile(key, file);
        return self();
    }

    /** setUrl(url) */
    public R b(String url) {
        param.setUrl(url);
        return self();
    }

    /** setAssemblyEnabled(enabled): whether the app-wide param hook runs on this request. */
    public R a(boolean enabled) {
        param.setAssemblyEnabled(enabled);
        return self();
    }

    /** getUrl(): the url with the GET parameters as query. */
    public String e() {
        return param.getUrl();
    }

    /** The same url as {@link #e()}, for pages that open it in a web view. */
    public String build() {
        return param.getUrl();
    }

    /** The same url as {@link #e()}, under the name the room task page uses. */
    public String buildUrl() {
        return param.getUrl();
    }

    public r<?> getParam() {
        return param;
    }

    /** Sends the request (after the param hook) and hands back OkHttp's response. */
    protected Response execute() throws IOException {
        Request request = RxHttpPlugins.onParamAssembly(param).buildRequest();
        if (a.b()) Log.d(TAG, request.method() + " " + request.url());
        Response response = a.a().newCall(request).execute();
        if (a.b()) Log.d(TAG, response.code() + " " + request.url());
        return response;
    }

    /** asParser(parser): one request, parsed; the request runs when subscribed, on Schedulers.io(). */
    public <T> Observable<T> asParser(a_2<T> parser) {
        return schedule(Observable.fromCallable(() -> {
            Response response = execute();
            try {
                return parser.onParse(response);
            } finally {
                response.close();
            }
        }));
    }

    /** asClass(type): the body parsed as JSON into the type (RxHttp's SimpleParser); String gets the text. */
    public <T> Observable<T> a(Class<T> type) {
        return asParser(new a_2<T>(type) {
            @Override
            public T onParse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new d(String.valueOf(response.code()), response.message(), response);
                }
                return convert(response, mType);
            }
        });
    }

    /** The same as {@link #a(Class)}, under the name callers that kept it write. */
    public <T> Observable<T> asClass(Class<T> type) {
        return a(type);
    }

    /** The same as {@link #b()}, under the name callers that kept it write. */
    public Observable<String> asString() {
        return b();
    }

    /** asString(): the body as text; a non-2xx status is an error. */
    public Observable<String> b() {
        return schedule(Observable.fromCallable(() -> {
            try (Response response = execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new d(String.valueOf(response.code()), response.message(), response);
                }
                return body.string();
            }
        }));
    }

    /** asDownload(destPath): writes the body to the file and emits its path. */
    public Observable<String> a(String destPath) {
        // No progress is reported and the file is written from the start; RxHttp also offers
        // download overloads with a progress callback and an append mode.
        return schedule(Observable.fromCallable(() -> {
            try (Response response = execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new d(String.valueOf(response.code()), response.message(), response);
                }
                File file = new File(destPath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                }
                return destPath;
            }
        }));
    }
}
