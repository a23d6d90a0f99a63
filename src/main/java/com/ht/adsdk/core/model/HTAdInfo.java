/*
 * Immutable value object with ecpm, revenue, currency and ecpm precision, all set once in the
 * constructor and only read afterwards through getters.
 */
package com.ht.adsdk.core.model;

/**
 * Revenue info of one ad impression, as sent with tracked events.
 */
public class HTAdInfo {
    private final double ecpm;
    private final double revenue;
    private final String currency;
    /**
     * Kept as a String, so the label the caller passes is stored unchanged.
     */
    private final String ecpmPrecision;

    public HTAdInfo(double ecpm, double revenue, String currency, String ecpmPrecision) {
        this.ecpm = ecpm;
        this.revenue = revenue;
        this.currency = currency;
        this.ecpmPrecision = ecpmPrecision;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }
}
