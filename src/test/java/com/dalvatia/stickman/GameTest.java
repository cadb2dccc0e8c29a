/*
 * Robolectric tests for the launcher activity, AdSdk and GameCenterHelper, run against stub SDKs
 * that log each call instead of doing the work. Most checks read those logs back: logs() gives
 * every tag as "tag: message" lines in order, and log(tag) gives one tag's messages. The test
 * class also plays the game's C# side, implementing the plug-in callback and the three ad listener
 * interfaces and logging what reaches it under the tag Game. Each test starts from newProcess and
 * usually calls launch with the permissions already granted, while answer replays the permission
 * dialog.
 */
package com.dalvatia.stickman;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameTest implements PluginCallback, ISplashAdListener, IRewardVideoAdListener, IInterstitialVideoAdListener {
    /**
     * The three permissions the activity asks for, in the order the request is expected to list
     * them; granting all of them up front means no request is made.
     */
    private static final String[] ALL = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION};
    /**
     * The ad stub's init line; its presence in the log shows the plug-ins' init has run.
     */
    private static final String INIT = "MobAd: init YOUR_AD_APP_ID";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The game's side: logs what reaches it. */
    @Override
    public void onAdFailed(int code, String message) {
        Log.d("Game", code + " " + message);
    }

    @Override
    public void onExit() {
        Log.d("Game", "onExit");
    }

    @Override
    public void onVerifiedFailed(String message, int code) {
        Log.d("Game", "failed " + code + " " + message);
    }

    @Override
    public void onVerifiedSuccess(String content) {
        Log.d("Game", "success " + content);
    }

    /** The plug-ins' static state as in a new process. */
    @Before
    public void newProcess() throws Exception {
        // Each declared field of the two plug-in classes is set to null through reflection, which
        // works only for static fields; without this a callback or ad kept from an earlier test
        // would still receive calls.
        for (Class<?> c : new Class<?>[] {AdSdk.class, GameCenterHelper.class}) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    private ActivityController<CustomUnityPlayerActivity> launch(String... granted) {
        // Permissions are granted before the activity is built, so its start-up checks already see
        // them.
        shadowOf(app).grantPermissions(granted);
        // The launch intent comes from the manifest, so these tests also cover which activity the
        // manifest launches.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(CustomUnityPlayerActivity.class, intent).setup();
    }

    /** Answers the permission request with what is granted now, as Android does. */
    private static void answer(CustomUnityPlayerActivity activity) {
        // Results mirror what is granted at the moment of answering: if only READ_PHONE_STATE was
        // granted after the request, the three results are granted, denied, denied. A pending
        // request must exist.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static String logs() {
        // A trailing newline follows every line, so a test can match order across tags.
        return ShadowLog.getLogs().stream().map(l -> l.tag + ": " + l.msg + "\n").collect(Collectors.joining());
    }

    private static String log(String tag) {
        // Messages are joined with no trailing newline, and the result is empty when the tag
        // logged nothing, which the exit test relies on.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void startsThePlayerWithFocusAndNotchAdaptedAndInitsAtOnceWhenAllIsGranted() {
        CustomUnityPlayerActivity activity = launch(ALL).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(CustomUnityPlayerActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertEquals(1, content.getChildCount());
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // The decor view's background must be opaque black, alpha FF.
        assertEquals(0xFF000000, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Matching the two lines as one string also checks the order: the game centre init comes
        // straight before the ad init.
        assertTrue(logs().contains("GameCenter: init YOUR_GAME_CENTER_APP_SECRET\n" + INIT));
    }

    @Test
    public void missingPermissionsAreRequestedAndPhoneStateAloneRunsInit() {
        CustomUnityPlayerActivity activity = launch().get();
        // All three are asked for even though none has been granted.
        assertArrayEquals(ALL, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(logs().contains(INIT));
        // Only phone state is granted before answering, so the other two come back denied, yet
        // init runs and the game keeps going.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        answer(activity);
        assertTrue(logs().contains(INIT));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutPhoneStateTheSettingsPageOpensAndTheGameFinishes() {
        // The two other permissions are granted, so the answer denies just READ_PHONE_STATE.
        CustomUnityPlayerActivity activity = launch(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION).get();
        answer(activity);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dalvatia.stickman", settings.getDataString());
        assertTrue(activity.isFinishing());
        assertFalse(logs().contains(INIT));
    }

    @Test
    public void lifecycleAndInputReachThePlayer() {
        ActivityController<CustomUnityPlayerActivity> controller = launch(ALL);
        CustomUnityPlayerActivity activity = controller.get();
        // setup() already resumed once, so the player's log starts resume, pause, resume.
        controller.pause().resume();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        activity.onLowMemory();
        // Only the level 15 trim adds a line, the second lowMemory in the expected log; level 10
        // leaves none.
        activity.onTrimMemory(15);
        activity.onTrimMemory(10);
        controller.windowFocusChanged(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // A multiple-character key event; it counts as handled because the stub player's
        // injectEvent returns true.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", KeyCharacterMap.VIRTUAL_KEYBOARD, 0)));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        Intent intent = new Intent("next");
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());
        // Stopping leaves no line in the player's log, so the teardown shows up as pause then
        // destroy.
        controller.pause().stop().destroy();
        assertTrue(log("UnityPlayer").matches("resume\npause\nresume\nconfigurationChanged .*\nlowMemory\nlowMemory\n"
                + "windowFocusChanged true\ninjectEvent .*ACTION_DOWN.*\ninjectEvent .*ACTION_UP.*\ninjectEvent .*ACTION_MULTIPLE.*\n"
                + "injectEvent .*ACTION_DOWN.*\ninjectEvent .*ACTION_HOVER_MOVE.*\npause\ndestroy"));
        // The ad SDK's exit is logged immediately before the player is destroyed.
        assertTrue(logs().matches("(?s).*MobAd: exit [^\n]*\nUnityPlayer: destroy\n.*"));
    }

    @Test
    public void splashAdFailsWithoutAnActivityAndIsBuiltWithItsTimeoutTitleAndDescription() {
        // With no activity yet, the failure reaches this listener as code -1 with the message the
        // stub splash constructor throws.
        AdSdk.initSplashAd("s", this);
        assertEquals("-1 splash ad s needs an activity", log("Game"));
        CustomUnityPlayerActivity activity = launch(ALL).get();
        AdSdk.initSplashAd("s", this);
        AdSdk.destroySplashAd();
        assertEquals("-1 splash ad s needs an activity", log("Game"));
        // The splash ad is built over the launched activity with a 3000 ms fetch timeout, the
        // title and the description shown.
        assertEquals("init YOUR_AD_APP_ID\nsplash s over " + activity + ": 决斗火柴人, 开心大乱斗, timeout 3000\nsplash destroyed",
                log("MobAd"));
    }

    @Test
    public void interstitialVideoAdLoadsAndShowsOnTheUiThread() throws Exception {
        launch(ALL);
        AdSdk.initInterstitialVideoAd("i", this);
        AdSdk.loadInterstitialVideoAd();
        // The show is called from a background thread.
        Thread unity = new Thread(AdSdk::showInterstitialVideoAd);
        unity.start();
        unity.join();
        // Nothing is shown until the main looper runs, so the show was posted there rather than
        // run on the calling thread.
        assertFalse(log("MobAd").contains("show"));
        shadowOf(Looper.getMainLooper()).idle();
        // Init loads the ad once and the explicit load loads it again, hence two load lines before
        // the show.
        assertEquals("init YOUR_AD_APP_ID\ninterstitial load i\ninterstitial load i\ninterstitial show i", log("MobAd"));
    }

    @Test
    public void rewardVideoAdIsLoadedOnlyOnceItsLoadCompletes() {
        launch(ALL);
        assertFalse(AdSdk.isRewardVideoAdLoaded());
        AdSdk.initRewardVideoAd("r", this);
        // Still false right after init, because the stub's load completes only when the main
        // looper runs.
        assertFalse(AdSdk.isRewardVideoAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdSdk.isRewardVideoAdLoaded());
        AdSdk.showRewardVideoAd();
        // Showing uses the ad up in the stub, and the reload logs the same 10000 ms timeout.
        AdSdk.loadRewardVideoAd();
        assertEquals("init YOUR_AD_APP_ID\nreward load r, timeout 10000\nreward show r\nreward load r, timeout 10000",
                log("MobAd"));
    }

    @Test
    public void exitRunsTheGameCentreThenTheAdSdkThenTheCallbackWhenSet() {
        CustomUnityPlayerActivity activity = launch(ALL).get();
        // With no callback set, the exit still runs but nothing reaches the game.
        GameCenterHelper.exit();
        assertEquals("", log("Game"));
        GameCenterHelper.setPluginCallback(this);
        GameCenterHelper.exit();
        // The order is game centre exit, ad SDK exit, then the callback, the first two with the
        // launched activity.
        assertTrue(logs().matches("(?s).*GameCenter: onExit " + activity + "\n.*MobAd: exit " + activity + "\nGame: onExit\n"));
    }

    @Test
    public void verifyAnswersReachTheCallbackSetAtThatMoment() {
        // Without a callback the first verify leaves no line in the Game log.
        GameCenterHelper.verify();
        GameCenterHelper.setPluginCallback(this);
        // The stub reports an unverified player as code 1, which reaches onVerifiedFailed.
        GameCenterHelper.verify();
        GameCenterSDK.getInstance().setVerifiedInfo("adult");
        GameCenterHelper.verify();
        // newProcess does not reset the stub's singleton, so the verified info is cleared here for
        // later tests.
        GameCenterSDK.getInstance().setVerifiedInfo(null);
        assertEquals("failed 1 player not verified\nsuccess adult", log("Game"));
    }

    @Test
    public void jumpLeisureSubjectReachesTheGameCentre() {
        GameCenterHelper.jumpLeisureSubject();
        assertEquals("jumpLeisureSubject", log("GameCenter"));
    }
}
