/*
 * Shows a centered, full-width dialog that loads event types from the server and lets the user
 * pick one. onCreate inflates the layout, finds the list in initView, and then starts the request
 * in initEvent. The list is filled only when the response code is "200". A tap marks the row in
 * the adapter and reads the selection back. It then hands the row's name and its String id to the
 * listener set with onMakeEventTypeSelected and closes the dialog. Unlike EscalationManagerDialog,
 * no progress indicator is shown while the list loads.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.adapter.EventTypeAdapter;
import com.galtano.base.EventTypeObj;

import java.util.List;

public class EventTypeDialog extends Dialog {
    /**
     * Set only by the two-argument constructor; the layout manager built in the response callback
     * uses it.
     */
    Context context;
    RecyclerView rv_event_type;
    /**
     * Name of the most recently tapped row; it starts empty and is overwritten on every tap.
     */
    String eventTypeName = "";
    /**
     * Null until onMakeEventTypeSelected is called; while it is null, a tap only closes the
     * dialog.
     */
    private onEventTypeSelected onEventTypeSelected;


    public EventTypeDialog(Context context) {
        super(context);
    }

    public EventTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_event_type_dialog);
        // Cancelling by an outside tap or back press never reaches the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The list view has to be found before the request starts, since the callback fills it.
        initView();
        initEvent();
    }


    /**
     * The window is sized after super.show(), which runs onCreate on the first show. It takes the
     * full width and a content-sized height, is centered, and has its decor padding removed.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);//设置生效
    }

    void initEvent() {
        gridEventsTypeLoadByQuery();
    }



    /**
     * 获取事件类型
     */
    private void gridEventsTypeLoadByQuery() {
        // The request takes no arguments. Only a "200" code builds the list, so any other code
        // leaves it empty.
        HttpUtil.gridEventsTypeLoadByQuery(new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("typeLoadByQuery", json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    EventTypeObj eventTypeObj = JSONParser.JSON2Object(json, EventTypeObj.class);
                    List<EventTypeObj.DataBean> data = eventTypeObj.getData();
                    // The adapter receives the row count, and a one-column grid lays the rows out
                    // as a vertical list.
                    EventTypeAdapter labelSelectAdapter = new EventTypeAdapter(R.layout.event_type_item, data.size());
                    rv_event_type.setLayoutManager(new GridLayoutManager(context, 1));
                    rv_event_type.setAdapter(labelSelectAdapter);
                    labelSelectAdapter.setNewData(data);
                    labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The adapter records the single selection; the code treats -1 from
                            // getSingItemPosition as no selection and uses a fixed placeholder
                            // name.
                            labelSelectAdapter.singlesel(position);
                            int singItemPosition = labelSelectAdapter.getSingItemPosition();
                            if (-1 != singItemPosition) {
                                eventTypeName = (data.get(singItemPosition)).getName();
                            } else {
                                eventTypeName = "`````````````";
                            }
                            if (onEventTypeSelected != null) {
                                // The id passed here is a String, unlike the int ids sent by the
                                // other pickers.
                                onEventTypeSelected.onSelected(eventTypeName, data.get(singItemPosition).getId());
                            }
                            // The dialog closes after every tap, with or without a listener.
                            EventTypeDialog.this.dismiss();
                        }
                    });
                }
            }

            // A failed request is ignored: no message is shown and the list stays empty.
            @Override
            public void onFailure(String info) {

            }
        });
    }


    void initView() {
        rv_event_type = (RecyclerView) findViewById(R.id.rv_event_type);
    }


    /**
     * Replaces any earlier listener.
     */
    public void onMakeEventTypeSelected(onEventTypeSelected onEventTypeSelected) {
        this.onEventTypeSelected = onEventTypeSelected;
    }

    /**
     * Receives the picked row's name and its String id.
     */
    public interface onEventTypeSelected {
        public void onSelected(String eventTypeName, String eventTypeId);
    }


}
