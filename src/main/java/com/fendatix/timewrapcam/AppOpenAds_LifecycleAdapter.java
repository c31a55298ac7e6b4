package com.fendatix.timewrapcam;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

/**
 * Forwards only ON_START, to AppOpenAds.onStart. Other events are ignored.
 */
public class AppOpenAds_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenAds mReceiver;

    public AppOpenAds_LifecycleAdapter(AppOpenAds receiver) {
        mReceiver = receiver;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // An ON_ANY call has nothing to forward, because no observer method listens for ON_ANY.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Call onStart only once for the same logger
                Map<String, Integer> calledMethods = (Map<String, Integer>) logger.a;
                Integer previous = calledMethods.get("onStart");
                int previousMask = previous != null ? previous : 0;
                // Bit 1 marks onStart as called for this logger. A mask of 0 becomes 1 and the
                // call goes through. A mask of 1 returns early.
                boolean wasCalled = (previousMask & 1) != 0;
                calledMethods.put("onStart", previousMask | 1);
                if (wasCalled) {
                    return;
                }
            }
            mReceiver.onStart();
        }
    }
}
