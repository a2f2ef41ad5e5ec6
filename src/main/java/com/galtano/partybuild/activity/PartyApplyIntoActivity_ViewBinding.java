/*
 * Binds PartyApplyIntoActivity's annotated fields to views in its layout and routes clicks on five
 * views to onViewClicked; unbind undoes both. The constructor looks up each id under a root view,
 * checks its type and stores it on the target. Clickable views are also kept in this object's own
 * fields so unbind can detach their listeners after the target's fields are cleared. unbind may be
 * called only once per instance.
 */
package com.galtano.partybuild.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollabex.R;

public class PartyApplyIntoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind; a null here means the bindings were already released.
   */
  private PartyApplyIntoActivity target;

  /**
   * Kept only so unbind can remove the listener. The nation, culture and party-type rows have no
   * field on the activity, so these references are the only handle on them.
   */
  private View viewApplyIntoTime;

  private View viewApplyIntoBt;

  private View viewApplyNation;

  private View viewApplyCulture;

  private View viewApplyPartyType;

  /**
   * With just the activity, the window's decor view serves as the root, so any view in the window
   * can be found.
   */
  public PartyApplyIntoActivity_ViewBinding(PartyApplyIntoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartyApplyIntoActivity_ViewBinding(final PartyApplyIntoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or has the wrong type, this throws with a message naming the field. A
    // layout mismatch therefore fails at bind time rather than as a null later.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvApplySex = Utils.findRequiredViewAsType(source, R.id.tv_apply_sex, "field 'mTvApplySex'", TextView.class);
    target.mTvApplyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_apply_birthday, "field 'mTvApplyBirthday'", TextView.class);
    target.mIdApplyIdcard = Utils.findRequiredViewAsType(source, R.id.id_apply_idcard, "field 'mIdApplyIdcard'", TextView.class);
    target.mTvApplyPhone = Utils.findRequiredViewAsType(source, R.id.tv_apply_phone, "field 'mTvApplyPhone'", TextView.class);
    target.mTvApplyNation = Utils.findRequiredViewAsType(source, R.id.tv_apply_nation, "field 'mTvApplyNation'", TextView.class);
    target.mEtApplyNativePlace = Utils.findRequiredViewAsType(source, R.id.et_apply_native_place, "field 'mEtApplyNativePlace'", EditText.class);
    target.mTvApplyCulture = Utils.findRequiredViewAsType(source, R.id.tv_apply_culture, "field 'mTvApplyCulture'", TextView.class);
    target.mEtApplyHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_apply_home_address, "field 'mEtApplyHomeAddress'", EditText.class);
    target.mEtApplyUnitAddress = Utils.findRequiredViewAsType(source, R.id.et_apply_unit_address, "field 'mEtApplyUnitAddress'", EditText.class);
    target.mTvApplyIntoTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_into_time, "field 'mTvApplyIntoTime'", TextView.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_apply_into_time, "field 'mLlApplyIntoTime' and method 'onViewClicked'");
    target.mLlApplyIntoTime = Utils.castView(view, R.id.ll_apply_into_time, "field 'mLlApplyIntoTime'", RelativeLayout.class);
    viewApplyIntoTime = view;
    // DebouncingOnClickListener drops repeat taps that come in quick succession. It then hands the
    // tapped view to onViewClicked, which picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvApplyPartyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_party_type, "field 'mTvApplyPartyType'", TextView.class);
    target.mEtApplySourceInfo = Utils.findRequiredViewAsType(source, R.id.et_apply_source_info, "field 'mEtApplySourceInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_into_bt, "field 'mTvApplyIntoBt' and method 'onViewClicked'");
    target.mTvApplyIntoBt = Utils.castView(view, R.id.tv_apply_into_bt, "field 'mTvApplyIntoBt'", TextView.class);
    viewApplyIntoBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_nation, "method 'onViewClicked'");
    viewApplyNation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_culture, "method 'onViewClicked'");
    viewApplyCulture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_party_type, "method 'onViewClicked'");
    viewApplyPartyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartyApplyIntoActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvApplySex = null;
    target.mTvApplyBirthday = null;
    target.mIdApplyIdcard = null;
    target.mTvApplyPhone = null;
    target.mTvApplyNation = null;
    target.mEtApplyNativePlace = null;
    target.mTvApplyCulture = null;
    target.mEtApplyHomeAddress = null;
    target.mEtApplyUnitAddress = null;
    target.mTvApplyIntoTime = null;
    target.mLlApplyIntoTime = null;
    target.mTvApplyPartyType = null;
    target.mEtApplySourceInfo = null;
    target.mTvApplyIntoBt = null;

    // Uses the saved references because the target's fields were just nulled. Removing each
    // listener drops its captured reference to the activity.
    viewApplyIntoTime.setOnClickListener(null);
    viewApplyIntoTime = null;
    viewApplyIntoBt.setOnClickListener(null);
    viewApplyIntoBt = null;
    viewApplyNation.setOnClickListener(null);
    viewApplyNation = null;
    viewApplyCulture.setOnClickListener(null);
    viewApplyCulture = null;
    viewApplyPartyType.setOnClickListener(null);
    viewApplyPartyType = null;
  }
}
