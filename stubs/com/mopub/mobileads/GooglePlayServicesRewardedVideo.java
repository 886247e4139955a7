// Stand-in for the MoPub SDK's Google Play Services rewarded video adapter and its settings.
package com.mopub.mobileads;

import com.mopub.common.MediationSettings;

public class GooglePlayServicesRewardedVideo {
  public static class GooglePlayServicesMediationSettings implements MediationSettings {
  }
}
