// Stand-in for the Mobile Ads setting manager's listener (the ad SDK is not served).
package l5;

public final class q2_2 {
    public final r2_2 a;

    public q2_2(r2_2 manager) {
        a = manager;
    }
}
