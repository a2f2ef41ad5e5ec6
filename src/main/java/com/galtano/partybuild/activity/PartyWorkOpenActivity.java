/*
 * Lists work items from the server as a paged, pull-to-refresh list under an auto-playing image
 * banner. A refresh reloads page 1 and the banner together, while loading more asks for the page
 * after currentPage. Both request methods parse the JSON with Gson and update the adapter or
 * banner in their callbacks. Tapping a row opens PartyWebViewActivity in its work-open mode with
 * the row's id.
 */
package com.galtano.partybuild.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.partybuild.bean.PartyBannerBean;
import com.galtano.partybuild.bean.PartyPageBean;
import com.galtano.partybuild.bean.PartyResultBean;
import com.galtano.partybuild.bean.PartyWorkOpenBean;
import com.galtano.partybuild.utils.BannerImageLoader;
import com.galtano.partybuild.utils.DateUtils;
import com.galtano.partybuild.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class PartyWorkOpenActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.banner_view)
    Banner mBannerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    BaseQuickAdapter mAdapter;

    List<PartyBannerBean> mBannerBeanList;
    private List<String> mBannerPicList = new ArrayList<>();

    /**
     * The last page the server reported. It only advances on a non-empty response, so an empty
     * load-more leaves it unchanged and the next attempt asks for the same page again.
     */
    int currentPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_party_work_open_layout;
    }

    @Override
    protected void onCreated() {
        // Starts a refresh after 100 ms, which runs onRefresh and so fetches both the first page
        // and the banner.
        mSmartRefreshLayout.autoRefresh(100);
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void initUI() {
        mIvBack.setOnClickListener(v -> finish());

        ViewGroup.LayoutParams layoutParams = mBannerView.getLayoutParams();
        int width = ScreenUtils.getScreenWidth();
        // banner keeps a 1004:374 aspect ratio
        int height = width * 374 / 1004;
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 374 / 1004 = 402 px.
        layoutParams.width = width;
        layoutParams.height = height;
        mBannerView.setLayoutParams(layoutParams);
        mBannerView
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setImageLoader(new BannerImageLoader())
                .setBannerAnimation(Transformer.Default)
                .isAutoPlay(true)
                .setDelayTime(2500)
                .setOnBannerListener(position -> {
                    // Banner taps only show a toast and open nothing.
                    MyToast.showTestToast("点击了banner");
                });

        (mAdapter = new BaseQuickAdapter<PartyWorkOpenBean, BaseViewHolder>(R.layout.item_view_party_build_home) {
            @Override
            protected void convert(BaseViewHolder helper, PartyWorkOpenBean item) {
                ((TextView) helper.getView(R.id.tv_party_work_content)).setText(item.title);
                ((TextView) helper.getView(R.id.tv_party_work_time)).setText(DateUtils.formatTime(item.createTime));
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // The web screen needs only the row's id; for WEB_TYPE_WORK_OPEN it ignores the passed
            // EXT_URL and builds the same address itself, and it is started without asking for a
            // result.
            PartyWorkOpenBean bean = (PartyWorkOpenBean) mAdapter.getData().get(position);

            Intent intent = new Intent(mContext, PartyWebViewActivity.class);
            intent.putExtra(PartyWebViewActivity.EXT_ID, bean.id);
            intent.putExtra(PartyWebViewActivity.EXT_TYPE, PartyWebViewActivity.WEB_TYPE_WORK_OPEN);
            intent.putExtra(PartyWebViewActivity.EXT_URL, "https://community.example/server/party/app/party/partywork/&id&");
            startActivity(intent);
        });
        mRecyclerView.setAdapter(mAdapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the last one the server confirmed, e.g. currentPage 3
                // asks for page 4.
                requestPartyWorkOpenList(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestPartyWorkOpenList(1);

                // The banner is fetched again on every pull-to-refresh but not on load-more.
                requestPartyWorkOpenBannerList();
            }
        });
    }

    private void requestPartyWorkOpenBannerList() {
        HttpUtil.getPartyWorkBannerList(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("requestPartyWorkOpenBannerList: result = " + result);
                PartyResultBean<List<PartyBannerBean>> listPartyResultBean = new Gson().fromJson(result, new TypeToken<PartyResultBean<List<PartyBannerBean>>>() {
                }.getType());
                List<PartyBannerBean> bannerBeanList = listPartyResultBean.data;
                // A null or empty data list hides the banner and leaves any earlier pictures in
                // mBannerPicList untouched.
                if (bannerBeanList == null || bannerBeanList.isEmpty()) {
                    mBannerView.setVisibility(View.GONE);
                    return;
                }

                mBannerView.setVisibility(View.VISIBLE);
                mBannerBeanList = bannerBeanList;

                // Cleared before refilling so repeated refreshes do not append duplicate pictures.
                mBannerPicList.clear();
                for (PartyBannerBean itemBannerBean : mBannerBeanList) {
                    mBannerPicList.add(itemBannerBean.imgUrl);
                }

                mBannerView.setImages(mBannerPicList)
                        .start();

                // A single picture has nothing to rotate to, so autoplay is stopped; otherwise the
                // banner is started again to keep it playing.
                if (mBannerPicList.size() <= 1) {
                    mBannerView.stopAutoPlay();
                } else {
                    mBannerView.start();
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("requestPartyWorkOpenBannerList: error = " + error);
            }
        });
    }

    private void requestPartyWorkOpenList(int current) {
        // Pages are requested 20 rows at a time.
        HttpUtil.getPartyWorkList(current, 20, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("requestPartyWorkOpenList: result = " + result);

                PartyResultBean<PartyPageBean<PartyWorkOpenBean>> partyWorkOpenListResultBean =
                        new Gson().fromJson(result, new TypeToken<PartyResultBean<PartyPageBean<PartyWorkOpenBean>>>() {
                        }.getType());
                PartyPageBean<PartyWorkOpenBean> partyWorkOpenBean = partyWorkOpenListResultBean.data;

                // An empty page past the first means the end was reached; on page 1 it is silent,
                // and the rows already shown stay as they are.
                if (partyWorkOpenBean == null || partyWorkOpenBean.records == null || partyWorkOpenBean.records.isEmpty()) {
                    if (current != 1) {
                        MyToast.showToast("已经到底啦");
                    }
                } else {
                    currentPage = partyWorkOpenBean.current;
                    // The page number the server returns, not the one requested, decides the
                    // update: page 1 replaces all rows and any other page appends.
                    if (partyWorkOpenBean.current == 1) {
                        mAdapter.setNewData(partyWorkOpenBean.records);
                    } else {
                        mAdapter.addData(partyWorkOpenBean.records);
                    }
                }

                // Both indicators are finished whichever gesture started the request, and on
                // failure too, so the spinner stops after every response.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("requestPartyWorkOpenList: error = " + error);
                MyToast.showToast("获取数据失败");

                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
