// Stand-in for the Mobile Ads request configuration (the ad SDK is not served).
package e5;

import java.util.List;

public final class n_2 {
    public final List<String> testDeviceIds;
    public final int tagForChildDirectedTreatment;

    public n_2(List<String> testDeviceIds, int tagForChildDirectedTreatment) {
        this.testDeviceIds = testDeviceIds;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }
}
