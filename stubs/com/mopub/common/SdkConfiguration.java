// Stand-in for the MoPub SDK's SdkConfiguration; mediation settings have no network to go to.
package com.mopub.common;

public class SdkConfiguration {
  private final String mAdUnitId;

  private SdkConfiguration(String adUnitId) {
    mAdUnitId = adUnitId;
  }

  public static class Builder {
    private final String mAdUnitId;

    public Builder(String adUnitId) {
      mAdUnitId = adUnitId;
    }

    public Builder withMediationSettings(MediationSettings... mediationSettings) {
      return this;
    }

    public SdkConfiguration build() {
      return new SdkConfiguration(mAdUnitId);
    }
  }
}
