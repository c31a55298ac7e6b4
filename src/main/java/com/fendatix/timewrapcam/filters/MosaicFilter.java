/*
 * Drives the mosaic RenderScript script over the inherited input and output allocations.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class MosaicFilter extends IImageFilter {

    ScriptC_MosaicFilter mosaicScript = new ScriptC_MosaicFilter(mRenderScript);

    public MosaicFilter(Context context) {
        super(context);
    }

    @Override
     public final void _process() {
        mosaicScript.set_gIn(mInputAllocation);
        mosaicScript.set_gOut(mOutputAllocation);
        // Every global is set before invoke_filter, since the invocation runs with whatever values
        // the script holds at that moment.
        mosaicScript.set_gScript(mosaicScript);
        mosaicScript.invoke_filter();
        mResultScript = mosaicScript;
    }

    @Override
     public void runForEachRoot() {
        mosaicScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
