/*
 * Routes process lifecycle events to AppOpenAds, forwarding only ON_START to its onStart method.
 * Calls flagged onAny are ignored. When a MethodCallsLogger is supplied, the call is let through
 * only once per logger.
 */
package com.fendatix.timewrapcam;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAds_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenAds mReceiver;

    public AppOpenAds_LifecycleAdapter(AppOpenAds receiver) {
        mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // AppOpenAds declares no ON_ANY handler, so there is nothing to run for these calls.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Call onStart only once for the same logger: bit 1 marks onStart as called.
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            // Without a logger the call is not deduplicated and runs on each ON_START.
            mReceiver.onStart();
        }
    }
}
