/*
 * Checks two rule sets that need no running app: the five channel flags ChannelUtils derives from
 * AdConfigHolder.umengChannel, and how AdUnitIdConfig.fromJson reads values and defaults.
 * channel() packs the five flags into one 0/1 string, so a single assertion compares them all and
 * names the channel when it fails. The JSON test finds every getter by reflection and derives its
 * key from the getter's name, so new config fields are covered without editing the test.
 */
package com.ht.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.core.utils.ChannelUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Method;

/** Pure rules: channel rules and the ad-unit config read from JSON. */
public class RulesTest extends SdkTestBase {

    // expected: needAd, needAntiLogin, needTrack, isActiveByEvent, needAgreePrivacy
    private static void channel(String c, String expected) {
        AdConfigHolder.umengChannel = c;
        // Flags join in the order listed above. For example, "yingyongbao" gives needAd 1,
        // needAntiLogin 1, needTrack 0, isActiveByEvent 0 and needAgreePrivacy 1, so "11001".
        String got = "" + b(ChannelUtils.needAd()) + b(ChannelUtils.needAntiLogin()) + b(ChannelUtils.needTrack())
                + b(ChannelUtils.isActiveByEvent()) + b(ChannelUtils.needAgreePrivacy());
        assertEquals(c, expected, got);
    }

    private static char b(boolean v) {
        return v ? '1' : '0';
    }

    @Test
    public void channelRules() {
        AdConfigHolder.forceAgreePrivacy = false;
        channel("green", "00000");
        channel("yingyongbao", "11001");
        for (String market : new String[]{"yingyonghui", "huawei", "xiaomi", "oppo", "vivo", "meizu"}) {
            channel(market, "10001");
        }
        channel("233sy", "10100");
        channel("233tf", "10100");
        channel("iqiyi", "10100");
        channel("toutiao", "10110");
        channel("kuaishou_2", "10110");
        channel("kocks_1", "10110");
        channel("xtoutiao", "10000");
        channel("dev", "10000");
        channel(null, "10000");
        // Forcing consent flips only the last flag: "dev" moves from 10000 to 10001.
        AdConfigHolder.forceAgreePrivacy = true;
        channel("dev", "10001");
    }

    @Test
    public void adUnitConfigFromJson() throws Exception {
        JSONObject json = new JSONObject();
        int n = 1;
        for (Method m : AdUnitIdConfig.class.getDeclaredMethods()) {
            if (m.getName().startsWith("get")) {
                Class<?> t = m.getReturnType();
                // Strings get "<key>_v", booleans get true, and every other type gets a distinct
                // number counting up from 1, so a value read under the wrong key shows as a
                // mismatch.
                json.put(key(m), t == String.class ? key(m) + "_v" : t == boolean.class ? (Object) true : (Object) n++);
            }
        }
        AdUnitIdConfig full = AdUnitIdConfig.fromJson(json.toString());
        AdUnitIdConfig empty = AdUnitIdConfig.fromJson("{}");
        for (Method m : AdUnitIdConfig.class.getDeclaredMethods()) {
            if (m.getName().startsWith("get")) {
                Class<?> t = m.getReturnType();
                assertEquals(key(m), json.get(key(m)), m.invoke(full));
                // Absent keys default to "" for String, null for Integer, 0 for int and false
                // otherwise.
                assertEquals(key(m), t == String.class ? "" : t == Integer.class ? null : t == int.class ? (Object) 0 : false, m.invoke(empty));
            }
        }

        AdUnitIdConfig c = AdUnitIdConfig.fromJson("{\"bannerWidth\":640,\"bannerHeight\":100,\"bannerMargin\":null,\"appId\":null}");
        assertNull(c.getBannerMargin()); // JSON null counts as absent
        assertEquals("", c.getAppId());
        // 640 / 100 gives 6, not 6.4.
        assertEquals(6, c.getBannerWidth() / c.getBannerHeight()); // banner height factor: integer division
    }

    private static String key(Method m) {
        // For example, getBannerWidth becomes bannerWidth.
        return Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4);
    }
}
