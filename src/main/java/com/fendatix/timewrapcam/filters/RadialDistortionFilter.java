/*
 * Applies a radial distortion RenderScript script that takes no tunable parameters: _process binds
 * the allocations and the script's self-reference, invokes filter and stores the script in
 * mResultScript, while runForEachRoot launches the root kernel directly over input and output.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class RadialDistortionFilter extends IImageFilter {

    ScriptC_RadialDistortionFilter radialDistortionScript = new ScriptC_RadialDistortionFilter(mRenderScript);

    public RadialDistortionFilter(Context context) {
        super(context);
    }

    @Override
    public void _process() {
        radialDistortionScript.set_gIn(mInputAllocation);
        radialDistortionScript.set_gOut(mOutputAllocation);
        radialDistortionScript.set_gScript(radialDistortionScript);
        radialDistortionScript.invoke_filter();
        mResultScript = radialDistortionScript;
    }

    @Override
     public void runForEachRoot() {
        radialDistortionScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
