// Stand-in for the analytics SDK's configuration entry (outside SDK, not served by any registry):
// getOaid() answers on the main looper with an id for this device, derived from ANDROID_ID when set,
// else a random UUID kept in the app's SharedPreferences.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UMConfigure {
    public static final String PREFS = "stand_in_device_id";
    private static final String KEY = "device_id";

    public static void getOaid(Context context, OnGetOaidListener listener) {
        String id = deviceId(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetOaid(id);
        });
    }

    private static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (UMConfigure.class) {
            String id = sp.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString(KEY, id).apply();
            }
            return id;
        }
    }
}
