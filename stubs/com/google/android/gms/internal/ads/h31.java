// Stand-in for a Mobile Ads internal loader (the ad SDK is not served): it gathers one answer per
// adapter and hands them all on once every adapter it waits for has answered.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class h31 {
    public final Answers h;
    public Map<ff1, y31> delivered;

    public h31(Set<ff1> adapters) {
        h = new Answers(adapters);
    }

    /** Hands on the gathered answers. */
    public void a(Map<ff1, y31> answers) {
        delivered = answers;
    }

    public static final class Answers {
        private final Set<ff1> waiting;
        private final Map<ff1, y31> answers = new LinkedHashMap<>();

        Answers(Set<ff1> waiting) {
            this.waiting = waiting;
        }

        /** The answers so far; a failed adapter maps to null. */
        public Map<ff1, y31> a() {
            return answers;
        }

        /** An adapter failed. */
        public void b(ff1 adapter) {
            answers.put(adapter, null);
        }

        /** An adapter answered. */
        public void c(y31 result, ff1 adapter) {
            answers.put(adapter, result);
        }

        /** Every adapter waited for has answered. */
        public boolean d() {
            return answers.keySet().containsAll(waiting);
        }
    }
}
