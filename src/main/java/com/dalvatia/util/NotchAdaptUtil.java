/*
 * Switches the window into short-edge cutout layout and hides the status and navigation bars of
 * the given view in sticky immersive mode; both steps run only on API 28 and up, and older devices
 * keep their default window.
 */
package com.dalvatia.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets the game fill the screen, notch included; below API 28 there is no cutout to adapt to.
 */
public class NotchAdaptUtil {
    public static void adapetNotchtool(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // Writing the edited attributes back is what makes the window apply the new cutout
            // mode.
            activity.getWindow().setAttributes(lp);
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
