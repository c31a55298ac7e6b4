package com.fendatix.timewrapcam.filters;

import android.content.Context;

class FeatherFilter extends IImageFilter {
    ScriptC_FeatherFilter featherScript;

    public FeatherFilter(Context context) {
        super(context);
        featherScript = new ScriptC_FeatherFilter(renderScript);
    }

    @Override
    public final void _process() {
        featherScript.set_gIn(inputAllocation);
        featherScript.set_gOut(outputAllocation);
        featherScript.set_gScript(featherScript);

        featherScript.invoke_filter();
        activeScript = featherScript;
    }

    @Override
    public void runScript() {
        // Runs only the root kernel on the current allocations, without invoke_filter.
        featherScript.forEach_root(inputAllocation, outputAllocation);
    }
}
