/*
 * Dialog that fetches the urgency options from the server and lets the user pick one. onCreate
 * inflates the layout, initView finds the list and sets the title, and initEvent starts the
 * request. When the reply's code is "200", the list gets a vertical layout manager and an adapter
 * filled with the returned items. Tapping a row passes that item's name and number to the
 * registered listener, if any, and dismisses the dialog. A failed request or a non-"200" reply
 * leaves the list empty.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.UrgentTypeDialogAdapter;
import com.sollabex.bean.UrgentTypeDialogObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.List;

public class UrgentTypeDialog extends Dialog {

    /**
     * Set only by the two-argument constructor; the adapter and the layout manager are built with
     * it.
     */
    Context context;
    String eventTypeName = "";
    private onEventTypeSelected onEventTypeSelected;
    RecyclerView rv_event_type;

    public UrgentTypeDialog(Context context) {
        super(context);
    }

    public UrgentTypeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_event_type_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // initView must run before initEvent, because the response callback fills rv_event_type,
        // which initView looks up.
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    void initEvent() {
        gridEventsTypeLoadByQuery();
    }

    private void gridEventsTypeLoadByQuery() {
        // Requests the option list with the "urgentType" argument; the request is sent each time
        // onCreate runs.
        HttpUtil.repairRequestReply("urgentType", new HttpCallBack() {
            @Override
            public void onSuccess(String Json) {
                Log.i("repairRequestReply", Json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", Json))) {
                    UrgentTypeDialogObj dataObj = JSONParser.JSON2Object(Json, UrgentTypeDialogObj.class);
                    List<UrgentTypeDialogObj.DataBean> data = dataObj.getData();
                    // The adapter and layout manager are attached only after a successful reply,
                    // so the list shows nothing until then.
                    UrgentTypeDialogAdapter mAdapter = new UrgentTypeDialogAdapter(R.layout.event_type_item, context);

                    rv_event_type.setLayoutManager(new LinearLayoutManager(context));
                    rv_event_type.setAdapter(mAdapter);
                    mAdapter.setNewData(data);
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the adapter's data at click time rather than the list captured
                            // when the reply arrived.
                            List<UrgentTypeDialogObj.DataBean> data = adapter.getData();
                            if (onEventTypeSelected != null) {
                                // The item's number is what arrives as eventTypeId.
                                onEventTypeSelected.onSelected(data.get(position).getName(), data.get(position).getNumber());
                            }
                            // Dismisses whether or not a listener is registered, so a tap always
                            // closes the dialog.
                            dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    void initView() {
        rv_event_type = (RecyclerView) findViewById(R.id.rv_event_type);
        TextView tv_title = findViewById(R.id.tv_title);
        // The title asks the user to choose an urgency level, replacing whatever the shared layout
        // shows.
        tv_title.setText("请选择紧急程度");
    }

    public void onMakeEventTypeSelected(onEventTypeSelected onEventTypeSelected) {
        this.onEventTypeSelected = onEventTypeSelected;
    }

    /**
     * Callback that receives the chosen item's name and number.
     */
    public interface onEventTypeSelected {
        void onSelected(String eventType, int eventTypeId);
    }
}
