/*
 * Applies the raise-frame RenderScript script to the inherited allocations through either its
 * filter invocation or its root kernel.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class RaiseFrameFilter extends IImageFilter {

    ScriptC_RaiseFrameFilter raiseFrameScript = new ScriptC_RaiseFrameFilter(mRenderScript);

    public RaiseFrameFilter(Context context) {
        super(context);
    }

    @Override
     public final void _process() {
        raiseFrameScript.set_gIn(mInputAllocation);
        raiseFrameScript.set_gOut(mOutputAllocation);
        raiseFrameScript.set_gScript(raiseFrameScript);
        raiseFrameScript.invoke_filter();
        // Assigned only after invoke_filter has been issued for the current allocations.
        mResultScript = raiseFrameScript;
    }

    @Override
     public void runForEachRoot() {
        raiseFrameScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
