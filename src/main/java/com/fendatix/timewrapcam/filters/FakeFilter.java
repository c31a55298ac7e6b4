/*
 * Placeholder filter with no RenderScript work: its hooks are empty, it reports itself as fake,
 * and process blanks the given bitmap.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.graphics.Bitmap;

class FakeFilter extends IImageFilter {

    public FakeFilter(Context context) {
        super(context);
    }

    @Override
    public final void _process() {
    }

    @Override
    public boolean isFakeFilter() {
        return true;
    }

    @Override
    public void runForEachRoot() {

    }

    @Override
    public void preProcess(Bitmap inputBitmap) {

    }

    @Override
    public Bitmap process(Bitmap srcBitmap) {
        // Erases the caller's bitmap in place and returns that same object, so the bitmap must be
        // mutable.
        srcBitmap.eraseColor(android.graphics.Color.TRANSPARENT);
        return srcBitmap;
    }
}
