/*
 * Wraps the illusion RenderScript, built once in the constructor. _process binds the inherited
 * allocations and the script itself, invokes filter and records the script as mResultScript.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class IllusionFilter extends IImageFilter {

    ScriptC_IllusionFilter illusionScript;
    public IllusionFilter(Context context) {
        super(context);
        illusionScript = new ScriptC_IllusionFilter(mRenderScript);
    }

    @Override
    public final void _process() {
        illusionScript.set_gIn(mInputAllocation);
        illusionScript.set_gOut(mOutputAllocation);
        illusionScript.set_gScript(illusionScript);

        illusionScript.invoke_filter();
        mResultScript = illusionScript;
    }

    @Override
    public void runForEachRoot() {
        // Sets no globals here, unlike _process.
        illusionScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
