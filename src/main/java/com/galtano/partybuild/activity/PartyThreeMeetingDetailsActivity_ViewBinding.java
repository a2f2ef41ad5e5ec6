/*
 * Finds nine views of the details activity inside a root view and stores them in its fields.
 * unbind sets them all back to null. Text views, the image view and the RecyclerView are looked up
 * with a type check. Each lookup is required, so a missing id fails at bind time and the message
 * names the field.
 */
package com.galtano.partybuild.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollabex.R;

public class PartyThreeMeetingDetailsActivity_ViewBinding implements Unbinder {
    private PartyThreeMeetingDetailsActivity target;

    public PartyThreeMeetingDetailsActivity_ViewBinding(PartyThreeMeetingDetailsActivity target) {
        // The decor view is the root for the lookups, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public PartyThreeMeetingDetailsActivity_ViewBinding(PartyThreeMeetingDetailsActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvMeetingRequire = Utils.findRequiredViewAsType(source, R.id.tv_meeting_require, "field 'mTvMeetingRequire'", TextView.class);
        target.mTvMeetingAddress = Utils.findRequiredViewAsType(source, R.id.tv_meeting_address, "field 'mTvMeetingAddress'", TextView.class);
        target.mTvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'mTvMeetingTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvMeetingFeedback = Utils.findRequiredViewAsType(source, R.id.tv_meeting_feedback, "field 'mTvMeetingFeedback'", TextView.class);
        // The two section containers are looked up as plain Views without a type check, because
        // the activity only changes their visibility.
        target.mLlMeetingPeople = Utils.findRequiredView(source, R.id.ll_meeting_people, "field 'mLlMeetingPeople'");
        target.mLlMeetingResult = Utils.findRequiredView(source, R.id.ll_meeting_result, "field 'mLlMeetingResult'");
    }

    @Override
    public void unbind() {
        PartyThreeMeetingDetailsActivity target = this.target;
        // A second unbind throws, because the target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvName = null;
        target.mTvMeetingRequire = null;
        target.mTvMeetingAddress = null;
        target.mTvMeetingTime = null;
        target.mRecyclerView = null;
        target.mTvMeetingFeedback = null;
        target.mLlMeetingPeople = null;
        target.mLlMeetingResult = null;
    }
}
