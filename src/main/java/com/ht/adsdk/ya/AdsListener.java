/*
 * Passes a reward video outcome to MobCompat, using the first element of the argument list as the
 * token. A null or empty list does nothing.
 */
package com.ht.adsdk.ya;

import com.mobbanana.host.MobCompat;

import java.util.ArrayList;

public class AdsListener {

    /**
     * 激励视频成功监听
     */
    public static void showRewardVideoComplete(ArrayList<Object> args) {
        if (null != args && args.size() > 0) {
            // Only the first element is used; any further elements are ignored.
            Object obj = args.get(0);
            MobCompat.doReward(obj);
        }
    }

    /**
     * 激励视频失败监听
     */
    public static void showRewardVideoFailure(ArrayList<Object> args) {
        if (null != args && args.size() > 0) {
            Object obj = args.get(0);
            MobCompat.doFailure(obj);
        }
    }

}
