/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by the registry): the picture of a
 * marker, as a drawable resource that the map view loads when it draws. Written from this
 * project's callers.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
