/*
 * Shows the details of one meeting. It reads the meeting id from the launching intent, requests
 * that meeting from the server and fills in the topic, formatted time, requirement and site. The
 * results section is hidden when meetingResults is null or empty. The attendee section is hidden
 * when there are no members; otherwise a RecyclerView lists each member's avatar and name. Null
 * data or a failed request shows a toast and leaves the views as the layout defines them.
 */
package com.galtano.partybuild.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollabex.R;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.partybuild.bean.PartyResultBean;
import com.galtano.partybuild.bean.PartyThreeMeetingDetailsBean;
import com.galtano.partybuild.bean.PartyThreeMeetingPeopleBean;
import com.galtano.partybuild.utils.DateUtils;
import com.galtano.partybuild.utils.MyToast;

import org.xutils.common.util.LogUtil;

public class PartyThreeMeetingDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_meeting_require)
    TextView mTvMeetingRequire;
    @BindView(R.id.tv_meeting_address)
    TextView mTvMeetingAddress;
    @BindView(R.id.tv_meeting_time)
    TextView mTvMeetingTime;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_meeting_feedback)
    TextView mTvMeetingFeedback;

    @BindView(R.id.ll_meeting_people)
    View mLlMeetingPeople;
    @BindView(R.id.ll_meeting_result)
    View mLlMeetingResult;

    /**
     * This stays -1 until initUI reads the intent. The request in onCreated sends whatever value
     * is here, so initUI has to run first.
     */
    long id = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_party_three_meeting_details_layout;
    }

    @Override
    protected void initUI() {
        mIvBack.setOnClickListener(view -> finish());
        // The caller must put the id under "party_three_meeting_id". If the extra is missing, id
        // keeps -1, and that value is still sent in the request.
        id = getIntent().getLongExtra("party_three_meeting_id", -1);
    }

    @Override
    protected void onCreated() {
        requestPartyThreeMeetingDetails();
    }

    private void requestPartyThreeMeetingDetails() {
        HttpUtil.getPartyThreeMeetingDetails(id, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("getPartyThreeMeetingDetails: result = " + result);
                Gson gson = new Gson();
                // A TypeToken is needed so that Gson parses data into a
                // PartyThreeMeetingDetailsBean rather than an untyped map.
                PartyResultBean<PartyThreeMeetingDetailsBean> bean = gson.fromJson(result,
                        new TypeToken<PartyResultBean<PartyThreeMeetingDetailsBean>>(){}.getType());
                PartyThreeMeetingDetailsBean data = bean.data;
                if (data == null) {
                    MyToast.showToast("获取数据错误");
                    return;
                }
                updateThreeMeetingDetailsUI(data);
            }

            @Override
            public void onFailure(String error) {
                LogUtil.d("getPartyThreeMeetingDetails: error = " + error);
                MyToast.showToast("获取数据错误");
            }
        });
    }

    private void updateThreeMeetingDetailsUI(PartyThreeMeetingDetailsBean bean) {
        mTvName.setText(bean.topic);
        // lessonsTime is converted to display text by DateUtils.formatTimeSS before it is shown.
        mTvMeetingTime.setText(DateUtils.formatTimeSS(bean.lessonsTime));
        mTvMeetingRequire.setText(bean.lessonsRequire);
        mTvMeetingAddress.setText(bean.lessonsSite);

        // TextUtils.isEmpty treats null and "" the same way, so either value hides the whole
        // results section.
        if (TextUtils.isEmpty(bean.meetingResults)) {
            mLlMeetingResult.setVisibility(View.GONE);
        } else {
            mLlMeetingResult.setVisibility(View.VISIBLE);
            mTvMeetingFeedback.setText(bean.meetingResults);
        }

        if (bean.lessonsMembers == null || bean.lessonsMembers.isEmpty()) {
            mLlMeetingPeople.setVisibility(View.GONE);
        } else {
            mLlMeetingPeople.setVisibility(View.VISIBLE);
            // The adapter is created here, and only when members exist, with one row per member
            // using the people item layout.
            BaseQuickAdapter<PartyThreeMeetingPeopleBean, BaseViewHolder> adapter = new BaseQuickAdapter<PartyThreeMeetingPeopleBean, BaseViewHolder>(R.layout.item_view_party_three_meeting_people) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, PartyThreeMeetingPeopleBean item) {
                    ImageView mIvIcon = helper.getView(R.id.tv_people_avatar);
                    // With the memory cache skipped, each bind loads the avatar from the disk
                    // cache or the network. The placeholder shows until the image arrives.
                    Glide.with(mContext)
                            .asDrawable()
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .apply(new RequestOptions().placeholder(R.mipmap.party_default_header_icon).priority(Priority.HIGH).fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .load(item.headSculpture)
                            .into(mIvIcon);

                    helper.setText(R.id.tv_people_name, item.name);
                }
            };
            // The adapter is attached first, and setNewData then hands it the member list to
            // display.
            mRecyclerView.setAdapter(adapter);
            adapter.setNewData(bean.lessonsMembers);
        }
    }
}
