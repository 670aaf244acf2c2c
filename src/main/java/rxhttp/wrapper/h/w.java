/*
 * Request type returned by the formatting factory s.a(String, Object...); it adds no members.
 */
package rxhttp.wrapper.h;

/**
 * Stands in for a class RxHttp's annotation processor generates (obfuscated name {@code w}): a
 * GET request (RxHttpNoBodyParam); its members are on {@link s} and {@link rxhttp.BaseRxHttp}.
 */
public class w extends s<w> {

    public w(r<?> param) {
        super(param);
    }
}
