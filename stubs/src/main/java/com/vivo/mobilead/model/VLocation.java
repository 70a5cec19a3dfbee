// Stand-in for the ad SDK (not rebuilt here): a location the app may hand to the SDK.
package com.vivo.mobilead.model;

public class VLocation {
    public final double latitude;
    public final double longitude;

    public VLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
