/*
 * Bridges MoPub interstitial and rewarded-video ads to React Native JavaScript. JavaScript calls
 * initializeSDK first, which posts MoPub and AppLovin initialization to the main thread and emits
 * onInit when MoPub reports completion. initInterstitial then creates the single interstitial kept
 * in mInterstitial and registers the rewarded-video listener; the other interstitial methods act
 * on that field and do nothing while it is null. Load and show requests are posted to the main
 * looper and return at once, so their results reach JavaScript only as events sent through
 * sendEvent, by this class for interstitials and by the anonymous listener from initVideoListener
 * for rewarded video.
 */
package com.reactlibrary;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RNMopubModule extends ReactContextBaseJavaModule implements
        MoPubInterstitial.InterstitialAdListener, LifecycleEventListener {

    /**
     * Event names emitted to JavaScript for interstitial callbacks; listeners must subscribe to
     * these exact strings.
     */
    public final static String EVENT_LOADED = "onLoaded";
    public final static String EVENT_FAILED = "onFailed";
    public final static String EVENT_SHOWN = "onShown";
    public final static String EVENT_CLICKED = "onClicked";
    public final static String EVENT_DISMISSED = "onDismissed";

    /**
     * Rewarded-video event names; none of these events carries a payload, so JavaScript learns
     * only which callback fired.
     */
    public final static String EVENT_VIDEO_LOADED = "onVideoLoaded";
    public final static String EVENT_VIDEO_FAILED = "onVideoFailed";
    public final static String EVENT_VIDEO_CLOSED = "onVideoClosed";
    public final static String EVENT_VIDEO_STARTED = "onVideoStarted";
    public final static String EVENT_VIDEO_COMPLETED = "onVideoCompleted";

    public final static String EVENT_INIT = "onInit";

    /**
     * Built by initVideoListener and handed to MoPubRewardedVideos; it stays null until
     * initInterstitial has run.
     */
    private MoPubRewardedVideoListener rewardedVideoListener;

    /**
     * The one interstitial this module controls; every interstitial method null-checks it first,
     * so calls made before initInterstitial are ignored or resolve false.
     */
    private MoPubInterstitial mInterstitial;
    /**
     * Registering as a lifecycle listener is what lets onHostDestroy run.
     */
    public RNMopubModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    @ReactMethod
    public void initializeSDK(final String adUnitId) {
        // configBuilder is final so the posted Runnable can build the configuration later, on the
        // main thread.
        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(adUnitId)
                .withMediationSettings(new  GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings());
        Handler mainHandler = new Handler(Looper.getMainLooper());

        // MoPub and AppLovin must be initialized on the UI thread
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");

                // getCurrentActivity is read when the Runnable runs, not when JavaScript made the
                // call; completion comes back through initSdkListener as onInit.
                MoPub.initializeSdk(getCurrentActivity(), configBuilder.build(),
                        initSdkListener());

                // AppLovin is started straight after the MoPub call, without waiting for onInit.
                AppLovinSdk.initializeSdk(getCurrentActivity());

            }
        });
    }


    /**
     * Each call builds a fresh interstitial and destroys the previous one. Earlier
     * setTesting or setKeywords values do not carry over.
     */
    @ReactMethod
    public void initInterstitial(String adUnitId) {

        // Local extras for the interstitial, rebuilt on every call.
        Map<String, Object> testDevices = new HashMap<>();
        testDevices.put("testDevices", "0123456789");

        // The previous instance is destroyed here because once the field is overwritten nothing
        // else in this class holds a reference to release it.
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        // Created on the calling bridge thread, whereas load and show are posted to the main
        // thread.
        this.mInterstitial = new MoPubInterstitial(getCurrentActivity(), adUnitId);

        this.mInterstitial.setLocalExtras(testDevices);

        this.mInterstitial.setInterstitialAdListener(this);
        // The rewarded listener is registered only here, so rewarded-video events reach JavaScript
        // only after initInterstitial has been called at least once.
        initVideoListener();
        MoPubRewardedVideos.setRewardedVideoListener(rewardedVideoListener);


    }

    @ReactMethod
    public void loadVideos(final String adUnitId, final String customData) {
        // Only customData is set; the other three request parameters are passed as null.
        final MoPubRewardedVideoManager.RequestParameters requestParams =
                new MoPubRewardedVideoManager.RequestParameters(null,
                        null,  null, customData );


        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // Success or failure arrives later as onVideoLoaded or onVideoFailed.
                MoPubRewardedVideos.loadRewardedVideo(adUnitId,requestParams);


            }
        });


    }

    @ReactMethod
    public void showVideos( final String adUnitId, final String eventName)  {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("UI thread", "I am the UI thread");
                // The outcome is reported only through the rewarded listener's events, never as a
                // return value.
                MoPubRewardedVideos.showRewardedVideo(adUnitId,eventName);



            }
        });

    }

    /**
     * Answers synchronously through the promise, without posting to the main thread as loadVideos
     * and showVideos do.
     */
    @ReactMethod
    public void videoHasLoaded(String adUnitId, Promise promise) {
        promise.resolve(MoPubRewardedVideos.hasRewardedVideo(adUnitId));
    }

    /**
     * Applies to the current interstitial only and is a no-op before initInterstitial.
     */
    @ReactMethod
    public void setTesting(Boolean testing) {
        if (mInterstitial != null) {
            mInterstitial.setTesting(testing);
        }
    }

    /**
     * Like setTesting, a no-op while there is no interstitial.
     */
    @ReactMethod
    public void setKeywords(String keywords) {
        if (mInterstitial != null) {
            mInterstitial.setKeywords(keywords);
        }
    }

    /**
     * Resolves false rather than rejecting when no interstitial exists, so JavaScript always gets
     * a boolean.
     */
    @ReactMethod
    public void isReady(Promise promise) {
        if (mInterstitial == null) {
            promise.resolve(false);
        } else {
            promise.resolve(mInterstitial.isReady());
        }
    }

    /**
     * Returns before loading starts; the result arrives as onLoaded or onFailed.
     */
    @ReactMethod
    public void load() {

        if (mInterstitial != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());

            mainHandler.post(new Runnable() {
                @Override
                public void run() {


                    Log.d("UI thread", "I am the UI thread");
                    // The field is read when the Runnable runs, so if initInterstitial replaced it
                    // in between, the newer instance is the one loaded.
                    mInterstitial.load();

                }
            });
        }
    }

    /**
     * Posted like load; the result is reported through onShown and later onDismissed events.
     */
    @ReactMethod
    public void show() {
        if (mInterstitial != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mInterstitial.show();
                }
            });
        }
    }

    /**
     * Unlike load and show, this calls the interstitial directly on the calling thread.
     */
    @ReactMethod
    public void forceRefresh() {
        if (mInterstitial != null) {
            mInterstitial.forceRefresh();
        }
    }

    /**
     * Emits on the JavaScript device event emitter; a null params means listeners receive no
     * payload.
     */
    private void sendEvent(String eventName, WritableMap params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        sendEvent(EVENT_LOADED, null);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode moPubErrorCode) {
        WritableMap error = Arguments.createMap();
        // The error code's string form is sent as message, the only event in this class with a
        // payload.
        error.putString("message", moPubErrorCode.toString());
        sendEvent(EVENT_FAILED, error);

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        sendEvent(EVENT_SHOWN, null);

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        sendEvent(EVENT_CLICKED, null);

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        sendEvent(EVENT_DISMISSED, null);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    /**
     * Releases the interstitial when the host is destroyed. The constructor registers this module
     * as a lifecycle listener.
     */
    @Override
    public void onHostDestroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
    }

    /**
     * JavaScript finds this module under this name, which differs from the class name and also
     * covers the rewarded-video methods.
     */
    @Override
    public String getName() {
        return "RNMoPubInterstitial";
    }


    /**
     * Replaces any previous listener object on each call; in this class only initInterstitial
     * calls it.
     */
    public void initVideoListener(){
        rewardedVideoListener  =
                new MoPubRewardedVideoListener() {
                    @Override
                    public void onRewardedVideoLoadSuccess(String adUnitId) {
                        Log.d("Videos event", "onRewardedVideoLoadSuccess");

                        sendEvent(EVENT_VIDEO_LOADED, null);
                    }

                    @Override
                    public void onRewardedVideoLoadFailure(String instanceId,
                                                           MoPubErrorCode error) {

                        // The error code is not forwarded, so onVideoFailed reaches JavaScript
                        // with no payload.
                        Log.d("Videos event", "onRewardedVideoLoadFailure");

                        sendEvent(EVENT_VIDEO_FAILED, null);
                    }

                    @Override public void onRewardedVideoStarted(String adUnitId) {
                        Log.d("Videos event", "onRewardedVideoStarted");

                        sendEvent(EVENT_VIDEO_STARTED, null);


                    }

                    // Clicks and playback errors are not forwarded to JavaScript.
                    @Override
                    public void onRewardedVideoClicked(String adUnitId) {

                    }

                    @Override
                    public void onRewardedVideoClosed(String instanceId) {

                        sendEvent(EVENT_VIDEO_CLOSED, null);

                    }

                    // The reward and instance ids are not sent, so JavaScript sees only that
                    // completion happened.
                    @Override
                    public void onRewardedVideoCompleted(Set<String> instanceIds,
                                                         MoPubReward reward) {

                        sendEvent(EVENT_VIDEO_COMPLETED, null);
                    }

                    @Override
                    public void onRewardedVideoPlaybackError(String instanceId,
                                                             MoPubErrorCode error) {

                    }
                };



    }

    /**
     * Listener given to MoPub.initializeSdk; onInit depends on MoPub alone, not on AppLovin.
     */
    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                /* MoPub SDK initialized. */

                sendEvent(EVENT_INIT, null);

            }
        };
    }

}
