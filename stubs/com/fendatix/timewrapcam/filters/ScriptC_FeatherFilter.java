// Stand-in for the binding the RenderScript compiler generates from FeatherFilter.rs; no such compiler or runtime here.
package com.fendatix.timewrapcam.filters;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class ScriptC_FeatherFilter extends ScriptC {
    public ScriptC_FeatherFilter(RenderScript rs) {
        super(rs, "featherfilter", new byte[0], new byte[0]);
    }

    public synchronized void set_gIn(Allocation v) { setVar(0, v); }
    public synchronized void set_gOut(Allocation v) { setVar(1, v); }
    public synchronized void set_gScript(ScriptC_FeatherFilter v) { setVar(2, v); }

    public void invoke_filter() { invoke(0); }

    public void forEach_root(Allocation ain, Allocation aout) { forEach(0, ain, aout, null); }
}
