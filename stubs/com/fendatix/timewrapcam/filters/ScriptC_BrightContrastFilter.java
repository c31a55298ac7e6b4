// Stand-in for the binding the RenderScript compiler generates from BrightContrastFilter.rs; no such compiler or runtime here.
package com.fendatix.timewrapcam.filters;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class ScriptC_BrightContrastFilter extends ScriptC {
    public ScriptC_BrightContrastFilter(RenderScript rs) {
        // Passes empty bitcode, where a generated binding passes the script's compiled bitcode.
        super(rs, "brightcontrastfilter", new byte[0], new byte[0]);
    }

    public synchronized void set_gIn(Allocation v) { setVar(0, v); }
    public synchronized void set_gOut(Allocation v) { setVar(1, v); }
    public synchronized void set_gScript(ScriptC_BrightContrastFilter v) { setVar(2, v); }
    public synchronized void set_gBrightnessFactor(float v) { setVar(3, v); }
    public synchronized void set_gContrastFactor(float v) { setVar(4, v); }

    public void invoke_filter() { invoke(0); }

    public void forEach_root(Allocation ain, Allocation aout) { forEach(0, ain, aout, null); }
}
