/*
 * Holds ad-unit ids, banner and self-render placement, and the complex and timing ad settings.
 * Only fromJson sets the fields, and there are no setters, so a parsed instance does not change.
 * Each field is read with a default chosen by its type: strings through str, nullable Integers
 * through integer, and primitives through optInt or optBoolean. For Integer fields, null means not
 * configured, so callers can tell an absent value from 0; the int and boolean fields cannot make
 * that distinction.
 */
package com.ht.adsdk.core.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位配置, read from the JSON asset by fromJson. Keys are the getter names less "get", in lower
 * camel case. Absent keys give "" for strings, 0 for ints, false for booleans and null for Integers.
 */
public class AdUnitIdConfig {
    /**
     * Not used by fromJson; the align fields stay raw strings.
     */
    public enum Align {LEFT, CENTER, RIGHT}

    /**
     * Not used by fromJson; the pos fields stay raw strings.
     */
    public enum Pos {TOP, CENTER, BOTTOM}

    private String appId;
    private String bannerUnitId;
    private String banner2UnitId;
    private String rewardUnitId;
    private String interFullUnitId;
    private String insertUnitId;
    private String selfRenderUnitId;
    private String selfRender2UnitId;

    // banner
    private Integer bannerWidth;
    private Integer bannerHeight;
    private String bannerAlign;
    private String bannerPos;
    private Integer bannerMargin;
    private String banner2Align;
    private String banner2Pos;
    private Integer banner2Margin;
    private boolean showBanner2;
    private boolean bannerFullScreen;
    /**
     * Primitive int, so an absent key and 0 read the same.
     */
    private int bannerDelay;
    /**
     * Null when absent, unlike the int fields that default to 0.
     */
    private Integer orientation;

    // 自渲染
    private boolean showSelfRender;
    private String selfRenderAlign;
    private String selfRenderPos;
    private Integer selfRenderMarginX;
    private Integer selfRenderMarginY;
    private String selfRender2Align;
    private String selfRender2Pos;
    private Integer selfRender2MarginX;
    private Integer selfRender2MarginY;
    private int selfRenderRefreshSecond;
    private int selfRender2RefreshSecond;

    // 组合广告类型与定时广告
    private int enterAdType;
    private int afterRewardAdType;
    private int timingAdType;
    /**
     * Null when absent, so "not set" can be told apart from model 0.
     */
    private Integer timingAdModel;
    private int rewardTimingInsert;
    private int rewardTimingInsertAdType;
    private int insertCoolDownSecond;
    private int skipRewardCount;

    public static AdUnitIdConfig fromJson(String json) throws JSONException {
        // Throws JSONException when the text is not a JSON object, such as a JSON array.
        // AdConfigHolder.load then falls back to an empty config.
        JSONObject o = new JSONObject(json);
        AdUnitIdConfig c = new AdUnitIdConfig();
        c.appId = str(o, "appId");
        c.bannerUnitId = str(o, "bannerUnitId");
        c.banner2UnitId = str(o, "banner2UnitId");
        c.rewardUnitId = str(o, "rewardUnitId");
        c.interFullUnitId = str(o, "interFullUnitId");
        c.insertUnitId = str(o, "insertUnitId");
        c.selfRenderUnitId = str(o, "selfRenderUnitId");
        c.selfRender2UnitId = str(o, "selfRender2UnitId");
        c.bannerWidth = integer(o, "bannerWidth");
        c.bannerHeight = integer(o, "bannerHeight");
        c.bannerAlign = str(o, "bannerAlign");
        c.bannerPos = str(o, "bannerPos");
        c.bannerMargin = integer(o, "bannerMargin");
        c.banner2Align = str(o, "banner2Align");
        c.banner2Pos = str(o, "banner2Pos");
        c.banner2Margin = integer(o, "banner2Margin");
        // optBoolean also accepts the strings "true" and "false" in any case; any other value
        // gives false.
        c.showBanner2 = o.optBoolean("showBanner2", false);
        c.bannerFullScreen = o.optBoolean("bannerFullScreen", false);
        // optInt takes numbers and numeric strings and truncates them: 2.9 or "2.9" gives 2, while
        // "abc" gives the default 0.
        c.bannerDelay = o.optInt("bannerDelay", 0);
        c.orientation = integer(o, "orientation");
        c.showSelfRender = o.optBoolean("showSelfRender", false);
        c.selfRenderAlign = str(o, "selfRenderAlign");
        c.selfRenderPos = str(o, "selfRenderPos");
        c.selfRenderMarginX = integer(o, "selfRenderMarginX");
        c.selfRenderMarginY = integer(o, "selfRenderMarginY");
        c.selfRender2Align = str(o, "selfRender2Align");
        c.selfRender2Pos = str(o, "selfRender2Pos");
        c.selfRender2MarginX = integer(o, "selfRender2MarginX");
        c.selfRender2MarginY = integer(o, "selfRender2MarginY");
        c.selfRenderRefreshSecond = o.optInt("selfRenderRefreshSecond", 0);
        c.selfRender2RefreshSecond = o.optInt("selfRender2RefreshSecond", 0);
        c.enterAdType = o.optInt("enterAdType", 0);
        c.afterRewardAdType = o.optInt("afterRewardAdType", 0);
        c.timingAdType = o.optInt("timingAdType", 0);
        c.timingAdModel = integer(o, "timingAdModel");
        c.rewardTimingInsert = o.optInt("rewardTimingInsert", 0);
        c.rewardTimingInsertAdType = o.optInt("rewardTimingInsertAdType", 0);
        c.insertCoolDownSecond = o.optInt("insertCoolDownSecond", 0);
        c.skipRewardCount = o.optInt("skipRewardCount", 0);
        return c;
    }

