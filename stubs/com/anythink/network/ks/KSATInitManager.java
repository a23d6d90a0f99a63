// Stand-in for the ad mediation SDK's init manager for one ad network adapter (outside SDK, not served by any registry).
package com.anythink.network.ks;

public class KSATInitManager {
    private static final KSATInitManager INSTANCE = new KSATInitManager();
    private volatile KSATCustomController customController;

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    public void setKSATCustomController(KSATCustomController controller) {
        this.customController = controller;
    }

    public KSATCustomController getKSATCustomController() {
        return customController;
    }
}
