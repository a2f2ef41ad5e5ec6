/*
 * Shows one building passed as the Parcelable extra "extra_data", first from that bean and then
 * from a fuller copy loaded by id through BuildingDetailVM. setupViews fills the page from the
 * Intent bean at once, then getBuildingDetail subscribes to the view model's LiveData before
 * asking it to load. Each non-null result redraws the header and info rows, builds a three-column
 * unit grid and fills the estate name and type.
 */
package com.sollabex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollabex.R;
import com.sollabex.adapter.UnitAdapter;
import com.sollabex.base.BaseDetailActivity;
import com.sollabex.bean.BuildingBean;
import com.sollabex.bean.HouseEstateBean;
import com.sollabex.bean.UnitBean;
import com.sollabex.databinding.ActivityBuildingDetailBinding;
import com.sollabex.util.DicCacheUtil;
import com.sollabex.util.ImageUtil;
import com.sollabex.util.TextViewUtil;
import com.sollabex.vm.BuildingDetailVM;
import com.sollabex.witget.RecycleGridDivider;

import java.util.List;

public class BuildingDetailActivity extends BaseDetailActivity<ActivityBuildingDetailBinding, BuildingDetailVM> {
    private BuildingBean mBuilding;
    private UnitAdapter mAdapter;

    public static void navigation(Context context, BuildingBean building) {
        Intent intent = new Intent(context, BuildingDetailActivity.class);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start this screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("extra_data", building);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra_data", mBuilding);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_building_detail;
    }

    @Override
    protected Toolbar getToolbar() {
        return mDataBinding.toolbar;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // Without a building there is nothing to show or load, so the screen closes before any
        // view is filled.
        mBuilding = getIntent().getParcelableExtra("extra_data");
        if (mBuilding == null) {
            finish();
            return;
        }
        updateBuildInfo(mBuilding);

        getBuildingDetail(mBuilding.getId());
    }

    /**
     * Runs once with the Intent bean and again for each loaded result; each run overwrites every
     * field and sets a fresh address click listener.
     */
    private void updateBuildInfo(@NonNull BuildingBean item) {
        Glide.with(this)
                .load(ImageUtil.getUrl(item.getImgPath()))
                .centerCrop()
                .placeholder(R.mipmap.ic_default_image)
                .into(mDataBinding.avatar);

        mDataBinding.name.setText(item.getBuildingName() + "号");

        // An area of "120" is shown as "120㎡" in both the header and the area row; an empty or
        // null area shows "-".
        String square = TextUtils.isEmpty(item.getArea()) ? "-" : item.getArea() + "㎡";
        mDataBinding.square.setText(square);

        String typeStr = DicCacheUtil.getBuildingTypeName(item.getBuildingType());

        mDataBinding.type.setText("所属类型：" + typeStr);
        String gridName = TextUtils.isEmpty(item.getGridName()) ? "" : item.getGridName();
        mDataBinding.grid.setText("所属网格：" + gridName);

        mDataBinding.area.setContent(square);
        TextViewUtil.fillContent(mDataBinding.unit, item.getUnit(), "-");
        TextViewUtil.fillContent(mDataBinding.floor, item.getFloor(), "-");
        TextViewUtil.fillContent(mDataBinding.master, item.getManagerName(), "-");

        TextViewUtil.fillContent(mDataBinding.address, item.getBuildingAddress(), "-");
        // The listener captures this call's item, so after a refresh the map opens at the loaded
        // building's center point and name.
        mDataBinding.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationActivity.navigation(BuildingDetailActivity.this,
                        item.getCenterPoint(), item.getBuildingName(), item.getBuildingAddress());
            }
        });


        TextViewUtil.fillText(mDataBinding.introduce, item.getProfile(), "无");
    }

    public void getBuildingDetail(String id) {
        // The observer is registered before the request so the result is delivered to it; because
        // it is bound to this activity's lifecycle, it only receives updates while the screen is
        // active.
        mViewModel.getBuildingDetailEvent().observe(this, new Observer<BuildingBean>() {
            @Override
            public void onChanged(BuildingBean building) {
                // A null result keeps the data already shown from the Intent bean.
                if (building != null) {
                    updateBuildInfo(building);
                    updateUnits(building.getUnits());
                    HouseEstateBean estate = building.getHouseEstate();
                    if (estate != null) {
                        TextViewUtil.fillContent(mDataBinding.areaName, estate.getName(), "-");
                        String typeStr = DicCacheUtil.getEstatesType(estate.getPropertyType());
                        // An estate type with no cached name is shown as 未知.
                        if(TextUtils.isEmpty(typeStr)) {
                            typeStr = "未知";
                        }

                        TextViewUtil.fillContent(mDataBinding.estatesType, typeStr, "-");
                    }
                }
            }
        });

        mViewModel.getBuildingDetail(id);
    }

    private void updateUnits(List<UnitBean> units) {
        // No units leaves the grid without an adapter, so it stays empty.
        if (units == null || units.isEmpty()) {
            return;
        }

        // The adapter takes the manager name from the Intent bean held in mBuilding, not from the
        // loaded building.
        mAdapter = new UnitAdapter(mBuilding.getManagerName());
        RecyclerView.LayoutManager lm = new GridLayoutManager(BuildingDetailActivity.this, 3);
        mDataBinding.rv.setLayoutManager(lm);
        int divider = getResources().getDimensionPixelSize(R.dimen.unit_item_space);
        mDataBinding.rv.addItemDecoration(new RecycleGridDivider(divider));
        mAdapter.replaceData(units);
        mDataBinding.rv.setAdapter(mAdapter);
    }
}
