/*
 * Connects PartyMyRecordActivity's eleven view fields to views found by id, and clears all of them
 * on unbind. Each lookup also checks the view's class. That is ImageView for the back button,
 * avatar and sex icon, and TextView for the name, branch, the five info rows and the apply button.
 * A lookup fails if an id is missing from the layout or has the wrong type, so layout and field
 * types must be changed together. unbind may run only once, and after it any use of these fields
 * in the activity meets null.
 */
package com.galtano.partybuild.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollabex.R;

public class PartyMyRecordActivity_ViewBinding implements Unbinder {
    private PartyMyRecordActivity target;

    public PartyMyRecordActivity_ViewBinding(PartyMyRecordActivity target) {
        // Uses the activity window's decor view as the search root, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PartyMyRecordActivity_ViewBinding(PartyMyRecordActivity target, View source) {
        this.target = target;

        // The field name passed in is the text used in the error message when the lookup fails.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.tv_community_branch = Utils.findRequiredViewAsType(source, R.id.tv_community_branch, "field 'tv_community_branch'", TextView.class);
        target.tv_info_work_name = Utils.findRequiredViewAsType(source, R.id.tv_info_work_name, "field 'tv_info_work_name'", TextView.class);
        target.tv_info_branch_name = Utils.findRequiredViewAsType(source, R.id.tv_info_branch_name, "field 'tv_info_branch_name'", TextView.class);
        target.tv_info_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_info_unit_name, "field 'tv_info_unit_name'", TextView.class);
        target.tv_info_phone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'tv_info_phone'", TextView.class);
        target.tv_info_time = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tv_info_time'", TextView.class);
        target.tv_info_apply_bt = Utils.findRequiredViewAsType(source, R.id.tv_info_apply_bt, "field 'tv_info_apply_bt'", TextView.class);
    }

    @Override
    public void unbind() {
        PartyMyRecordActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear an already-released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so a field added there must be
        // cleared here too.
        target.mIvBack = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.iv_sex = null;
        target.tv_community_branch = null;
        target.tv_info_work_name = null;
        target.tv_info_branch_name = null;
        target.tv_info_unit_name = null;
        target.tv_info_phone = null;
        target.tv_info_time = null;
        target.tv_info_apply_bt = null;
    }
}
