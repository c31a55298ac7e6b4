/*
 * Binds Java to the RenderScript script stored under the resource name bannerfilter, loading its
 * 32-bit and 64-bit bitcode from BannerFilterBitCode. It exposes three script globals, the input
 * and output allocations and the gIsHorizontal flag, plus the exported process function. Each
 * setter pushes the value into the script and then caches it on the Java side, and the getters
 * return only that cache.
 */
package com.fendatix.timewrapcam.filters;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

public class ScriptC_BannerFilter extends ScriptC {
    private static final String __rs_resource_name = "bannerfilter";
    // Constructor
    public  ScriptC_BannerFilter(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              BannerFilterBitCode.getBitCode32(),
              BannerFilterBitCode.getBitCode64());
        __ALLOCATION = Element.ALLOCATION(rs);
        __I32 = Element.I32(rs);
    }

    private Element __ALLOCATION;
    private Element __I32;
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_I32;
    private final static int mExportVarIdx_gIn = 0;
    private Allocation mExportVar_gIn;
    public synchronized void set_gIn(Allocation v) {
        // Synchronized so that, against other setter calls, the script-side write and the cached
        // copy change together; the getters are not synchronized.
        setVar(mExportVarIdx_gIn, v);
        mExportVar_gIn = v;
    }

    public Allocation get_gIn() {
        return mExportVar_gIn;
    }

    public Script.FieldID getFieldID_gIn() {
        return createFieldID(mExportVarIdx_gIn, null);
    }

    private final static int mExportVarIdx_gOut = 1;
    private Allocation mExportVar_gOut;
    public synchronized void set_gOut(Allocation v) {
        setVar(mExportVarIdx_gOut, v);
        mExportVar_gOut = v;
    }

    public Allocation get_gOut() {
        return mExportVar_gOut;
    }

    public Script.FieldID getFieldID_gOut() {
        return createFieldID(mExportVarIdx_gOut, null);
    }

    private final static int mExportVarIdx_gIsHorizontal = 2;
    /**
     * The cache starts at 1, so get_gIsHorizontal returns 1 until set_gIsHorizontal is called.
     */
    private int mExportVar_gIsHorizontal = 1;
    public synchronized void set_gIsHorizontal(int v) {
        setVar(mExportVarIdx_gIsHorizontal, v);
        mExportVar_gIsHorizontal = v;
    }

    public int get_gIsHorizontal() {
        return mExportVar_gIsHorizontal;
    }

    public Script.FieldID getFieldID_gIsHorizontal() {
        return createFieldID(mExportVarIdx_gIsHorizontal, null);
    }

    public void invoke_process() {
        // Runs exported function 0 with the globals as they were last set on the script.
        invoke(mExportFuncIdx_process);
    }

    private final static int mExportFuncIdx_process = 0;
    public Script.InvokeID getInvokeID_process() {
        return createInvokeID(mExportFuncIdx_process);
    }

}
