/*
 * Builds a location result without a map: the address comes from the text field, and the
 * coordinates come from the newest last-known fix among the enabled providers. A non-empty address
 * is required. The coordinates stay empty strings when there is no fix or no fine-location
 * permission.
 */
package com.sollabex.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sollabex.R;
import com.sollabex.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择事件位置：填写地址，坐标取设备最近一次定位（没有地图时的选点页）。
 * 确定后以结果码 200 返回 result（地址）、mlatitude、mlongitude。
 */
@ContentView(R.layout.activity_location_select)
public class LocationSelectActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    @ViewInject(R.id.tv_coordinate)
    private TextView tv_coordinate;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    /**
     * Empty strings, not null, are sent when no fix was found, so the receiver always gets both
     * extras.
     */
    private String mlatitude = "";
    private String mlongitude = "";

    @Override
    protected void init() {
        fl_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        Location location = lastLocation();
        if (location != null) {
            mlatitude = String.valueOf(location.getLatitude());
            mlongitude = String.valueOf(location.getLongitude());
            tv_coordinate.setText("经度 " + mlongitude + "  纬度 " + mlatitude);
        }
    }

    private Location lastLocation() {
        // No permission request is made here; without an existing grant, no coordinates are read.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers, and each one may have no cached fix and
        // return null.
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            // Keeps the fix with the largest timestamp. For example, a GPS fix at time 1000 and a
            // network fix at 1500 give the network fix.
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_sure:
                // Trimmed, so an address of only spaces counts as empty and is rejected.
                String address = et_address.getText().toString().trim();
                if (address.isEmpty()) {
                    showToast("请输入事件地址");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result", address);
                data.putExtra("mlatitude", mlatitude);
                data.putExtra("mlongitude", mlongitude);
                setResult(200, data);
                finish();
                break;
        }
    }
}
