/*
 * startHost builds a Robolectric activity, wraps its application in a context whose JavaScript
 * side is the given emitter, and resumes the host so the context has a current activity.
 * RNMopubModuleTest reuses startHost and idle. run drives the module through SDK start, an
 * interstitial's load, show and refresh, a rewarded video's load and show, and a host destroy,
 * idling the main looper between groups so posted callbacks print before the next step.
 */
package com.reactlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the React Native app's part under Robolectric: creates the module as the host does and
 * calls it as JavaScript would, printing each event and promise result. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** Starts a host whose JavaScript side hears events through the given emitter. */
    static ReactApplicationContext startHost(RCTDeviceEventEmitter emitter) {
        // setup() carries the activity through create, start and resume, so its Application is
        // ready for the context to wrap.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
        // Every getJSModule request gets the one emitter; cast throws ClassCastException for an
        // interface the emitter doesn't implement.
        context.initializeWithInstance(new CatalystInstance() {
            @Override
            public <T> T getJSModule(Class<T> jsInterface) {
                return jsInterface.cast(emitter);
            }
        });
        // Without this, getCurrentActivity is null for every module made from this context.
        context.onHostResume(activity);
        return context;
    }

    /**
     * Runs the main looper's due tasks, including ones they post; delayed tasks still wait, since
     * the clock doesn't move.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no assertions, this passes unless a call throws.
     */
    @Test
    public void run() {
        // Either unit can be chosen with a system property; an empty one takes the failure paths
        // the unit tests check.
        String adUnitId = System.getProperty("adUnitId", "interstitial-unit");
        String videoAdUnitId = System.getProperty("videoAdUnitId", "video-unit");
        ReactApplicationContext context =
                startHost((name, data) -> System.out.println("event " + name + " " + data));
        RNMopubModule module =
                (RNMopubModule) new RNMopubPackage().createNativeModules(context).get(0);
        System.out.println("module " + module.getName());

        module.initializeSDK(adUnitId);
        idle();
        module.initInterstitial(adUnitId);
        module.setKeywords("games");
        module.setTesting(true);
        module.load();
        idle();
        // Promise has one method, so a lambda serves as one.
        module.isReady(value -> System.out.println("isReady " + value));
        module.show();
        idle();
        module.forceRefresh();
        module.loadVideos(videoAdUnitId, "custom-data");
        idle();
        module.videoHasLoaded(videoAdUnitId, value -> System.out.println("videoHasLoaded " + value));
        module.showVideos(videoAdUnitId, "level-end");
        idle();
        context.onHostDestroy();
        // Expected to print false, as hostDestroyReleasesInterstitial asserts.
        module.isReady(value -> System.out.println("isReady after destroy " + value));
    }
}
