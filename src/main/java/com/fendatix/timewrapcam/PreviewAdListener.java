package com.fendatix.timewrapcam;

import e5.c_2;
import e5.j_2;

/**
 * Listener for the preview banner. The override of b ignores errorCode.
 */
public final class PreviewAdListener extends c_2 {

    public PreviewAdListener() {
    }

    @Override
    public final void b(j_2 errorCode) {
    }

}
