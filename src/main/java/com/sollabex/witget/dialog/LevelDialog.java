/*
 * Shows a centered, full-width dialog that loads the "eventsGrade" levels from the server and lets
 * the user pick one. onCreate inflates the layout, finds the list in initView, and calls
 * initEvent, which requests that level type. The list is filled only on response code "200". A tap
 * marks the row in the adapter, sends the row's name and its number to the listener set with
 * onMakeEventTypeSelected, and closes the dialog.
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
import com.sollabex.adapter.ScaleAdapter;
import com.sollabex.bean.ScaleObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.List;

public class LevelDialog extends Dialog {
    /**
     * Set only by the two-argument constructor; the response callback uses it to build the layout
     * manager.
     */
    Context context;
    RecyclerView rv_event_type;
    /**
     * Name of the most recently tapped level; it starts empty and is overwritten on every tap.
     */
    String eventTypeName = "";
    /**
     * Null until onMakeEventTypeSelected is called; while it is null, a tap just closes the
     * dialog.
     */
    private onEventTypeSelected onEventTypeSelected;


    public LevelDialog(Context context) {
        super(context);
    }

    public LevelDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_level_type_dialog);
        // Cancelling by an outside tap or back press does not notify the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The list view must exist before the request is made, because the callback fills it.
        initView();
        initEvent();
    }


    /**
     * Sized after super.show(), which runs onCreate on the first show: full width, a content-sized
     * height, centered, with no decor padding.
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
        // The level type is fixed here, so this dialog always lists the same kind of level.
        followUpLoadByQuery("eventsGrade");
    }

    /**
     * 跟进评分等级
     * type 等级类型，如 eventsGrade
     */
    private void followUpLoadByQuery(String type) {
        // The type string is passed straight to HttpUtil.repairRequestReply. A response code other
        // than "200" leaves the list empty.
        HttpUtil.repairRequestReply(type,new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("level", json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    ScaleObj eventTypeObj = JSONParser.JSON2Object(json, ScaleObj.class);
                    List<ScaleObj.DataBean> data = eventTypeObj.getData();
                    // The adapter is given the row count, and a one-column grid makes the rows a
                    // vertical list.
                    ScaleAdapter labelSelectAdapter = new ScaleAdapter(R.layout.event_type_item, data.size());
                    rv_event_type.setLayoutManager(new GridLayoutManager(context, 1));
                    rv_event_type.setAdapter(labelSelectAdapter);
                    labelSelectAdapter.setNewData(data);
                    labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The code treats -1 from getSingItemPosition as no selection and
                            // falls back to a fixed placeholder name.
                            labelSelectAdapter.singlesel(position);
                            int singItemPosition = labelSelectAdapter.getSingItemPosition();
                            if (-1 != singItemPosition) {
                                eventTypeName = (data.get(singItemPosition)).getName();
                            } else {
                                eventTypeName = "`````````````";
                            }
                            if (onEventTypeSelected != null) {
                                // The second argument is the level's number, not its position in
                                // the list.
                                onEventTypeSelected.onSelected(eventTypeName, data.get(singItemPosition).getNumber());
                            }
                            // The dialog closes after every tap.
                            LevelDialog.this.dismiss();
                        }
                    });
                }
            }

            // Failures are ignored: the list stays empty and nothing is shown.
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
     * Receives the picked level's name and its integer number.
     */
    public interface onEventTypeSelected {
        public void onSelected(String eventTypeName, int eventTypeId);
    }


}
