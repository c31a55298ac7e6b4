// Stand-in for the binding the RenderScript compiler generates from PixelateFilter.rs; no such compiler or runtime here.
package com.fendatix.timewrapcam.filters;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class ScriptC_PixelateFilter extends ScriptC {
    public ScriptC_PixelateFilter(RenderScript rs) {
        super(rs, "pixelatefilter", new byte[0], new byte[0]);
    }

    public synchronized void set_gIn(Allocation v) { setVar(0, v); }
    public synchronized void set_gOut(Allocation v) { setVar(1, v); }
    public synchronized void set_gSquareSize(int v) { setVar(2, v); }

    public void invoke_process() { invoke(0); }
}
