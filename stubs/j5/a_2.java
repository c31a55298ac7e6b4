// Stand-in for the Mobile Ads initialization listener (the ad SDK is not served).
package j5;

public interface a_2 {
    /** Initialization is complete. */
    void a();
}
