/*
 * Applies an edge kernel with the platform 3x3 convolution intrinsic on four-byte pixels, reading
 * the inherited input allocation and writing the output one.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.renderscript.Element;
import android.renderscript.ScriptIntrinsicConvolve3x3;

class EdgeFilter extends IImageFilter {
    /**
     * The weights sum to zero, so a uniform area where every neighbour is v gives 4v - 4v = 0.
     */
    float coefficients[] = new float[]{0.0f, 1.0f, 0.0f,
            1.0f, -4.0f, 1.0f,
            0.0f, 1.0f, 0.0f};

    ScriptIntrinsicConvolve3x3 convolver;

    public EdgeFilter(Context context) {
        super(context);
        convolver = ScriptIntrinsicConvolve3x3.create(mRenderScript, Element.U8_4(mRenderScript));
    }

    @Override
    public final void _process() {
        convolver.setCoefficients(coefficients);
        convolver.setInput(mInputAllocation);
        convolver.forEach(mOutputAllocation);
    }
}
