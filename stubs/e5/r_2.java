// Stand-in for the Mobile Ads video options and their builder (the ad SDK is not served).
package e5;

public final class r_2 {
    public r_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
