// Stand-in for an ad network SDK's global settings (outside SDK, not served by any registry): keeps its flag.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static volatile boolean enableCollectAppInstallStatus = true;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static boolean isEnableCollectAppInstallStatus() {
        return enableCollectAppInstallStatus;
    }
}
