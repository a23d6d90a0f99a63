// Stand-in for the ad mediation SDK's init manager for one ad network adapter (outside SDK, not served by any registry).
package com.anythink.network.gdt;

public class GDTATInitManager {
    private static final GDTATInitManager INSTANCE = new GDTATInitManager();
    private volatile GDTATCustomController customController;

    public static GDTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setGDTATCustomController(GDTATCustomController controller) {
        this.customController = controller;
    }

    public GDTATCustomController getGDTATCustomController() {
        return customController;
    }
}
