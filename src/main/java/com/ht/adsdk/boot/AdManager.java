/*
 * Sets up and drives the app's ad stack on top of the shared base lifecycle. init applies the
 * review-time privacy settings and starts ATSDK, unless the channel shows no ads. onCreate,
 * reached through the main-class lifecycle callback, builds the banner, reward, interstitial,
 * native and helper managers. It then uses a worker thread to run the YSDK check, preload the ad
 * SDKs and queue delayed show messages on HTHandler. doScheduleTask is the periodic tick that
 * advances HTMonitor counters, refreshes banners and natives and shows timed complex ads, and
 * destroy also releases ATNativeAuto.
 */
package com.ht.adsdk.boot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.network.gdt.GDTATCustomController;
import com.anythink.network.gdt.GDTATInitManager;
import com.anythink.network.ks.KSATCustomController;
import com.anythink.network.ks.KSATInitManager;
import com.ht.adsdk.AbstractSplashActivity;
import com.ht.adsdk.HTSplashActivity;
import com.ht.adsdk.core.boot.BaseAdManager;
import com.ht.adsdk.core.boot.HTLifecycle;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.constants.MsgConst;
import com.ht.adsdk.core.manager.callback.HTInterstitialCallback;
import com.ht.adsdk.core.manager.callback.HTRewardCallback;
import com.ht.adsdk.core.stat.HTStat;
import com.ht.adsdk.core.utils.ChannelUtils;
import com.ht.adsdk.core.utils.SPUtils;
import com.ht.adsdk.manager.HTApplogManager;
import com.ht.adsdk.manager.HTBannerManager;
import com.ht.adsdk.manager.HTInterstitialManager;
import com.ht.adsdk.manager.HTNativeManager;
import com.ht.adsdk.manager.HTNetworkManager;
import com.ht.adsdk.manager.HTRewardManager;
import com.ht.adsdk.manager.HTShilingManager;
import com.ht.adsdk.manager.auto.ATNativeAuto;
import com.ht.adsdk.manager.handler.HTHandler;
import com.ht.adsdk.ysdk.HTYsdkListener;
import com.kwad.sdk.api.KsCustomController;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

public class AdManager extends BaseAdManager {

	/**
	 * Created eagerly when the class loads, and the private constructor keeps it the only
	 * instance.
	 */
	private static final AdManager singleton = new AdManager();

	private AdManager() {
	}

	public static AdManager getInstance() {
		return singleton;
	}

	@Override
	public void attachBaseContext(Application application) {
		super.attachBaseContext(application);
	}

	@Override
	public void init(Context context) {
		super.init(context);

		// Returning here also skips setPrivacyStrategy and ATSDK.init, so with no ads neither SDK
		// is configured.
		if (!ChannelUtils.needAd()) { // 如果不需要展示广告，直接返回
			return;
		}

		// Runs before ATSDK.init so the privacy controllers are in place before the SDK starts.
		setPrivacyStrategy(context);

		// 初始化 ATSDK
		ATSDK.init(app.getApplicationContext(), AdConfigHolder.gmUnitIdConfig.getAppId(), AdConfigHolder.atAppKey);
		ATSDK.setNetworkLogDebug(false);
		ATSDK.setChannel(AdConfigHolder.umengChannel);
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);

		// Each manager is rebuilt against the new activity on every onCreate, replacing the
		// previous instances held by the base class.
		bannerManager = new HTBannerManager(activity, false);
		banner2Manager = new HTBannerManager(activity, true);
		rewardManager = new HTRewardManager(activity, AdConfigHolder.gmUnitIdConfig.getRewardUnitId(), new HTRewardCallback() {
			@Override
			public void onRewardedAdClosed() {
				super.onRewardedAdClosed();

				// An after-reward type of 0 means nothing follows, and any other value is passed
				// to showComplexAd.
				if (AdConfigHolder.gmUnitIdConfig.getAfterRewardAdType() != 0) {
					showComplexAd(AdConfigHolder.gmUnitIdConfig.getAfterRewardAdType());
				}
			}
		});
		fullVideoManager = new HTInterstitialManager(AdEnums.AdType.FULL_VIDEO, activity, AdConfigHolder.gmUnitIdConfig.getInterFullUnitId(), new HTInterstitialCallback());
		insertManager = new HTInterstitialManager(AdEnums.AdType.INSERT, activity, AdConfigHolder.gmUnitIdConfig.getInsertUnitId(), new HTInterstitialCallback());
		selfRenderManager = new HTNativeManager(activity, AdConfigHolder.gmUnitIdConfig.getSelfRenderUnitId(), false);
		selfRender2Manager = new HTNativeManager(activity, AdConfigHolder.gmUnitIdConfig.getSelfRender2UnitId(), true);
		// Loads the same full-video unit as fullVideoManager, but has its own callback so the
		// complex-ad chain can continue after it closes.
		complexInterManager = new HTInterstitialManager(AdEnums.AdType.FULL_VIDEO, activity, AdConfigHolder.gmUnitIdConfig.getInterFullUnitId(), new HTInterstitialCallback() {
			@Override
			public void onInterstitialClosed() {
				super.onInterstitialClosed();
				// 组合广告类型为 2 时，全屏视频关闭后接着展示插屏
				if (currComplexAdType == 2 && insertManager.isInterAdReady()) {
					insertManager.showInterAd();
				}
			}
		});
		applogManager = new HTApplogManager(app, activity);
		networkManager = new HTNetworkManager(activity);
		shilingManager = new HTShilingManager(activity);

