/*
 * Holds int IDs of two plural string resources, which are looked up by quantity.
 */
package com.applovin.mediation.adapters.inneractive;

public final class R$plurals {
    public static final int exo_controls_fastforward_by_amount_description = 0x7f0f0000;
    public static final int exo_controls_rewind_by_amount_description = 0x7f0f0001;

    private R$plurals() {
    }
}
