// Stand-in for the SenseTime effects SDK's beauty item (obfuscated name a): one beauty setting
// with its name, strength and its two icons. d = name, a = strength, b = icon, c = selected icon.
package sensetime.senseme.com.effects.e;

import android.graphics.Bitmap;

public class a_2 {

    private final String name;
    private final int progress;
    private final Bitmap unselectedIcon;
    private final Bitmap selectedIcon;

    public a_2(String name, Bitmap unselectedIcon, Bitmap selectedIcon, int progress) {
        this.name = name;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
        this.progress = progress;
    }

    /** The setting's strength. */
    public int a() {
        return progress;
    }

    /** The icon when not selected. */
    public Bitmap b() {
        return unselectedIcon;
    }

    /** The icon when selected. */
    public Bitmap c() {
        return selectedIcon;
    }

    /** The setting's name. */
    public String d() {
        return name;
    }
}
