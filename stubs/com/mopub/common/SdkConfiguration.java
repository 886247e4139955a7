// Stand-in for the MoPub SDK's SdkConfiguration; the ad unit and mediation settings have no
// network to go to.
package com.mopub.common;

public class SdkConfiguration {
  public static class Builder {
    public Builder(String adUnitId) {
    }

    public Builder withMediationSettings(MediationSettings... mediationSettings) {
      return this;
    }

    public SdkConfiguration build() {
      return new SdkConfiguration();
    }
  }
}
