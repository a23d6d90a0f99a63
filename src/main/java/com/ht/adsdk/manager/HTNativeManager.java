/*
 * Shows one native ad in a floating container over an Activity, and hides it when the ad is
 * clicked, its close button is tapped, or its dislike button is used. The constructor runs
 * initLoader, which enables the manager only when a unit id is set and the config allows
 * self-render ads, then builds the listeners and a main-thread Handler. showNativeAd and
 * refreshNativeAd only post MSG_SHOW_NATIVE. The Handler builds the container on first show,
 * either inside the activity's content or as its own window, and asks ATNativeAuto to fill the ad
 * view. The isSelfRender2 flag picks the config keys, the refresh delay and what triggers the next
 * refresh.
 */
package com.ht.adsdk.manager;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.ht.adsdk.R;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.constants.MsgConst;
import com.ht.adsdk.core.manager.IHTNativeManager;
import com.ht.adsdk.core.stat.HTStat;
import com.ht.adsdk.core.utils.HTLog;
import com.ht.adsdk.core.utils.HTUIUtils;
import com.ht.adsdk.manager.auto.ATNativeAuto;
import com.ht.adsdk.manager.handler.HTHandler;
import com.ht.adsdk.manager.utils.HTAdInfoUtils;

public class HTNativeManager implements IHTNativeManager {
    private static final String TAG = "HT_AD_" + "HTNativeManager";
    private Activity mActivity;
    private String mAdUnitId;
    /**
     * Set once in initLoader and cleared by a failed container build; once false it is never set
     * back to true, so every gated method stays a no-op for this instance.
     */
    private boolean isInitial;
    /**
     * Zero means the container has never been hidden; closeNativeAd stores the hide time so
     * refreshNativeAd can enforce a cooldown.
     */
    private long mHideTime = 0;
    private FrameLayout mNativeContainer;
    private ATNativeEventListener mNativeEventListener;
    private ATNativeDislikeListener mNativeDislikeListener;
    private ATNativeAdView mNativeAdView;
    private ImageView mCloseBtn;
    private Handler mHandler;
    /**
     * Selects the SelfRender2 config getters instead of the SelfRender ones, and makes every show
     * schedule a refresh instead of only non-"1" results and video ends.
     */
    private final boolean isSelfRender2;

    public HTNativeManager(Activity activity, String adUnitId, boolean isSelfRender2) {
        this.mActivity = activity;
        this.mAdUnitId = adUnitId;
        this.isSelfRender2 = isSelfRender2;
        initLoader();
    }

    /**
     * Starts auto-loading only when the config lists at least one unit id; an empty list skips
     * ATNativeAuto.init entirely.
     */
    public static void preinit(Activity activity) {
        if (AdConfigHolder.getNativeAutoLoadUnitIds().length > 0) {
            ATNativeAuto.init(activity, AdConfigHolder.getNativeAutoLoadUnitIds());
        }
    }

    @Override
    public void pause() {
        // Skipped when disabled, because the unit id may then be empty.
        if (!isInitial) return;
        ATNativeAuto.pause(mAdUnitId);
    }

    @Override
    public void resume() {
        if (!isInitial) return;
        ATNativeAuto.resume(mAdUnitId);
    }

    @Override
    public void destroy() {
        // Runs even when the manager is disabled, since each view is null-checked first.
        if (mNativeAdView != null) {
            mNativeAdView.removeAllViews();
        }
        if (mNativeContainer != null) {
            mNativeContainer.removeAllViews();
            // A built overlay is its own window; a failed build left isInitial off.
            if (isInitial && AdConfigHolder.addOverlayByWM) mActivity.getWindowManager().removeView(mNativeContainer);
        }
        mNativeContainer = null;
        mNativeAdView = null;
        mCloseBtn = null;
        mActivity = null;
    }

    @Override
    public void showNativeAd() {
        // Posts to the main-looper Handler, so callers on any thread get the view work done on the
        // UI thread.
        if (!isInitial) return;
        mHandler.sendEmptyMessage(MsgConst.MSG_SHOW_NATIVE);
    }

    @Override
    public void refreshNativeAd() {
        if (!isInitial) return;
        // Example: with mHideTime 0 the ad always shows; after a hide, a refresh is ignored until
        // BANNER_COOL_DOWN_TIME milliseconds have passed since that hide.
        if (mHideTime == 0 || (System.currentTimeMillis() - mHideTime) >= AppConst.BANNER_COOL_DOWN_TIME) {
            showNativeAd();
        }
    }

    @Override
    public boolean isNativeAdReady() {
        // Not gated by isInitial; it asks ATNativeAuto about whatever unit id was given.
        return ATNativeAuto.isReady(mAdUnitId);
    }

