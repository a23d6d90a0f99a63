// Stand-in for the ad mediation SDK's per-impression ad info (outside SDK, not served by any registry).
package com.anythink.core.api;

/**
 * Carries only these five values, whereas the SDK's own ad info reports many more.
 */
public class ATAdInfo {
    private final double ecpm;
    private final double publisherRevenue;
    private final String currency;
    private final String ecpmPrecision;
    private final int networkFirmId;

    public ATAdInfo(double ecpm, double publisherRevenue, String currency, String ecpmPrecision, int networkFirmId) {
        this.ecpm = ecpm;
        this.publisherRevenue = publisherRevenue;
        this.currency = currency;
        this.ecpmPrecision = ecpmPrecision;
        this.networkFirmId = networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getPublisherRevenue() {
        return publisherRevenue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }
}
