/*
 * Each test gets a fresh host from Example.startHost, whose emitter records every event as one
 * string in events, and collects promise values in results. Assertions then compare both lists in
 * order. setUp keeps the package's module list so the registration test can check its size. Tests
 * check the lists both before and after idle to pin down which callbacks wait for the main looper
 * and which arrive within the call.
 */
package com.reactlibrary;

import static com.reactlibrary.Example.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RNMopubModuleTest {
    /**
     * Each entry is the event name, with the payload's text appended when there is one, e.g.
     * onFailed{message=MISSING_AD_UNIT_ID}.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Promise values in call order; a promise the module never resolves adds nothing and shortens
     * the list.
     */
    private final List<Object> results = new ArrayList<>();
    private ReactApplicationContext context;
    private List<NativeModule> modules;
    private RNMopubModule module;

    @Before
    public void setUp() {
        context = Example.startHost((name, data) -> events.add(data == null ? name : name + data));
        modules = new RNMopubPackage().createNativeModules(context);
        module = (RNMopubModule) modules.get(0);
    }

    @Test
    public void packageRegistersOneModuleAndNoViews() {
        assertEquals(1, modules.size());
        assertEquals("RNMoPubInterstitial", module.getName());
        assertTrue(new RNMopubPackage().createViewManagers(context).isEmpty());
    }

    @Test
    public void initializeSdkSendsInitOnMainLooper() {
        module.initializeSDK("sdk-unit");
        // Holds only if onInit is posted to the main looper rather than sent inside initializeSDK.
        assertTrue(events.isEmpty());
        idle();
        assertEquals(Arrays.asList("onInit"), events);
    }

    @Test
    public void interstitialLoadsShowsRefreshesAndReportsClicks() {
        module.initInterstitial("interstitial-unit");
        module.setTesting(true);
        module.setKeywords("games");
        module.load();
        idle();
        module.isReady(results::add);
        module.show();
        // Still true, because show takes effect only when the main looper is idled next.
        module.isReady(results::add);
        idle();
        module.isReady(results::add);
        module.forceRefresh();
        // No idle first: forceRefresh must reload within the call for this true and the second
        // onLoaded.
        module.isReady(results::add);
        // A null interstitial is passed, so the module must not need its argument to send
        // onClicked.
        module.onInterstitialClicked(null);
        assertEquals(Arrays.asList("onLoaded", "onShown", "onDismissed", "onLoaded", "onClicked"),
                events);
        assertEquals(Arrays.asList(true, true, false, true), results);
    }

    @Test
    public void emptyAdUnitSendsFailedWithErrorCode() {
        // An empty unit fails at load, and the payload's message field holds the error code's
        // name.
        module.initInterstitial("");
        module.load();
        idle();
        assertEquals(Arrays.asList("onFailed{message=MISSING_AD_UNIT_ID}"), events);
    }

    @Test
    public void callsBeforeInitInterstitialAreIgnored() {
        // Each call before initInterstitial must do nothing rather than throw, and isReady must
        // still resolve, with false.
        module.setTesting(true);
        module.setKeywords("games");
        module.load();
        module.show();
        module.forceRefresh();
        idle();
        module.isReady(results::add);
        assertTrue(events.isEmpty());
        assertEquals(Arrays.asList(false), results);
    }

    @Test
    public void videosLoadAndPlayThrough() {
        module.initInterstitial("interstitial-unit");
        module.loadVideos("video-unit", "custom");
        idle();
        module.videoHasLoaded("video-unit", results::add);
        module.showVideos("video-unit", "level-end");
        idle();
        // Expected false, since the show above used up the unit's loaded video.
        module.videoHasLoaded("video-unit", results::add);
        module.loadVideos("", "custom");
        idle();
        assertEquals(Arrays.asList("onVideoLoaded", "onVideoStarted", "onVideoCompleted",
                "onVideoClosed", "onVideoFailed"), events);
        assertEquals(Arrays.asList(true, false), results);
    }

    @Test
    public void hostDestroyReleasesInterstitial() {
        module.initInterstitial("interstitial-unit");
        module.load();
        idle();
        context.onHostDestroy();
        // After destroy, isReady gives false and forceRefresh sends nothing, so events keeps the
        // single onLoaded.
        module.isReady(results::add);
        module.forceRefresh();
        assertEquals(Arrays.asList(false), results);
        assertEquals(Arrays.asList("onLoaded"), events);
    }
}
