/*
 * Shifts hue through a RenderScript. The hue factor is fixed per instance, 20 by default. _process
 * passes it and the inherited allocations to the script, invokes filter and keeps the script in
 * mResultScript. runForEachRoot runs the root kernel alone.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

/*
 * hsl效果-RS 改变色相
 */
class HslModifyFilter extends IImageFilter {
    ScriptC_HslModifyFilter hslScript;
    /**
     * Constructor-only, so changing the hue means building a new filter.
     */
    private final float mHueFactor;

    public HslModifyFilter(Context context, float hueFactor) {
        super(context);
        mHueFactor = hueFactor;
        hslScript = new ScriptC_HslModifyFilter(mRenderScript);
    }

    public HslModifyFilter(Context context) {
        super(context);
        mHueFactor = 20.0f;
        hslScript = new ScriptC_HslModifyFilter(mRenderScript);
    }

    @Override
    public void _process() {
        hslScript.set_gIn(mInputAllocation);
        hslScript.set_gOut(mOutputAllocation);
        hslScript.set_gScript(hslScript);
        hslScript.set_gHueFactor(mHueFactor);
        hslScript.invoke_filter();
        mResultScript = hslScript;
    }

    @Override
    public void runForEachRoot() {
        hslScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
