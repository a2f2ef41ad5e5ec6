/*
 * Shows the signed-in user's home screen: header text, the grids they manage as swipeable tabs,
 * and the lead grid manager plus a short strip of grid managers. onCreateView injects the layout
 * once and caches it. onActivityCreated then fetches the current user over HTTP and copies the
 * result into the stored local user object and the header views. From that grid id and population
 * id it requests managed grids, leader and manager list through HomeVM, and each observer fills
 * its own section. The click handler opens the leader or list screens only once the data it passes
 * along has arrived.
 */
package com.sollabex.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.sollabex.R;
import com.sollabex.activity.GridLeaderDetailActivity;
import com.sollabex.activity.GridManagerListActivity;
import com.sollabex.adapter.NewsFragmentAdapter;
import com.sollabex.adapter.SimpleGridManagerAdapter;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.GridManagerBean;
import com.sollabex.bean.ManagedGridBean;
import com.sollabex.bean.UserInfoObj;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.vm.DicVM;
import com.sollabex.vm.HomeVM;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = HomeFragment.class.getSimpleName();

    @ViewInject(R.id.rv_grild_menber)
    private RecyclerView rv_grild_menber;
    @ViewInject(R.id.nsv_root)
    private NestedScrollView nsv_root;
    @ViewInject(R.id.iv_leader_avatar)
    private ImageView mIvLeaderAvatar;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.tabLayout)
    private SlidingTabLayout tabLayout;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_communityname)
    private TextView tv_communityname;
    @ViewInject(R.id.grid_count)
    private TextView mGridCountTv;
    @ViewInject(R.id.tv_post)
    private TextView tv_post;

