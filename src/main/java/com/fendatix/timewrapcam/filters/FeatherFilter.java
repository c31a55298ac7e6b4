/*
 * Wraps the feather RenderScript, built once in the constructor. _process binds the inherited
 * input and output, hands the script a reference to itself, invokes filter and records the script
 * as mResultScript.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class FeatherFilter extends IImageFilter {
    ScriptC_FeatherFilter featherScript;

    public FeatherFilter(Context context) {
        super(context);
        featherScript = new ScriptC_FeatherFilter(mRenderScript);
    }

    @Override
    public final void _process() {
        featherScript.set_gIn(mInputAllocation);
        featherScript.set_gOut(mOutputAllocation);
        featherScript.set_gScript(featherScript);

        featherScript.invoke_filter();
        mResultScript = featherScript;
    }

    @Override
    public void runForEachRoot() {
        featherScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
