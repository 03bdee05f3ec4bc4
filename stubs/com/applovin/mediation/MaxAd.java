// Stand-in for a MAX ad: the ad that a stand-in unit filled, with its network and revenue.
package com.applovin.mediation;

public class MaxAd {
    private final String networkName;
    private final double revenue;

    public MaxAd(String networkName, double revenue) {
        this.networkName = networkName;
        this.revenue = revenue;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }
}
