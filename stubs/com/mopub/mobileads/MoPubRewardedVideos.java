// Stand-in for the MoPub SDK's rewarded videos, an ad service not served here: an ad unit id
// loads one video for that unit, an empty one fails, and showing the video plays it through.
package com.mopub.mobileads;

import android.text.TextUtils;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
  private static final Set<String> sLoadedAdUnitIds = new HashSet<>();
  private static MoPubRewardedVideoListener sListener;

  public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
    sListener = listener;
  }

  /**
   * Reports before returning and ignores requestParameters; MoPub reports a rewarded video load
   * only after its network request ends.
   */
  public static void loadRewardedVideo(String adUnitId,
                                       MoPubRewardedVideoManager.RequestParameters requestParameters) {
    boolean missing = TextUtils.isEmpty(adUnitId);
    if (!missing) {
      sLoadedAdUnitIds.add(adUnitId);
    }
    if (sListener == null) {
      return;
    }
    if (missing) {
      sListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.MISSING_AD_UNIT_ID);
    } else {
      sListener.onRewardedVideoLoadSuccess(adUnitId);
    }
  }

  public static boolean hasRewardedVideo(String adUnitId) {
    return sLoadedAdUnitIds.contains(adUnitId);
  }

  public static void showRewardedVideo(String adUnitId, String customData) {
    boolean available = sLoadedAdUnitIds.remove(adUnitId);
    if (sListener == null) {
      return;
    }
    if (available) {
      sListener.onRewardedVideoStarted(adUnitId);
      sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
      sListener.onRewardedVideoClosed(adUnitId);
    } else {
      sListener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
    }
  }
}
