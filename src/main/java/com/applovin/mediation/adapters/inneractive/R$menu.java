/*
 * Holds the int ID of a single menu resource as a constant.
 */
package com.applovin.mediation.adapters.inneractive;

public final class R$menu {
    public static final int mediation_debugger_activity_menu = 0x7f0d0000;

    private R$menu() {
    }
}
