/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by the registry): makes marker
 * pictures. Written from this project's callers.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
