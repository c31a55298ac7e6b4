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
 * Wipes in from the left behind a zigzag band. The right outline's teeth reach x 60 and the left
 * outline's reach x 30, so the band is step wide at the valleys and 30 pixels at the tips.
 */
public final class ZigzagRightEffect
        extends WipeEffect {

    public Bitmap buffer;

    public final Rect pathBounds = new Rect();
    public final Matrix transform = new Matrix();

    public final Paint fillPaint;
    public final Paint maskPaint;

    public Path wavePath;
    public Path shiftedPath; // a copy of wavePath to draw

    public Bitmap pathBitmap;

    public ZigzagRightEffect(int paramWidth, int paramHeight, int multiplier, int backgroundColor){
        super(paramWidth, paramHeight, multiplier, backgroundColor);

        // The fill only supplies coverage. Where pathBitmap is opaque, SRC_ATOP replaces the black
        // with image pixels.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(false); // hard edges, so neighbouring bands leave no see-through seam
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        step = 10 * multiplier;

        // create wave path
        wavePath = new Path();
        wavePath.setFillType(Path.FillType.EVEN_ODD);

        wavePath.lineTo(step, 0);

        int steps = 50;
        // Each tooth spans two increments. The loop runs while y ≤ height, so it ends below the
        // image: with height 500 the increment is 10 and the last tooth ends at y 520.
        float increment = height * 1.0f / steps;

        float y = 0.0f;
        while (y <= height) {
            float peak = y + increment;
            wavePath.lineTo(60.0f, peak);
            y = peak + increment;
            wavePath.lineTo(step, y);
        }

        wavePath.lineTo(0, height);
        wavePath.moveTo(0, 0);

        y = 0.0f;
        while (y <= height) {
            float peak = y + increment;
            wavePath.lineTo(30.0f, peak);
            y = peak + increment;
            wavePath.lineTo(0.0f, y);
        }


        // calculate the path bounds and the match them with the srcRect and dstRect
        RectF bounds = new RectF();

        // Bounds run from x 0 to 60 and from y 0 past the image height. pathBitmap has only height
        // rows, so the rows of dstRect below that fall outside it. srcRect starts as the 60
        // columns left of the image.
        wavePath.computeBounds(bounds, false);
        bounds.roundOut(pathBounds);

        dstRect = new Rect(pathBounds);

        // create a bitmap as wide as pathBounds and as high as the image
        pathBitmap = Bitmap.createBitmap(pathBounds.width(), height, Bitmap.Config.ARGB_8888);

        // calculate the matching src rectangle - for clipping
        srcRect = new Rect(pathBounds.left - pathBounds.right,
                pathBounds.top,
                pathBounds.right - pathBounds.right,
                pathBounds.bottom);

        // shift a copy of wavePath left of the image for the first draw
        transform.setTranslate(-pathBounds.right, 0);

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
            // Sized to pathBounds, the only region copied to output.
            buffer = Bitmap.createBitmap(pathBounds.width(), pathBounds.height(), Bitmap.Config.ARGB_8888);
        }else {
            buffer.eraseColor(Color.TRANSPARENT);
        }

        Canvas canvas; //this will either be output or temp buffer

        if (imgFilter.isFakeFilter()) {
            // No filter runs: the input's band goes through the buffer straight onto output
            new Canvas(pathBitmap).drawBitmap(input, srcRect, dstRect, bitmapPaint);
            canvas = new Canvas(buffer);
            canvas.drawPath(wavePath, fillPaint);
            canvas.drawBitmap(pathBitmap, 0, 0, maskPaint);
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

            if (!bFilterUsed) {
                // Skipped when a full-image filter already ran. The returned bitmap replaces
                // pathBitmap.
                pathBitmap = imgFilter.process(pathBitmap);
            }

            // Draw onto the temp buffer
            canvas = new Canvas(buffer);

            // draw zigzag at new position
            canvas.drawPath(wavePath, fillPaint);

            // draw the clipped image with the wave-shape using SRC_ATOP
            canvas.drawBitmap(pathBitmap, 0, 0, maskPaint);

            // Draw the temp buffer to output buffer
            canvas = new Canvas(output);
        }

        // copy the buffer onto the output at the current position
        canvas.drawBitmap(buffer, dstRect, srcRect, bitmapPaint);

        advance(position);
    }

    @Override
    public boolean isFinished(){
        // Reads srcRect rather than position, so the wipe finishes only once the band has left the
        // image.
        return srcRect.left >= width;
    }

    /**
     * position.x stops at width while srcRect keeps moving. With width 400 and bounds right 60,
     * srcRect.left reaches 400 after 46 frames.
     */
    public Point advance(Point position) {
         // shift for next run
        if (position.x >= width) {
            position.x = width;
        } else {
            position.x = position.x + step;
        }

        transform.reset();
        transform.setTranslate(step, 0);
        shiftedPath.transform(transform); // shift right for next run

        // shift both the pathBounds and the srcRect
        pathBounds.set(pathBounds.left + step, pathBounds.top, pathBounds.right + step, pathBounds.bottom);
        srcRect.set(srcRect.left + step, srcRect.top, srcRect.right + step, srcRect.bottom);

        return position;
    }
}
