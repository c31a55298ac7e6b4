/*
 * Gives images a sepia tone with the built-in RenderScript color-matrix intrinsic, applied from
 * the input to the output allocation on each _process call.
 */
package com.fendatix.timewrapcam.filters;

import android.content.Context;
import android.renderscript.Element;
import android.renderscript.Matrix4f;
import android.renderscript.ScriptIntrinsicColorMatrix;

class OldFilter extends IImageFilter {

    // セピア用カラーマトリクス
    final Matrix4f colorMatrix = new Matrix4f(
            new float[] {
                    0.393f, 0.349f, 0.272f, 0.0f,
                    0.769f, 0.686f, 0.534f, 0.0f,
                    0.189f, 0.168f, 0.131f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
            }
    );

    ScriptIntrinsicColorMatrix colorMatrixScript;

    public OldFilter(Context context) {
        super(context);
        // Created for 8-bit RGBA elements, so the input and output allocations must hold that
        // format.
        colorMatrixScript = ScriptIntrinsicColorMatrix.create(mRenderScript, Element.U8_4(mRenderScript));
    }

    @Override
     public final void _process() {
        // The last row and column are 0, 0, 0, 1, so alpha passes through unchanged and never
        // feeds the colour channels.
        colorMatrixScript.setColorMatrix(colorMatrix);
        colorMatrixScript.forEach(mInputAllocation, mOutputAllocation);
    }
}
