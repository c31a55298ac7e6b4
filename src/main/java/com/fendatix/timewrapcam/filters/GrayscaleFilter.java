/*
 * Converts to greyscale with the platform color-matrix intrinsic on four-byte pixels. The
 * intrinsic is created once per filter, and each _process run sets the grey matrix and maps input
 * to output.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.renderscript.Element;
import android.renderscript.ScriptIntrinsicColorMatrix;

/*
 * 灰度效果-RS
 */
class GrayscaleFilter extends IImageFilter {

    ScriptIntrinsicColorMatrix colorMatrix;

    public GrayscaleFilter(Context context) {
        super(context);
        colorMatrix =  ScriptIntrinsicColorMatrix.create(mRenderScript, Element.U8_4(mRenderScript));
    }

    @Override
    public void _process() {

        colorMatrix.setGreyscale();
        colorMatrix.forEach(mInputAllocation, mOutputAllocation);
    }
}
