/*
 * Gamma adjustment through a RenderScript. The level is fixed per instance, 50 by default.
 * _process passes it and the inherited allocations to the script, invokes filter and keeps the
 * script as mResultScript.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

/*
 * Gamma效果-RS
 */
class GammaFilter extends IImageFilter {
    /**
     * Field initialisers run after super(context) returns, so this uses the mRenderScript the base
     * constructor left.
     */
    ScriptC_GammaFilter gammaScript = new ScriptC_GammaFilter(mRenderScript);
    private final int mGamma;

    public GammaFilter(Context context, int gamma) {
        super(context);
        mGamma = gamma;
    }

    public GammaFilter(Context context) {
        super(context);
        mGamma = 50;
    }

    @Override
    public void _process() {
        gammaScript.set_gIn(mInputAllocation);
        gammaScript.set_gOut(mOutputAllocation);
        gammaScript.set_gGamma(mGamma);
        gammaScript.set_gScript(gammaScript);
        gammaScript.invoke_filter();

        mResultScript = gammaScript;
    }

    @Override
    public void runForEachRoot() {
        gammaScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
