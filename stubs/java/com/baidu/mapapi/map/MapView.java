/*
 * Stand-in for the Baidu map SDK (a map renderer, not served by the registry): a plain view that
 * draws no map tiles, only a plain ground with each marker's picture placed around the centre
 * its BaiduMap was given (the zoom sets the scale). Written from this project's callers.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing to resume or pause: the stand-in holds no renderer. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
        map.status = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        double centreLat = 0;
        double centreLng = 0;
        float zoom = 3;
        if (map.status != null && map.status.target != null) {
            centreLat = map.status.target.latitude;
            centreLng = map.status.target.longitude;
            zoom = map.status.zoom;
        }
        // pixels per degree, as on a 256 px world tile at this zoom
        double scale = 256 * Math.pow(2, zoom) / 360 * getResources().getDisplayMetrics().density;
        for (MarkerOptions marker : map.overlays) {
            if (marker.position == null || marker.icon == null) {
                continue;
            }
            Drawable icon = ContextCompat.getDrawable(getContext(), marker.icon.resourceId);
            if (icon == null) {
                continue;
            }
            float x = (float) (cx + (marker.position.longitude - centreLng) * scale);
            float y = (float) (cy - (marker.position.latitude - centreLat) * scale);
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
            // the picture's bottom centre stands on the point
            icon.setBounds((int) (x - w / 2f), (int) (y - h), (int) (x + w / 2f), (int) y);
            icon.draw(canvas);
        }
    }
}
