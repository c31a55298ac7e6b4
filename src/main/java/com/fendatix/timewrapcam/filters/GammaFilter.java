package com.fendatix.timewrapcam.filters;

import android.content.Context;

/*
 * Gamma效果-RS
 */
class GammaFilter extends IImageFilter {
    ScriptC_GammaFilter gammaScript = new ScriptC_GammaFilter(renderScript);
    private final int mGamma;

    public GammaFilter(Context context, int gamma) {
        super(context);
        mGamma = gamma;
    }

    /**
     * Reflection in FilterFactory reaches only this constructor, so built filters always use gamma
     * 50.
     */
    public GammaFilter(Context context) {
        super(context);
        mGamma = 50;
    }

    @Override
    public void _process() {
        gammaScript.set_gIn(inputAllocation);
        gammaScript.set_gOut(outputAllocation);
        gammaScript.set_gGamma(mGamma);
        gammaScript.set_gScript(gammaScript);
        gammaScript.invoke_filter();

        activeScript = gammaScript;
    }

    @Override
    public void runScript() {
        gammaScript.forEach_root(inputAllocation, outputAllocation);
    }
}
