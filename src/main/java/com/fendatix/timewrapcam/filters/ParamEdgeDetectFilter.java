/*
 * Runs an edge-detect RenderScript script whose gray conversion and inversion steps are switched
 * at construction and fixed for the filter's life.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class ParamEdgeDetectFilter extends IImageFilter {

    private final boolean DoGrayConversion;
    private final boolean DoInversion;

    ScriptC_ParamEdgeDetectFilter paramEdgeDetectScript = new ScriptC_ParamEdgeDetectFilter(mRenderScript);

    /**
     * Default construction turns both gray conversion and inversion on.
     */
    public ParamEdgeDetectFilter(Context context) {
        super(context);
        DoGrayConversion = true;
        DoInversion = true;
    }

    public ParamEdgeDetectFilter(Context context, boolean doGrayConversion, boolean doInversion) {
        super(context);
        DoGrayConversion = doGrayConversion;
        DoInversion = doInversion;
    }

    @Override
    public void _process() {
        paramEdgeDetectScript.set_gIn(mInputAllocation);
        paramEdgeDetectScript.set_gOut(mOutputAllocation);
        // Booleans go to the script as ints, 1 for true and 0 for false; for example, new
        // ParamEdgeDetectFilter(ctx, true, false) sends gDoGrayConversion 1 and gDoInversion 0.
        paramEdgeDetectScript.set_gDoGrayConversion(DoGrayConversion ? 1 : 0);
        paramEdgeDetectScript.set_gDoInversion(DoInversion ? 1 : 0);
        paramEdgeDetectScript.set_gScript(paramEdgeDetectScript);
        paramEdgeDetectScript.invoke_filter();
        mResultScript = paramEdgeDetectScript;
    }

    @Override
     public void runForEachRoot() {
        paramEdgeDetectScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
