/*
 * Robolectric tests drive MainActivity through the shared ThemeBaseActivity behaviour: launch and
 * agreement flow, launch and back ads, the theme detail button, applying a theme, quitting and the
 * ad debug switch. Each test builds the activity with launch, lets the main looper or real threads
 * run until a condition holds, then checks what the app started, showed or reported. Host is the
 * shared fixture: it installs the keyboard package with an optional theme service, records
 * reported events matched as regular expressions, and polls with idleUntil. Ad state lives in the
 * AdManager singleton and its static debugEnabled flag, which persist between launches within a
 * test.
 */
package cmcm.com.keyboard.themeapk.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cm.permissions.PermissionRequestActivity;
import com.cmcm.keyboard.service.IThemeManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import cmcm.com.keyboard.themeapk.Host;
import cmcm.com.keyboard.themeapk.MainActivity;
import cmcm.com.keyboard.themeapk.R;
import cmcm.com.keyboard.themeapk.ad.AdManager;
import cmcm.com.keyboard.themeapk.ad.AdMobAdMainActivity;
import cmcm.com.keyboard.themeapk.base.view.GuideDialog;
import cmcm.com.keyboard.themeapk.base.view.LoadingDialog;
import cmcm.com.keyboard.themeapk.base.view.QuitDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeBaseActivityTest {

    private static final String READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * The Robolectric application is used both as the context for intents and as the shadow that
     * records started activities, permissions, receivers and service bindings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test because AdManager state and Host records are static and would
        // otherwise leak from one test into the next.
        Host.resetAds();
    }

    /**
     * setup() runs create, start, resume and visible, so the returned controller holds an activity
     * that has already kicked off its launch work; the extra tells it whether it was opened from
     * the theme center.
     */
    private ActivityController<MainActivity> launch(boolean fromThemeCenter) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("from_theme_center", fromThemeCenter);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Launches where no agreement is asked (a test harness) and waits for the launch ad. */
    private ThemeBaseActivity launchAfterAd() {
        // Setting ro.test_harness to "1" skips the agreement header, so the ad load starts at
        // once; the property stays overridden for later launches in the same test.
        ShadowSystemProperties.override("ro.test_harness", "1");
        ThemeBaseActivity activity = launch(false).get();
        assertTrue(Host.idleUntil(() -> detailShown(activity)));
        return activity;
    }

    /**
     * Checks the field for null first, because the detail view is created only after the launch ad
     * or agreement step, and until then the check must simply be false.
     */
    private static boolean detailShown(ThemeBaseActivity activity) {
        return activity.themeDetailView != null && activity.themeDetailView.isShown();
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due, which is how the tests step through posted delays exactly.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each call removes one intent from the queue of started activities, so calls return them in
     * start order and return null once the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Depth-first search from the given root; the first TextView whose text equals the label is
     * clicked and its performClick result is returned, so a match with no click listener still
     * yields false.
     */
    private static boolean clickText(View view, String label) {
        if (view instanceof TextView && label.equals(text(view))) {
            return view.performClick();
        }
        // The instanceof test in the loop condition lets plain views that are not groups fall
        // through to false without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds an in-process theme service whose applyTheme blocks its calling thread for delay
     * milliseconds and then returns applied; an interrupt during the sleep surfaces as a
     * RemoteException, the same failure a broken binder gives.
     */
    private static IThemeManagerService.Stub service(boolean applied, long delay) {
        return new IThemeManagerService.Stub() {
            @Override
            public boolean applyTheme(String packageName, String themeName) throws RemoteException {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    throw new RemoteException();
                }
                return applied;
            }
        };
    }

    @Test
    public void launchShowsTheHeaderAndReportsEachStart() {
        ThemeBaseActivity activity = launch(false).get();
        // The header is expected as the container's first child when the activity is not opened
        // from the theme center.
        View header = activity.container.getChildAt(0);
        assertEquals("Blue Keyboard Theme", text(header.findViewById(R.id.header_title)));
        assertNotNull(((ImageView) header.findViewById(R.id.header_icon)).getDrawable());
        // Host.reported takes a regular expression; here the event text must match literally,
        // including the keyboard_installed=0 state before any keyboard is installed.
        assertTrue(Host.reported("cminputbeautify_load_situation situation=1"));
        assertTrue(Host.reported("cminputbeautify_active action=1&inlet=2&keyboard_installed=0"));

        // A second launch after the keyboard is installed must report action=2 with
        // keyboard_installed=1, so the start report reflects both the launch count and the current
        // keyboard state.
        Host.installKeyboard(1);
        launch(false);
        assertTrue(Host.reported("cminputbeautify_active action=2&inlet=2&keyboard_installed=1"));
    }

    @Test
    public void backKillsTheProcessUntilTheAgreementGuideEnds() {
        ThemeBaseActivity activity = launch(false).get();
        View agree = activity.findViewById(R.id.header_agree);
        assertTrue(agree.isShown());
        // Before the agreement is accepted, back kills the app's own process instead of finishing;
        // the kill record is cleared so the later check sees only what happens after the
        // agreement.
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();

        agree.performClick();
        // Each poll advances the clock by 100 ms, because the step from accepting the agreement to
        // the detail view waits on posted delays that a plain idle would not reach.
        assertTrue(Host.idleUntil(() -> {
            idleFor(100);
            return detailShown(activity);
        }));
        assertTrue(Host.reported("cminputbeautify_loading .*value=1001&result=1"));
        activity.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void launchAdShowsTheFirstNetworkThatFills() {
        launchAfterAd();
        // The launch ad opens through AdActivity; the adapter screen is then built by hand because
        // Robolectric only records the start and does not create it.
        assertEquals("com.google.android.gms.ads.AdActivity", nextStarted().getComponent().getClassName());
        AdMobAdMainActivity ad = Robolectric.setupActivity(AdMobAdMainActivity.class);
        // The text names the first-filling placement's unit, and the reports below must all carry
        // value=1001 for the same launch slot, with class=3 identifying the ad network.
        assertEquals("Test ad ca-app-pub-0000000000000000/1001000001",
                text(((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)));
        assertTrue(Host.reported("cminputbeautify_loading loadtime=\\d+&value=1001&result=1"));
        assertTrue(Host.reported("cminputbeautify_adsdk class=3&value=1001&action=1"));
        assertTrue(Host.reported("cminputbeautify_adsdk_returnad class=3&value=1001&returntime=\\d+&result=1"));
    }

    /** Debug mode with storage permission and ad.json on external storage naming only a native ad. */
    private ActivityController<MainActivity> launchWithNativeAd() throws Exception {
        // Debug mode makes AdManager read ad.json from external storage, which needs the storage
        // permission and a mounted volume; both are set before launching so no permission screen
        // appears.
        AdManager.debugEnabled = true;
        shadowOf(app).grantPermissions(READ_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "ad.json"))) {
            // Every interstitial id is empty and only the launch native id n1 is set, so the only
            // ad that can fill the launch slot is the native one; the back native id is empty too.
            out.write("{\"loading_admob_interstitial_ad_id\":\"\",\"loading_fb_interstitial_ad_id\":\"\","
                    + "\"loading_fb_native_ad_id_h\":\"n1\",\"back_admob_interstitial_ad_id\":\"\","
                    + "\"back_fb_interstitial_ad_id\":\"\",\"back_fb_native_ad_id_h\":\"\",\"key_device_id\":\"d1\"}");
        }
        ShadowSystemProperties.override("ro.test_harness", "1");
        ActivityController<MainActivity> controller = launch(false);
        // Waits for the native ad view to be attached to a parent, the sign that the template was
        // inflated and shown.
        assertTrue(Host.idleUntil(() -> ((ThemeBaseActivity) controller.get()).adView.getParent() != null));
        return controller;
    }

    @Test
    public void nativeAdFillsTheTemplateAndItsCancelShowsTheDetail() throws Exception {
        ThemeBaseActivity activity = launchWithNativeAd().get();
        assertEquals("Test ad n1", text(activity.adView.findViewById(R.id.native_ad_title)));
        assertEquals("A test ad of placement n1", text(activity.adView.findViewById(R.id.native_ad_body)));
        assertEquals("Open", text(activity.adView.findViewById(R.id.native_ad_install)));
        // Each placeholder must hold exactly one child, the icon and the media view that the
        // native ad template adds.
        assertEquals(1, ((ViewGroup) activity.adView.findViewById(R.id.native_ad_icon_placeholder)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.adView.findViewById(R.id.native_ad_media_placeholder)).getChildCount());

        // The cancel control reacts to an ACTION_DOWN touch rather than a click, so a touch event
        // is dispatched instead of performClick.
        activity.adView.findViewById(R.id.native_ad_cancel)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(detailShown(activity));
    }

    @Test
    public void leavingThroughTheAdOrBackShowsTheDetail() throws Exception {
        ActivityController<MainActivity> controller = launchWithNativeAd();
        ThemeBaseActivity activity = controller.get();
        // Pausing while the native ad is shown, as when the user taps it and leaves, schedules the
        // detail view after a delay: 999 ms is not enough and the 1000th millisecond shows it.
        controller.pause();
        idleFor(999);
        assertFalse(detailShown(activity));
        idleFor(1);
        assertTrue(detailShown(activity));

        ThemeBaseActivity second = launchWithNativeAd().get();
        // Back while the native ad is up shows the detail view and keeps the activity, instead of
        // starting the quit flow.
        second.onBackPressed();
        assertTrue(detailShown(second));
        assertFalse(second.isFinishing());
    }

    @Test
    public void detailButtonFollowsTheKeyboardState() {
        ThemeBaseActivity activity = launch(true).get();
        assertNotNull(((ImageView) activity.findViewById(R.id.pic)).getDrawable());
        View button = activity.findViewById(R.id.theme_controll);
        assertEquals("Install keyboard", text(button));

        // Each PACKAGE_ADDED broadcast for the keyboard package makes the activity re-check it;
        // with installKeyboard(0) the button reads Update keyboard and with installKeyboard(1) it
        // reads Apply.
        Host.installKeyboard(0);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + Host.KEYBOARD)));
        shadowOf(getMainLooper()).idle();
        assertEquals("Update keyboard", text(button));

        Host.installKeyboard(1);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + Host.KEYBOARD)));
        shadowOf(getMainLooper()).idle();
        assertEquals("Apply", text(button));
    }

    @Test
    public void applyOpensTheThemeCenterAndFinishes() {
        Host.installKeyboard(1);
        ThemeBaseActivity activity = launch(true).get();
        activity.findViewById(R.id.theme_controll).performClick();
        // Applying runs off the main thread, so the test polls until the activity finishes and
        // then checks that a LoadingDialog was shown on the way.
        assertTrue(Host.idleUntil(activity::isFinishing));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog));
        Intent center = nextStarted();
        assertEquals("cmcm.keyboard.theme.center", center.getAction());
        assertEquals(Host.KEYBOARD, center.getPackage());
    }

    @Test
    public void refusedOrFailedApplyTellsTheUser() {
        // A service that answers false means the theme was refused: the user gets a toast, the
        // loading dialog is dismissed and the activity stays open.
        Host.installKeyboard(1, service(false, 0));
        ThemeBaseActivity refused = launch(true).get();
        refused.findViewById(R.id.theme_controll).performClick();
        assertTrue(Host.idleUntil(() -> ShadowToast.showedToast("Theme change failed")));
        assertFalse(refused.loadingDialog.isShowing());
        assertFalse(refused.isFinishing());

        // A service that throws instead shows a GuideDialog asking to update the keyboard; its
        // button must dismiss the dialog.
        Host.installKeyboard(1, new IThemeManagerService.Stub() {
            @Override
            public boolean applyTheme(String packageName, String themeName) throws RemoteException {
                throw new RemoteException();
            }
        });
        ThemeBaseActivity failed = launch(true).get();
        failed.findViewById(R.id.theme_controll).performClick();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GuideDialog));
        GuideDialog guide = (GuideDialog) ShadowDialog.getLatestDialog();
        assertEquals("This theme needs a newer keyboard: update it first",
                text(guide.findViewById(R.id.guide_word_content)));
        assertTrue(clickText(guide.getWindow().getDecorView(), "Update keyboard"));
        assertFalse(guide.isShowing());
    }

    @Test
    public void installOpensThePlayStorePage() {
        // The referrer is percent-encoded once:
        // utm_source=k_theme_1&cm_cn=cmcm.com.keyboard.themeapk becomes a single query value.
        String url = "https://play.google.com/store/apps/details?id=panda.keyboard.emoji.theme"
                + "&referrer=utm_source%3Dk_theme_1%26cm_cn%3Dcmcm.com.keyboard.themeapk";
        ThemeBaseActivity activity = launch(true).get();
        activity.findViewById(R.id.theme_controll).performClick();
        Intent market = nextStarted();
        assertEquals("com.android.vending", market.getPackage());
        assertEquals(url, market.getDataString());

        // Message 2 on the activity's handler shows the install guide, whose button must open the
        // same store page as the detail button.
        activity.handler.sendEmptyMessage(2);
        shadowOf(getMainLooper()).idle();
        GuideDialog guide = (GuideDialog) ShadowDialog.getLatestDialog();
        assertEquals("Install the keyboard first", text(guide.findViewById(R.id.guide_word_content)));
        assertTrue(clickText(guide.getWindow().getDecorView(), "Install keyboard"));
        assertEquals(url, nextStarted().getDataString());
    }

    @Test
    public void backAsksToQuitAndEachWayOutFinishes() {
        ThemeBaseActivity activity = launchAfterAd();
        // Clears the AdActivity start left by the launch ad so that nextStarted later returns the
        // intent started by the quit dialog.
        shadowOf(app).clearNextStartedActivities();
        activity.onBackPressed();
        QuitDialog quit = (QuitDialog) ShadowDialog.getLatestDialog();
        ViewGroup.LayoutParams header = quit.findViewById(R.id.header_layout).getLayoutParams();
        // The quit header is 90 percent of the screen width and half that high; a 1080-pixel-wide
        // screen would give 972 by 486, with integer division for the height.
        int width = (int) (0.9F * activity.getResources().getDisplayMetrics().widthPixels);
        assertEquals(width, header.width);
        assertEquals(width / 2, header.height);
        quit.findViewById(R.id.btn_positive).performClick();
        assertEquals("http://theme.example/themelist/#keyboard", nextStarted().getDataString());
        assertTrue(activity.isFinishing());

        ThemeBaseActivity second = launchAfterAd();
        second.onBackPressed();
        // Each of the three ways out of the quit dialog, positive button, negative button and the
        // back key, must finish the activity; only the positive one also opens the theme list
        // page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(second.isFinishing());

        ThemeBaseActivity third = launchAfterAd();
        third.onBackPressed();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(third.isFinishing());
    }

    /** Closes the launch interstitial, which preloads the back ad. */
    private void closeLaunchAd() {
        // Closing the launch interstitial with back is what starts the preload of the back ad,
        // which is ready once AdManager holds a cached ad.
        Robolectric.setupActivity(AdMobAdMainActivity.class).onBackPressed();
        assertTrue(Host.idleUntil(() -> AdManager.getInstance().getCachedAd() != null));
    }

    @Test
    public void backShowsThePreloadedAdAndItsCloseFinishes() {
        ThemeBaseActivity activity = launchAfterAd();
        closeLaunchAd();
        shadowOf(app).clearNextStartedActivities();

        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // Back consumes the cached ad, so the cache is empty afterwards and the back placement's
        // unit is shown instead of the quit dialog.
        assertNull(AdManager.getInstance().getCachedAd());
        assertEquals("com.google.android.gms.ads.AdActivity", nextStarted().getComponent().getClassName());
        AdMobAdMainActivity backAd = Robolectric.setupActivity(AdMobAdMainActivity.class);
        assertEquals("Test ad ca-app-pub-0000000000000000/1002000001",
                text(((ViewGroup) backAd.findViewById(android.R.id.content)).getChildAt(0)));
        // The activity stays until the back ad is closed; closing it then finishes the activity.
        assertFalse(activity.isFinishing());
        backAd.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openedFromTheThemeCenterShowsTheDetailAndBackLeaves() {
        ThemeBaseActivity activity = launch(true).get();
        assertTrue(detailShown(activity));
        // Opened from the theme center, no header is built and the detail view shows at once; back
        // then finishes normally without killing the process.
        assertNull(activity.headerView);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void homeFinishesTheScreenInFront() {
        ThemeBaseActivity activity = launch(true).get();
        // This broadcast is what the system sends when the Home key is pressed; the activity
        // listens for it and finishes.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volumeDownBurstTurnsOnTheAdDebugMode() throws Exception {
        ThemeBaseActivity activity = launch(true).get();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN);
        // Sixteen quick presses followed by a one-second pause and sixteen more must not turn
        // debug mode on; only the seventeenth press of the second burst does, with a toast.
        for (int i = 0; i < 16; i++) {
            activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, up);
        }
        Thread.sleep(1000);
        for (int i = 0; i < 16; i++) {
            activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, up);
        }
        assertFalse(AdManager.debugEnabled);
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, up);
        assertTrue(AdManager.debugEnabled);
        assertEquals("Ad debug mode on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void debugModeAsksForTheStoragePermissionBeforeLoading() throws Exception {
        AdManager.debugEnabled = true;
        ShadowSystemProperties.override("ro.test_harness", "1");
        ThemeBaseActivity denied = launch(false).get();
        Intent ask = nextStarted();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        // Result -1 is PERMISSION_DENIED, so PermissionRequester reports a refusal; after a real
        // wait and an idle, no ad load has been reported and no detail view is shown.
        Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get()
                .onRequestPermissionsResult(1, new String[] {READ_STORAGE}, new int[] {-1});
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertFalse(Host.reported("cminputbeautify_loading .*"));
        assertFalse(detailShown(denied));

        ThemeBaseActivity granted = launch(false).get();
        shadowOf(app).grantPermissions(READ_STORAGE);
        Robolectric.buildActivity(PermissionRequestActivity.class, nextStarted()).setup().get()
                .onRequestPermissionsResult(1, new String[] {READ_STORAGE}, new int[] {0});
        assertTrue(Host.idleUntil(() -> detailShown(granted)));
        assertTrue(Host.reported("cminputbeautify_loading .*value=1001&result=1"));
    }

    @Test
    public void leavingCancelsTheAdsUnbindsAndDismissesTheLoading() throws Exception {
        // The 500 ms delay keeps applyTheme running on its thread while the activity is destroyed,
        // so the loading dialog is still showing at that point.
        Host.installKeyboard(1, service(true, 500));
        ShadowSystemProperties.override("ro.test_harness", "1");
        ActivityController<MainActivity> controller = launch(false);
        ThemeBaseActivity activity = controller.get();
        assertTrue(Host.idleUntil(() -> detailShown(activity)));
        closeLaunchAd();
        activity.findViewById(R.id.theme_controll).performClick();
        assertTrue(Host.idleUntil(() -> activity.loadingDialog != null && activity.loadingDialog.isShowing()));

        LoadingDialog loading = activity.loadingDialog;
        controller.destroy();
        assertFalse(loading.isShowing());
        // Destroying must cancel the cached back ad, dismiss the loading dialog and unbind exactly
        // one service connection.
        assertTrue(AdManager.getInstance().getCachedAd().isCancelled());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        // Cancelling the timer and sleeping 600 ms, longer than the service delay, lets the
        // pending apply finish and its posted work run before the test ends.
        activity.timeoutTimer.cancel();
        Thread.sleep(600);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void leavingBeforeTheAdLoadTasksRunStillEndsTheScreen() throws Exception {
        ActivityController<MainActivity> controller = launch(false);
        controller.get().findViewById(R.id.header_agree).performClick();
        // The load tasks that build the SDK objects wait on the main looper, which does not run here.
        Field field = AdManager.class.getDeclaredField("loaders");
        // The private loaders list is read by reflection to know when the three ad load tasks have
        // been queued; the poll gives up after 500 tries of 10 ms, about five seconds.
        field.setAccessible(true);
        List<?> loaders = (List<?>) field.get(AdManager.getInstance());
        for (int i = 0; i < 500 && loaders.size() < 3; i++) {
            Thread.sleep(10);
        }
        controller.destroy();
        // After destroy no receiver for PACKAGE_ADDED may remain registered, even though the load
        // tasks never ran.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)));
        // The loading event for slot 1001 must still be reported once the tasks are allowed to run
        // after the activity is gone.
        assertTrue(Host.idleUntil(() -> Host.reported("cminputbeautify_loading .*value=1001.*")));
    }

    @Test
    @Config(qualifiers = "land")
    public void screenSizeIsKeptInPortrait() {
        ThemeBaseActivity activity = launch(true).get();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertTrue(metrics.widthPixels > metrics.heightPixels);
        // In landscape the width is the longer side, yet getScreenWidth returns the height, the
        // shorter side, so sizes are computed as if the screen were in portrait.
        assertEquals(metrics.heightPixels, ThemeBaseActivity.getScreenWidth());
    }
}
