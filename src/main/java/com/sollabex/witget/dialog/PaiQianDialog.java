/*
 * Shows a one-column list of entries fetched by HttpUtil.gridArchivesList for the current user's
 * grid, reports the tapped entry's name and user id to an onEventTypeSelected listener, and then
 * closes. onCreate inflates the layout, binds the RecyclerView in initView and then starts the
 * request in initEvent, so the view exists before the response is handled. A spinning progress HUD
 * covers the request and is dismissed on success and on failure. Rows are built only when the
 * response code is "200"; any other code leaves the dialog open with no rows.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.PaiQianAdapter;
import com.sollabex.bean.PaiQianObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

import java.util.List;

public class PaiQianDialog extends Dialog {

    RecyclerView rv_event_type;
    /**
     * Overwritten with the tapped entry's name on each tap and passed to the listener.
     */
    String eventTypeName = "";
    /**
     * Only the two-argument constructor sets this; the HUD and the layout manager are built from
     * it.
     */
    Context context;

    /**
     * 选择网格员被选中回调
     */
    public interface onEventTypeSelected {
        /**
         * 当选中网格员时回调
         *
         * @param name 网格员姓名
         * @param id   网格员ID
         */
        void onSelected(String name, int id);
    }

    /**
     * Optional; when it is null, a tap still selects a row and closes the dialog but reports
     * nothing.
     */
    private onEventTypeSelected onEventTypeSelected;

    public PaiQianDialog(Context context) {
        super(context);
    }

    public PaiQianDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_event_type_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // initView must run first because the network callback writes into rv_event_type.
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        // The window is adjusted after super.show() so the dialog spans the full width, wraps its
        // content height, sits centred, and has no decor padding.
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL; //设置dialog的重心
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(p);
    }

    void initEvent() {

        gridEventsTypeLoadByQuery();
    }

    private void gridEventsTypeLoadByQuery() {
        KProgressHUD hud;
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Requests rows for the logged-in user's grid id, passing the literal 4 through unchanged
        // as the second argument.
        HttpUtil.gridArchivesList(ConstantParser.getUserLocalObj().getGridId(), 4, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("typeLoadByQuery", result);
                hud.dismiss();
                String status = JSONParser.getStringFromJsonString("code", result);
                // Only a code equal to the string "200" builds the list; a missing or different
                // code skips all of it.
                if ("200".equals(status)) {
                    PaiQianObj eventsTypeObj = JSONParser
                            .JSON2Object(result, PaiQianObj.class);
                    final List<PaiQianObj.DataBean> data = eventsTypeObj.getData();

                    // The adapter receives the row count at construction and the rows themselves
                    // through setNewData below.
                    final PaiQianAdapter labelSelectAdapter = new PaiQianAdapter(R.layout.event_type_item, data.size());

                    // A span count of 1 lays the rows out as a single vertical column.
                    rv_event_type.setLayoutManager(new GridLayoutManager(context, 1));
                    rv_event_type.setAdapter(labelSelectAdapter);
                    labelSelectAdapter.setNewData(data);

                    labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            labelSelectAdapter.singlesel(position);

                            // The code treats -1 from getSingItemPosition as "no row selected" and
                            // uses any other value as an index into data.
                            int singItemPosition = labelSelectAdapter.getSingItemPosition();
                            if (-1 != singItemPosition) {
                                eventTypeName = data.get(singItemPosition).getName();
                            } else {
                                eventTypeName = "`````````````";
                            }
                            // The name and user id come from the entry at the selected index, and
                            // dismiss runs after every tap whether or not a listener is set.
                            if (onEventTypeSelected != null) {
                                onEventTypeSelected.onSelected(eventTypeName, data.get(singItemPosition).getUserId());
                            }
                            dismiss();
                        }
                    });


                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the HUD is hidden; the dialog stays open with an empty list.
                hud.dismiss();
            }
        });
    }

    void initView() {
        rv_event_type = findViewById(R.id.rv_event_type);
        TextView tv_title = findViewById(R.id.tv_title);
        // The title is set here in code on the choose_event_type_dialog layout.
        tv_title.setText("选择网格员");
    }


    /**
     * The click handler reads this field at tap time, so a listener registered after the rows load
     * still receives the selection.
     */
    public void onMakeEventTypeSelected(onEventTypeSelected onEventTypeSelected) {
        this.onEventTypeSelected = onEventTypeSelected;
    }
}
