/*
 * Channel identifier strings, grouped roughly by source, plus a placeholder value and a nested set
 * of shorter prefix strings.
 */
package com.ht.adsdk.core.constants;

public interface ChannelConst {
    String CHANNEL_PLACEHOLDER="CHANNEL_PLACEHOLDER";

    String DEV="dev";

    String CHONG_CHONG="chongchong";
    String GREEN="green";
    String BAIDU="baidu";
    String ALI="ali";
    String IQIYI="iqiyi";

    // 应用市场渠道
    String YING_YONG_BAO="yingyongbao"; // 应用宝
    String YING_YONG_HUI="yingyonghui"; // 应用汇

    String HUAWEI="huawei";
    String XIAO_MI="xiaomi";
    String OPPO="oppo";
    String VIVO="vivo";
    String MEIZU="meizu";

    String HAO_YOU_KUAI_BAO="haoyoukuaibao"; // 好游快报

    /**
     * Several values begin with 233 and differ only in their suffix. An exact equals test tells
     * them apart, while a startsWith test on Prefix.META_233 would match all six.
     */
    String TF_233="233tf";
    String SC_360="360sc";
    String SC_4399="4399sc";
    String TFD_233="233tfd";
    String TFTJ_233="233tj";
    String TFJL_233="233jl";
    String SY_233="233sy";

    String SIGMOB="sigmob";

    /**
     * Prefix.IQIYI repeats the top-level IQIYI value "iqiyi".
     */
    interface Prefix{
        String META_233="233";
        String TOUTIAO="toutiao";
        String IQIYI="iqiyi";
        String KOC_KS="kocks";
        String KUAISHOU="kuaishou";
    }
}
