/*
 * Shows one banner placement, either the primary or the second one, as an overlay on an activity.
 * Construction checks the configured unit ids, builds the banner view with a size derived from
 * config, and schedules a delayed MSG_LOAD_BANNER through the shared handler. On the first
 * successful load the view is wrapped in a container and attached either to the activity content
 * or as a window-manager panel, depending on a global flag. A click or close hides the view and
 * queues MSG_REFRESH_BANNER, and refreshBanner makes the view visible again.
 */
package com.ht.adsdk.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.constants.MsgConst;
import com.ht.adsdk.core.manager.IHTBannerManager;
import com.ht.adsdk.core.stat.HTStat;
import com.ht.adsdk.core.utils.HTLog;
import com.ht.adsdk.core.utils.HTUIUtils;
import com.ht.adsdk.manager.handler.HTHandler;
import com.ht.adsdk.manager.utils.HTAdInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class HTBannerManager implements IHTBannerManager {
    private static final String TAG = "HT_AD_" + HTBannerManager.class.getSimpleName();
    private Activity activity;
    private FrameLayout bannerContainer;
    private ATBannerView mBannerView;
    /**
     * Set after the first onBannerLoaded so the container is attached only once; later loads reuse
     * the view that is already attached.
     */
    private boolean mLoaded;
    /**
     * False when the unit ids are missing or attaching the view failed. While it is false,
     * loadBannerAd, refreshBanner and destroy return without doing anything.
     */
    private boolean isInitial;
    /**
     * Selects the second placement's unit id, alignment, margin and position instead of the
     * primary ones.
     */
    private final boolean isBanner2;

    public HTBannerManager(Activity activity,boolean isBanner2) {
        this.activity = activity;
        this.isBanner2 = isBanner2;
        init();
    }

    /**
     * The primary banner unit id is required even for the second placement, which additionally
     * needs its own id and the show flag. The first load waits the configured number of seconds,
     * but never less than 5: a config of 3 gives 5000 ms, and a config of 10 gives 10000 ms.
     */
    @Override
    public boolean init() {
        isInitial = true;
        if (TextUtils.isEmpty(AdConfigHolder.gmUnitIdConfig.getBannerUnitId())){
            isInitial = false;
        }else if(isBanner2 && (TextUtils.isEmpty(AdConfigHolder.gmUnitIdConfig.getBanner2UnitId()) || !AdConfigHolder.gmUnitIdConfig.getShowBanner2())){
            isInitial = false;
        }
        if(isInitial){
            initAdLoader();
            int bannerDelayTime = Math.max(AdConfigHolder.gmUnitIdConfig.getBannerDelay(),5);
            HTHandler.getInstance().send(MsgConst.MSG_LOAD_BANNER,bannerDelayTime*1000L);
        }
        return isInitial;
    }

    @Override
    public boolean isInit() {
        return isInitial;
    }

    @Override
    public void loadBannerAd() {
        if (isInitial) {
            load();
        }
    }

    /**
     * Only un-hides the view that closeBanner hid and does not request a new ad. mBannerView
     * exists whenever isInitial is true, because init builds it before scheduling anything.
     */
    @Override
    public void refreshBanner() {
        if (!isInitial) {
            return;
        }
        if(mBannerView.getVisibility()==View.GONE){
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    private void load(){
        mBannerView.loadAd();
    }

    private void initAdLoader() {
        Map<String, Object> localExtra = new HashMap<String, Object>();
        int width=0;
        // Only a full-screen portrait banner uses the screen width in pixels. Every other case
        // halves the configured width and treats the result as dp, so 640 becomes 320 dp before it
        // is converted to pixels.
        if(AdConfigHolder.gmUnitIdConfig.getOrientation().equals(Configuration.ORIENTATION_PORTRAIT)){
            if(AdConfigHolder.gmUnitIdConfig.getBannerFullScreen()){
                width = activity.getResources().getDisplayMetrics().widthPixels;
            }else{
                float dpWidth = AdConfigHolder.gmUnitIdConfig.getBannerWidth().floatValue()/2.0F;
                width = HTUIUtils.dip2px(activity, dpWidth );
            }
        }else{
            float dpWidth = AdConfigHolder.gmUnitIdConfig.getBannerWidth().floatValue()/2.0F;
            width = HTUIUtils.dip2px(activity, dpWidth );
        }
        // The height divides the width by the configured width-to-height factor: for example, a
        // factor of 2 with a width of 720 px gives 360 px. The same size goes to the SDK as local
        // extras and becomes the view's layout size.
        float factor = AdConfigHolder.gmUnitIdConfig.getBannerWidth()/AdConfigHolder.gmUnitIdConfig.getBannerHeight();
        int height = (int) (width/factor);
        localExtra.put("key_width", width);
        localExtra.put("key_height", height);

        mBannerView = new ATBannerView(activity);
        if(!isBanner2){
            mBannerView.setPlacementId(AdConfigHolder.gmUnitIdConfig.getBannerUnitId());
        }else{
            mBannerView.setPlacementId(AdConfigHolder.gmUnitIdConfig.getBanner2UnitId());
        }
        mBannerView.setLocalExtra(localExtra);
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // Events are reported under the unit id of this placement.
        final String unitId = isBanner2 ? AdConfigHolder.gmUnitIdConfig.getBanner2UnitId() : AdConfigHolder.gmUnitIdConfig.getBannerUnitId();
        mBannerView.setBannerAdListener(new ATBannerExListener() {

            @Override
            public void onBannerLoaded() {
                HTLog.d(TAG,"onBannerLoaded");
                // If this callback fires again for a later load, the guard keeps a second
                // container from being attached.
                if(!mLoaded){
                    addBannerView();
                    mLoaded = true;
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                HTLog.d(TAG,"onBannerFailed, adError:"+adError.getFullErrorInfo());
            }

            // Reports the click, then hides the banner and starts the cool-down, exactly as a
            // close does.
            @Override
            public void onBannerClicked(ATAdInfo adInfo) {
                HTStat.getInstance().adClick(activity, AdEnums.AdType.BANNER,
                        unitId, HTAdInfoUtils.toHTAdInfo(adInfo));
                closeBanner();
            }

            @Override
            public void onBannerShow(ATAdInfo adInfo) {
                HTLog.d(TAG,"onBannerShow, ecpm: " + adInfo.getEcpm() + ", revenue: " + adInfo.getPublisherRevenue());
                HTStat.getInstance().adShow(activity, AdEnums.AdType.BANNER,
                        unitId, HTAdInfoUtils.toHTAdInfo(adInfo));
            }

            @Override
            public void onBannerClose(ATAdInfo adInfo) {
                closeBanner();
            }

            // An auto-refresh shows a new ad in the same view, so it is reported as another show.
            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {
                HTLog.d(TAG,"bannerAutoRefreshed, atAdInfo:" + adInfo.getNetworkFirmId());
                HTStat.getInstance().adShow(activity, AdEnums.AdType.BANNER,
                        unitId, HTAdInfoUtils.toHTAdInfo(adInfo));
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                HTLog.d(TAG,"BannerRefreshError:"+adError.getFullErrorInfo());
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess, ATAdInfo adInfo, boolean isDeeplinkOpen) {

            }

        });

    }

    /**
     * Any failure while attaching marks the manager uninitialized, so later load, refresh and
     * destroy calls become no-ops.
     */
    private void addBannerView(){
        try {
            if(AdConfigHolder.addOverlayByWM){
                addWMBannerView();
            }else{
                addActivityBannerView();
            }
        }catch (Throwable e){
            HTLog.e("addBannerView fail",e);
            isInitial = false;
        }
    }

    /**
     * Adds the banner inside a wrap-content FrameLayout over the activity content, and does
     * nothing if a container already exists. Margins are halved and taken as dp, so a margin of 40
     * becomes 20 dp.
     */
    private void addActivityBannerView(){
        if(bannerContainer == null){
            bannerContainer = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            int gravity = 0;
            String align;
            if(isBanner2){
                align = AdConfigHolder.gmUnitIdConfig.getBanner2Align();
            }else{
                align = AdConfigHolder.gmUnitIdConfig.getBannerAlign();
            }
            Integer margin;
            if(isBanner2){
                margin = AdConfigHolder.gmUnitIdConfig.getBanner2Margin();
            }else{
                margin = AdConfigHolder.gmUnitIdConfig.getBannerMargin();
            }
            // LEFT and RIGHT apply only a positive margin, on that side. Any other align value
            // centres the banner, using leftMargin for a positive margin and rightMargin for the
            // absolute value of a zero or negative one.
            if(align.equals(AdUnitIdConfig.Align.LEFT.name())){
                gravity = Gravity.START;
                if(margin>0){
                    float dpWidth = margin.floatValue()/2.0F;
                    params.leftMargin = HTUIUtils.dip2px(activity, dpWidth );
                }
            }else if(align.equals(AdUnitIdConfig.Align.RIGHT.name())){
                gravity = Gravity.END;
                if(margin>0){
                    float dpWidth = margin.floatValue()/2.0F;
                    params.rightMargin = HTUIUtils.dip2px(activity, dpWidth );
                }
            }else{
                gravity = Gravity.CENTER_HORIZONTAL;
                if(margin>0){
                    float dpWidth = margin.floatValue()/2.0F;
                    params.leftMargin = HTUIUtils.dip2px(activity, dpWidth );
                }else{
                    float dpWidth = Math.abs(margin.floatValue())/2.0F;
                    params.rightMargin = HTUIUtils.dip2px(activity, dpWidth );
                }
            }
            String pos;
            if(isBanner2){
                pos = AdConfigHolder.gmUnitIdConfig.getBanner2Pos();
            }else{
                pos = AdConfigHolder.gmUnitIdConfig.getBannerPos();
            }
            // Any position value other than TOP puts the banner at the bottom.
            if(pos.equals(AdUnitIdConfig.Pos.TOP.name())){
                gravity = gravity | Gravity.TOP;
            }else{
                gravity = gravity | Gravity.BOTTOM;
            }
            params.gravity = gravity;
            bannerContainer.addView(mBannerView);
            activity.addContentView(bannerContainer, params);
        }
    }

    /**
     * Follows the same alignment and position rules as addActivityBannerView, but adds the
     * container as an application panel window that takes no focus and passes outside touches on.
     * Margins become the window's x offset instead of layout margins.
     */
    @SuppressLint("WrongConstant")
    private void addWMBannerView(){
        if(bannerContainer == null){
            bannerContainer = new FrameLayout(activity);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.RGBA_8888);
            int gravity = 0;
            String align;
            if(isBanner2){
                align = AdConfigHolder.gmUnitIdConfig.getBanner2Align();
            }else{
                align = AdConfigHolder.gmUnitIdConfig.getBannerAlign();
            }
            Integer margin;
            if(isBanner2){
                margin = AdConfigHolder.gmUnitIdConfig.getBanner2Margin();
            }else{
                margin = AdConfigHolder.gmUnitIdConfig.getBannerMargin();
            }
            if(align.equals(AdUnitIdConfig.Align.LEFT.name())){
                gravity = Gravity.START;
                if(margin>0){
                    float dpWidth = margin.floatValue()/2.0F;
                    params.x = HTUIUtils.dip2px(activity, dpWidth );
                }
            }else if(align.equals(AdUnitIdConfig.Align.RIGHT.name())){
                gravity = Gravity.END;
                if(margin>0){
                    float dpWidth = margin.floatValue()/2.0F;
                    params.x = HTUIUtils.dip2px(activity, dpWidth );
                }
            }else{
                gravity = Gravity.CENTER_HORIZONTAL;
                // With centred gravity, x shifts the window from the middle: a positive margin
                // moves it right and a negative one moves it left, so -40 gives x = -dip2px(20
                // dp).
                if(margin>0){
                    float dpWidth = margin.floatValue()/2.0F;
                    params.x = HTUIUtils.dip2px(activity, dpWidth );
                }else{
                    float dpWidth = Math.abs(margin.floatValue())/2.0F;
                    params.x = -HTUIUtils.dip2px(activity, dpWidth );
                }
            }
            String pos;
            if(isBanner2){
                pos = AdConfigHolder.gmUnitIdConfig.getBanner2Pos();
            }else{
                pos = AdConfigHolder.gmUnitIdConfig.getBannerPos();
            }
            if(pos.equals(AdUnitIdConfig.Pos.TOP.name())){
                gravity = gravity | Gravity.TOP;
            }else{
                gravity = gravity | Gravity.BOTTOM;
            }
            params.gravity = gravity;
            bannerContainer.addView(mBannerView);
            activity.getWindowManager().addView(bannerContainer, params);
        }
    }


    /**
     * Only the window-manager container is removed explicitly here. Clearing the activity and the
     * container means this manager cannot attach the banner again after destroy.
     */
    @Override
    public void destroy() {
        if (!isInitial) {
            return;
        }
        if (AdConfigHolder.addOverlayByWM && bannerContainer != null) {
            activity.getWindowManager().removeView(bannerContainer);
        }
        bannerContainer = null;
        activity = null;
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    /**
     * 关闭Banner
     */
    private void closeBanner() {
        // Hides the view and sends MSG_REFRESH_BANNER, carrying the isBanner2 flag, to be handled
        // after 90 000 ms (90 s).
        mBannerView.setVisibility(View.GONE);
        // The Bundle carries the placement flag, so whoever receives the message can tell the two
        // banners apart.
        Message message = new Message();
        message.what = MsgConst.MSG_REFRESH_BANNER;
        Bundle data = new Bundle();
        data.putBoolean(MsgConst.Keys.IS_BANNER2, isBanner2);
        message.setData(data);
        HTHandler.getInstance().send(message, AppConst.BANNER_COOL_DOWN_TIME);
    }
}
