// Replacement for Umeng's U3D common SDK class, which no registry serves: hands on to UMConfigure.
package com.umeng.commonsdk;

import android.content.Context;

public class UMU3DCommonSDK {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.init(context, appKey, channel, deviceType, pushSecret);
    }
}
