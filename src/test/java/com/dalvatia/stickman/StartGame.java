/*
 * Runs the whole start once as a single Robolectric test and prints it. Every Android log line
 * goes to standard output next to the game: lines printed by this class's callbacks. The launcher
 * activity is found from the manifest and each permission it asks for is granted. The plug-in
 * calls then follow one after another before the activity is torn down.
 */
package com.dalvatia.stickman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start: Android launches the game from the manifest and the user taps Allow; then this does
 * the part of the game's C# scripts. Run with: mvn -B test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame implements PluginCallback, ISplashAdListener, IRewardVideoAdListener, IInterstitialVideoAdListener {
    @Test
    public void run() throws Exception {
        // Sends the plug-ins' and stubs' Log output to standard output, so it interleaves with the
        // game: lines.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named in the manifest's launch intent is loaded by name, so the run follows
        // whatever the manifest launches.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();

        // Expects a pending request, which launching a fresh app with nothing granted leaves.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("Android: the user allows " + Arrays.toString(request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        // Every result is granted, matching the permissions granted just above.
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        GameCenterHelper.setPluginCallback(this);
        AdSdk.initSplashAd("splash", this);
        AdSdk.initRewardVideoAd("reward", this);
        AdSdk.initInterstitialVideoAd("interstitial", this);
        // Running the main looper completes the reward load the stub posted, so the next line
        // prints true.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game: reward video loaded " + AdSdk.isRewardVideoAdLoaded());
        AdSdk.showRewardVideoAd();
        AdSdk.showInterstitialVideoAd();
        GameCenterHelper.verify();
        GameCenterHelper.jumpLeisureSubject();
        GameCenterHelper.exit();

        // The teardown logs the ad SDK's exit and the player's destroy.
        controller.pause().stop().destroy();
    }

    @Override
    public void onAdFailed(int code, String message) {
        System.out.println("game: splash failed " + code + " " + message);
    }

    @Override
    public void onExit() {
        System.out.println("game: onExit");
    }

    @Override
    public void onVerifiedFailed(String message, int code) {
        System.out.println("game: onVerifiedFailed " + message + " " + code);
    }

    @Override
    public void onVerifiedSuccess(String content) {
        System.out.println("game: onVerifiedSuccess " + content);
    }
}
