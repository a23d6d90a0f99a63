// Stand-in for starting the applog analytics SDK (outside SDK, not served by any registry):
// records the config it was started with and how often it was started.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static volatile InitConfig initConfig;
    public static volatile int startCount;

    public static synchronized void init(Context context, InitConfig config) {
        initConfig = config;
        startCount++;
    }

    /** Test hook: clears the recorded start. */
    public static synchronized void reset() {
        initConfig = null;
        startCount = 0;
    }
}
