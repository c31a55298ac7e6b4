/*
 * Applies six wipe effects to an 80 x 80 input until each reports isFinished(), capped at 99
 * calls, and hands each one a counting Filter in place of a real one. compare() checks that every
 * opaque output pixel matches a reference image and counts the transparent pixels left uncovered.
 * One test checks coverage and call counts with a filter that works on pieces; the other checks a
 * full-image filter and a fake one.
 */
package wipe;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fendatix.timewrapcam.filters.IImageFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wipes on an 80 x 80 picture whose pixels tell where they came from. */
@RunWith(RobolectricTestRunner.class)
public class WipeEffectTest {
    static final int S = 80;

    /** Counts process calls, keeps the size last given and, if red, returns a red copy. */
    static class Filter extends IImageFilter {
        /**
         * calls counts process calls; w and h keep the size of the last bitmap given.
         */
        int calls, w, h;
        boolean fake, red;

        Filter(boolean full) {
            super(RuntimeEnvironment.getApplication());
            setIsFullImageFilter(full);
        }

        @Override public void _process() {}

        @Override public boolean isFakeFilter() { return fake; }

        @Override public Bitmap process(Bitmap b) {
            calls++;
            w = b.getWidth();
            h = b.getHeight();
            if (red) {
                // The bitmap is copied so the caller's one stays unchanged, and made mutable so
                // eraseColor can paint it.
                b = b.copy(Bitmap.Config.ARGB_8888, true);
                b.eraseColor(Color.RED);
            }
            return b;
        }
    }

    /**
     * A new set is built on each call, since effects keep their progress and report isFinished
     * once done.
     */
    static WipeEffect[] effects() {
        return new WipeEffect[]{new BarRightEffect(S, S, 3, 0), new BarDownEffect(S, S, 3, 0),
                new ScallopRightEffect(S, S, 3, 0), new ScallopDownEffect(S, S, 3, 0),
                new ZigzagRightEffect(S, S, 3, 0), new ZigzagDownEffect(S, S, 3, 0)};
    }

    /**
     * With gradient, pixel (10,20) gets red 30, green 60 and blue (370 + 2020) & 255 = 86, so
     * neighbouring pixels differ; without it the bitmap stays fully transparent.
     */
    static Bitmap bitmap(boolean gradient) {
        Bitmap b = Bitmap.createBitmap(S, S, Bitmap.Config.ARGB_8888);
        for (int x = 0; gradient && x < S; x++)
            for (int y = 0; y < S; y++)
                b.setPixel(x, y, Color.rgb(x * 3, y * 3, (x * 37 + y * 101) & 255));
        return b;
    }

    /** Asserts each opaque pixel of out matches ref at the same place; {opaque, untouched}. */
    static int[] compare(Bitmap ref, Bitmap out) {
        int[] n = new int[2];
        for (int x = 0; x < S; x++)
            for (int y = 0; y < S; y++) {
                int p = out.getPixel(x, y), q = ref.getPixel(x, y), a = Color.alpha(p);
                // Only fully opaque pixels are checked, with a summed channel error under 8;
                // partly transparent ones are neither counted nor checked.
                if (a == 255) {
                    n[0]++;
                    assertTrue(x + "," + y, Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q)) < 8);
                } else if (a == 0)
                    n[1]++;
            }
        return n;
    }

    @Test
    public void stripsLandWhereTheyWereCutUntilTheWholeImageIsPassed() {
        // Bars move 5 x 3 = 15 px an apply; curves 10 x 3, starting their band's depth before 0.
        int[] applies = {6, 6, 5, 5, 5, 5};
        Bitmap in = bitmap(true);
        WipeEffect[] effects = effects();
        for (int i = 0; i < 6; i++) {
            WipeEffect e = effects[i];
            Bitmap out = bitmap(false);
            Filter f = new Filter(false);
            e.apply(in, out, f);
            int[] n = compare(in, out);
            // For the bars, one apply covers exactly 15 full columns or rows starting at the
            // origin, which is 15 x 80 = 1200 opaque pixels.
            if (i < 2) // the first bar is 15 px from the start
                assertTrue(n[0] == 15 * S && out.getPixel(0, 0) == in.getPixel(0, 0) && out.getPixel(14, 14) == in.getPixel(14, 14));
            // k starts at 1 to count the apply above, and 99 stops an effect that never finishes.
            int k = 1;
            for (; !e.isFinished() && k < 99; k++)
                e.apply(in, out, f);
            // The bars need 6 applies, because 5 x 15 = 75 px falls short of 80.
            assertEquals(e.getClass().getSimpleName(), applies[i], k);
            assertEquals(k, f.calls);
            // A filter that is not full-image is handed only a piece smaller than the whole image.
            assertTrue(f.w * f.h < S * S);
            assertEquals(0, compare(in, out)[1]);
        }
    }

    @Test
    public void fullImageFilterRunsOnceOnTheWholeInputAndAFakeOneNotAtAll() {
        Bitmap in = bitmap(true), red = bitmap(false);
        red.eraseColor(Color.RED);
        WipeEffect[] effects = effects();
        for (int i = 0; i < 6; i++) {
            Bitmap out = bitmap(false);
            Filter f = new Filter(true);
            f.red = true;
            int k = 0;
            for (; !effects[i].isFinished() && k < 99; k++)
                effects[i].apply(in, out, f);
            // A full-image filter is called once per apply, each time on the whole 80 x 80 input.
            assertTrue(f.calls == k && f.w == S && f.h == S);
            // Some of the output comes from the red copy that the filter returned.
            assertTrue(compare(red, out)[0] > 0);
        }
        // The curves skip the filter for a fake filter and draw the input's own bands.
        for (int i = 2; i < 6; i++) {
            WipeEffect e = effects()[i];
            Bitmap out = bitmap(false);
            Filter f = new Filter(false);
            f.fake = true;
            for (int k = 0; !e.isFinished() && k < 99; k++)
                e.apply(in, out, f);
            // A fake filter is never called, yet the output still covers the whole image with
            // input pixels.
            assertTrue(f.calls == 0);
            assertEquals(0, compare(in, out)[1]);
        }
    }
}
