package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.Script;

/**
 * Base of every filter. process() copies the bitmap into an input allocation, lets the filter
 * write the output allocation and returns a new bitmap holding the result.
 */
public abstract class IImageFilter {

    RenderScript mRenderScript;
    Allocation mInputAllocation;
    Allocation mOutputAllocation;
    Script mResultScript;
    Bitmap mBitmap;
    /**
     * The scan direction for filters that depend on it.
     */
    public int mMode;
    boolean mIsFullImageFilter;

    public IImageFilter(Context context) {
        mRenderScript = RenderScript.create(context);
    }

    public abstract void _process();

    public void runForEachRoot() {
    }

    public void createTmpOutputAllocation() {
    }

    public void preProcess(Bitmap inputBitmap) {
        mBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mInputAllocation = Allocation.createFromBitmap(mRenderScript, mBitmap);
        mOutputAllocation = Allocation.createTyped(mRenderScript, mInputAllocation.getType());
    }

    public Bitmap process(Bitmap srcBitmap) {
        preProcess(srcBitmap);
        createTmpOutputAllocation();
        _process();
        runForEachRoot();
        mOutputAllocation.copyTo(mBitmap);
        return mBitmap;
    }

    public boolean isFakeFilter() {
        return false;
    }

    public boolean isFullImageFilter() {
        return mIsFullImageFilter;
    }

    public void setIsFullImageFilter(boolean isFullImageFilter) {
        mIsFullImageFilter = isFullImageFilter;
    }

    public void destory() {
        // Filters that skip preProcess, or one already destroyed, have no allocations to destroy.
        if (mInputAllocation != null) {
            mInputAllocation.destroy();
            mOutputAllocation.destroy();
            mInputAllocation = null;
        }
        mRenderScript.destroy();
    }
}
