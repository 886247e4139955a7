// Stand-in for the MoPub SDK's MoPubErrorCode: the codes that the stand-ins report.
package com.mopub.mobileads;

public enum MoPubErrorCode {
  MISSING_AD_UNIT_ID,
  VIDEO_NOT_AVAILABLE
}
