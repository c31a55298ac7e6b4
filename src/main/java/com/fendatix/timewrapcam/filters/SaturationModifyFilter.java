/*
 * Adjusts saturation through a RenderScript script, sending a factor fixed at construction along
 * with the allocations and the script's self-reference before invoking filter.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class SaturationModifyFilter extends IImageFilter {

    private final float mSaturationFactor;

    ScriptC_SaturationModifyFilter saturationModifyScript = new ScriptC_SaturationModifyFilter(mRenderScript);

    public SaturationModifyFilter(Context context) {
        super(context);
        // Default factor of 2.0 when none is given.
        mSaturationFactor = 2.0f;
    }

    public SaturationModifyFilter(Context context, float factor) {
        super(context);
        // Used as given without clamping; the script alone decides what values such as 0 or
        // negative numbers produce.
        mSaturationFactor = factor;
    }

    @Override
    public void _process() {
        saturationModifyScript.set_gIn(mInputAllocation);
        saturationModifyScript.set_gOut(mOutputAllocation);
        saturationModifyScript.set_gSaturationFactor(mSaturationFactor);
        saturationModifyScript.set_gScript(saturationModifyScript);
        saturationModifyScript.invoke_filter();
        mResultScript = saturationModifyScript;
    }

    @Override
     public void runForEachRoot() {
        saturationModifyScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
