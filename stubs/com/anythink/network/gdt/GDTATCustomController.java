// Stand-in for the ad mediation SDK's privacy controller for one ad network adapter (outside SDK, not served by any registry).
package com.anythink.network.gdt;

public class GDTATCustomController {
    public boolean getAgreePrivacyStrategy() {
        return true;
    }
}
