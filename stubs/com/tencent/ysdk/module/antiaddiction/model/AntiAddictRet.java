// Stand-in for the guest-login SDK's anti-addiction instruction (outside SDK, not served by any registry).
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public int type;
    public int modal;
    public String title;
    public String content;
    public String url;
}
