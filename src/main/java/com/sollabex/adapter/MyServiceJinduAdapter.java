/*
 * Binds one progress-history row for each PingfenXiangqingObj.RowsBean. Each row gets a title
 * built from status and remark, the user's name and phone, and two date strings derived through
 * DateUtil. A comma-separated photo string fills up to three thumbnails in each of two image rows
 * through Glide. A row counts as carrying an evaluation when it has a score detail, a star level
 * above zero, or the status 评价. For such rows a scoring section is shown, with a nested list built
 * from the row's system scores followed by its user score details.
 */
package com.sollabex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.PingfenXiangqingObj;
import com.sollabex.bean.TaskScoreObj;
import com.sollabex.util.DateUtil;
import com.sollabex.view.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

public class MyServiceJinduAdapter extends BaseQuickAdapter<PingfenXiangqingObj.RowsBean, BaseViewHolder> {


    public MyServiceJinduAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, PingfenXiangqingObj.RowsBean item) {

        LinearLayout jindu_sub_layout = helper.getView(R.id.jindu_sub_layout);
        ImageView jindu_sub_img01 = helper.getView(R.id.jindu_sub_img01);
        ImageView jindu_sub_img02 = helper.getView(R.id.jindu_sub_img02);
        ImageView jindu_sub_img03 = helper.getView(R.id.jindu_sub_img03);

        LinearLayout pingfen_icon = helper.getView(R.id.pingfen_icon);
        ImageView img01 = helper.getView(R.id.img01);
        ImageView img02 = helper.getView(R.id.img02);
        ImageView img03 = helper.getView(R.id.img03);

        // Example: status "A" and remark "B" give the title "A丨B".
        String jindu_title = item.getStatus() + "丨" + item.getRemark();
        String jindu_person = item.getUserName();
        String userRemark = item.getUserRemark();


        // A null or empty photo string hides both image rows.
        if (!TextUtils.isEmpty(item.getPhotos())) {

            jindu_sub_layout.setVisibility(View.VISIBLE);
            pingfen_icon.setVisibility(View.VISIBLE);

            // String.split drops trailing empty strings, so "u1,u2," gives two entries.
            String[] s = item.getPhotos().split(",");
            // The same images go to two rows: jindu_sub_img* inside the progress block and img*
            // inside pingfen_icon. pingfen_icon is the row that stays visible when the evaluation
            // section hides the progress block.
            if (s.length == 1) {
                jindu_sub_img01.setVisibility(View.VISIBLE);
                jindu_sub_img02.setVisibility(View.GONE);
                jindu_sub_img03.setVisibility(View.GONE);

                // If a load fails, ic_normal is shown in place of the photo.
                Glide.with(mContext).load(s[0]).error(R.mipmap.ic_normal).into(jindu_sub_img01);

                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.GONE);
                img03.setVisibility(View.GONE);

                Glide.with(mContext).load(s[0]).error(R.mipmap.ic_normal).into(img01);
            } else if (s.length == 2) {
                jindu_sub_img01.setVisibility(View.VISIBLE);
                jindu_sub_img02.setVisibility(View.VISIBLE);
                jindu_sub_img03.setVisibility(View.GONE);

                Glide.with(mContext).load(s[0]).error(R.mipmap.ic_normal).into(jindu_sub_img01);
                Glide.with(mContext).load(s[1]).error(R.mipmap.ic_normal).into(jindu_sub_img02);

                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                img03.setVisibility(View.GONE);

                Glide.with(mContext).load(s[0]).error(R.mipmap.ic_normal).into(img01);
                Glide.with(mContext).load(s[1]).error(R.mipmap.ic_normal).into(img02);
            } else if (s.length == 3) {
                jindu_sub_img01.setVisibility(View.VISIBLE);
                jindu_sub_img02.setVisibility(View.VISIBLE);
                jindu_sub_img03.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(s[0]).error(R.mipmap.ic_normal).into(jindu_sub_img01);
                Glide.with(mContext).load(s[1]).error(R.mipmap.ic_normal).into(jindu_sub_img02);
                Glide.with(mContext).load(s[2]).error(R.mipmap.ic_normal).into(jindu_sub_img03);

                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                img03.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(s[0]).error(R.mipmap.ic_normal).into(img01);
                Glide.with(mContext).load(s[1]).error(R.mipmap.ic_normal).into(img02);
                Glide.with(mContext).load(s[2]).error(R.mipmap.ic_normal).into(img03);
            } else {

                // Four or more photos: only the first three are shown.
                jindu_sub_img01.setVisibility(View.VISIBLE);
                jindu_sub_img02.setVisibility(View.VISIBLE);
                jindu_sub_img03.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(s[0]).error(R.mipmap.ic_normal).into(jindu_sub_img01);
                Glide.with(mContext).load(s[1]).error(R.mipmap.ic_normal).into(jindu_sub_img02);
                Glide.with(mContext).load(s[2]).error(R.mipmap.ic_normal).into(jindu_sub_img03);


                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                img03.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(s[0]).error(R.mipmap.ic_normal).into(img01);
                Glide.with(mContext).load(s[1]).error(R.mipmap.ic_normal).into(img02);
                Glide.with(mContext).load(s[2]).error(R.mipmap.ic_normal).into(img03);
            }

            // The user's remark is written into the photo block's title only in this branch.
            helper.setText(R.id.jindu_sub_title, userRemark);
        } else {
            jindu_sub_layout.setVisibility(View.GONE);
            pingfen_icon.setVisibility(View.GONE);
        }

        // Both views are filled from the same date value, through DateUtil's ymdhms2Md and
        // ymdhms2HM conversions.
        helper.setText(R.id.shijian_yue, DateUtil.ymdhms2Md(item.getDate()));
        helper.setText(R.id.shijian_tian, DateUtil.ymdhms2HM(item.getDate()));

        helper.setText(R.id.jindu_title, jindu_title);
        helper.setText(R.id.jindu_content, jindu_person);
        helper.setText(R.id.jindu_content_phone, item.getUserPhone());

        FrameLayout pingfen_layout = helper.getView(R.id.pingfen_layout);
        // Any one of the three conditions shows the evaluation section. getStatus() is
        // dereferenced when the first two conditions are false, so status must be non-null then.
        if (!TextUtils.isEmpty(item.getTotalScoreDetail()) ||
                item.getEvaluationStarLevel() > 0 ||
                item.getStatus().equals("评价")
        ) {
            pingfen_layout.setVisibility(View.VISIBLE);
            // The progress photo block gives way to the evaluation layout. pingfen_icon is set
            // again from the photo list, so the photos stay visible inside the evaluation.
            jindu_sub_layout.setVisibility(View.GONE);
            pingfen_icon.setVisibility(TextUtils.isEmpty(item.getPhotos()) ? View.GONE : View.VISIBLE);
            ((LinearLayout) helper.getView(R.id.user_remark_layout)).setVisibility(TextUtils.isEmpty(item.getUserRemark()) ? View.GONE : View.VISIBLE);
            RecyclerView pingfen_xiangqing_liebaio = helper.getView(R.id.pingfen_xiangqing_liebaio);
            // A fresh TaskScoreAdapter and LinearLayoutManager are set on every bind, so a
            // recycled row starts from a new score list.
            TaskScoreAdapter taskScoreAdapter = new TaskScoreAdapter(R.layout.activity_task_score_item01);
            pingfen_xiangqing_liebaio.setLayoutManager(new LinearLayoutManager(mContext));
            pingfen_xiangqing_liebaio.setAdapter(taskScoreAdapter);


            List<TaskScoreObj.ObjectBean.DetailsBean> list = new ArrayList<>();

            // System scores come first, tagged 系统 and named from their remark. User score details
            // follow, tagged 用户 and named from their name field. In both, status 1 marks the entry
            // as selected. Example: two system scores and one user detail yield three rows in that
            // order.
            if (item.getSystemScore() != null && item.getSystemScore().size() > 0)
                for (int i = 0; i < item.getSystemScore().size(); i++) {
                    TaskScoreObj.ObjectBean.DetailsBean bean = new TaskScoreObj.ObjectBean.DetailsBean();
                    bean.setScore(item.getSystemScore().get(i).getScore());
                    bean.setStatus(item.getSystemScore().get(i).getStatus());
                    bean.setName(item.getSystemScore().get(i).getRemark());
                    bean.setSelect(item.getSystemScore().get(i).getStatus() == 1 ? true : false);
                    bean.setIsSystem("系统");
                    list.add(bean);
                }
            if (item.getTaskScoreDetails() != null && item.getTaskScoreDetails().size() > 0)
                for (int i = 0; i < item.getTaskScoreDetails().size(); i++) {
                    TaskScoreObj.ObjectBean.DetailsBean bean = new TaskScoreObj.ObjectBean.DetailsBean();
                    bean.setScore(item.getTaskScoreDetails().get(i).getScore());
                    bean.setStatus(item.getTaskScoreDetails().get(i).getStatus());
                    bean.setName(item.getTaskScoreDetails().get(i).getName());
                    bean.setSelect(item.getTaskScoreDetails().get(i).getStatus() == 1);
                    bean.setIsSystem("用户");
                    list.add(bean);
                }

            taskScoreAdapter.setNewData(list);

            ProperRatingBar ratingBar = helper.getView(R.id.ratingBar);
            // The cast drops any fraction of the star level, so 4.5 shows as 4 stars.
            ratingBar.setRating((int) item.getEvaluationStarLevel());

            helper.setText(R.id.fenshu, item.getTotalScoreDetail());
            helper.setText(R.id.ueer_remark, item.getUserRemark());
        } else {
            // Rating, score and remark are still written although the section is hidden, so a
            // recycled view does not keep another row's values.
            pingfen_layout.setVisibility(View.GONE);
            ProperRatingBar ratingBar = helper.getView(R.id.ratingBar);
            ratingBar.setRating((int) item.getEvaluationStarLevel());

            helper.setText(R.id.fenshu, item.getTotalScoreDetail());
            helper.setText(R.id.ueer_remark, item.getUserRemark());
        }
    }
}
