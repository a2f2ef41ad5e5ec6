/*
 * Shows one named point on a Baidu map with a button to start navigation. Callers use either
 * navigation overload: the string one parses a JSON array of longitude then latitude and forwards
 * to the numeric one, which packs the extras and starts the activity. setupViews reads those
 * extras, fills the name and address, centers the map at zoom 15 and adds a marker. The map view's
 * resume, pause and destroy are forwarded from the activity lifecycle.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.base.Base2Activity;
import com.sollabex.databinding.ActivityLocationBinding;
import com.sollabex.fragment.NaviDialogFragment;
import com.sollabex.vm.EmptyVM;

import java.lang.reflect.Type;
import java.util.List;

public class LocationActivity extends Base2Activity<ActivityLocationBinding, EmptyVM> {

    /**
     * These keys name both the intent extras and the saved-state entries.
     */
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ADDRESS = "address";

    private double mLongitude; // 经度
    private double mLatitude; // 纬度
    private String mName; // 名称
    private String mAddress; // 地址

    /**
     * Parses a string such as "[120.1, 30.2]" into longitude 120.1 and latitude 30.2. Empty text,
     * a null parse result or a list whose size is not 2 shows a toast instead of opening the
     * screen.
     */
    public static void navigation(Context context, String lngLatStr, String name, String address) {

        if (!TextUtils.isEmpty(lngLatStr)) {
            Type type = new TypeToken<List<Double>>() {
            }.getType();
            List<Double> lngLat = new Gson().fromJson(lngLatStr, type);
            if (lngLat != null && lngLat.size() == 2) {
                double lng = lngLat.get(0);
                double lat = lngLat.get(1);
                LocationActivity.navigation(context, lng, lat, name, address);
                return;
            }
        }

        Toast.makeText(context, "没有中心点坐标数据", Toast.LENGTH_SHORT).show();
    }


    public static void navigation(Context context, double longitude, double latitude,
                                  String name, String address) {
        Intent intent = new Intent(context, LocationActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_LONGITUDE, longitude);
        intent.putExtra(EXTRA_LATITUDE, latitude);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ADDRESS, address);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The same keys as the intent extras are used; setupViews itself reads only the intent.
        outState.putDouble(EXTRA_LONGITUDE, mLongitude);
        outState.putDouble(EXTRA_LATITUDE, mLatitude);
        outState.putString(EXTRA_NAME, mName);
        outState.putString(EXTRA_ADDRESS, mAddress);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setCenterTitle("位置显示");

        // Missing coordinates default to 0.
        mLatitude = getIntent().getDoubleExtra(EXTRA_LATITUDE, 0);
        mLongitude = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 0);
        mName = getIntent().getStringExtra(EXTRA_NAME);
        mAddress = getIntent().getStringExtra(EXTRA_ADDRESS);

        mDataBinding.name.setText(mName);
        mDataBinding.address.setText(mAddress);


        mDataBinding.navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NaviDialogFragment takes latitude before longitude, the reverse of the
                // navigation methods.
                NaviDialogFragment.show(getSupportFragmentManager(), mLatitude, mLongitude, mName);
            }
        });

        LatLng ll = new LatLng(mLatitude, mLongitude);
        // The map is centered on the point at zoom level 15, and the marker below is placed at the
        // same LatLng.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 15);
        mDataBinding.map.getMap().setMapStatus(u);

        // 定位坐标点
        BitmapDescriptor bitmapA = BitmapDescriptorFactory.fromResource(R.drawable.ic_mark_a);
        MarkerOptions optionA = new
                MarkerOptions().position(ll).icon(bitmapA);
        mDataBinding.map.getMap().addOverlay(optionA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDataBinding.map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDataBinding.map.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown in super.onDestroy.
        mDataBinding.map.onDestroy();
        super.onDestroy();
    }
}
