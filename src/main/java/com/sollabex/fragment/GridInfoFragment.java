/*
 * Shows eight statistic tiles for one managed grid in a two-column list, fills in their counts
 * from the view model, and opens a list screen for whichever tile is tapped. setupViews reads the
 * grid bean from the fragment arguments, subscribes to the count events and builds the tiles with
 * zero counts. Each onResume asks the view model for counts by grid id, and the observer writes
 * the result into the tiles by fixed position. The tile order in initData, the getter order in
 * updateData and the cases of the click switch all share indices 0 to 7, so a change to one must
 * be matched in the other two.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.activity.BuildingListActivity;
import com.sollabex.activity.EstatesListActivity;
import com.sollabex.activity.HouseListActivity;
import com.sollabex.activity.OrganizationListActivity;
import com.sollabex.activity.PopulationListActivity;
import com.sollabex.activity.ResidentListActivity;
import com.sollabex.activity.ResidentialAreaActivity;
import com.sollabex.activity.VolunteerListActivity;
import com.sollabex.base.Base2Fragment;
import com.sollabex.bean.GridCountInfoBean;
import com.sollabex.bean.ManagedGridBean;
import com.sollabex.databinding.FragmentGridInfoBinding;
import com.sollabex.vm.HomeVM;
import com.sollabex.witget.RecycleGridDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * description 网格员统计栏Fragment
 */
public class GridInfoFragment extends Base2Fragment<FragmentGridInfoBinding, HomeVM> {
    private InfoAdapter mInfoAdapter;
    /**
     * Backing list handed to the adapter itself, so updateData can change the count fields in
     * place and only needs a notify for the tiles to redraw.
     */
    private List<GridItemInfo> mGridItems = new ArrayList<>();
    private static final String EXTRA_DATA = "EXTRA_DATA";
    private ManagedGridBean mManagedGrid;

