// Stand-in for a Mobile Ads listener type (the ad SDK is not served).
package q5;

public interface b_2 {
}