		// HTStat reports through the applog manager, so it has to be initialised after
		// applogManager exists.
		HTStat.getInstance().init(applogManager);

		// This work runs off the main thread and may block, so ad preloading waits until the YSDK
		// check has finished.
		new Thread(() -> {
			// 如果需要，检测ysdk
			checkYsdkLogin(activity);

			HTRewardManager.preinit(activity);
			HTInterstitialManager.preinit(activity);
			HTNativeManager.preinit(activity);

			if (selfRenderManager.isInitial()) {
				// For example, a banner delay of 3 becomes 5, so the self-render message fires
				// after 5000 ms.
				int max = Math.max(AdConfigHolder.gmUnitIdConfig.getBannerDelay(), 5); // 如果设置小于5就直接按照5显示，避免特别小的数字
				HTHandler.getInstance().send(MsgConst.MSG_SHOW_SELF_RENDER, max * 1000L);
			}

			if (AdConfigHolder.gmUnitIdConfig.getEnterAdType() != 0) {
				// Unlike the self-render message, this delay has no floor of 5, so a banner delay
				// of 0 sends the enter ad at once.
				HTHandler.getInstance().send(MsgConst.MSG_SHOW_ENTER_AD, AdConfigHolder.gmUnitIdConfig.getBannerDelay() * 1000);
			}

			// If the network is down at startup, a lost-network message is sent straight away.
			if (!networkManager.isNetworkAvailable()) {
				HTHandler.getInstance().send(MsgConst.MSG_NETWORK_LOST, 0L);
			}
		}).start();
	}

	@Override
	public void destroy(Activity activity) {
		super.destroy(activity);
		ATNativeAuto.destroy();
	}

	@Override
	protected void doScheduleTask() {
		// 如果处于后台，就不运行下面的逻辑
		if (!HTMonitor.isRunningForeground()) {
			return;
		}

		// 如果定时广告模式为 3，并且此时已经有广告展示，就不运行下面的逻辑了
		if (AdConfigHolder.gmUnitIdConfig.getTimingAdModel().equals(3) && HTMonitor.activeAdCount.get() > 0) {
			return;
		}

		// Counted only on foreground ticks that pass the checks above, so the 18-tick refresh
		// below follows that same count.
		HTMonitor.scheduleTimes++;

		// 自动定时次数每到 18 次，就刷新广告
		if (HTMonitor.scheduleTimes % 18 == 0) {
			HTHandler.getInstance().send(MsgConst.MSG_LOAD_BANNER, 0L);

			selfRenderManager.sendRefreshMsg(0L);
			selfRender2Manager.sendRefreshMsg(0L);
		}

		// 真正定时广告的逻辑
		if (HTMonitor.isScheduleReady()) {
			// Increased before the rate check, so the first timed show counts as 1.
			HTMonitor.timingAdShowTimes++;

			int insertRate = AdConfigHolder.gmUnitIdConfig.getRewardTimingInsert();
			if (insertRate > 0) {
				// With a rate of 3, shows 3, 6, 9 use the reward-timing-insert type and every
				// other show uses the normal timing type; a rate of 0 or less always uses the
				// timing type.
				if (HTMonitor.timingAdShowTimes > 0 && HTMonitor.timingAdShowTimes % insertRate == 0) {
					showComplexAd(AdConfigHolder.gmUnitIdConfig.getRewardTimingInsertAdType());
				} else {
					showComplexAd(AdConfigHolder.gmUnitIdConfig.getTimingAdType());
				}
			} else {
				showComplexAd(AdConfigHolder.gmUnitIdConfig.getTimingAdType());
			}
		}
	}

	@Override
	protected HTLifecycle.Callback getMainClassLifecycleCallback() {
		// Maps each lifecycle event of the main class to this manager's handlers, with onDestroyed
		// going to destroy.
		return new HTLifecycle.Callback() {
			@Override
			public void onCreated(Activity activity) {
				AdManager.this.onCreate(activity);
			}

			@Override
			public void onStarted(Activity activity) {
				AdManager.this.onStart(activity);
			}

			@Override
			public void onResumed(Activity activity) {
				AdManager.this.onResume(activity);
			}

			@Override
			public void onPaused(Activity activity) {
				AdManager.this.onPause(activity);
			}

			@Override
			public void onStopped(Activity activity) {
				AdManager.this.onStop(activity);
			}

			@Override
			public void onDestroyed(Activity activity) {
				AdManager.this.destroy(activity);
			}
		};
	}

	@Override
	protected HTLifecycle.HotSplashCallback getHotSplashCallback() {
		return activity -> {
			// A hot start over a splash activity would otherwise stack a second splash screen.
			if (!(activity instanceof AbstractSplashActivity)) {
				HTSplashActivity.show(app);
			}
		};
	}

	/**
	 * Changes the ad SDKs only while the reviewing flag is set, and leaves them at their defaults
	 * otherwise.
	 */
	private void setPrivacyStrategy(Context context) {
		// 审核期间关闭隐私信息采集
		if (SPUtils.getReviewing(context.getApplicationContext())) {
			// 广点通相关适配
			GlobalSetting.setEnableCollectAppInstallStatus(false);
			// ATSDK 相关适配
			ATSDK.deniedUploadDeviceInfo("wifi_name");
			// 其他
			GDTATInitManager.getInstance().setGDTATCustomController(new GDTATCustomController() {
				@Override
				public boolean getAgreePrivacyStrategy() {
					return false;
				}
			});
			// Each overridden permission query returns false, while the controller getter keeps
			// the parent's behaviour.
			KSATInitManager.getInstance().setKSATCustomController(new KSATCustomController() {
				@Override
				public KsCustomController getKsCustomeController() {
					return super.getKsCustomeController();
				}

				@Override
				public boolean getCanReadICCID() {
					return false;
				}

				@Override
				public boolean getCanReadMacAddress() {
					return false;
				}

				@Override
				public boolean getCanReadNearbyWifiList() {
					return false;
				}
			});
		}
	}

	private void checkYsdkLogin(Activity activity) {
		if (SPUtils.getReviewing(activity.getApplicationContext())) {
			// Message 26 is sent on both branches, delayed by the overlay delay when
			// addOverlayByWM is set and sent at once otherwise.
			HTHandler.getInstance().send(26, AdConfigHolder.addOverlayByWM ? AppConst.SHILING_ICON_SHOW_DELAY : 0L);
			ysdkLogin(activity);
		} else {
			// If no activation time is stored, the default is now, so activeTime is about 0 and
			// counts as under one day.
			long activeTime = System.currentTimeMillis() - SPUtils.getLong(activity.getApplicationContext(), SPUtils.KEY_ACTIVE_TIME, System.currentTimeMillis());
			// 激活不足一天且允许跳过防沉迷时，不登录 ysdk
			if (activeTime < 86400000L && SPUtils.getSkipAntiAddict(activity.getApplicationContext())) {
				// Covers the skip case, where the message is sent but no YSDK login is made.
				HTHandler.getInstance().send(26, AdConfigHolder.addOverlayByWM ? AppConst.SHILING_ICON_SHOW_DELAY : 0L);
			} else {
				ysdkLogin(activity);
			}
		}
	}

	private void ysdkLogin(Activity activity) {
		// Even after checkYsdkLogin picks login, nothing happens unless the channel asks for
		// anti-addiction login.
		if (ChannelUtils.needAntiLogin()) {
			YSDKApi.init();
			HTYsdkListener ysdkCallback = new HTYsdkListener(activity);
			YSDKApi.setUserListener(ysdkCallback);
			YSDKApi.setAntiAddictListener(ysdkCallback);
			YSDKApi.setAntiAddictLogEnable(false);
			// The listeners are set before login so its user and anti-addiction callbacks reach
			// HTYsdkListener.
			YSDKApi.login(ePlatform.Guest);
		}
	}

}
