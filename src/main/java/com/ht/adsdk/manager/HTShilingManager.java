/*
 * Shows two image buttons, privacy policy above user agreement, stacked near the top-left of an
 * activity, at most once per manager instance. Each button opens HTWebActivity with its page
 * passed under the Intent.ACTION_VIEW extra key. AdConfigHolder.addOverlayByWM chooses the path:
 * the column is added either to the activity's content view or as a sub-window through the
 * WindowManager. In both paths the column hides itself after AppConst.PRIVACY_BTN_DURATION but
 * stays attached. destroy only drops the activity reference.
 */
package com.ht.adsdk.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ht.adsdk.core.HTWebActivity;
import com.ht.adsdk.core.R;
import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.constants.AppConst;
import com.ht.adsdk.core.manager.IHTShilingManager;
import com.ht.adsdk.core.utils.HTUIUtils;
import com.ht.adsdk.core.utils.PrivacyUtils;

/**
 * @Description: 隐私政策与用户协议按钮
 */
public class HTShilingManager implements IHTShilingManager {

    private Activity mActivity;
    /**
     * Guards showShilingIcon so that repeated calls add only one column.
     */
    private boolean shilingIconShowed = false;

    public HTShilingManager(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void showShilingIcon() {
        if (shilingIconShowed) return;
        // Set before either path runs, so a later call returns at once whichever path was taken.
        shilingIconShowed = true;
        if (AdConfigHolder.addOverlayByWM) {
            showWMPrivacyBtn();
        } else {
            showPrivacyBtn();
        }
    }

    @Override
    public void destroy() {
        mActivity = null;
    }

    private static void hideLayout(FrameLayout frameLayout){
        frameLayout.setVisibility(View.GONE);
    }

    private void showPrivacyBtn(){
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(R.drawable.com_ht_adsdk_btn_privacy);
        // The click handler reads mActivity when clicked, not when built;
        // overridePendingTransition(0, 0) switches off the open animation.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, HTWebActivity.class);
            intent.putExtra(Intent.ACTION_VIEW, PrivacyUtils.getPrivacyPolicy());
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(0, 0);
        });
        // Width and height both come from PRIVACY_BTN_WIDTH converted from dip, giving a square
        // button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(HTUIUtils.dip2px(mActivity, AppConst.PRIVACY_BTN_WIDTH), HTUIUtils.dip2px(mActivity, AppConst.PRIVACY_BTN_WIDTH), Gravity.TOP | Gravity.START);
        // A raw 20-pixel margin, not converted from dip, separates the first button from the
        // second.
        params.bottomMargin = 20;
        imageView.setLayoutParams(params);

        ImageView imageView2 = new ImageView(mActivity);
        imageView2.setImageResource(R.drawable.com_ht_adsdk_btn_aggreement);
        imageView2.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, HTWebActivity.class);
            intent.putExtra(Intent.ACTION_VIEW, PrivacyUtils.getUserProtocol());
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(0, 0);
        });
        imageView2.setLayoutParams(new LinearLayout.LayoutParams(HTUIUtils.dip2px(mActivity, AppConst.PRIVACY_BTN_WIDTH), HTUIUtils.dip2px(mActivity, AppConst.PRIVACY_BTN_WIDTH), Gravity.TOP | Gravity.START));

        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(imageView);
        linearLayout.addView(imageView2);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Raw pixel offsets of 120 down and 20 across place the column below the top edge,
        // matching the x and y of the window path.
        linearLayoutParams.topMargin = 120;
        linearLayoutParams.leftMargin = 20;
        // addContentView layers the column over the activity's existing content instead of
        // replacing it.
        mActivity.addContentView(linearLayout, linearLayoutParams);

        // Hidden after the delay but left in the view hierarchy.
        linearLayout.postDelayed(() -> linearLayout.setVisibility(View.GONE), AppConst.PRIVACY_BTN_DURATION);
    }

    private void showWMPrivacyBtn(){
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(R.drawable.com_ht_adsdk_btn_privacy);
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, HTWebActivity.class);
            intent.putExtra(Intent.ACTION_VIEW, PrivacyUtils.getPrivacyPolicy());
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(0, 0);
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(HTUIUtils.dip2px(mActivity, AppConst.PRIVACY_BTN_WIDTH), HTUIUtils.dip2px(mActivity, AppConst.PRIVACY_BTN_WIDTH), Gravity.TOP | Gravity.START);
        params.bottomMargin = 20;
        imageView.setLayoutParams(params);

        ImageView imageView2 = new ImageView(mActivity);
        imageView2.setImageResource(R.drawable.com_ht_adsdk_btn_aggreement);
        imageView2.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, HTWebActivity.class);
            intent.putExtra(Intent.ACTION_VIEW, PrivacyUtils.getUserProtocol());
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(0, 0);
        });
        imageView2.setLayoutParams(new LinearLayout.LayoutParams(HTUIUtils.dip2px(mActivity, AppConst.PRIVACY_BTN_WIDTH), HTUIUtils.dip2px(mActivity, AppConst.PRIVACY_BTN_WIDTH), Gravity.TOP | Gravity.START));

        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(imageView);
        linearLayout.addView(imageView2);
        WindowManager windowManager = mActivity.getWindowManager();
        // FIRST_SUB_WINDOW ties the window to the activity's window. NOT_TOUCH_MODAL passes
        // touches outside it to the windows behind, NOT_FOCUSABLE keeps key input away from it,
        // and LAYOUT_NO_LIMITS lets it extend past the screen edges.
        WindowManager.LayoutParams linearLayoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.FIRST_SUB_WINDOW, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.RGBA_8888);
        linearLayoutParams.gravity = Gravity.TOP | Gravity.START;
        // With TOP|START gravity, x and y act as pixel offsets from the top-left corner.
        linearLayoutParams.y = 120;
        linearLayoutParams.x = 20;
        windowManager.addView(linearLayout, linearLayoutParams);

        // Only hidden; the view is not removed from the WindowManager.
        linearLayout.postDelayed(() -> linearLayout.setVisibility(View.GONE), AppConst.PRIVACY_BTN_DURATION);
    }

}
