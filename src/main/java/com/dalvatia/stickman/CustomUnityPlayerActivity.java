/*
 * Hosts the Unity player and starts the third-party SDKs only after runtime permissions are
 * settled. onCreate adapts the window to the notch and sets a black background. On API 23 and
 * above it checks three permissions, and init runs at once only if all are already granted. After
 * a request, only READ_PHONE_STATE decides: if it is granted, init runs; otherwise the app shows a
 * toast, opens its settings page and finishes. The lifecycle overrides pass pause and resume to
 * analytics and shut down the ad manager on destroy.
 */
package com.dalvatia.stickman;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.UMU3DCommonSDK;
import com.dalvatia.util.NotchAdaptUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomUnityPlayerActivity extends UnityPlayerActivity {
    /**
     * Lets onRequestPermissionsResult ignore results that belong to other requests.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Gathers the permissions not yet granted; entries are appended and never removed.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<String>();

    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Nothing is missing, so init runs at once and no dialog appears.
        if (mNeedRequestPMSList.size() == 0) {
            init();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Only READ_PHONE_STATE is required, so storage or location may be denied and init still runs.
     */
    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Order matters: GameCenterHelper.init and AdSdk.init store this activity for their later
     * static calls, and the AdSdk ad methods need it to be set first.
     */
    private void init() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_DUM_GAME);     // 统计
        UMU3DCommonSDK.init(this, "YOUR_UMENG_APP_KEY", "oppo", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMGameAgent.init(this);
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", this); // 游戏中心
        GameCenterHelper.init(this);        // 游戏中心
        AdSdk.init(this);                      // 广告
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        NotchAdaptUtil.adapetNotchtool(this, mUnityPlayer);
        getWindow().getDecorView().setBackgroundResource(android.R.color.black);
        // Runtime permissions start above LOLLIPOP_MR1 (API 22); at or below it, permissions are
        // granted at install, so init runs directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        // Shuts down the ad manager before the base class destroys the Unity player.
        MobAdManager.getInstance().exit(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Checks the current permission state rather than grantResults.
            if (hasNecessaryPMSGranted()) {
                init();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Opens this app's settings page so the user can grant the permission, and finish
                // then stops the game from running without the SDKs.
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
