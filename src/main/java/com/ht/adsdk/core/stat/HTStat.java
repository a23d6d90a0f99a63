/*
 * Reports game and ad events to the SDK's own server, to the ByteDance AppLog helpers and to
 * Umeng, and drives one-time user activation. preinit must store the Application before init runs,
 * because init's OAID callback and later activation read it. Ad callbacks feed the private track
 * overloads, which post to /track/event when the channel needs tracking. A successful reply can
 * trigger activation, and so can the fallback in init. Activation state is shared through
 * AdConfigHolder.actived and persisted through SPUtils.
 */
package com.ht.adsdk.core.stat;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.applog.game.WhalerGameHelper;
import com.ht.adsdk.core.api.HTApiCallback;
import com.ht.adsdk.core.api.HTApiClient;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.constants.StatEventConst;
import com.ht.adsdk.core.manager.IHTApplogManager;
import com.ht.adsdk.core.model.HTAdInfo;
import com.ht.adsdk.core.utils.ChannelUtils;
import com.ht.adsdk.core.utils.HTLog;
import com.ht.adsdk.core.utils.JsonUtils;
import com.ht.adsdk.core.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A single eager instance is reached through getInstance, and the private constructor blocks any
 * other instance.
 */
public class HTStat {
    private static final String TAG= AppConst.TAG_PRE+"HTStat";
    private static final HTStat singleton = new HTStat();
    private IHTApplogManager mApplogManager;
    /**
     * Set by preinit; init and active both dereference it, so it must be non-null before init
     * runs.
     */
    private Application mApp;

    private HTStat() {
    }

    public static HTStat getInstance() {
        return singleton;
    }

    public void preinit(Application app){
        mApp=app;
    }

    /**
     * Stores the applog manager, then asks Umeng for the OAID asynchronously; all later work
     * happens inside that callback.
     */
    public void init(IHTApplogManager manager){
        mApplogManager=manager;
        HTApplog.checkAppId();
        UMConfigure.getOaid(mApp.getApplicationContext(), oaid -> {
            AdConfigHolder.oaid = oaid;
            // An activated or debug build starts applog as soon as the OAID is known.
            if(AdConfigHolder.actived||AdConfigHolder.debug){
                mApplogManager.sendStartApplogMsg();
            }

            // 兜底激活
            if(ChannelUtils.needTrack()&&!ChannelUtils.isActiveByEvent()){
                // Fallback activation for tracked channels that do not activate by event. It
                // passes false, so applog is not started from this path even when activation
                // succeeds.
                active(mApp,false);
            }
        });
    }

    /**
     * Login is tracked under the event LOGIN, with the show-end phrase as its action and no
     * placement or ad info.
     */
    public void login(Activity activity) {
        track(activity, "LOGIN", AdEnums.AdEvent.EVENT_AD_SHOW_END.getPhrase(), null, null);
        if(AdConfigHolder.ttAppLogging){
            GameReportHelper.onEventLogin("wechat", true);
        }
    }

    public void adShow(Activity activity, AdEnums.AdType adType, String adPlacementId, HTAdInfo adInfo) {
        track(activity, adType, AdEnums.AdEvent.EVENT_AD_SHOW, adPlacementId, adInfo);
        if(AdConfigHolder.ttAppLogging){
            WhalerGameHelper.adShow(adType.name(), "default", "default", new HashMap<>());
        }
    }

    public void adShowEnd(Activity activity, AdEnums.AdType adType, String adPlacementId, AdEnums.AdShowResult result, HTAdInfo adInfo) {
        // A failed show is not posted to the server, but it is still reported to the ByteDance
        // helper with the result name fail.
        if(!result.equals(AdEnums.AdShowResult.fail)){
            track(activity, adType, AdEnums.AdEvent.EVENT_AD_SHOW_END, adPlacementId, adInfo);
        }
        if(AdConfigHolder.ttAppLogging){
            WhalerGameHelper.adShowEnd(adType.name(), "default", "default", result.name(), new HashMap<>());
        }
    }

