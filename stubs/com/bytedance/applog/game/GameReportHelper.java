// Stand-in for the game analytics SDK's report helper (outside SDK, not served by any registry):
// records each reported event as a string in one shared list (also used by WhalerGameHelper).
package com.bytedance.applog.game;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameReportHelper {
    /** Recorded events, e.g. "login:wechat:true", "adShow:BANNER", "adShowEnd:BANNER:success". */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void onEventLogin(String method, boolean isSuccess) {
        events.add("login:" + method + ":" + isSuccess);
    }
}
