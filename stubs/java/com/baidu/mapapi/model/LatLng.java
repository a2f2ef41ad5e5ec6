/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by the registry): a point given by
 * latitude and longitude in degrees. Written from this project's callers.
 */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
