/*
 * Watches connectivity and shows a blocking, non-cancelable dialog while the network is lost. The
 * constructor does all setup: when network checks are enabled in config and the platform is
 * Android N or later, it registers an HTNetworkCallback for the default network and sets initial.
 * Otherwise every method is a no-op, and isNetworkAvailable reports true. showLostDialog and
 * hideLostDialog toggle one dialog that is built on first use. Its retry button hides it and, if
 * the network is still down, posts MSG_NETWORK_LOST to HTHandler after 300 ms.
 */
package com.ht.adsdk.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.ht.adsdk.core.R;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.constants.MsgConst;
import com.ht.adsdk.core.manager.IHTNetworkManager;
import com.ht.adsdk.core.stat.HTStat;
import com.ht.adsdk.core.utils.HTLog;
import com.ht.adsdk.manager.callback.HTNetworkCallback;
import com.ht.adsdk.manager.handler.HTHandler;

public class HTNetworkManager implements IHTNetworkManager {
    private Activity mActivity;
    private ConnectivityManager mConnectivityManager;
    private HTNetworkCallback mNetworkCallback;
    private boolean isLostDialogShow = false;
    private boolean initial;
    private AlertDialog mDialog;
    private boolean isLostReported = false;

    public HTNetworkManager(Activity activity) {
        // registerDefaultNetworkCallback needs API 24, hence the version check.
        if (!AdConfigHolder.checkNetwork || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            initial = false;
            return;
        }
        this.mActivity = activity;
        try {
            this.mConnectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            this.mNetworkCallback = new HTNetworkCallback();
            this.mConnectivityManager.registerDefaultNetworkCallback(this.mNetworkCallback);
            initial = true;
        } catch (Exception e) {
            HTLog.e("network manager initial fail.", e);
            initial = false;
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Reports available whenever monitoring is off or the check throws, so callers never block
        // on an unknown state.
        if (!initial) return true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // No active network counts as unavailable.
                if (mConnectivityManager.getActiveNetworkInfo() != null) {
                    return mConnectivityManager.getActiveNetworkInfo().isAvailable();
                }
                return false;
            }
        } catch (Exception e) {
            HTLog.e("check network status fail.", e);
        }
        return true;
    }

    @Override
    public void showLostDialog() {
        // The flag prevents a second show while the dialog is up.
        if (!initial || isLostDialogShow) return;
        if (this.mDialog == null) {
            initDialog();
        } else {
            this.mDialog.show();
        }
        isLostDialogShow = true;
        // 断网打点
        if (!isLostReported) {
            HTStat.getInstance().networkLost(mActivity);
            // Never reset, so the loss is reported at most once per manager.
            isLostReported = true;
        }
    }

    @Override
    public void hideLostDialog() {
        if (!initial || !isLostDialogShow) return;
        this.mDialog.dismiss();
        isLostDialogShow = false;
    }

    @Override
    public void destroy() {
        if (!initial) return;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Guarded by initial, because the callback is registered only on successful setup.
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        mNetworkCallback = null;
        mActivity = null;
    }

    private void initDialog() {
        mDialog = new AlertDialog.Builder(mActivity).create();
        mDialog.setCancelable(false);
        // Shown before the content is set, because AlertDialog installs its own layout when first
        // shown, which would replace an earlier setContentView.
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.com_ht_adsdk_dialog_network);
            window.setGravity(Gravity.CENTER);
            TextView btnRetry = window.findViewById(R.id.com_ht_adsdk_network_btn_retry);
            btnRetry.setOnClickListener(v -> {
                hideLostDialog();
                // 等等再检测是不是可用了
                if (!isNetworkAvailable()) {
                    HTHandler.getInstance().send(MsgConst.MSG_NETWORK_LOST, 300L);
                }
            });
        } else {
            mDialog.dismiss();
            initial = false;
        }
    }
}