    /**
     * Factory that stores the bean as a parcelable under EXTRA_DATA, which setupViews reads back;
     * a fragment made any other way has no grid to show.
     */
    public static GridInfoFragment get(ManagedGridBean data) {
        GridInfoFragment fragment = new GridInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        mManagedGrid = getArguments().getParcelable(EXTRA_DATA);
        // Observed with this fragment as lifecycle owner, so count results reach updateData only
        // while the fragment is active.
        mViewModel.getGridCountEvent().observe(this, new Observer<GridCountInfoBean>() {
            @Override
            public void onChanged(@Nullable GridCountInfoBean resultInfo) {
                updateData(resultInfo);
            }
        });
        mViewModel.getGridCountErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable integer) {

            }
        });
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so coming back from a list screen asks for the counts again;
        // the answer arrives through the grid count observer, not as a return value.
        mViewModel.getGridCountInfo(mManagedGrid.getId());
    }

    private void initData() {
        // Clearing first keeps the list at exactly eight tiles if this runs again, which the fixed
        // indices in updateData and the click switch depend on.
        mGridItems.clear();
        GridItemInfo buildingInfo = new GridItemInfo("实有楼栋", 0, R.mipmap.ic_rv_building);
        mGridItems.add(buildingInfo);
        GridItemInfo houseInfo = new GridItemInfo("实有房屋", 0, R.mipmap.ic_rv_house);
        mGridItems.add(houseInfo);
        GridItemInfo householdInfo = new GridItemInfo("实有户籍", 0, R.mipmap.ic_rv_resident);
        mGridItems.add(householdInfo);
        GridItemInfo populationInfo = new GridItemInfo("实有人口", 0, R.mipmap.ic_rv_population);
        mGridItems.add(populationInfo);
        GridItemInfo organizationInfo = new GridItemInfo("实有组织", 0, R.mipmap.ic_rv_organization);
        mGridItems.add(organizationInfo);
        GridItemInfo residentialInfo = new GridItemInfo("小区档案", 0, R.mipmap.ic_rv_residential_area);
        mGridItems.add(residentialInfo);
        GridItemInfo estatesInfo = new GridItemInfo("物业档案", 0, R.mipmap.ic_rv_estates);
        mGridItems.add(estatesInfo);
        GridItemInfo volunteerInfo = new GridItemInfo("网格志愿者", 0, R.mipmap.ic_rv_volunteer);
        mGridItems.add(volunteerInfo);
        mInfoAdapter = new InfoAdapter(mGridItems);
        // 设置四行
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
        mDataBinding.rvTab.setLayoutManager(layoutManager);
        // The dimension is read in pixels and used by the divider as the gap between tiles.
        int height = getResources().getDimensionPixelSize(R.dimen.unit_item_space);
        mDataBinding.rvTab.addItemDecoration(new RecycleGridDivider(height));
        mDataBinding.rvTab.setAdapter(mInfoAdapter);
        mInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the tile's index from initData, so for example tapping the
                // fourth tile gives 3 and opens the population list; every case passes the same
                // grid id.
                switch (position) {
                    case 0:
                        BuildingListActivity.navigation(GridInfoFragment.this.getActivity(), mManagedGrid.getId());
                        break;
                    case 1:
                        HouseListActivity.navigation(GridInfoFragment.this.getActivity(), mManagedGrid.getId());
                        break;
                    case 2:
                        ResidentListActivity.navigation(GridInfoFragment.this.getActivity(), mManagedGrid.getId());
                        break;
                    case 3:
                        PopulationListActivity.navigation(GridInfoFragment.this.getActivity(), mManagedGrid.getId());
                        break;
                    case 4:
                        OrganizationListActivity.navigation(GridInfoFragment.this.getActivity(), mManagedGrid.getId());
                        break;
                    case 5:
                        ResidentialAreaActivity.navigation(GridInfoFragment.this.getActivity(), mManagedGrid.getId());
                        break;
                    case 6:
                        EstatesListActivity.navigation(GridInfoFragment.this.getActivity(), mManagedGrid.getId());
                        break;
                    case 7:
                        VolunteerListActivity.navigation(GridInfoFragment.this.getActivity(), mManagedGrid.getId());
                        break;
                }
            }
        });
    }

    private void updateData(GridCountInfoBean resultInfo) {
        // Each getter goes to the tile at the matching initData index, so index 0 receives the
        // archives count and index 7 the volunteer count; this needs all eight tiles to exist
        // already.
        mGridItems.get(0).count = resultInfo.getArchivesCount();
        mGridItems.get(1).count = resultInfo.getHousingCount();
        mGridItems.get(2).count = resultInfo.getDomicileCount();
        mGridItems.get(3).count = resultInfo.getPersonCount();
        mGridItems.get(4).count = resultInfo.getOrganizationCount();
        mGridItems.get(5).count = resultInfo.getHousingEstateCount();
        mGridItems.get(6).count = resultInfo.getPropertyCount();
        mGridItems.get(7).count = resultInfo.getVolunteerCount();
        // A full notify redraws all eight tiles, because every count may have changed.
        mInfoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_grid_info;
    }

    @Override
    public void onSearch(String s) {

    }

    /**
     * Holds one tile's label, number and icon; the count starts at zero and is then overwritten by
     * updateData.
     */
    private class GridItemInfo {
        private int count = 0;
        private String name;
        private int resId = 0;

        public GridItemInfo(String name, int count, int resId) {
            this.name = name;
            this.count = count;
            this.resId = resId;
        }
    }

    private class InfoAdapter extends BaseQuickAdapter<GridItemInfo, BaseViewHolder> {
        public InfoAdapter(List<GridItemInfo> data) {
            super(R.layout.item_grid_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GridItemInfo item) {
            helper.setText(R.id.name, item.name);
            helper.setText(R.id.count, String.valueOf(item.count));
            helper.setImageResource(R.id.icon, item.resId);
        }
    }
}
