// Stand-in for the analytics SDK's device-id callback (outside SDK, not served by any registry).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
