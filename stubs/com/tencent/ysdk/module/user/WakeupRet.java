// Stand-in for the guest-login SDK's wakeup result (outside SDK, not served by any registry).
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
