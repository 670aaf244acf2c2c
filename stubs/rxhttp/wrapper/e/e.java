package rxhttp.wrapper.e;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Stand-in for RxHttp's rxhttp.wrapper.entity.ParameterizedTypeImpl (obfuscated name {@code e}; its
 * companion {@code get} is {@code e.a.a}): a generic type such as Response&lt;T&gt; built at run time.
 */
public class e implements ParameterizedType {

    private final Type rawType;
    private final Type ownerType;
    private final Type[] actualTypeArguments;

    public e(Type rawType, Type... actualTypeArguments) {
        this.rawType = rawType;
        this.ownerType = rawType instanceof Class ? ((Class<?>) rawType).getEnclosingClass() : null;
        this.actualTypeArguments = actualTypeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType that = (ParameterizedType) o;
        return rawType.equals(that.getRawType())
                && Arrays.equals(actualTypeArguments, that.getActualTypeArguments())
                && java.util.Objects.equals(ownerType, that.getOwnerType());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(actualTypeArguments) ^ rawType.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(rawType.getTypeName()).append('<');
        for (int i = 0; i < actualTypeArguments.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(actualTypeArguments[i].getTypeName());
        }
        return sb.append('>').toString();
    }

    /** The companion of ParameterizedTypeImpl. */
    public static final class a {
        private a() {
        }

        /** ParameterizedTypeImpl.get(rawType, actualTypeArguments) */
        public static e a(Type rawType, Type... actualTypeArguments) {
            return new e(rawType, actualTypeArguments);
        }
    }
}
