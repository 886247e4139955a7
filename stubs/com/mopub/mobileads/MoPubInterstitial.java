// Stand-in for the MoPub SDK's interstitial, an ad service not served here: an ad unit id loads a
// ready ad, an empty one fails, and showing an ad reports it shown and dismissed at once. Testing,
// keywords and extras would only shape the real service's requests.
package com.mopub.mobileads;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

public class MoPubInterstitial {
  public interface InterstitialAdListener {
    void onInterstitialLoaded(MoPubInterstitial interstitial);

    void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

    void onInterstitialShown(MoPubInterstitial interstitial);

    void onInterstitialClicked(MoPubInterstitial interstitial);

    void onInterstitialDismissed(MoPubInterstitial interstitial);
  }

  private final String mAdUnitId;
  private InterstitialAdListener mListener;
  private boolean mReady;
  private boolean mDestroyed;

  public MoPubInterstitial(Activity activity, String adUnitId) {
    mAdUnitId = adUnitId;
  }

  public void setInterstitialAdListener(InterstitialAdListener listener) {
    mListener = listener;
  }

  public void setLocalExtras(Map<String, Object> localExtras) {
  }

  public void setKeywords(String keywords) {
  }

  public void setTesting(boolean testing) {
  }

  /**
   * Reports before returning, on the caller's thread; MoPub fetches the ad over the network and
   * reports afterwards.
   */
  public void load() {
    if (mDestroyed) {
      return;
    }
    if (TextUtils.isEmpty(mAdUnitId)) {
      mListener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
    } else {
      mReady = true;
      mListener.onInterstitialLoaded(this);
    }
  }

  public boolean isReady() {
    return mReady;
  }

  /**
   * Returns nothing here, while MoPub's show returns whether the ad was shown.
   */
  public void show() {
    if (mReady) {
      mReady = false;
      mListener.onInterstitialShown(this);
      mListener.onInterstitialDismissed(this);
    }
  }

  public void forceRefresh() {
    mReady = false;
    load();
  }

  public void destroy() {
    mDestroyed = true;
    mReady = false;
  }
}
