// Stand-in for a Mobile Ads internal type (the ad SDK is not served).
package com.google.android.gms.internal.ads;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class a40 {
    public static final Executor e = AsyncTask.THREAD_POOL_EXECUTOR;
}
