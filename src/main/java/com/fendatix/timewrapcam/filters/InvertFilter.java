/*
 * Applies the invert RenderScript script to the shared input allocation: _process binds input,
 * output and the script itself, then calls its filter function; runForEachRoot launches the root
 * kernel instead.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class InvertFilter extends IImageFilter {

    ScriptC_InvertFilter invertScript = new ScriptC_InvertFilter(mRenderScript);

    public InvertFilter(Context context) {
        super(context);
    }

    @Override
     public final void _process() {
        invertScript.set_gIn(mInputAllocation);
        invertScript.set_gOut(mOutputAllocation);
        invertScript.set_gScript(invertScript);
        invertScript.invoke_filter();
        mResultScript = invertScript;
    }

    @Override
     public void runForEachRoot() {
        invertScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
