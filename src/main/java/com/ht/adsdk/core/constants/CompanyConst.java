/*
 * Integer company codes, with HT as 1 and ZTJ as 2.
 */
package com.ht.adsdk.core.constants;

// 公司代码
public interface CompanyConst {
    public static final int HT = 1;

    public static final int ZTJ = 2;
}
