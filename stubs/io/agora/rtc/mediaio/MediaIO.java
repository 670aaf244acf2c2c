// Stand-in for Agora's MediaIO constants (see io.agora.rtc.RtcEngine: no Agora engine here).
package io.agora.rtc.mediaio;

public class MediaIO {

    public enum BufferType {
        /**
         * Agora also defines BYTE_BUFFER(1); only these two are kept.
         */
        BYTE_ARRAY(2), TEXTURE(3);

        private final int value;

        BufferType(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }

    public enum PixelFormat {
        I420(1), TEXTURE_2D(10);

        private final int value;

        PixelFormat(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
