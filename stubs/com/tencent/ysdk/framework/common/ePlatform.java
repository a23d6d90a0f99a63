// Stand-in for the guest-login SDK's platform enum (outside SDK, not served by any registry).
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None, WX, QQ, Guest
}
