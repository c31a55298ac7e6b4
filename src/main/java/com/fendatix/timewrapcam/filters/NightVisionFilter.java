/*
 * Builds a night-vision look by chaining two RenderScript scripts: a brightness and contrast pass
 * with fixed factors, then a soft glow pass that reads the original input and the allocation made
 * by createTmpOutputAllocation. createTmpOutputAllocation must run before _process, and destory
 * releases that allocation and the brightness script.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.renderscript.Allocation;

class NightVisionFilter extends IImageFilter{

    /**
     * Fixed factors, handed to the brightness and contrast script on every _process call.
     */
    private final float mBrightness = 0.4f;
    private final float mContrast = 1.1f;

    private ScriptC_SoftGlowFilter script = new ScriptC_SoftGlowFilter(mRenderScript);

    private ScriptC_BrightContrastFilter mBrightContrastFilterScript = new ScriptC_BrightContrastFilter(mRenderScript);

    private Allocation mTmpOutputAllocation;

    @Override
    public void destory() {
        super.destory();
        // Throws NullPointerException if createTmpOutputAllocation was never called, because this
        // field is only assigned there.
        mTmpOutputAllocation.destroy();
        mTmpOutputAllocation = null;
        mBrightContrastFilterScript.destroy();
        mBrightContrastFilterScript = null;
    }

    public NightVisionFilter(Context context) {
        super(context);
    }

    @Override
    public void createTmpOutputAllocation() {
        // Built from mBitmap, so it takes that bitmap's dimensions and format.
        mTmpOutputAllocation = Allocation.createFromBitmap(mRenderScript, mBitmap);
    }

    @Override
    public void _process() {
        // 明度、コントラスト調整
        mBrightContrastFilterScript.set_gIn(mInputAllocation);
        mBrightContrastFilterScript.set_gOut(mTmpOutputAllocation);
        mBrightContrastFilterScript.set_gScript(mBrightContrastFilterScript);
        mBrightContrastFilterScript.set_gBrightnessFactor(mBrightness);
        mBrightContrastFilterScript.set_gContrastFactor(mContrast);
        mBrightContrastFilterScript.invoke_filter();
        mBrightContrastFilterScript.forEach_root(mInputAllocation, mOutputAllocation);

        // ソフトグロー調整
        script.set_gIn(mInputAllocation);
        script.set_gProcessedIn(mTmpOutputAllocation);
        script.set_gOut(mOutputAllocation);
        script.set_gScript(script);
        script.invoke_filter();
        script.forEach_root(mInputAllocation, mOutputAllocation);

        mResultScript = script;
    }
}
