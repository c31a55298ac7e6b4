/*
 * Runs the oil-paint RenderScript script on the inherited allocations.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class OilPaintFilter extends IImageFilter {

    ScriptC_OilPaintFilter oilPaintScript = new ScriptC_OilPaintFilter(mRenderScript);

    public OilPaintFilter(Context context) {
        super(context);
    }


    @Override
     public final void _process() {
        oilPaintScript.set_gIn(mInputAllocation);
        oilPaintScript.set_gOut(mOutputAllocation);
        // The script receives a reference to itself along with the allocations before
        // invoke_filter runs.
        oilPaintScript.set_gScript(oilPaintScript);
        oilPaintScript.invoke_filter();
        // Stored in the inherited mResultScript only after the invocation has been issued.
        mResultScript = oilPaintScript;
    }

    @Override
     public void runForEachRoot() {
        oilPaintScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
