/*
 * Runs the light RenderScript script on the inherited allocations, either through its filter
 * invocation in _process, which also records the script in mResultScript, or through the root
 * kernel in runForEachRoot.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class LightFilter extends IImageFilter {

    ScriptC_LightFilter lightScript = new ScriptC_LightFilter(mRenderScript);

    public LightFilter(Context context) {
        super(context);
    }

    @Override
     public final void _process() {
        lightScript.set_gIn(mInputAllocation);
        lightScript.set_gOut(mOutputAllocation);
        lightScript.set_gScript(lightScript);
        lightScript.invoke_filter();
        mResultScript = lightScript;
    }

    @Override
     public void runForEachRoot() {
        lightScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
