/*
 * Request type returned by s.b; binding R to u keeps inherited chained calls typed as u.
 */
package rxhttp.wrapper.h;

/**
 * Stands in for a class RxHttp's annotation processor generates (obfuscated name {@code u}): a
 * form POST that may carry files (RxHttpFormParam); its members are on {@link s} and {@link rxhttp.BaseRxHttp}.
 */
public class u extends s<u> {

    public u(r<?> param) {
        super(param);
    }
}