    @Override
    public boolean isInitial() {
        return isInitial;
    }

    private void closeNativeAd() {
        // Only hides the container, leaving the ad view attached; the next MSG_SHOW_NATIVE makes
        // it visible again. Without a container, no hide time is recorded.
        if (mNativeContainer != null) {
            mNativeContainer.setVisibility(View.GONE);
            mHideTime = System.currentTimeMillis();
        }
    }

    private void initLoader() {
        isInitial = true;
        // Both a non-empty unit id and the self-render switch are required; otherwise no listeners
        // or Handler are created.
        if (TextUtils.isEmpty(this.mAdUnitId) || !AdConfigHolder.gmUnitIdConfig.getShowSelfRender()) {
            isInitial = false;
        }
        if (!isInitial) return;
        this.mNativeEventListener = new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // Reports the impression with the ad info converted to the SDK's own type.
                HTStat.getInstance().adShow(mActivity, AdEnums.AdType.NATIVE, mAdUnitId, HTAdInfoUtils.toHTAdInfo(atAdInfo));
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // 关闭原生广告
                closeNativeAd();
                // The click is reported after the container is already hidden.
                HTStat.getInstance().adClick(mActivity, AdEnums.AdType.NATIVE, mAdUnitId, HTAdInfoUtils.toHTAdInfo(atAdInfo));
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                // In this mode a refresh is scheduled here, so a result of "1" from show still
                // leads to a refresh once the video ends.
                HTStat.getInstance().adShowEnd(mActivity, AdEnums.AdType.NATIVE, mAdUnitId, AdEnums.AdShowResult.success, null);
                if (!isSelfRender2) {
                    // The multiplication uses a long, so a seconds value of 30 becomes 30000L ms
                    // without int overflow.
                    sendRefreshMsg(AdConfigHolder.gmUnitIdConfig.getSelfRenderRefreshSecond() * 1000L);
                }
                HTLog.d("onAdVideoEnd");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            }
        };
        this.mNativeDislikeListener = new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // 关闭原生广告
                closeNativeAd();
            }
        };

        // 处理消息
        this.mHandler = new Handler(Looper.getMainLooper(), msg -> {
            // Only MSG_SHOW_NATIVE is consumed. Any other message returns false and is left to
            // default handling.
            switch (msg.what) {
                // The first show builds the container, which also sets mNativeAdView; later shows
                // only restore visibility after a hide.
                case MsgConst.MSG_SHOW_NATIVE:
                    if (mNativeContainer == null) {
                        initContainer();
                    } else {
                        if (mNativeContainer.getVisibility() != View.VISIBLE) {
                            mNativeContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // A container that failed to build has disabled this manager.
                    if (!isInitial) return true;
                    // Clears the previous ad before ATNativeAuto.show fills the same view again.
                    mNativeAdView.removeAllViews();
                    String result = ATNativeAuto.show(mAdUnitId, mNativeAdView, mNativeEventListener, mNativeDislikeListener);
                    if (isSelfRender2) {
                        // Every show schedules the next refresh in this mode, whatever show
                        // returned.
                        sendRefreshMsg(AdConfigHolder.gmUnitIdConfig.getSelfRender2RefreshSecond() * 1000L);
                    } else {
                        // A null or "1" result schedules nothing here; onAdVideoEnd is the other
                        // place that schedules a refresh in this mode.
                        if (result != null && !result.equals("1")) {
                            // 非视频广告，按配置的秒数后自动刷新
                            sendRefreshMsg(AdConfigHolder.gmUnitIdConfig.getSelfRenderRefreshSecond() * 1000L);
                            HTLog.d("非视频广告，" + AdConfigHolder.gmUnitIdConfig.getSelfRenderRefreshSecond() + "秒后自动刷新");
                        }
                    }
                    return true;
            }
            return false;
        });
    }

    private void initContainer() {
        // Any Throwable, including a rejected window, disables the manager instead of escaping
        // from the Handler.
        try {
            if (AdConfigHolder.addOverlayByWM) {
                initWMContainer();
            } else {
                initActivityContainer();
            }
        } catch (Throwable e) {
            HTLog.e("initContainer fail", e);
            isInitial = false;
        }
    }

    private void initActivityContainer() {
        // 首次显示时创建原生广告容器
        mNativeContainer = new FrameLayout(mActivity);
        // The container wraps its content; these params carry the gravity and margins used when it
        // is added to the content view.
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String align;
        if (isSelfRender2) {
            align = AdConfigHolder.gmUnitIdConfig.getSelfRender2Align();
        } else {
            align = AdConfigHolder.gmUnitIdConfig.getSelfRenderAlign();
        }
        Integer marginX;
        if (isSelfRender2) {
            marginX = AdConfigHolder.gmUnitIdConfig.getSelfRender2MarginX();
        } else {
            marginX = AdConfigHolder.gmUnitIdConfig.getSelfRenderMarginX();
        }
        String pos;
        if (isSelfRender2) {
            pos = AdConfigHolder.gmUnitIdConfig.getSelfRender2Pos();
        } else {
            pos = AdConfigHolder.gmUnitIdConfig.getSelfRenderPos();
        }
        Integer marginY;
        if (isSelfRender2) {
            marginY = AdConfigHolder.gmUnitIdConfig.getSelfRender2MarginY();
        } else {
            marginY = AdConfigHolder.gmUnitIdConfig.getSelfRenderMarginY();
        }
        int gravityX;
        int gravityY;
        // Side margins are half the configured value, converted from dp: LEFT with marginX 20
        // gives leftMargin = dip2px(10).
        if (align.equals(AdUnitIdConfig.Align.LEFT.name())) {
            gravityX = Gravity.START;
            if (marginX > 0) {
                containerLayoutParams.leftMargin = HTUIUtils.dip2px(mActivity, marginX / 2f);
            }
        } else if (align.equals(AdUnitIdConfig.Align.RIGHT.name())) {
            gravityX = Gravity.END;
            if (marginX > 0) {
                containerLayoutParams.rightMargin = HTUIUtils.dip2px(mActivity, marginX / 2f);
            }
        } else {
            gravityX = Gravity.CENTER_HORIZONTAL;
            // A centered container is shifted by a one-sided margin: positive marginX adds left
            // margin, and zero or negative adds right margin of half its absolute value, so
            // marginX -20 gives rightMargin = dip2px(10).
            if (marginX > 0) {
                containerLayoutParams.leftMargin = HTUIUtils.dip2px(mActivity, marginX / 2f);
            } else {
                containerLayoutParams.rightMargin = HTUIUtils.dip2px(mActivity, Math.abs(marginX) / 2f);
            }
        }
        if (pos.equals(AdUnitIdConfig.Pos.TOP.name())) {
            gravityY = Gravity.TOP;
            if (marginY > 0) {
                containerLayoutParams.topMargin = HTUIUtils.dip2px(mActivity, marginY / 2f);
            }
        } else if (pos.equals(AdUnitIdConfig.Pos.BOTTOM.name())) {
            gravityY = Gravity.BOTTOM;
            if (marginY > 0) {
                containerLayoutParams.bottomMargin = HTUIUtils.dip2px(mActivity, marginY / 2f);
            }
        } else {
            gravityY = Gravity.CENTER_VERTICAL;
            // Same rule vertically: positive marginY adds top margin, and zero or negative adds
            // bottom margin of half its absolute value.
            if (marginY > 0) {
                containerLayoutParams.topMargin = HTUIUtils.dip2px(mActivity, marginY / 2f);
            } else {
                containerLayoutParams.bottomMargin = HTUIUtils.dip2px(mActivity, Math.abs(marginY) / 2f);
            }
        }
        // Combines the two axes, for example START | TOP for LEFT and TOP.
        containerLayoutParams.gravity = gravityX | gravityY;
        mNativeContainer.setLayoutParams(containerLayoutParams);
        // 原生广告视图
        mNativeAdView = new ATNativeAdView(mActivity);
        FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNativeAdView.setLayoutParams(nativeParams);
        mNativeContainer.addView(mNativeAdView);

        // 关闭按钮
        mCloseBtn = new ImageView(mActivity);
        mCloseBtn.setImageResource(R.mipmap.com_ht_adsdk_native_ad_close);
        // A 10 dp square anchored at the top-end corner; it is added after the ad view, so it
        // draws on top of it.
        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(HTUIUtils.dip2px(mActivity, 10f), HTUIUtils.dip2px(mActivity, 10f), Gravity.TOP | Gravity.END);
        mCloseBtn.setOnClickListener(v -> {
            // 关闭原生广告
            closeNativeAd();
        });
        mNativeContainer.addView(mCloseBtn, closeLayoutParams);
        // Adds the container over the activity's existing content rather than replacing it.
        mActivity.addContentView(mNativeContainer, containerLayoutParams);
    }

    private void initWMContainer() {
        // 首次显示时创建原生广告容器
        mNativeContainer = new FrameLayout(mActivity);
        // A panel window that does not take focus and passes touches outside itself to the windows
        // behind; FLAG_LAYOUT_NO_LIMITS lets it extend past the screen edges.
        WindowManager.LayoutParams containerLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        String align;
        if (isSelfRender2) {
            align = AdConfigHolder.gmUnitIdConfig.getSelfRender2Align();
        } else {
            align = AdConfigHolder.gmUnitIdConfig.getSelfRenderAlign();
        }
        Integer marginX;
        if (isSelfRender2) {
            marginX = AdConfigHolder.gmUnitIdConfig.getSelfRender2MarginX();
        } else {
            marginX = AdConfigHolder.gmUnitIdConfig.getSelfRenderMarginX();
        }
        String pos;
        if (isSelfRender2) {
            pos = AdConfigHolder.gmUnitIdConfig.getSelfRender2Pos();
        } else {
            pos = AdConfigHolder.gmUnitIdConfig.getSelfRenderPos();
        }
        Integer marginY;
        if (isSelfRender2) {
            marginY = AdConfigHolder.gmUnitIdConfig.getSelfRender2MarginY();
        } else {
            marginY = AdConfigHolder.gmUnitIdConfig.getSelfRenderMarginY();
        }
        int gravityX;
        int gravityY;
        if (align.equals(AdUnitIdConfig.Align.LEFT.name())) {
            gravityX = Gravity.START;
            if (marginX > 0) {
                // In a window, margins become x and y offsets from the gravity edge; LEFT with
                // marginX 20 gives x = dip2px(10).
                containerLayoutParams.x = HTUIUtils.dip2px(mActivity, marginX / 2f);
            }
        } else if (align.equals(AdUnitIdConfig.Align.RIGHT.name())) {
            gravityX = Gravity.END;
            if (marginX > 0) {
                containerLayoutParams.x = HTUIUtils.dip2px(mActivity, marginX / 2f);
            }
        } else {
            gravityX = Gravity.CENTER_HORIZONTAL;
            if (marginX > 0) {
                containerLayoutParams.x = HTUIUtils.dip2px(mActivity, marginX / 2f);
            } else {
                // When centered, a zero or negative marginX becomes a negative x, shifting the
                // window the other way: marginX -20 gives x = -dip2px(10).
                containerLayoutParams.x = -HTUIUtils.dip2px(mActivity, Math.abs(marginX) / 2f);
            }
        }
        if (pos.equals(AdUnitIdConfig.Pos.TOP.name())) {
            gravityY = Gravity.TOP;
            if (marginY > 0) {
                containerLayoutParams.y = HTUIUtils.dip2px(mActivity, marginY / 2f);
            }
        } else if (pos.equals(AdUnitIdConfig.Pos.BOTTOM.name())) {
            gravityY = Gravity.BOTTOM;
            if (marginY > 0) {
                containerLayoutParams.y = HTUIUtils.dip2px(mActivity, marginY / 2f);
            }
        } else {
            gravityY = Gravity.CENTER_VERTICAL;
            if (marginY > 0) {
                containerLayoutParams.y = HTUIUtils.dip2px(mActivity, marginY / 2f);
            } else {
                // A zero or negative marginY gives a negative y offset from the vertical center,
                // mirroring the horizontal rule.
                containerLayoutParams.y = -HTUIUtils.dip2px(mActivity, Math.abs(marginY) / 2f);
            }
        }
        containerLayoutParams.gravity = gravityX | gravityY;
        mNativeContainer.setLayoutParams(containerLayoutParams);

        // 原生广告视图
        mNativeAdView = new ATNativeAdView(mActivity);
        FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNativeAdView.setLayoutParams(nativeParams);
        mNativeContainer.addView(mNativeAdView);

        // 关闭按钮
        mCloseBtn = new ImageView(mActivity);
        mCloseBtn.setImageResource(R.mipmap.com_ht_adsdk_native_ad_close);
        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(HTUIUtils.dip2px(mActivity, 10f), HTUIUtils.dip2px(mActivity, 10f), Gravity.TOP | Gravity.END);
        mCloseBtn.setOnClickListener(v -> {
            // 关闭原生广告
            closeNativeAd();
        });
        mNativeContainer.addView(mCloseBtn, closeLayoutParams);
        // The container becomes its own window, which is why destroy must remove it through the
        // WindowManager.
        mActivity.getWindowManager().addView(mNativeContainer, containerLayoutParams);
    }

    @Override
    public void sendRefreshMsg(long delayTime) {
        // The bundle records which of the two kinds asked for the refresh; delivery and delay are
        // left to the shared HTHandler.
        Message message = new Message();
        message.what = MsgConst.MSG_REFRESH_SELF_RENDER;
        Bundle bundle = new Bundle();
        bundle.putBoolean(MsgConst.Keys.IS_SELF_RENDER2, this.isSelfRender2);
        message.setData(bundle);
        HTHandler.getInstance().send(message, delayTime);
    }
}
