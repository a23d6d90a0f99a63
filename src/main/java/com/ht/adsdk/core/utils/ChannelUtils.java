/*
 * Answers per-channel feature questions by comparing AdConfigHolder.umengChannel with ChannelConst
 * values. Exact matches decide needAd, needAntiLogin and needAgreePrivacy; prefix matches decide
 * needTrack and isActiveByEvent. The channel is read on every call, so answers reflect it only
 * after AdConfigHolder.load has run.
 */
package com.ht.adsdk.core.utils;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.constants.ChannelConst;

/**
 * Channel rules on AdConfigHolder.umengChannel; a null channel matches no rule.
 */
public class ChannelUtils {
    private static final String[] TRACK_PREFIXES = {ChannelConst.Prefix.META_233, ChannelConst.Prefix.TOUTIAO,
            ChannelConst.Prefix.IQIYI, ChannelConst.Prefix.KOC_KS, ChannelConst.Prefix.KUAISHOU};
    private static final String[] ACTIVE_BY_EVENT_PREFIXES = {ChannelConst.Prefix.TOUTIAO,
            ChannelConst.Prefix.KUAISHOU, ChannelConst.Prefix.KOC_KS};
    // 应用市场渠道
    private static final String[] MARKET_CHANNELS = {ChannelConst.YING_YONG_BAO, ChannelConst.YING_YONG_HUI,
            ChannelConst.HUAWEI, ChannelConst.XIAO_MI, ChannelConst.OPPO, ChannelConst.VIVO, ChannelConst.MEIZU};

    private ChannelUtils() {
    }

    public static boolean needAd() {
        // Ads are on for every channel except GREEN, including when the channel is null.
        return !ChannelConst.GREEN.equals(AdConfigHolder.umengChannel);
    }

    public static boolean needAntiLogin() {
        return ChannelConst.YING_YONG_BAO.equals(AdConfigHolder.umengChannel);
    }

    public static boolean needTrack() {
        return startsWithAny(TRACK_PREFIXES);
    }

    public static boolean isActiveByEvent() {
        return startsWithAny(ACTIVE_BY_EVENT_PREFIXES);
    }

    public static boolean needAgreePrivacy() {
        // The forceAgreePrivacy meta-data flag requires consent whatever the channel is.
        if (AdConfigHolder.forceAgreePrivacy) {
            return true;
        }
        for (String c : MARKET_CHANNELS) {
            // Compares with c.equals(channel), so a null channel simply matches nothing.
            if (c.equals(AdConfigHolder.umengChannel)) return true;
        }
        return false;
    }

    private static boolean startsWithAny(String[] prefixes) {
        String channel = AdConfigHolder.umengChannel;
        // Needed because calling startsWith on a null channel would throw a NullPointerException.
        if (channel == null) return false;
        for (String p : prefixes) {
            if (channel.startsWith(p)) return true;
        }
        return false;
    }
}
