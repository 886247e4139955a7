// Stand-in for the MoPub SDK, an ad service not served here: starting it finishes at once.
package com.mopub.common;

import android.content.Context;

public class MoPub {
  public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                   SdkInitializationListener sdkInitializationListener) {
    sdkInitializationListener.onInitializationFinished();
  }
}
