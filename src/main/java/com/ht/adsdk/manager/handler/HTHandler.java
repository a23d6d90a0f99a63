package com.ht.adsdk.manager.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ht.adsdk.boot.AdManager;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.ya.Ads;

import java.util.ArrayList;

/**
 * Process-wide dispatcher that runs ad and network actions keyed by the message what code.
 */
public class HTHandler {

    private static final HTHandler singleton = new HTHandler();

    private android.os.Handler mHandler;

    private HTHandler() {
        // Bound to the main looper, so every case in handleMsg runs on the UI thread, whichever
        // thread called send.
        mHandler = new android.os.Handler(Looper.getMainLooper(), this::handleMsg);
    }

    public static HTHandler getInstance() {
        return singleton;
    }

    /**
     * The delay is in milliseconds. A delay of 0 still queues the message behind anything already
     * pending; it never runs inline.
     */
    public void send(int what, long delay) {
        mHandler.sendEmptyMessageDelayed(what, delay);
    }

    public void send(Message msg, long delay) {
        mHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Returns true for every code, unknown ones included, so no message is passed on to another
     * callback.
     */
    private boolean handleMsg(Message msg) {

        switch (msg.what) {
            case 2: // 加载初始广告
                AdManager.getInstance().getBannerManager().loadBannerAd();
                AdManager.getInstance().getBanner2Manager().loadBannerAd();
                break;
            case 6: // 刷新横幅
                // A missing bundle key reads as false, so a refresh message without the flag
                // targets the first banner manager.
                boolean banner2 = msg.getData().getBoolean("isBanner2");
                if (!banner2) {
                    AdManager.getInstance().getBannerManager().refreshBanner();
                } else {
                    AdManager.getInstance().getBanner2Manager().refreshBanner();
                }
                break;
            case 17: // 刷新自渲染广告
                boolean selfRender2 = msg.getData().getBoolean("isSelfRender2");
                if (!selfRender2) {
                    AdManager.getInstance().getSelfRenderManager().refreshNativeAd();
                } else {
                    AdManager.getInstance().getSelfRender2Manager().refreshNativeAd();
                }
                break;
            case 16: // 展示自渲染广告
                // The second self-render manager is asked to show before the first.
                AdManager.getInstance().getSelfRender2Manager().showNativeAd();
                AdManager.getInstance().getSelfRenderManager().showNativeAd();
                break;
            case 19: // 进入游戏
                AdManager.getInstance().showComplexAd(AdConfigHolder.gmUnitIdConfig.getEnterAdType());
                break;
            case 104:
                Ads.showRewardVideo(new ArrayList<>());
                break;
            case 103:
                Ads.showFullVideo();
                break;
            case 102:
                Ads.showInsert();
                break;
            case 25:
                AdManager.getInstance().getNetworkManager().showLostDialog();
                break;
            case 24:
                AdManager.getInstance().getNetworkManager().hideLostDialog();
                break;
            case 26:
                AdManager.getInstance().getShilingManager().showShilingIcon();
                break;
            case 23:
                AdManager.getInstance().getApplogManager().startApplog();
                break;
            default:
                break;
        }
        return true;
    }

}
