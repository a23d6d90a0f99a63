/*
 * Copies eCPM, publisher revenue, currency and eCPM precision from an AnyThink ATAdInfo into the
 * SDK's HTAdInfo; null in gives null out.
 */
package com.ht.adsdk.manager.utils;

import com.anythink.core.api.ATAdInfo;
import com.ht.adsdk.core.model.HTAdInfo;

public class HTAdInfoUtils {
    private HTAdInfoUtils() {
    }

    public static HTAdInfo toHTAdInfo(ATAdInfo info) {
        if (info == null) {
            return null;
        }
        return new HTAdInfo(info.getEcpm(), info.getPublisherRevenue(), info.getCurrency(), info.getEcpmPrecision());
    }
}
