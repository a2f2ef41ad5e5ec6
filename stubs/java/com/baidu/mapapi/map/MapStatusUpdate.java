/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by the registry): a new centre and
 * zoom level for a map. Written from this project's callers.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
