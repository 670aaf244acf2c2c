package com.dianping.logan;

/**
 * Stand-in for Meituan Logan's LoganConfig (obfuscated name {@code b_2}; its Builder is
 * {@code b_2.a_2}): where the log files go, and the 16-byte key and IV the app hands over.
 */
public class b_2 {

    final String cachePath;
    final String path;
    final byte[] encryptKey16;
    final byte[] encryptIV16;

    b_2(String cachePath, String path, byte[] encryptKey16, byte[] encryptIV16) {
        this.cachePath = cachePath;
        this.path = path;
        this.encryptKey16 = encryptKey16;
        this.encryptIV16 = encryptIV16;
    }

    /** LoganConfig.Builder */
    public static final class a_2 {
        private String cachePath;
        private String path;
        private byte[] encryptKey16;
        private byte[] encryptIV16;

        /** setCachePath */
        public a_2 a(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        /** setPath */
        public a_2 b(String path) {
            this.path = path;
            return this;
        }

        /** setEncryptKey16 */
        public a_2 a(byte[] key) {
            this.encryptKey16 = key;
            return this;
        }

        /** setEncryptIV16 */
        public a_2 b(byte[] iv) {
            this.encryptIV16 = iv;
            return this;
        }

        /** build */
        public b_2 a() {
            if (cachePath == null || path == null) throw new IllegalArgumentException("Logan needs cachePath and path");
            return new b_2(cachePath, path, encryptKey16, encryptIV16);
        }
    }
}
