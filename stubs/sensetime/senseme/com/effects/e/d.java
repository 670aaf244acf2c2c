// Stand-in for the SenseTime effects SDK's filter item (obfuscated name d): a filter's name a and
// its preview image b.
package sensetime.senseme.com.effects.e;

import android.graphics.Bitmap;

public class d {

    /** The filter's name. */
    public String a;
    /** The filter's preview image. */
    public Bitmap b;

    public d(String name, Bitmap preview) {
        this.a = name;
        this.b = preview;
    }
}
