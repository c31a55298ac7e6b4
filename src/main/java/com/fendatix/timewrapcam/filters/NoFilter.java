/*
 * Passes images through untouched: process returns the same bitmap it was given, while preProcess,
 * _process and runForEachRoot do nothing.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.graphics.Bitmap;

class NoFilter extends IImageFilter {
    public NoFilter(Context context) {
        super(context);
    }

    @Override
     public final void _process() {

    }

    @Override
     public void runForEachRoot() {

    }

    @Override
    public void preProcess(Bitmap bitmap) {

    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return bitmap;
    }
}
