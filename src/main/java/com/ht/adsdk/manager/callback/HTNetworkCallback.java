/*
 * Forwards connectivity changes to HTHandler as zero-delay messages, one kind for a network
 * becoming available and one for a network lost, so the reaction is handled there rather than in
 * this callback.
 */
package com.ht.adsdk.manager.callback;

import android.net.ConnectivityManager;
import android.net.Network;

import com.ht.adsdk.core.constants.MsgConst;
import com.ht.adsdk.manager.handler.HTHandler;

/**
 * 网络状态监听：网络可用与断开时交给 HTHandler 处理
 */
public class HTNetworkCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        HTHandler.getInstance().send(MsgConst.MSG_NETWORK_AVAILABLE, 0L);
    }

    @Override
    public void onLost(Network network) {
        HTHandler.getInstance().send(MsgConst.MSG_NETWORK_LOST, 0L);
    }
}
