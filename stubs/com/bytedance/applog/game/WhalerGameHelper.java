// Stand-in for the game analytics SDK's ad event helper (outside SDK, not served by any registry):
// records events into GameReportHelper.events.
package com.bytedance.applog.game;

import java.util.HashMap;

public class WhalerGameHelper {
    public static void adShow(String adType, String adPositionType, String adPosition, HashMap<String, Object> params) {
        GameReportHelper.events.add("adShow:" + adType);
    }

    public static void adShowEnd(String adType, String adPositionType, String adPosition, String result, HashMap<String, Object> params) {
        GameReportHelper.events.add("adShowEnd:" + adType + ":" + result);
    }

    public static void adButtonClick(String adType, String adPositionType, String adPosition, HashMap<String, Object> params) {
        GameReportHelper.events.add("adButtonClick:" + adType);
    }
}
