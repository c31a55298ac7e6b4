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
 * Wipes the new image in from the left behind a crescent band that bulges right. Each frame moves
 * the band step pixels along x.
 */
public final class ScallopRightEffect
        extends WipeEffect {

    public Bitmap buffer;

    public final Rect pathBounds = new Rect();
    public final Matrix transform = new Matrix();

    public final Paint fillPaint;
    public final Paint maskPaint;

    public Path wavePath;
    public Path shiftedPath; // a copy of wavePath to draw

    public Bitmap pathBitmap;

    public ScallopRightEffect(int paramWidth, int paramHeight, int multiplier, int color) {
        super(paramWidth, paramHeight, multiplier, color);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(false); // hard edges, so neighbouring bands leave no see-through seam
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        step = 10 * multiplier;

        // create wave path
        float waveWidth = width / 2.0f;
        float waveHeight = height;

        // Arcs start at the top (270°) and sweep 180° through the right-hand point to the bottom.
        // With width 400 the oval is 200 wide and pathBounds spans x 0 to 110.
        float startAngle = 270.0f;
        float sweepAngle = 180.0f;

        wavePath = new Path();
        wavePath.setFillType(Path.FillType.EVEN_ODD);

        wavePath.lineTo(step, 0);
        wavePath.arcTo(new RectF(-waveWidth / 2 + step, 0.0f, waveWidth / 2 + step, waveHeight),
                startAngle, sweepAngle);
        wavePath.lineTo(0.0f, waveHeight);
        wavePath.moveTo(0.0f, 0.0f);
        wavePath.arcTo(new RectF(-waveWidth / 2, 0.0f, waveWidth / 2, waveHeight), startAngle,
                sweepAngle);

        // calculate the path bounds and the match them with the srcRect and dstRect
        RectF bounds = new RectF();

        // srcRect starts as the columns just left of the image, matching pathBounds in size:
        // (-110, 0, 0, height) in the example above.
        wavePath.computeBounds(bounds, false);
        bounds.roundOut(pathBounds);

        dstRect = new Rect(pathBounds);

        // create a matching bitmap for pathBounds
        pathBitmap = Bitmap.createBitmap(pathBounds.width(), pathBounds.height(),
                Bitmap.Config.ARGB_8888);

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
     * Draws the wave edge at its current position.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(shiftedPath, solidPaint);
    }

    @Override
    public void apply(Bitmap input, Bitmap output, IImageFilter imgFilter) {

        // If buffer-bitmap has not been created, then do so
        if (buffer == null) {
            // Sized like the input, though only the pathBounds area is drawn and copied.
            buffer = Bitmap.createBitmap(input.getWidth(), input.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }else {
            // erase the old buffer to keep it clean
            buffer.eraseColor(Color.TRANSPARENT);
        }

        Canvas canvas;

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

            // pathBitmap gets the input columns under srcRect. Below, the band is filled before
            // the image because SRC_ATOP keeps image pixels only where buffer is already opaque.
            new Canvas(pathBitmap).drawBitmap(fullImage, srcRect, dstRect, bitmapPaint);

            // Skipped when a full-image filter already ran, so no pixel is filtered twice. The
            // returned bitmap replaces pathBitmap.
            if (!bFilterUsed) {
                pathBitmap = imgFilter.process(pathBitmap);
            }

            // Draw onto the temp buffer
            canvas = new Canvas(buffer);

            // draw scallop at new position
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

    /**
     * Checks whether the visible portion of the image we are wiping in (src) has
     * reached the width of the image we are wiping to.
     */
    @Override
    public boolean isFinished() {
        return srcRect.left >= width;
    }

    /**
     * position.x stops at width while srcRect keeps moving. With width 400 and bounds right 110,
     * srcRect.left reaches 400 after 51 frames.
     */
    public Point advance(Point position) {
        if (position.x >= width) {
            position.x = width;
        } else {
            position.x = position.x + step;
        }

        transform.reset();
        transform.setTranslate(step, 0);
        shiftedPath.transform(transform); // shift right for next run

        // shift both the pathBounds and the srcRect
        pathBounds.set(pathBounds.left + step, pathBounds.top, pathBounds.right + step,
                pathBounds.bottom);
        srcRect.set(srcRect.left + step, srcRect.top, srcRect.right + step, srcRect.bottom);

        return position;
    }
}
