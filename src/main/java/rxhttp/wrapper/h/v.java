/*
 * Request type returned by s.c, whose URL is never run through String.format.
 */
package rxhttp.wrapper.h;

/**
 * Stands in for a class RxHttp's annotation processor generates (obfuscated name {@code v}): a
 * JSON POST (RxHttpJsonParam); its members are on {@link s} and {@link rxhttp.BaseRxHttp}.
 */
public class v extends s<v> {

    public v(r<?> param) {
        super(param);
    }
}
