// Stand-in for the guest-login SDK's relation result (outside SDK, not served by any registry).
package com.tencent.ysdk.module.user;

public class UserRelationRet {
    public int flag;
    public String msg;
}
