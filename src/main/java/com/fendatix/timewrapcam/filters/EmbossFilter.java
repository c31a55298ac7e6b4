/*
 * Produces an emboss effect with the shared convolution script. _process sets the allocations, an
 * asymmetric 3x3 kernel, a factor, an offset and a brightness flag, invokes filter and keeps the
 * script in mResultScript. runForEachRoot runs only the root kernel.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.renderscript.Float3;

/*
 * Emboss效果-RS
 */
class EmbossFilter extends IImageFilter {
    ScriptC_ConvolutionFilter embossScript = new ScriptC_ConvolutionFilter(mRenderScript);
    private final float mIntensity = 1.0f;
    private final float mOffset = 1.0f;
    private final int mUseBrightness = 1;

    public EmbossFilter(Context context) {
        super(context);
    }

    @Override
    public void _process() {
        embossScript.set_gIn(mInputAllocation);
        embossScript.set_gOut(mOutputAllocation);
        // With mIntensity at 1 the weights are -2,-1,0 / -1,1,1 / 0,1,2, summing to 1, so a flat
        // area keeps its value and diagonal changes push it down or up.
        embossScript.set_gKernel1stLine(new Float3(-2, -1, 0));
        embossScript.set_gKernel2ndLine(new Float3(-1, mIntensity, 1));
        embossScript.set_gKernel3rdLine(new Float3(0, mIntensity, 2));
        embossScript.set_gFactor(1);
        embossScript.set_gOffset(mOffset);
        embossScript.set_gUseBrightness(mUseBrightness);
        embossScript.set_gScript(embossScript);

        embossScript.invoke_filter();
        mResultScript = embossScript;
    }

    @Override
    public void runForEachRoot() {
        embossScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
