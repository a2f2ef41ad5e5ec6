/*
 * Fetches the meeting categories from the server and, when the list is non-empty, builds one
 * swipeable tab page per category. The JSON reply is parsed into a PartyResultBean holding a list
 * of category beans. That same list drives both the ViewPager and the MagicIndicator title bar, so
 * page positions and title positions line up. Each page is a PartyThreeMeetingFragment that gets
 * its category id through its arguments bundle. A null, empty or failed reply only shows a toast,
 * and the pager and indicator stay without adapters.
 */
package com.galtano.partybuild.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.partybuild.adapter.MyFragmentPageAdapter;
import com.galtano.partybuild.bean.PartyResultBean;
import com.galtano.partybuild.bean.PartyThreeMeetingCategoryBean;
import com.galtano.partybuild.fragment.PartyThreeMeetingFragment;
import com.galtano.partybuild.utils.MyToast;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.xutils.common.util.LogUtil;

public class PartyThreeMeetingActivity extends BaseActivity {

    /**
     * These three fields are filled by PartyThreeMeetingActivity_ViewBinding, so they are null
     * until binding has run and must not be used before then.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.indicatorView)
    MagicIndicator mIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int initLayout() {
        return R.layout.activity_party_three_meeting_layout;
    }

    @Override
    protected void initUI() {
        mIvBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreated() {
        // The tab UI is not built here; it is built only when the category request succeeds.
        requestThreeMeetingCategory();
    }

    private void requestThreeMeetingCategory() {
        HttpUtil.getPartyThreeMeetingCategoryList(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("getThreeMeetingCategoryList: result = " + result);
                Gson gson = new Gson();
                // The TypeToken keeps the full generic type, so Gson maps data to a list of
                // PartyThreeMeetingCategoryBean instead of untyped maps.
                PartyResultBean<List<PartyThreeMeetingCategoryBean>> bean = gson.fromJson(result,
                        new TypeToken<PartyResultBean<List<PartyThreeMeetingCategoryBean>>>(){}.getType());
                List<PartyThreeMeetingCategoryBean> data = bean.data;
                // An empty list is treated like a missing one, because zero categories would give
                // both adapters a count of zero.
                if (data == null || data.isEmpty()) {
                    MyToast.showToast("获取数据失败");
                    return;
                }

                initCategoryUI(data);
            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("getThreeMeetingCategoryList: error = " + error);
                MyToast.showToast("获取数据失败");
            }
        });
    }

    private void initCategoryUI(List<PartyThreeMeetingCategoryBean> categoryList) {
        // A limit of five keeps up to five pages alive on each side of the current one, so with
        // six or fewer categories no visited page is destroyed.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // A new fragment is created for each position, and its category id is passed under
                // the key "party_category_id".
                PartyThreeMeetingFragment fragment = new PartyThreeMeetingFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("party_category_id", categoryList.get(i).partyCategoryId);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // This uses the same list as the navigator's getCount, so the title at index i
                // always belongs to page i.
                return categoryList.size();
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // In adjust mode the titles share the bar width evenly. From five categories on, they keep
        // their own widths instead.
        if (categoryList.size() < 5) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Only the font weight changes between the selected and unselected states, since
                // the size is 14sp in both; the colour change comes from the super calls.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(mContext) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        setTypeface(null, Typeface.BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        setTypeface(null, Typeface.NORMAL);
                    }
                };
                // As the pager scrolls, the title colour moves between these two values.
                simplePagerTitleView.setNormalColor(Color.parseColor("#3E3E3E"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#D13A28"));
                simplePagerTitleView.setText(categoryList.get(index).partyCategoryName);
                // Tapping a title selects the page at the same index, and the pager then reports
                // the change back to the indicator.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the fixed 40dp width, not the width of the title.
                // The dp values are converted to pixels first.
                LinePagerIndicator indicator = new LinePagerIndicator(mContext);
                indicator.setColors(Color.parseColor("#D13A28"));
                indicator.setLineHeight(ConvertUtils.dp2px(4));
                indicator.setLineWidth(ConvertUtils.dp2px(40));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        mIndicatorView.setNavigator(commonNavigator);
        // This feeds the pager's scroll and selection events to the indicator, so the line and
        // title colours follow swipes.
        ViewPagerHelper.bind(mIndicatorView, mViewPager);
    }
}
