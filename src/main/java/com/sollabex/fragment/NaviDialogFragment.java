/*
 * Bottom dialog that offers driving navigation to a point in one of two map apps. show() packs
 * latitude, longitude and name into the arguments, and setupViews reads them back and wires three
 * buttons. Each map button checks that its app is installed and shows a toast if not; otherwise it
 * launches the app with a VIEW intent whose URI carries the destination. Every button then
 * dismisses the dialog. onActivityCreated pins the window to the bottom at full width with a
 * transparent background.
 */
package com.sollabex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sollabex.R;

public class NaviDialogFragment extends DialogFragment {
    /**
     * Keys shared by the arguments bundle and the saved state.
     */
    public static final String EXTRA_LAT = "LAT";
    public static final String EXTRA_LNG = "LNG";
    public static final String EXTRA_NAME = "NAME";
    /**
     * Each package name is used twice: to check that the app is installed, and with setPackage so
     * the intent reaches only that app.
     */
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";//百度地图包名
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";//高德地图包名
    private double mLat;
    private double mLng;
    private String mName;
    private Button mCancelBtn, mBaiduBtn, mGaodeBtn;

    /**
     * The framework recreates fragments through this no-argument constructor, so all inputs must
     * come through the arguments.
     */
    public NaviDialogFragment() {
    }

    public static void show(FragmentManager fm, double lat, double lng, String name) {
        Bundle args = new Bundle();
        args.putDouble(NaviDialogFragment.EXTRA_LAT, lat);
        args.putDouble(NaviDialogFragment.EXTRA_LNG, lng);
        args.putString(NaviDialogFragment.EXTRA_NAME, name);
        NaviDialogFragment dialogFragment = new NaviDialogFragment();
        dialogFragment.setArguments(args);
        // The class name is used as the fragment tag.
        dialogFragment.show(fm, NaviDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_navi, container, false);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point. If its window is null, the styling is skipped.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Full width plus a transparent background lets the layout's own shape span the bottom
            // edge.
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current values under the same keys that show() uses for the arguments.
        outState.putDouble(EXTRA_LAT, mLat);
        outState.putDouble(EXTRA_LNG, mLng);
        outState.putString(EXTRA_NAME, mName);
    }

    private void setupViews(View rootView) {
        // Arguments must be present, so create the fragment through show(). A missing coordinate
        // reads as 0.0.
        mLat = getArguments().getDouble(EXTRA_LAT);
        mLng = getArguments().getDouble(EXTRA_LNG);
        mName = getArguments().getString(EXTRA_NAME);
        mCancelBtn = rootView.findViewById(R.id.btn_cancel);
        mBaiduBtn = rootView.findViewById(R.id.btn_baidu);
        mGaodeBtn = rootView.findViewById(R.id.btn_gaode);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Unlike dismiss(), this still works after the activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
        mBaiduBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!isInstallPackage(PN_BAIDU_MAP)) {
                    Toast.makeText(getActivity(), "未安装百度地图", Toast.LENGTH_SHORT).show();
                } else {
                    openBaiDuNavi(getActivity(), mLat, mLng, mName);
                }
                // Dismisses whether or not the app was launched.
                dismissAllowingStateLoss();
            }
        });
        mGaodeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!isInstallPackage(PN_GAODE_MAP)) {
                    Toast.makeText(getActivity(), "未安装高德地图", Toast.LENGTH_SHORT).show();
                } else {
                    // goToBMap builds the URI for PN_GAODE_MAP.
                    goToBMap(getActivity(), mLat, mLng, mName);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    private boolean isInstallPackage(String packageName) {
        // Asks the package manager; the manifest's <queries> makes both map apps visible to it.
        try {
            // getPackageInfo returns when the package is found and throws NameNotFoundException
            // when it is not.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 开启百度导航
     */
    public void openBaiDuNavi(Context context, double lat, double lng, String name) {
        // The double coordinates are added using their string form, so lat 36.07 and lng 120.38
        // give "latlng:36.07,120.38". The name is concatenated as given.
        String app = "baidumap://map/direction?mode=driving&&destination=latlng:" + lat + "," + lng + "|name:" + name + "&src=andr.haier.SmartCity";
        Intent intent = new Intent("android.intent.action.VIEW");
        // startActivity throws ActivityNotFoundException if this package has no activity for the
        // URI.
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(app));
        context.startActivity(intent);
    }

    /**
     * 用高德地图Android版自带的URI实现（参考）：
     */
    public void goToBMap(Context context, double lat, double lon, String name) {
        // dlat, dlon and dname set the destination; the other parameters are fixed.
        String url = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dname=" + name + "&dev=1&sourceApplication=HaierSmartCity&t=0";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage(PN_GAODE_MAP);
        context.startActivity(intent);
    }
}
