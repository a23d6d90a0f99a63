package com.ht.adsdk.core.manager;

/**
 * sendStartApplogMsg posts the start message; startApplog does the start when it is handled.
 */
public interface IHTApplogManager {
    void startApplog();
    void sendStartApplogMsg();
}
