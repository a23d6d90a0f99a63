// Stand-in for the analytics SDK's event reporter (outside SDK, not served by any registry): records event ids.
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