@ViewInject(R.id.tv_realname)
private TextView tv_realname;


    @ViewInject(R.id.tv_grid_manager_count)
    private TextView mGridMangerCountView;

    @ViewInject(R.id.ll_grid_manager_list)
    private View mGridManagersView;
    @ViewInject(R.id.rl_grid_manager_leader)
    private View mGridManagerLeaderView;

    private NewsFragmentAdapter newsFragmentAdapter;
    private SimpleGridManagerAdapter managerAdapter;

    private View mContentView;
    private HomeVM mHomeVm;

    /**
     * Grid id of the current user, null until the user-info request succeeds; the manager-list
     * click refuses to navigate while it is empty.
     */
    private String mGirdId;

    /**
     * Full copy of the last manager list emitted; only its first three entries reach the adapter.
     */
    private ArrayList<GridManagerBean> mManagerList;
    /**
     * Last non-null leader received; the leader click shows a wait toast while this is null.
     */
    private GridManagerBean mManagerLeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only on the first call and kept across view recreation, so
        // injection, ViewModel lookup and the dictionary request run once per fragment instance.
        if (mContentView == null) {
            mContentView = x.view().inject(this, inflater, container);
            mHomeVm = ViewModelProviders.of(this).get(HomeVM.class);
            mDicVm = ViewModelProviders.of(this).get(DicVM.class);
            setupViews();
        }
        // A cached view may still be attached to the container from an earlier pass, and Android
        // throws when a view that has a parent is added again, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            //相当于fragment的onResume
            isVisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private DicVM mDicVm;

    private void setupViews() {
        getAllDic();
        // Reattaches an adapter created by an earlier manager-list emission to the newly injected
        // RecyclerView.
        if (managerAdapter != null) {
            rv_grild_menber.setAdapter(managerAdapter);
        }
    }

    private void getAllDic() {
        mDicVm.requestAllDic();
    }

    private void getManagedGrid() {
        // Needs the population id from the stored local user object; with none stored, no
        // observers are registered and the managed-grid tabs are not filled.
        if (TextUtils.isEmpty(getPersonId())) return;
        mHomeVm.getManageGridEvent().observe(this, new Observer<List<ManagedGridBean>>() {
            @Override
            public void onChanged(List<ManagedGridBean> managedGridBeans) {
                initData(managedGridBeans);
            }
        });
        mHomeVm.getManageGridErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
            }
        });
        mHomeVm.getManageGridList(getPersonId());
    }

    private void getGridManagerLeader(String girdId) {
        mHomeVm.getManagerLeaderEvent().observe(this, new Observer<GridManagerBean>() {
            @Override
            public void onChanged(GridManagerBean gridManagerBean) {
                // A null leader leaves the avatar, name and mManagerLeader unchanged, so the
                // leader click keeps showing the wait toast.
                if (gridManagerBean == null) {
                    return;
                }
                mManagerLeader = gridManagerBean;

                // Loads the avatar URL with a circular crop, showing the default image until it
                // loads.
                Glide.with(HomeFragment.this)
                        .load(gridManagerBean.getHeadPortrait())
                        .placeholder(R.mipmap.tx_mr)
                        .circleCrop()
                        .into(mIvLeaderAvatar);

                tv_realname.setText(gridManagerBean.getName());

            }
        });
        mHomeVm.getManagerLeaderErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {

            }
        });
        mHomeVm.getGridManagerLeader(girdId);
    }

    private void getGridManagers(String girdId) {
        mHomeVm.getManagerListEvent().observe(this, new Observer<List<GridManagerBean>>() {
            @Override
            public void onChanged(List<GridManagerBean> managerBeans) {

                // Copies into a fresh list so that null becomes empty and the list kept here is
                // separate from the one emitted.
                mManagerList = managerBeans == null ? new ArrayList<GridManagerBean>() : new ArrayList<GridManagerBean>(managerBeans);

                // The horizontal layout manager and adapter are set up on the first emission only;
                // later emissions just replace the data.
                if (managerAdapter == null) {
                    managerAdapter = new SimpleGridManagerAdapter();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    rv_grild_menber.setLayoutManager(layoutManager);
                    rv_grild_menber.setAdapter(managerAdapter);
                }

                List<GridManagerBean> topThreeBeans = new ArrayList<>();

                // Caps the strip at three: 5 managers give entries 0 to 2 and a count of "5",
                // while 2 managers give both entries and "2". The count text always shows the full
                // list size.
                if (mManagerList.size() > 3) {
                    topThreeBeans = mManagerList.subList(0, 3);
                } else {
                    topThreeBeans = new ArrayList<GridManagerBean>(mManagerList);
                }

                mGridMangerCountView.setText(String.valueOf(mManagerList.size()));
                managerAdapter.replaceData(topThreeBeans);
            }
        });
        mHomeVm.getManagerListErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
            }
        });
        mHomeVm.getGridManagerManagers(girdId);
    }

    /**
     * Sets the managed-grid count and, when it is non-zero, builds one GridInfoFragment page per
     * grid with that grid's name as its tab title; 3 grids give 3 pages titled in list order,
     * while null or empty input only sets the count to 0 and leaves any existing pager adapter in
     * place.
     */
    private void initData(List<ManagedGridBean> managedGridBean) {
        int mANagerCount = 0;
        if (managedGridBean == null) {
            mANagerCount = 0;
        } else {
            mANagerCount = managedGridBean.size();
        }
        mGridCountTv.setText(String.valueOf(mANagerCount));

        if (mANagerCount > 0) {
            ArrayList<Fragment> fragments = new ArrayList<>();
            String[] fragmentClass = new String[managedGridBean.size()];
            for (int i = 0; i < managedGridBean.size(); i++) {
                ManagedGridBean managedGridBean1 = managedGridBean.get(i);
                fragments.add(GridInfoFragment.get(managedGridBean1));
                fragmentClass[i] = managedGridBean1.getName();
            }
            // Uses the child fragment manager so the pages are owned by this fragment rather than
            // by the activity.
            newsFragmentAdapter = new NewsFragmentAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(newsFragmentAdapter);
            tabLayout.setViewPager(viewPager, fragmentClass);
        }
    }

    private String getPersonId() {
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        // Returns an empty string rather than null when nothing is stored, so callers can test
        // with TextUtils.isEmpty.
        return userLocalObj == null ? "" : userLocalObj.getPopulationId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the chain that fills every data section; the header, tabs, leader and manager
        // strip all depend on this request succeeding.
        gridUserInfoLoadCurrentInfo();

        mGridManagerLeaderView.setOnClickListener(this);
        mGridManagersView.setOnClickListener(this);
    }

    private void gridUserInfoLoadCurrentInfo() {
        HttpUtil.gridUserInfoLoadCurrentInfo(new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                LogUtil.printJson(TAG, "用户信息", json);
                // Assumes the response parses and carries a data object; its fields are written
                // into the stored user object, created fresh when none is stored, and saved before
                // the views are filled.
                UserInfoObj.DataBean data = JSONParser.JSON2Object(json, UserInfoObj.class).getData();
                UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj == null) {
                    userLocalObj = new UserLocalObj();
                }
                userLocalObj.setStreetname(data.getStreetName());
                userLocalObj.setCommunityname(data.getCommunityName());
                userLocalObj.setGridname(data.getGridName());
                userLocalObj.setGridId(data.getGridId());
                userLocalObj.setPopulationId(data.getPopulationId());
                userLocalObj.setUserId(data.getId());
                userLocalObj.setPhone(data.getPhone());
                userLocalObj.setRealName(data.getRealName());
                userLocalObj.setPopulationId(data.getPopulationId());
                // Saving comes before getManagedGrid, whose getPersonId reads the stored user
                // object, so that call can see the population id loaded here.
                userLocalObj.save();
                tv_name.setText(data.getRealName());
                tv_communityname.setText(data.getCommunityName());
                tv_post.setText(data.getPost());
                tv_title.setText(data.getGridName());
                // Grid id is read back from the saved user object and shared by the leader and
                // manager requests and by both click targets.
                mGirdId = userLocalObj.getGridId();
                //获取管理的网格列表
                getManagedGrid();

                //获取网格管理员长
                getGridManagerLeader(mGirdId);
                //获取网格管理员
                getGridManagers(mGirdId);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Each branch checks the data it hands to the next screen and shows a wait toast
            // instead of navigating while that data is missing.
            case R.id.rl_grid_manager_leader:
                if (mManagerLeader == null) {
                    showToast("正在获取数据中，请稍等...");
                    return;
                }
               GridLeaderDetailActivity.navigation(getActivity(), mManagerLeader, mGirdId);
                break;

            case R.id.ll_grid_manager_list:
                if (TextUtils.isEmpty(mGirdId)) {
                    showToast("正在获取数据中,请稍等...");
                    return;
                }

                GridManagerListActivity.navigation(getActivity(), mGirdId);
                break;

            case R.id.tv_title:
                // Opens a fixed activity in another application package by explicit component name
                // with ACTION_MAIN.
                Intent intent = new Intent(Intent. ACTION_MAIN);//跳转第一层 页面
                ComponentName comp = new ComponentName("com.dtdream.qdgovernment", "com.dtdream.qdgovernment.activity.MainActivity");//包名与类名
                intent.setComponent(comp);
                startActivity(intent);
                break;
        }
    }
}
