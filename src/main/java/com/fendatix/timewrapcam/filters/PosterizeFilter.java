/*
 * Posterizes images through a RenderScript script whose gLevel is chosen at construction and sent
 * on every _process call.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;

class PosterizeFilter extends IImageFilter {

    private final int mLevel;
    ScriptC_PosterizeFilter posterizeScript = new ScriptC_PosterizeFilter(mRenderScript);

    public PosterizeFilter(Context context) {
        super(context);
        // Default level when none is given.
        mLevel = 10;
    }

    public PosterizeFilter(Context context, int level) {
        super(context);
        // Taken as given with no range check, so any int, zero or negative included, reaches the
        // script.
        mLevel = level;
    }

    @Override
    public void _process() {
        posterizeScript.set_gIn(mInputAllocation);
        posterizeScript.set_gOut(mOutputAllocation);
        posterizeScript.set_gLevel(mLevel);
        posterizeScript.set_gScript(posterizeScript);
        posterizeScript.invoke_filter();
        mResultScript = posterizeScript;
    }

    @Override
     public void runForEachRoot() {
        posterizeScript.forEach_root(mInputAllocation, mOutputAllocation);
    }
}