    public void adClick(Activity activity, AdEnums.AdType adType, String adPlacementId, HTAdInfo adInfo) {
        track(activity, adType, AdEnums.AdEvent.EVENT_AD_CLICK, adPlacementId, adInfo);
        if(AdConfigHolder.ttAppLogging){
            WhalerGameHelper.adButtonClick(adType.name(), "default", "default", new HashMap<>());
        }
    }

    /**
     * Goes straight to Umeng and ignores ChannelUtils.needTrack, unlike the server-side events.
     */
    public void networkLost(Activity activity) {
        MobclickAgent.onEvent(activity.getApplicationContext(), StatEventConst.UM_NETWORK_LOST);
    }

    private void track(Activity activity, AdEnums.AdType adType, AdEnums.AdEvent adEvent, String adPlacementId, HTAdInfo adInfo) {
        // The event name is the ad type's enum name, an underscore, then the event phrase; the
        // phrase is also passed on as the action.
        String event=adType.name()+"_"+adEvent.getPhrase();
        track(activity, event, adEvent.getPhrase(), adPlacementId, adInfo);
    }

    private void track(Activity activity, String event, String action, String adPlacementId, HTAdInfo adInfo) {
        // Channels that do not need tracking send nothing, so they never reach event-based
        // activation.
        if(!ChannelUtils.needTrack()){
            return ;
        }

        // A null action, placement or ad info is left out of the map rather than sent as null.
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        if(action!=null){
            params.put("action", action);
        }
        if(adPlacementId!=null){
            params.put("placementId", adPlacementId);
        }
        if(adInfo!=null){
            params.put("ecpm",adInfo.getEcpm());
            params.put("revenue",adInfo.getRevenue());
            params.put("currency",adInfo.getCurrency());
            params.put("ecpmPrecision",adInfo.getEcpmPrecision());
        }

        HTApiClient.getInstance().asyncPost("/track/event", params, new HTApiCallback() {
            @Override
            public void onSuccess(String body) {
                // not active yet and reach threshold for valid user, do active
                if(!AdConfigHolder.actived&&ChannelUtils.isActiveByEvent()){
                    // Activation by event needs three things: the user is not yet active, the
                    // reply carries a true reachThreshold, and the event was raised from the main
                    // activity.
                    boolean reachThreshold=false;
                    // An empty body and a missing reachThreshold field both count as false, so
                    // nothing happens in either case.
                    if(!TextUtils.isEmpty(body)){
                        JSONObject jsonObject = JsonUtils.toJSONObject(body);
                        reachThreshold=jsonObject.optBoolean("reachThreshold", false);
                    }
                    if(!reachThreshold){
                        return;
                    }
                    // Compares the activity's package-relative class name with
                    // AdConfigHolder.mainClassName. Events from any other activity never activate,
                    // even past the threshold.
                    if(activity.getLocalClassName().equals(AdConfigHolder.mainClassName)){
                        active(mApp,true);
                    }
                }
            }

            // Failed event posts are ignored and not retried.
            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    /**
     * startApplog is true only on the event-based path, so only that path starts applog after
     * activation.
     */
    private void active(Application app, boolean startApplog) {
        // Returns without a request once activated. The flag is set only in the success callback,
        // so after a failed activation a later call tries again.
        if(AdConfigHolder.actived) return;
        HTApiClient.getInstance().asyncPost("/track/active", new HashMap<>(), new HTApiCallback() {
            @Override
            public void onSuccess(String body) {
                // Persists the flag under SPUtils.KEY_ACTIVE before setting the in-memory
                // AdConfigHolder flag.
                SPUtils.putBoolean(app.getApplicationContext(), SPUtils.KEY_ACTIVE, true);
                AdConfigHolder.actived=true;
                if(startApplog){
                    mApplogManager.sendStartApplogMsg();
                }
                HTLog.d("激活完成");
            }

            @Override
            public void onFail(String errMsg) {
                HTLog.d("激活失败: msg="+errMsg);
            }
        });
    }
}
