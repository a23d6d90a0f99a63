/*
 * Holds the event id string um_network_lost, which HTStat.networkLost sends to Umeng analytics.
 */
package com.ht.adsdk.core.constants;

public interface StatEventConst {
    String UM_NETWORK_LOST="um_network_lost"; // 网络断开事件
}
