/*
 * Runs the reflection RenderScript script, picking its gIsHorizontal flag from the inherited mMode
 * on each call.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class ReflectionFilter extends IImageFilter {

    private boolean mIsHorizontal = false;

    ScriptC_ReflectionFilter reflectionScript = new ScriptC_ReflectionFilter(mRenderScript);

    public ReflectionFilter(Context context) {
        super(context);
    }

    @Override
    public void _process() {
        // Recomputed every call: mMode 1 gives false, so gIsHorizontal gets 0; mMode 0 or 2 gives
        // true and sends 1.
        mIsHorizontal = mMode != 1;

        reflectionScript.set_gIn(mInputAllocation);
        reflectionScript.set_gOut(mOutputAllocation);
        reflectionScript.set_gIsHorizontal(mIsHorizontal ? 1 : 0);
        reflectionScript.invoke_process();
        mResultScript = reflectionScript;
    }
}
