/*
 * Finds the activity's back button, indicator and pager inside a root view and stores them in its
 * fields, then clears those fields again on unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails at bind time with the field name in the message.
 */
package com.galtano.partybuild.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollabex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PartyThreeMeetingActivity_ViewBinding implements Unbinder {
    private PartyThreeMeetingActivity target;

    public PartyThreeMeetingActivity_ViewBinding(PartyThreeMeetingActivity target) {
        // The window's decor view serves as the root, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PartyThreeMeetingActivity_ViewBinding(PartyThreeMeetingActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'mIndicatorView'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PartyThreeMeetingActivity target = this.target;
        // Bindings can be cleared only once; a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mIndicatorView = null;
        target.mViewPager = null;
    }
}
