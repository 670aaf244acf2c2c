package rxhttp;

import rxhttp.wrapper.b.a_2;
import rxhttp.wrapper.h.r;

/**
 * Stand-in for RxHttp's rxhttp.RxHttpPlugins: the app-wide hook that every param passes through
 * just before it is sent (common headers, signing, device fields).
 */
public final class RxHttpPlugins {

    private static a_2<? super r<?>, ? extends r<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static void setOnParamAssembly(a_2<? super r<?>, ? extends r<?>> hook) {
        onParamAssembly = hook;
    }

    /** Runs the hook on a param whose assembly is enabled; the param itself when no hook is set. */
    public static r<?> onParamAssembly(r<?> param) {
        a_2<? super r<?>, ? extends r<?>> hook = onParamAssembly;
        if (hook == null || param == null || !param.isAssemblyEnabled()) return param;
        try {
            r<?> out = hook.apply(param);
            if (out == null) throw new NullPointerException("onParamAssembly returned null");
            return out;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
