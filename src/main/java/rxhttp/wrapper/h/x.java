/*
 * Request type returned by s.d, built with the FORM body type and an unformatted URL.
 */
package rxhttp.wrapper.h;

/**
 * Stands in for a class RxHttp's annotation processor generates (obfuscated name {@code x}): a
 * form POST (the app's own param); its members are on {@link s} and {@link rxhttp.BaseRxHttp}.
 */
public class x extends s<x> {

    public x(r<?> param) {
        super(param);
    }
}
