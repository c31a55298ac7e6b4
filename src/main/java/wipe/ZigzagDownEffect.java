package wipe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fendatix.timewrapcam.filters.IImageFilter;

/**
 * Wipes down behind a zigzag band. The lower outline's teeth reach y 60 and the upper outline's
 * reach y 30, so the band is step thick at the valleys and 30 pixels at the tips.
 */
public final class ZigzagDownEffect
        extends WipeEffect {

    public Bitmap buffer;

    public final Rect pathBounds = new Rect();
    public final Matrix transform = new Matrix();

    public final Paint fillPaint;
    public final Paint maskPaint;

    public Path wavePath;
    public Path shiftedPath; // a copy of wavePath to draw

    public Bitmap pathBitmap;

    public ZigzagDownEffect(int paramWidth, int paramHeight, int multiplier, int color) {
        super(paramWidth, paramHeight, multiplier, color);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(false); // hard edges, so neighbouring bands leave no see-through seam
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        step = 10 * multiplier;

        // create wave path
        wavePath = new Path();
        wavePath.setFillType(Path.FillType.EVEN_ODD);

        wavePath.lineTo(0, step);

        int steps = 50;
        // Each tooth spans two increments. The loop runs while x ≤ width, so it ends past the
        // right edge: with width 500 the increment is 10 and the last tooth ends at x 520.
        float increment = width * 1.0f / steps;

        float x = 0.0f;
        while (x <= width) {
            float peak = x + increment;
            wavePath.lineTo(peak, 60.0f);
            x = peak + increment;
            wavePath.lineTo(x, step);
        }

        wavePath.lineTo(width, 0);
        wavePath.moveTo(0, 0);

        x = 0.0f;
        while (x <= width) {
            float peak = x + increment;
            wavePath.lineTo(peak, 30.0f);
            x = peak + increment;
            wavePath.lineTo(x, 0.0f);
        }

        // create bounds, and matched src and dest rects
        RectF bounds = new RectF();

        // Bounds run from y 0 to 60, so srcRect starts as the 60 rows just above the image, as
        // wide as the teeth reach.
        wavePath.computeBounds(bounds, false);
        bounds.roundOut(pathBounds);

        dstRect = new Rect(pathBounds);

        // create a matching bitmap for pathBounds
        pathBitmap = Bitmap.createBitmap(pathBounds.width(), pathBounds.height(),
                Bitmap.Config.ARGB_8888);

        // calculate the matching src rectangle - for clipping
        srcRect = new Rect(pathBounds.left,
                pathBounds.top - pathBounds.bottom,
                pathBounds.right,
                pathBounds.bottom - pathBounds.bottom);

        // shift a copy of wavePath above the image for the first draw
        transform.setTranslate(0, -pathBounds.bottom);

        shiftedPath = new Path(wavePath);
        shiftedPath.transform(transform);

    }

    /**
     * Draws the zigzag edge at its current position.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(shiftedPath, solidPaint);
    }

    @Override
    public void apply(Bitmap input, Bitmap output, IImageFilter imgFilter) {

        // reset buffer or create it
        if (buffer == null){
            // Sized to pathBounds, the only region of buffer that is copied to output.
            buffer = Bitmap.createBitmap(pathBounds.width(), pathBounds.height(), Bitmap.Config.ARGB_8888);
        }else {
            buffer.eraseColor(Color.TRANSPARENT);
        }

        Canvas canvas; // canvas on the output buffer

        if (imgFilter.isFakeFilter()) {
            // No filter runs: the input's band goes through the buffer straight onto output
            new Canvas(pathBitmap).drawBitmap(input, srcRect, dstRect, bitmapPaint);
            Canvas bufferCanvas = new Canvas(buffer);
            bufferCanvas.drawPath(wavePath, fillPaint);
            bufferCanvas.drawBitmap(pathBitmap, 0, 0, maskPaint);
            canvas = new Canvas(output);
        } else {
            boolean bFilterUsed = false;
            Bitmap fullImage;

            if (imgFilter.isFullImageFilter()) {
                bFilterUsed = true;
                fullImage = imgFilter.process(input);
            } else {
                fullImage = input;
            }

            new Canvas(pathBitmap).drawBitmap(fullImage, srcRect, dstRect, bitmapPaint);

            // A full-image filter already ran on input, so only the strip is filtered here. The
            // returned bitmap replaces pathBitmap.
            if (!bFilterUsed) {
                pathBitmap = imgFilter.process(pathBitmap);
            }

            // Fill the band before drawing the image. SRC_ATOP keeps image pixels only where
            // buffer is already opaque.
            Canvas bufferCanvas = new Canvas(buffer);

            // draw zigzag at new position
            bufferCanvas.drawPath(wavePath, fillPaint);

            // draw the clipped image with the wave-shape using SRC_ATOP
            bufferCanvas.drawBitmap(pathBitmap, 0, 0, maskPaint);

            // Draw the temp buffer to output buffer
            canvas = new Canvas(output);
        }

        // copy the buffer onto the output at the current position
        canvas.drawBitmap(buffer, dstRect, srcRect, bitmapPaint);

        advance(position);
    }

    /**
     * Checks whether the visible portion of the image we are wiping in (src) has
     * reached the height of the image we are wiping to.
     */
    @Override
    public boolean isFinished() {
        return srcRect.top >= height;
    }

    /**
     * Position stops at height while srcRect keeps moving and drives isFinished. With height 600
     * and bounds bottom 60, srcRect.top reaches 600 after 66 frames.
     */
    public Point advance(Point position) {
        // shift for next run
        if (position.y >= height) {
            position.y = height;
        } else {
            position.y = position.y + step;
        }

        transform.reset();
        transform.setTranslate(0, step);
        shiftedPath.transform(transform); // shift down for next run

        // shift both the pathBounds and the lower srcRect
        pathBounds.set(pathBounds.left, pathBounds.top + step, pathBounds.right,
                pathBounds.bottom + step);
        srcRect.set(srcRect.left, srcRect.top + step, srcRect.right, srcRect.bottom + step);

        return position;
    }
}
