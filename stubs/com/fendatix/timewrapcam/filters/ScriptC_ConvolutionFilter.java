// Stand-in for the binding the RenderScript compiler generates from ConvolutionFilter.rs; no such compiler or runtime here.
package com.fendatix.timewrapcam.filters;

import android.renderscript.Allocation;
import android.renderscript.FieldPacker;
import android.renderscript.Float3;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class ScriptC_ConvolutionFilter extends ScriptC {
    public ScriptC_ConvolutionFilter(RenderScript rs) {
        // Passes empty bitcode, unlike a generated binding, which passes the compiled script.
        super(rs, "convolutionfilter", new byte[0], new byte[0]);
    }

    public synchronized void set_gIn(Allocation v) { setVar(0, v); }
    public synchronized void set_gOut(Allocation v) { setVar(1, v); }
    public synchronized void set_gKernel1stLine(Float3 v) {
        FieldPacker fp = new FieldPacker(12);
        fp.addF32(v);
        setVar(2, fp);
    }
    public synchronized void set_gKernel2ndLine(Float3 v) {
        FieldPacker fp = new FieldPacker(12);
        fp.addF32(v);
        setVar(3, fp);
    }
    public synchronized void set_gKernel3rdLine(Float3 v) {
        FieldPacker fp = new FieldPacker(12);
        fp.addF32(v);
        setVar(4, fp);
    }
    public synchronized void set_gFactor(int v) { setVar(5, v); }
    public synchronized void set_gOffset(float v) { setVar(6, v); }
    public synchronized void set_gUseBrightness(int v) { setVar(7, v); }
    public synchronized void set_gScript(ScriptC_ConvolutionFilter v) { setVar(8, v); }

    public void invoke_filter() { invoke(0); }

    /**
     * Skips the generated binding's element-type check on ain and aout.
     */
    public void forEach_root(Allocation ain, Allocation aout) { forEach(0, ain, aout, null); }
}
