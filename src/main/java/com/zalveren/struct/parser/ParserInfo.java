/*
 * Describes one static byte[]-to-model method by its name and holding class, and calls it
 * reflectively on demand. The Method is looked up on the first parse and reused afterwards, and
 * every failure reaches the caller as an unchecked exception.
 */
package com.zalveren.struct.parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A generated parser: the static method methodName(byte[]) of holderClass, which returns a new
 * modelClass read from the bytes.
 */
public class ParserInfo {

    private final String methodName;
    private final Class<?> modelClass;
    private final Class<?> holderClass;
    /**
     * Null until the first parse resolves it; not volatile, so threads calling parse for the first
     * time together may each look it up.
     */
    private Method method;

    public ParserInfo(String methodName, Class<?> modelClass, Class<?> holderClass) {
        this.methodName = methodName;
        this.modelClass = modelClass;
        this.holderClass = holderClass;
    }

    public String getMethodName() {
        return methodName;
    }

    public Class<?> getModelClass() {
        return modelClass;
    }

    public Class<?> getHolderClass() {
        return holderClass;
    }

    /**
     * Runs the parser on bytes. Throws IllegalStateException when the holder has no such method.
     */
    public Object parse(byte[] bytes) {
        try {
            if (method == null) {
                method = holderClass.getMethod(methodName, byte[].class);
            }
            // The null receiver works only because the method is static; an instance method would
            // fail here.
            return method.invoke(null, (Object) bytes);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(holderClass.getName() + "." + methodName + "(byte[])", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Runtime exceptions thrown by the parser itself are rethrown unwrapped, so callers
            // see the parser's own error; checked exceptions and Errors are wrapped instead.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
