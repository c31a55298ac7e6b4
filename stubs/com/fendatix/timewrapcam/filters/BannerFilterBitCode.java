// Stand-in for the compiled bitcode that the RenderScript compiler would embed for BannerFilter.rs; there is none here.
package com.fendatix.timewrapcam.filters;

class BannerFilterBitCode {
    static byte[] getBitCode32() { return new byte[0]; }

    static byte[] getBitCode64() { return new byte[0]; }
}
