/*
 * Two-operation contract: showShilingIcon shows the icon and destroy releases the component.
 */
package com.ht.adsdk.core.manager;

public interface IHTShilingManager {
    void showShilingIcon();
    void destroy();
}
