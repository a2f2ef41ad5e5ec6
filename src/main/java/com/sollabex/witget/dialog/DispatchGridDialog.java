/*
 * Centred picker that loads grid staff for the current user's grid from HttpUtil.gridArchivesList
 * and reports the tapped entry's name and user ID. onCreate sets the title, then starts the
 * request. The list and its single-select adapter are built only inside the success callback, so
 * the RecyclerView stays empty until a "200" reply arrives. The dialog closes after any tap on a
 * loaded entry.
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

import java.util.List;

public class DispatchGridDialog extends Dialog {
    RecyclerView rv_event_type;
    String eventTypeName = "";
    private onEventTypeSelected onEventTypeSelected;
    /**
     * Set by both constructors. The spinner and the grid layout manager use it.
     */
    Context context;

    public DispatchGridDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DispatchGridDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disspatch_grid_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    void initEvent() {
        // Called from onCreate, which runs once per dialog instance, so repeated show() calls do
        // not reload the list.
        gridEventsTypeLoadByQuery();
    }

    private void gridEventsTypeLoadByQuery() {
        // The spinner stays up until either callback fires.
        final KProgressHUD hud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        hud.show();
        // ConstantParser.getUserLocalObj() must be non-null, because its grid ID is read before
        // the request. The literal 4 is passed through as is.
        HttpUtil.gridArchivesList(ConstantParser.getUserLocalObj().getGridId(), 4, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("typeLoadByQuery", data);
                // The spinner is hidden before the code check, so a non-"200" reply leaves an
                // empty list with no message.
                hud.dismiss();
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    PaiQianObj orderObj = JSONParser.JSON2Object(data, PaiQianObj.class);
                    List<PaiQianObj.DataBean> list = orderObj.getData();
                    // A GridLayoutManager with span count 1 lays the entries out in a single
                    // column.
                    final PaiQianAdapter labelSelectAdapter = new PaiQianAdapter(R.layout.event_type_item, list.size());
                    rv_event_type.setLayoutManager(new GridLayoutManager(context, 1));
                    rv_event_type.setAdapter(labelSelectAdapter);
                    labelSelectAdapter.setNewData(list);
                    labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The selected index comes back from getSingItemPosition. When it
                            // returns 1, the listener receives list.get(1).getName() and
                            // getUserId(). When it returns -1, no callback fires but the dialog
                            // still closes.
                            labelSelectAdapter.singlesel(position);
                            int singItemPosition = labelSelectAdapter.getSingItemPosition();
                            if (-1 != singItemPosition) {
                                eventTypeName = list.get(singItemPosition).getName();
                            } else {
                                eventTypeName = "`````````````";
                            }
                            if (onEventTypeSelected != null && -1 != singItemPosition)
                                onEventTypeSelected.onSelected(eventTypeName, list.get(singItemPosition).getUserId());
                            DispatchGridDialog.this.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error_msg) {
                hud.dismiss();
            }
        });
    }

    void initView() {
        rv_event_type = findViewById(R.id.rv_event_type);
        TextView tv_title = findViewById(R.id.tv_title);
        // Sets the title to "选择网格员" (select grid staff) in the dialog's layout.
        tv_title.setText("选择网格员");
    }

    /**
     * The listener is read at tap time, so it may be registered any time before the user picks an
     * entry.
     */
    public void onMakeEventTypeSelected(onEventTypeSelected onEventTypeSelected) {
        this.onEventTypeSelected = onEventTypeSelected;
    }

    public interface onEventTypeSelected {
        void onSelected(String eventTypeName, int userId);

    }
}
