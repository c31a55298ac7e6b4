/*
 * Applies the mist RenderScript script in the same way as the other single-script filters here:
 * bind the allocations, invoke filter, record the script.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class MistFilter extends IImageFilter {

    /**
     * Built in a field initializer, which runs only after super(context) returns, so mRenderScript
     * is read after the base constructor has run.
     */
    ScriptC_MistFilter mistScript = new ScriptC_MistFilter(mRenderScript);

    public MistFilter(Context context) {
        super(context);
    }

    @Override
     public final void _process() {
        mistScript.set_gIn(mInputAllocation);
        mistScript.set_gOut(mOutputAllocation);
        mistScript.set_gScript(mistScript);
        mistScript.invoke_filter();
        mResultScript = mistScript;
    }

    @Override
     public void runForEachRoot() {
        mistScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
