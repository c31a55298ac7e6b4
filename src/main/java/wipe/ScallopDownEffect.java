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
 * Wipes the new image down behind a crescent band. Two half-ellipse arcs one step apart, filled
 * even-odd, form the leading edge.
 */
public final class ScallopDownEffect
        extends WipeEffect {

    public Bitmap buffer;

    public final Rect pathBounds = new Rect();
    public final Matrix transform = new Matrix();

    public final Paint fillPaint;
    public final Paint maskPaint;

    public Path wavePath;
    public Path shiftedPath; // a copy of wavePath to draw

    public Bitmap pathBitmap;

    public ScallopDownEffect(int paramWidth, int paramHeight, int multiplier, int color) {
        super(paramWidth, paramHeight, multiplier, color);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(false); // hard edges, so neighbouring bands leave no see-through seam
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        step = 10 * multiplier;

        // create wave path
        float waveHeight = height / 3.0f;

        // Arcs start at the left point (180°) and sweep -180° through the bottom, so the band
        // bulges downward. With height 600 the oval is 200 tall and pathBounds spans y 0 to 110.
        float startAngle = 180.0f;
        float sweepAngle = -180.0f;

        wavePath = new Path();
        wavePath.setFillType(Path.FillType.EVEN_ODD);

        wavePath.lineTo(0, step);
        wavePath.arcTo(new RectF(0.0f, -waveHeight / 2 + step, width, waveHeight / 2 + step),
                startAngle, sweepAngle);
        wavePath.lineTo(width, 0.0f);
        wavePath.moveTo(0.0f, 0.0f);
        wavePath.arcTo(new RectF(0.0f, -waveHeight / 2, width, waveHeight / 2), startAngle,
                sweepAngle);

        // calculate the path bounds and the match them with the srcRect and dstRect
        RectF bounds = new RectF();

        // The path starts at the origin, so bounds start at 0 and dstRect is pathBitmap's own
        // area. srcRect is the same size, placed just above the image: with bottom 110 it starts
        // as (0, -110, width, 0).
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
            // Sized like the input, though only the pathBounds area at its top left is drawn and
            // copied.
            buffer = Bitmap.createBitmap(input.getWidth(), input.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }else {
            buffer.eraseColor(Color.TRANSPARENT);
        }

        Canvas canvas;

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

            // A full-image filter already ran on input. Otherwise only the strip is filtered here,
            // so no pixel is filtered twice. The returned bitmap replaces pathBitmap for later
            // frames.
            if (!bFilterUsed) {
                pathBitmap = imgFilter.process(pathBitmap);
            }

            // The band must be filled first, because SRC_ATOP keeps image pixels only where buffer
            // is already opaque. The red fill shows only where pathBitmap is transparent.
            Canvas bufferCanvas = new Canvas(buffer);

            // draw scallop at new position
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
     * Position stops at height while srcRect keeps moving, which is why isFinished reads srcRect.
     * With height 600 and bounds bottom 110, srcRect.top goes from -110 to 600 in 71 frames.
     */
    public Point advance(Point position) {
        if (position.y >= height) {
            position.y = height;
        } else {
            position.y = position.y + step;
        }

        // The translation is applied to shiftedPath in place, so the drawn edge moves by another
        // step on every call.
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
