package wipe;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fendatix.timewrapcam.filters.IImageFilter;

public final class BarRightEffect
        extends WipeEffect {

    public Bitmap buffer;

    public BarRightEffect(int paramWidth, int paramHeight, int multiplier, int color) {
        super(paramWidth, paramHeight, multiplier, color);
        // Strip is step wide and full height. Step here already includes the multiplier.
        buffer = Bitmap.createBitmap(step, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void draw(Canvas canvas) {
        int left = position.x;

        // The marker is 10 pixels wide regardless of step, with its left edge at position.x.
        barRect.set(left, 0, left + 10, height);

        canvas.drawRect(barRect, solidPaint);

    }

    @Override
    public void apply(Bitmap input, Bitmap output, IImageFilter imgFilter) {
        // Takes step columns at the current position. They are written back to the same columns of
        // output.
        srcRect.set(position.x, 0, position.x + step, height);

        dstRect.set(0, 0, step, height);

        Bitmap cutdownBitmap = null;
        boolean bFilterUsed = false;

        if (imgFilter.isFullImageFilter()) {
            bFilterUsed = true;
            cutdownBitmap = imgFilter.process(input);
        } else {
            cutdownBitmap = input;
        }

        Canvas bufferCanvas = new Canvas(buffer);

        // get a step width of scaled input onto buffer
        // will be processed -- IF NEEDED -- by imgFilter
        bufferCanvas.drawBitmap(cutdownBitmap, srcRect, dstRect, bitmapPaint);

        if (!bFilterUsed) { // not applied before, then apply now on buffer
            // The bitmap returned by the filter replaces buffer for later frames.
            buffer = imgFilter.process(buffer);
        }

        // everything set up .. now draw the frame to the given canvas
        new Canvas(output).drawBitmap(buffer, dstRect, srcRect, bitmapPaint);

        // shift for next run
        if (position.x >= width) {
            position.x = width;
        } else {
            // remember we will shift horizontally left to right
            position.x += step;
        }
    }

    @Override
    public boolean isFinished() {
        // With step 5 and width 400 this becomes true after 80 frames.
        return position.x >= width;
    }
}
