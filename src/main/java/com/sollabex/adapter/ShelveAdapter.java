/*
 * Lists warehouse records, each row with a name, a tappable head area and an editable order field
 * prefilled with the row's 1-based position. Both the head tap and a positive number typed into
 * the field are reported through the single onHeadIconClick callback set by makeOnHeadIcon. Rows
 * are recycled, so each EditText keeps its current MyTextWatcher in a view tag. That lets convert
 * detach the previous watcher before rebinding the view.
 */
package com.sollabex.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.WareHouseObj;

public class ShelveAdapter extends BaseQuickAdapter<WareHouseObj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * Shared by convert and textWatcher; holds the field of whichever row was bound last.
     */
    private EditText et_content;
    private onHeadIconClick onHeadIconClick;
    /**
     * Holds the position of the row bound most recently, not of the row being edited; each row
     * watcher reads its own row's position instead.
     */
    private int position;

    public ShelveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WareHouseObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_xunluo_name, item.getName());
        RelativeLayout iv_icon_head = (RelativeLayout) helper.getView(R.id.iv_icon_head);
        iv_icon_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeadIconClick != null)
                    onHeadIconClick.onHeadIconClick(helper.getLayoutPosition());
            }
        });
        et_content = helper.getView(R.id.et_content_xunluo);
        // The tag, keyed by the field's own id, holds the watcher added on an earlier bind of this
        // recycled view.
        MyTextWatcher oldWatcher = (MyTextWatcher) et_content.getTag(R.id.et_content_xunluo);
        if (oldWatcher != null) {
            et_content.removeTextChangedListener(oldWatcher);
            et_content.setTag(R.id.et_content_xunluo, null);
        }
        // Prefills the 1-based order number, for example "3" for layout position 2.
        helper.setText(R.id.et_content_xunluo, (helper.getLayoutPosition() + 1) + "");

        position = helper.getLayoutPosition();

        // A watcher is added only after the text has been set, so setting it here does not fire
        // the new watcher. The row's earlier watcher is removed before the text is set.
        if (!et_content.getText().toString().trim().equals("")) {
            MyTextWatcher watcher = new MyTextWatcher(et_content);
            watcher.myHelper = helper;
            et_content.setTag(R.id.et_content_xunluo, watcher);
            et_content.addTextChangedListener(watcher);
        }
    }

    public void makeOnHeadIcon(onHeadIconClick onHeadIconClick) {
        this.onHeadIconClick = onHeadIconClick;
    }


    /**
     * onHeadIconClick receives a tapped row's position; onChangePosition receives an edited row's
     * position and the number typed.
     */
    public interface onHeadIconClick {
        void onHeadIconClick(int position);

        void onChangePosition(int pos, int positionend);

    }

    /**
     * Bound to one row's field and holder, so it reports that holder's current layout position
     * rather than the shared position field.
     */
    private class MyTextWatcher implements TextWatcher {
        private
        EditText myEdittext;
        private BaseViewHolder myHelper;

        public MyTextWatcher(EditText myEditText) {
            this.myEdittext = myEditText;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Empty text and numbers of 0 or below are ignored, and text that is not an integer
            // makes Integer.parseInt throw. For example, the row at position 2 edited to "1"
            // reports onChangePosition(2, 1).
            if (!myEdittext.getText().toString().trim().equals("")) {
                if (Integer.parseInt(myEdittext.getText().toString().trim()) > 0)
                    onHeadIconClick.onChangePosition(myHelper.getLayoutPosition(), Integer.parseInt(myEdittext.getText().toString().trim()));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

    /**
     * Works from the shared et_content and position fields instead of per-row state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (Integer.parseInt(et_content.getText().toString().trim()) > 0)
                onHeadIconClick.onChangePosition(position, Integer.parseInt(et_content.getText().toString().trim()));
        }
    };

}
