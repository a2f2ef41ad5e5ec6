/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by the registry): the state of one
 * map view, its centre and zoom and the markers it is given; the view redraws on each change.
 * Written from this project's callers.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    MapStatusUpdate status;
    final List<MarkerOptions> overlays = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update;
        view.invalidate();
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
        view.invalidate();
    }
}
