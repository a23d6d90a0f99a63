/*
 * Receives the outcome of one HTApiClient.asyncPost: the response body text or an error message.
 */
package com.ht.adsdk.core.api;

/**
 * 打点接口回调，在后台线程调用
 */
public interface HTApiCallback {
    void onSuccess(String body);

    void onFail(String errMsg);
}
