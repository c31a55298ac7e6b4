// Stand-in for the binding the RenderScript compiler generates from ReflectionFilter.rs; no such compiler or runtime here.
package com.fendatix.timewrapcam.filters;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class ScriptC_ReflectionFilter extends ScriptC {
    public ScriptC_ReflectionFilter(RenderScript rs) {
        super(rs, "reflectionfilter", new byte[0], new byte[0]);
    }

    public synchronized void set_gIn(Allocation v) { setVar(0, v); }
    public synchronized void set_gOut(Allocation v) { setVar(1, v); }
    public synchronized void set_gIsHorizontal(int v) { setVar(2, v); }

    public void invoke_process() { invoke(0); }
}
