// Stand-in for the ad mediation SDK's privacy controller for one ad network adapter (outside SDK, not served by any registry).
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public class KSATCustomController {
    public KsCustomController getKsCustomeController() {
        return new KsCustomController();
    }

    public boolean getCanReadICCID() {
        return true;
    }

    public boolean getCanReadMacAddress() {
        return true;
    }

    public boolean getCanReadNearbyWifiList() {
        return true;
    }
}
