// Stand-in for the ads SDK's request configuration: two tags and the test-device ids.
package mobileads;

import java.util.List;

public final class RequestSettings {
    public final int primaryTag;
    public final int secondaryTag;
    public final List<String> testDeviceIds;

    public RequestSettings(int primaryTag, int secondaryTag, List<String> testDeviceIds) {
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
        this.testDeviceIds = testDeviceIds;
    }
}
