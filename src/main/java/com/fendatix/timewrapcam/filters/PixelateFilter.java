/*
 * Pixelates images with a RenderScript script whose gSquareSize is fixed at 20.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class PixelateFilter extends IImageFilter {

    private final int mSquareSize = 20;

    ScriptC_PixelateFilter pixelateScript = new ScriptC_PixelateFilter(mRenderScript);

    public PixelateFilter(Context context) {
        super(context);
    }

    @Override
    public void _process() {
        pixelateScript.set_gIn(mInputAllocation);
        pixelateScript.set_gOut(mOutputAllocation);
        pixelateScript.set_gSquareSize(mSquareSize);
        // Calls the script's process function rather than filter, and the script gets no reference
        // to itself.
        pixelateScript.invoke_process();
        mResultScript = pixelateScript;
    }
}
