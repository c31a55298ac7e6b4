/*
 * Runs an edge-detection pass through the shared convolution RenderScript. _process loads the
 * inherited allocations, a fixed 3x3 kernel, a factor, an offset and a brightness flag into the
 * script, then invokes its filter routine and stores the script as mResultScript. runForEachRoot
 * runs the root kernel directly over the same allocations.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.renderscript.Float3;

/*
 * 边沿检测效果-RS
 */
class EdgeDetectionConvolutionFilter extends IImageFilter {
    ScriptC_ConvolutionFilter convolutionScript = new ScriptC_ConvolutionFilter(mRenderScript);
    private final float mOffset = 1.0f;

    private final int mUseBrightness = 1;

    public EdgeDetectionConvolutionFilter(Context context) {
        super(context);
    }

    @Override
    public void _process() {
        convolutionScript.set_gIn(mInputAllocation);
        convolutionScript.set_gOut(mOutputAllocation);
        // Corners of -1 against a centre of 4 sum to zero, so a flat area where every neighbour is
        // v gives 4v - 4v = 0 before the offset.
        convolutionScript.set_gKernel1stLine(new Float3(-1, 0, -1));
        convolutionScript.set_gKernel2ndLine(new Float3(0, 4, 0));
        convolutionScript.set_gKernel3rdLine(new Float3(-1, 0, -1));
        convolutionScript.set_gFactor(1);
        convolutionScript.set_gOffset(mOffset);
        convolutionScript.set_gUseBrightness(mUseBrightness);
        convolutionScript.set_gScript(convolutionScript);

        convolutionScript.invoke_filter();
        mResultScript = convolutionScript;
    }

    @Override
    public void runForEachRoot() {
        convolutionScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
