/*
 * Base of the request builders: the static factories turn a URL into an r param with an HTTP
 * method and body type and wrap it in the matching subclass, and the instance methods b, c and d
 * end the chain as an Observable decoded by the app's ResponseParser. The self type R lets
 * inherited BaseRxHttp calls return the concrete subclass. The two static a overloads that take no
 * URL only forward their arguments to rxhttp.a.a and RxHttpPlugins.setOnParamAssembly.
 */
package rxhttp.wrapper.h;

import com.tg.base.model.PageList;
import com.tg.base.net.http.ResponseParser;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import rxhttp.BaseRxHttp;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.b.a_2;
import rxhttp.wrapper.e.e;

/**
 * Stands in for the RxHttp class that RxHttp's annotation processor generates from the app's
 * {@link ResponseParser} (obfuscated name {@code s}): the request factories a(url) = get,
 * b(url) = postForm with files, c(url) = postJson, d(url) = postForm, and on every request
 * b(Class) = asResponse, c(Class) = asResponseList, d(Class) = asResponsePageList, each parsed by
 * ResponseParser. It sits beside the app's code (not in stubs/) because, like the generated class,
 * it names the app's ResponseParser and PageList.
 */
public abstract class s<R extends s<R>> extends BaseRxHttp<R> {

    protected s(r<?> param) {
        super(param);
    }

    /**
     * Formats only when arguments are given, so a URL holding a literal % (such as "/a%20b")
     * passes through untouched instead of reaching String.format, which could throw on it.
     */
    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    /** RxHttp.init(okHttpClient, debug) */
    public static void a(OkHttpClient okHttpClient, boolean debug) {
        rxhttp.a.a(okHttpClient, debug);
    }

    /** RxHttp.setOnParamAssembly(hook) */
    public static void a(a_2<r<?>, r<?>> onParamAssembly) {
        // The hook goes to a static setter, so it applies process-wide, not to one request.
        RxHttpPlugins.setOnParamAssembly(onParamAssembly);
    }

    /** RxHttp.get(url, formatArgs) */
    public static w a(String url, Object... formatArgs) {
        return new w(new r<>(format(url, formatArgs), Method.GET, r.BodyType.FORM));
    }

    /** RxHttp.postForm(url, formatArgs): a form, multipart once a file is added. */
    public static u b(String url, Object... formatArgs) {
        return new u(new r<>(format(url, formatArgs), Method.POST, r.BodyType.FORM));
    }

    /** RxHttp.postJson(url) */
    public static v c(String url) {
        // Unlike a and b, the URL here and in d is used verbatim, never formatted.
        return new v(new r<>(url, Method.POST, r.BodyType.JSON));
    }

    /** The app's form POST param. */
    public static x d(String url) {
        return new x(new r<>(url, Method.POST, r.BodyType.FORM));
    }

    /** asResponse(type) */
    public <T> Observable<T> b(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    /** asResponseList(type) */
    public <T> Observable<List<T>> c(Class<T> type) {
        // Unlike b, the parser is built from e.a.a(List.class, type) rather than the element
        // class, matching the List<T> result; d does the same with PageList.
        return asParser(new ResponseParser<List<T>>(e.a.a(List.class, type)));
    }

    /** asResponsePageList(type) */
    public <T> Observable<PageList<T>> d(Class<T> type) {
        return asParser(new ResponseParser<PageList<T>>(e.a.a(PageList.class, type)));
    }

    /** The same as {@link #c(Class)}, under the name callers that kept it write. */
    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return c(type);
    }

    /** The same as {@link #d(Class)}, under the name callers that kept it write. */
    public <T> Observable<PageList<T>> asPageList(Class<T> type) {
        return d(type);
    }
}
