package wipe;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fendatix.timewrapcam.filters.IImageFilter;

/**
 * Wipe effect that copies the new image onto the old one strip by strip, from the top down.
 */

public final class BarDownEffect
        extends WipeEffect {

    // will draw the frame here before copying it to the canvas (zero paddings)
    public Bitmap buffer;

    public BarDownEffect(int paramWidth, int paramHeight, int multiplier, int color) {
        super(paramWidth, paramHeight, multiplier, color);
        // One strip, width by step. Step here already includes the multiplier.
        buffer = Bitmap.createBitmap(width, step, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void draw(Canvas canvas) {
        int top = position.y;

        // The marker is 10 pixels tall regardless of step, with its top at position.y.
        barRect.set(0, top, width, top + 10);

        canvas.drawRect(barRect, solidPaint);
    }

    @Override
    public void apply(Bitmap input, Bitmap output, IImageFilter imgFilter) {

        // from current position, take a height of 'step' from input into a dstRect shaped buffer
        // output will have it in the same position srcRect is on input

        srcRect.set(0, position.y, width, position.y + step);

        // The strip goes to the buffer's origin and back to the same rows of output, so only those
        // rows change.
        dstRect.set(0, 0, width, step);

        Bitmap cutdownBitmap = null;
        boolean bFilterUsed = false;

        if (imgFilter.isFullImageFilter()) {
            bFilterUsed = true;
            cutdownBitmap = imgFilter.process(input);
        } else {
            cutdownBitmap = input;
        }

        Canvas bufferCanvas = new Canvas(buffer);

        // get a step height of scaled input onto buffer
        // will be processed -- IF NEEDED -- by imgFilter
        bufferCanvas.drawBitmap(cutdownBitmap, srcRect, dstRect, bitmapPaint);

        if (!bFilterUsed) { // not applied before, then apply now on buffer
            // The bitmap returned by the filter replaces buffer and is drawn into on the next
            // frame.
            buffer = imgFilter.process(buffer);
        }

        // everything set up .. now draw the frame to the given canvas
        new Canvas(output).drawBitmap(buffer, dstRect, srcRect, bitmapPaint);

        // shift for next run
        if (position.y >= height) {
            position.y = height;
        } else {
            // remember we will shift vertically down
            position.y += step;
        }
    }

    @Override
    public boolean isFinished() {
        // With step 10 and height 600 this becomes true after 60 frames.
        return position.y >= height;
    }
}
