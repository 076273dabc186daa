/*
 * Tests AdManager and its ad classes under Robolectric. loadAll runs loadAllAds on the
 * TaskExecutor pool while the main looper is pumped, and a recording AdListener2 turns each
 * callback into an entry in calls. Host.resetAds before each test gives a fresh AdManager with
 * debug mode off. The tests cover the priority order of three sources, preloading with a null
 * listener, cancelled and expired ads, ad.json parsing, the debug config on external storage, type
 * codes, and how the two full-screen ad activities finish.
 */
package cmcm.com.keyboard.themeapk.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import cmcm.com.keyboard.themeapk.Host;
import cmcm.com.keyboard.themeapk.task.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Records "interstitial" for a null view and "native" otherwise, so the list shows which kind
     * of source filled.
     */
    private final AdListener2 listener = new AdListener2() {
        @Override
        public void onFailed() {
            calls.add("failed");
        }

        @Override
        public void onLoaded(AdView adView) {
            calls.add(adView == null ? "interstitial" : "native");
        }

        @Override
        public void onClosed() {
            calls.add("closed");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    };

    @Before
    public void setUp() throws Exception {
        Host.resetAds();
    }

    private static AdInfo info(String placementId, String type) {
        AdInfo info = new AdInfo();
        info.placementId = placementId;
        info.type = type;
        return info;
    }

    /** Loads the three sources in priority order, as AdPlacementLoader does, and shows the result. */
    private void loadAll(String admob, String fbInterstitial, String fbNative, AdListener2 l) {
        AdManager manager = AdManager.getInstance();
        AdView view = new TemplateAdView(app);
        // loadAllAds runs on a pool thread while idleUntil keeps the main looper turning, so work
        // posted to the main thread still runs during the load; the last idle delivers whatever
        // was posted as the future completed.
        Future done = TaskExecutor.getInstance().submit(() -> manager.loadAllAds(app, 1001,
                info(admob, "admob interstitial"), info(fbInterstitial, "fb interstitial"),
                info(fbNative, "fb native h"), view, l));
        assertTrue(Host.idleUntil(done::isDone));
        shadowOf(getMainLooper()).idle();
    }

    private String nextStartedClass() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // This is null when nothing was started, as when a native ad went into the view instead of
        // an activity.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theFirstSourceThatFillsIsShown() {
        // With ids for all three sources, AdMob comes first and starts its ad activity. An empty
        // AdMob id passes to the Facebook interstitial, and with both interstitial ids null the
        // native ad fills without starting an activity.
        loadAll("a1", "f1", "n1", listener);
        assertEquals("com.google.android.gms.ads.AdActivity", nextStartedClass());
        loadAll("", "f1", "n1", listener);
        assertEquals("com.facebook.ads.AudienceNetworkActivity", nextStartedClass());
        loadAll(null, null, "n1", listener);
        assertNull(nextStartedClass());
        assertEquals(List.of("interstitial", "interstitial", "native"), calls);

        // Nothing fills here, so "failed" is the fourth call and a loading event with result 2 is
        // reported for placement 1001.
        loadAll(null, "", null, listener);
        assertEquals("failed", calls.get(3));
        assertTrue(Host.reported("cminputbeautify_loading loadtime=\\d+&value=1001&result=2"));
    }

    @Test
    public void aNullListenerPreloadsTheAdWithoutShowingIt() {
        // With a null listener, the Facebook interstitial that filled is only cached on the
        // manager and no activity is started.
        loadAll(null, "f1", "n1", null);
        assertTrue(AdManager.getInstance().getCachedAd() instanceof FacebookInterstitialAd);
        assertNull(nextStartedClass());
    }

    @Test
    public void cancelledOrExpiredAdsAreNotShown() {
        AdMobInterstitialAd expired = new AdMobInterstitialAd(app);
        expired.setListener(listener);
        // Moves the creation time back to one millisecond past an hour, old enough that show must
        // refuse the ad and report failure.
        expired.createTime -= 60 * 60 * 1000 + 1;
        expired.show(null);
        FbNativeCachedAd cancelled = new FbNativeCachedAd(app);
        cancelled.setListener(listener);
        // A cancel before show makes show report failure instead of filling the view.
        cancelled.cancel();
        cancelled.show(new TemplateAdView(app));
        assertEquals(List.of("failed", "failed"), calls);
        // With no listener, a cancelled ad is still refused without a crash.
        FacebookInterstitialAd unheard = new FacebookInterstitialAd(app);
        unheard.cancel();
        unheard.show(null);

        AdMobInterstitialLoader loader = new AdMobInterstitialLoader(app, info("a1", "admob interstitial"));
        shadowOf(getMainLooper()).idle();
        loader.cancel();
        // An ad that arrives after its loader was cancelled is cancelled too.
        loader.adListener.onAdLoaded();
        // cachedAd is read straight from the loader, so this checks the ad the listener itself
        // stored.
        assertTrue(loader.cachedAd.isCancelled());
    }

    @Test
    public void positionsParseFromTheAssetAndBadJsonGivesNone() {
        AdManager manager = AdManager.getInstance();
        // Entry 1002 is the back placement, and index 2 of its infos is its third source,
        // fb_native_h.
        AdPosition back = (AdPosition) manager.parsePositions(AdManager.readAssetAdJson(app)).get(1002);
        assertEquals(1002, back.placeId);
        assertEquals("fb_native_h", ((AdParameter) back.infos.get(2)).name);
        assertEquals("000000000000001_1002000003", ((AdParameter) back.infos.get(2)).parameter);
        // An empty string and a position list whose entry has only a placeid both parse to an
        // empty map instead of throwing.
        assertTrue(manager.parsePositions("").isEmpty());
        assertTrue(manager.parsePositions("{\"poslist\":[{\"placeid\":1}]}").isEmpty());
    }

    @Test
    public void debugConfigIsReadFromExternalStorage() throws Exception {
        AdManager manager = AdManager.getInstance();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // Storage is mounted but holds no ad.json, so the result is null; the broken file below
        // gives an empty map instead.
        assertNull(manager.readAdConfig(app));

        File file = new File(dir, "ad.json");
        try (FileWriter out = new FileWriter(file)) {
            out.write("{\"loading_admob_interstitial_ad_id\":\"a\",\"loading_fb_interstitial_ad_id\":\"b\","
                    + "\"loading_fb_native_ad_id_h\":\"c\",\"back_admob_interstitial_ad_id\":\"d\","
                    + "\"back_fb_interstitial_ad_id\":\"e\",\"back_fb_native_ad_id_h\":\"f\",\"key_device_id\":\"g\"}");
        }
        // Every key gets its own letter, so each assertion shows that the key is read from its own
        // field.
        Map config = manager.readAdConfig(app);
        assertEquals("c", config.get(AdManager.loadingFbNativeKey));
        assertEquals("g", config.get(AdManager.deviceIdKey));

        try (FileWriter out = new FileWriter(file)) {
            out.write("{broken");
        }
        // Unparseable JSON gives an empty map, neither null nor an exception.
        assertTrue(manager.readAdConfig(app).isEmpty());
    }

    @Test
    public void typeCodesFollowTheExactNetworkName() {
        // The codes are admob interstitial 3, fb interstitial 2 and fb native h 1; matching is
        // case-sensitive, so "FB native h" and a null type both give -1.
        assertEquals(3, info(null, "admob interstitial").getTypeCode());
        assertEquals(2, info(null, "fb interstitial").getTypeCode());
        assertEquals(1, info(null, "fb native h").getTypeCode());
        assertEquals(-1, info(null, "FB native h").getTypeCode());
        assertEquals(-1, info(null, null).getTypeCode());
    }

    private void assertFinishesOnHomeAndAfterOpeningTheAd(Class<? extends Activity> type) {
        // The Home broadcast alone finishes this first instance once the main looper runs the
        // posted finisher.
        Activity home = Robolectric.setupActivity(type);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        controller.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(controller.get().isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void fullScreenAdActivitiesFinishOnHomeAndAfterOpeningTheAd() {
        com.google.android.gms.ads.InterstitialAd admob = new com.google.android.gms.ads.InterstitialAd(app);
        admob.setAdUnitId("a1");
        admob.show();
        assertFinishesOnHomeAndAfterOpeningTheAd(AdMobAdMainActivity.class);
        new com.facebook.ads.InterstitialAd(app, "f1").show();
        assertFinishesOnHomeAndAfterOpeningTheAd(InterstitialFbActivity.class);
    }
}
