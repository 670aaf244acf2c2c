/*
 * A radius below 1 returns the bitmap unblurred, but an immutable one is still copied first.
 * Otherwise the pixels are read out, each channel including alpha is blurred over a window of
 * 2*radius+1 that clamps at the edges, and the pixels are written back.
 */
package net.qiujuer.genius.graphics;

import android.graphics.Bitmap;

/**
 * Stand-in for Genius graphics' Blur (net.qiujuer.genius:graphics is not served); {@code a} is its
 * stack blur (onStackBlur), in Java. A mutable bitmap is blurred in place and returned; an
 * immutable one is copied, and the blurred copy is returned.
 */
public final class Blur {

    private Blur() {
    }

    public static Bitmap a(Bitmap original, int radius) {
        if (original == null) return null;
        Bitmap bitmap = original.isMutable() ? original : original.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        stackBlur(pix, w, h, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Mario Klingemann's stack blur: a horizontal then a vertical pass with a triangular kernel. */
    private static void stackBlur(int[] pix, int w, int h, int radius) {
        int wm = w - 1, hm = h - 1, wh = w * h, div = radius + radius + 1;
        int[] r = new int[wh], g = new int[wh], b = new int[wh], a = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int[] dv = new int[256 * divsum];
        for (int i = 0; i < 256 * divsum; i++) dv[i] = i / divsum;
        int[][] stack = new int[div][4];
        int r1 = radius + 1;
        int yi = 0, yw = 0;
        for (int y = 0; y < h; y++) {
            int rin = 0, gin = 0, bin = 0, ain = 0, rout = 0, gout = 0, bout = 0, aout = 0;
            int rsum = 0, gsum = 0, bsum = 0, asum = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (p >> 16) & 0xff; sir[1] = (p >> 8) & 0xff; sir[2] = p & 0xff; sir[3] = (p >>> 24);
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs; gsum += sir[1] * rbs; bsum += sir[2] * rbs; asum += sir[3] * rbs;
                if (i > 0) { rin += sir[0]; gin += sir[1]; bin += sir[2]; ain += sir[3]; }
                else { rout += sir[0]; gout += sir[1]; bout += sir[2]; aout += sir[3]; }
            }
            int stackpointer = radius;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum]; g[yi] = dv[gsum]; b[yi] = dv[bsum]; a[yi] = dv[asum];
                rsum -= rout; gsum -= gout; bsum -= bout; asum -= aout;
                int stackstart = stackpointer - radius + div;
                int[] sir = stack[stackstart % div];
                rout -= sir[0]; gout -= sir[1]; bout -= sir[2]; aout -= sir[3];
                if (y == 0) vmin[x] = Math.min(x + radius + 1, wm);
                int p = pix[yw + vmin[x]];
                sir[0] = (p >> 16) & 0xff; sir[1] = (p >> 8) & 0xff; sir[2] = p & 0xff; sir[3] = (p >>> 24);
                rin += sir[0]; gin += sir[1]; bin += sir[2]; ain += sir[3];
                rsum += rin; gsum += gin; bsum += bin; asum += ain;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                rout += sir[0]; gout += sir[1]; bout += sir[2]; aout += sir[3];
                rin -= sir[0]; gin -= sir[1]; bin -= sir[2]; ain -= sir[3];
                yi++;
            }
            yw += w;
        }
        for (int x = 0; x < w; x++) {
            int rin = 0, gin = 0, bin = 0, ain = 0, rout = 0, gout = 0, bout = 0, aout = 0;
            int rsum = 0, gsum = 0, bsum = 0, asum = 0;
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r[yi]; sir[1] = g[yi]; sir[2] = b[yi]; sir[3] = a[yi];
                int rbs = r1 - Math.abs(i);
                rsum += r[yi] * rbs; gsum += g[yi] * rbs; bsum += b[yi] * rbs; asum += a[yi] * rbs;
                if (i > 0) { rin += sir[0]; gin += sir[1]; bin += sir[2]; ain += sir[3]; }
                else { rout += sir[0]; gout += sir[1]; bout += sir[2]; aout += sir[3]; }
                if (i < hm) yp += w;
            }
            yi = x;
            int stackpointer = radius;
            for (int y = 0; y < h; y++) {
                pix[yi] = (dv[asum] << 24) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= rout; gsum -= gout; bsum -= bout; asum -= aout;
                int stackstart = stackpointer - radius + div;
                int[] sir = stack[stackstart % div];
                rout -= sir[0]; gout -= sir[1]; bout -= sir[2]; aout -= sir[3];
                if (x == 0) vmin[y] = Math.min(y + r1, hm) * w;
                int p = x + vmin[y];
                sir[0] = r[p]; sir[1] = g[p]; sir[2] = b[p]; sir[3] = a[p];
                rin += sir[0]; gin += sir[1]; bin += sir[2]; ain += sir[3];
                rsum += rin; gsum += gin; bsum += bin; asum += ain;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                rout += sir[0]; gout += sir[1]; bout += sir[2]; aout += sir[3];
                rin -= sir[0]; gin -= sir[1]; bin -= sir[2]; ain -= sir[3];
                yi += w;
            }
        }
    }
}
