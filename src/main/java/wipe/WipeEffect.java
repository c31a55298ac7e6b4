package wipe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.fendatix.timewrapcam.filters.IImageFilter;

/**
 * Base for wipes that move their edge step pixels per apply call. Draw marks where that edge
 * currently is.
 */
public abstract class WipeEffect {

    public final int height;
    public final int width;

    public int step = 5; // default step
    public Rect srcRect = new Rect(); // area of image to show at current position
    public Rect dstRect = new Rect(); // area of temp buffer that contains the srcRect visible in off-screen buffer

    public final Rect barRect = new Rect(); // area to display solidPaint .. in case of on-screen implementation only

    public Point position = new Point(0, 0);

    public final Paint bitmapPaint;
    public final Paint solidPaint;

    public WipeEffect(int paramWidth, int paramHeight, int multiplier, int color) {
        height = paramHeight;
        width = paramWidth;

        // Stride scales with multiplier, so 5 × 3 gives 15 pixels per frame. Subclasses with their
        // own base stride scale it the same way.
        step *= multiplier;

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setAntiAlias(true);

        solidPaint = new Paint();
        solidPaint.setColor(color);
        solidPaint.setStyle(Paint.Style.FILL);
    }

    // Draws the next frame of the wipe from input onto output, then advances the position
    public abstract void apply(Bitmap input, Bitmap output, IImageFilter imgFilter);
    // Tells whether the wipe has covered the whole image
    public abstract boolean isFinished();
    // Draws the edge of the wipe onto the given canvas
    public abstract void draw(Canvas canvas);
}
