/*
 * Runs ad, network and log actions on the main thread in response to integer message codes.
 * Callers post a code through send, with an optional delay and an optional Bundle. handleMsg then
 * picks a manager from AdManager for that code. For banners and self-render ads, a boolean in the
 * message data chooses between the first and second manager. One shared instance owns the single
 * Handler, so all posts queue in order on the main looper, and codes with no matching case are
 * ignored.
 */
package com.ht.adsdk.manager.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ht.adsdk.boot.AdManager;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.constants.MsgConst;
import com.ht.adsdk.ya.Ads;

import java.util.ArrayList;

public class HTHandler {

    /**
     * Created eagerly when the class loads. Looper.getMainLooper is reachable from any thread, so
     * loading the class off the main thread still binds the handler to the main thread.
     */
    private static final HTHandler singleton = new HTHandler();

    private Handler mHandler;

    private HTHandler() {
        // Uses the Handler callback form. Because handleMsg returns true, each message counts as
        // consumed.
        mHandler = new Handler(Looper.getMainLooper(), this::handleMsg);
    }

    public static HTHandler getInstance() {
        return singleton;
    }

    /**
     * The delay is in milliseconds, and 0 queues the code behind messages already posted.
     * Ads.sendAdMessage uses this overload with delay 0.
     */
    public void send(int what, long delay) {
        mHandler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * Needed when the message carries a data Bundle, such as the IS_BANNER2 or IS_SELF_RENDER2
     * flag read in handleMsg.
     */
    public void send(Message msg, long delay) {
        mHandler.sendMessageDelayed(msg, delay);
    }

    private boolean handleMsg(Message msg) {

        switch (msg.what) {
            case MsgConst.MSG_LOAD_BANNER: // 加载初始广告
                // Both banner managers load on one message, the first before the second.
                AdManager.getInstance().getBannerManager().loadBannerAd();
                AdManager.getInstance().getBanner2Manager().loadBannerAd();
                break;
            case MsgConst.MSG_REFRESH_BANNER: // 刷新横幅
                // Message.getData returns an empty Bundle when none was set, so a message without
                // the key reads false and refreshes the first banner.
                boolean banner2 = msg.getData().getBoolean(MsgConst.Keys.IS_BANNER2);
                if (!banner2) {
                    AdManager.getInstance().getBannerManager().refreshBanner();
                } else {
                    AdManager.getInstance().getBanner2Manager().refreshBanner();
                }
                break;
            case MsgConst.MSG_REFRESH_SELF_RENDER: // 刷新自渲染广告
                boolean selfRender2 = msg.getData().getBoolean(MsgConst.Keys.IS_SELF_RENDER2);
                if (!selfRender2) {
                    AdManager.getInstance().getSelfRenderManager().refreshNativeAd();
                } else {
                    AdManager.getInstance().getSelfRender2Manager().refreshNativeAd();
                }
                break;
            case MsgConst.MSG_SHOW_SELF_RENDER: // 展示自渲染广告
                // Unlike the refresh case, both self-render managers act here, and the second is
                // shown before the first.
                AdManager.getInstance().getSelfRender2Manager().showNativeAd();
                AdManager.getInstance().getSelfRenderManager().showNativeAd();
                break;
            case MsgConst.MSG_SHOW_ENTER_AD: // 进入游戏
                // The enter ad type comes from the loaded unit config, so
                // AdConfigHolder.gmUnitIdConfig must be set before this message is handled.
                AdManager.getInstance().showComplexAd(AdConfigHolder.gmUnitIdConfig.getEnterAdType());
                break;
            case MsgConst.MSG_NATIVE_SHOW_REWARD_VIDEO:
                // Passes a new empty list, so Ads.rewardArgs is left empty whenever this path gets
                // past the skip count.
                Ads.showRewardVideo(new ArrayList<>());
                break;
            case MsgConst.MSG_NATIVE_SHOW_FULL_VIDEO:
                Ads.showFullVideo();
                break;
            case MsgConst.MSG_NATIVE_SHOW_INSERT:
                Ads.showInsert();
                break;
            case MsgConst.MSG_NETWORK_LOST:
                AdManager.getInstance().getNetworkManager().showLostDialog();
                break;
            case MsgConst.MSG_NETWORK_AVAILABLE:
                AdManager.getInstance().getNetworkManager().hideLostDialog();
                break;
            case 26:
                AdManager.getInstance().getShilingManager().showShilingIcon();
                break;
            case MsgConst.MSG_START_APPLOG:
                AdManager.getInstance().getApplogManager().startApplog();
                break;
            default:
                break;
        }
        // Every code, known or not, is reported as handled.
        return true;
    }

}
