package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;

class HistogramEqualFilter extends IImageFilter {
    ScriptC_HistogramEqualFilter equalScript;
    private final float mContrastIntensity;
    private Allocation pixelGrayscaleArrayAllocation;

    public HistogramEqualFilter(Context context, float contrastIntensity) {
        super(context);
        mContrastIntensity = contrastIntensity;
        equalScript = new ScriptC_HistogramEqualFilter(mRenderScript);
    }

    /**
     * The one-argument form is the one reached by reflection, with a contrast intensity of 0.25.
     */
    public HistogramEqualFilter(Context context) {
        super(context);
        mContrastIntensity = 0.25f;
        equalScript = new ScriptC_HistogramEqualFilter(mRenderScript);
    }

    @Override
    public void _process() {

        // The buffer must already exist, so preProcess has to run before _process.
        equalScript.bind_pixelGrayscaleArray(pixelGrayscaleArrayAllocation);
        equalScript.set_gIn(mInputAllocation);
        equalScript.set_gOut(mOutputAllocation);
        equalScript.set_gContrastIntensity(mContrastIntensity);
        equalScript.set_gScript(equalScript);

        equalScript.invoke_filter();
        mResultScript = equalScript;
    }

    @Override
    public void destory() {
        super.destory();

        // After this, the next preProcess allocates a fresh buffer. There is none to destroy before
        // the first preProcess or after an earlier destory.
        if (pixelGrayscaleArrayAllocation != null) {
            pixelGrayscaleArrayAllocation.destroy();
            pixelGrayscaleArrayAllocation = null;
        }

    }

    @Override
    public void runForEachRoot() {
        equalScript.forEach_root(mInputAllocation, mOutputAllocation);
    }

    @Override
    public void preProcess(Bitmap inputBitmap) {
        super.preProcess(inputBitmap);
        // One U8 per pixel (640×480 gives 307,200 bytes), reused for later bitmaps with the same
        // pixel count and allocated again for any other.
        if (pixelGrayscaleArrayAllocation == null || pixelGrayscaleArrayAllocation.getType().getCount() != inputBitmap.getWidth() * inputBitmap.getHeight()) {
            pixelGrayscaleArrayAllocation = Allocation.createSized(mRenderScript, Element.U8(mRenderScript), inputBitmap.getWidth() * inputBitmap.getHeight());
        }
    }

}
