package rxhttp.wrapper.b;

/**
 * Stand-in for RxHttp's rxhttp.wrapper.callback.Function (obfuscated name {@code a_2}); the app
 * passes one to set the param-assembly hook.
 */
public interface a_2<T, R> {
    R apply(T t) throws Exception;
}
