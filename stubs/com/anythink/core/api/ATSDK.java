// Stand-in for the ad mediation SDK's entry point (outside SDK, not served by any registry):
// keeps what it is given in public static fields so a run can see it.
package com.anythink.core.api;

import android.content.Context;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ATSDK {
    public static volatile Context context;
    public static volatile String appId;
    public static volatile String appKey;
    public static volatile String channel;
    public static volatile boolean networkLogDebug;
    public static final Set<String> deniedDeviceInfo = ConcurrentHashMap.newKeySet();

    public static void init(Context ctx, String id, String key) {
        context = ctx;
        appId = id;
        appKey = key;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setChannel(String ch) {
        channel = ch;
    }

    public static void deniedUploadDeviceInfo(String... keys) {
        if (keys != null) {
            deniedDeviceInfo.addAll(Arrays.asList(keys));
        }
    }
}
