// Stand-in for the MoPub SDK's MoPubRewardedVideoManager: only its request parameters, which the
// stand-in's loads don't use.
package com.mopub.mobileads;

import android.location.Location;

public class MoPubRewardedVideoManager {
  public static final class RequestParameters {
    public RequestParameters(String keywords, String userDataKeywords, Location location,
                             String customerId) {
    }
  }
}
