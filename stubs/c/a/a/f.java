package c.a.a;

import java.io.File;

/** Stand-in for Luban's OnCompressListener (obfuscated name {@code c.a.a.f}; not served). */
public interface f {
    /** onStart */
    void a();

    /** onSuccess(file) */
    void a(File file);

    /** onError(e) */
    void a(Throwable e);
}
