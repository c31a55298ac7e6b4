/*
 * Applies the noise RenderScript script; _process configures and invokes it and leaves it in
 * mResultScript, while runForEachRoot runs its root kernel straight from input to output.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class NoiseFilter extends IImageFilter {

    private ScriptC_NoiseFilter script = new ScriptC_NoiseFilter(mRenderScript);

    public NoiseFilter(Context context) {
        super(context);
    }

    @Override
     public final void _process() {
        script.set_gIn(mInputAllocation);
        script.set_gOut(mOutputAllocation);
        script.set_gScript(script);
        script.invoke_filter();
        mResultScript = script;
    }

    @Override
     public void runForEachRoot() {
        script.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