    // JSON null counts as absent
    private static String str(JSONObject o, String key) {
        // Plain optString would turn a JSON null into the text "null", hence the isNull check.
        // Non-string values become their text, for example 123 gives "123".
        return o.isNull(key) ? "" : o.optString(key, "");
    }

    private static Integer integer(JSONObject o, String key) throws JSONException {
        if (o.isNull(key)) {
            return null;
        }
        // getInt truncates, so 320.7 gives 320. A non-numeric value such as "wide" throws, and
        // that makes the whole fromJson call fail.
        return o.getInt(key);
    }

    public String getAppId() { return appId; }
    public String getBannerUnitId() { return bannerUnitId; }
    public String getBanner2UnitId() { return banner2UnitId; }
    public String getRewardUnitId() { return rewardUnitId; }
    public String getInterFullUnitId() { return interFullUnitId; }
    public String getInsertUnitId() { return insertUnitId; }
    public String getSelfRenderUnitId() { return selfRenderUnitId; }
    public String getSelfRender2UnitId() { return selfRender2UnitId; }

    /**
     * Returns null when the key is absent or JSON null, so check it before unboxing into an int.
     */
    public Integer getBannerWidth() { return bannerWidth; }
    public Integer getBannerHeight() { return bannerHeight; }
    public String getBannerAlign() { return bannerAlign; }
    public String getBannerPos() { return bannerPos; }
    public Integer getBannerMargin() { return bannerMargin; }
    public String getBanner2Align() { return banner2Align; }
    public String getBanner2Pos() { return banner2Pos; }
    public Integer getBanner2Margin() { return banner2Margin; }
    public boolean getShowBanner2() { return showBanner2; }
    public boolean getBannerFullScreen() { return bannerFullScreen; }
    public int getBannerDelay() { return bannerDelay; }
    public Integer getOrientation() { return orientation; }

    public boolean getShowSelfRender() { return showSelfRender; }
    public String getSelfRenderAlign() { return selfRenderAlign; }
    public String getSelfRenderPos() { return selfRenderPos; }
    public Integer getSelfRenderMarginX() { return selfRenderMarginX; }
    public Integer getSelfRenderMarginY() { return selfRenderMarginY; }
    public String getSelfRender2Align() { return selfRender2Align; }
    public String getSelfRender2Pos() { return selfRender2Pos; }
    public Integer getSelfRender2MarginX() { return selfRender2MarginX; }
    public Integer getSelfRender2MarginY() { return selfRender2MarginY; }
    public int getSelfRenderRefreshSecond() { return selfRenderRefreshSecond; }
    public int getSelfRender2RefreshSecond() { return selfRender2RefreshSecond; }

    public int getEnterAdType() { return enterAdType; }
    public int getAfterRewardAdType() { return afterRewardAdType; }
    public int getTimingAdType() { return timingAdType; }
    public Integer getTimingAdModel() { return timingAdModel; }
    public int getRewardTimingInsert() { return rewardTimingInsert; }
    public int getRewardTimingInsertAdType() { return rewardTimingInsertAdType; }
    public int getInsertCoolDownSecond() { return insertCoolDownSecond; }
    public int getSkipRewardCount() { return skipRewardCount; }
}
