package app.codec;

import c3.m_2;
import c3.v_2;

import com.google.android.gms.internal.ads.h0_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import v3.k_2;

/**
 * Shared by every holder: DEFAULT_INSTANCE is built once at class load, with Object.class for all
 * three type arguments and one entry.
 */
public final class CacheHolder {
    public static final v_2<?, ?, ?> DEFAULT_INSTANCE;
    public final q.b_2<k_2, v_2<?, ?, ?>> instances = new q.b_2<>();
    public final AtomicReference<k_2> pending = new AtomicReference<>();

    static {
        DEFAULT_INSTANCE = new v_2<>
                (Object.class, Object.class, Object.class, Collections.singletonList(new m_2(Object.class, Object.class, Object.class, Collections.emptyList(), new h0_2(), null)), null);
    }
}
