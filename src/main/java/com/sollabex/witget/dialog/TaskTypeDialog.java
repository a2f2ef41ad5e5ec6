/*
 * Lists the task types passed to the constructor in a vertical list. On a tap it marks that row as
 * the single selection, reports its name and id through onEmergencyDegree, and closes. The adapter
 * is built in onCreate from the data field, so the rows must come through the three-argument
 * constructor; the one-argument constructor leaves the list empty. show() sizes the window after
 * the base show has created it.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.TaskTypeAdapter;
import com.sollabex.bean.TaskNewTypeObj;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeDialog extends Dialog {
    /**
     * Replaced entirely by the constructor's list, which the adapter then displays.
     */
    private List<TaskNewTypeObj.DataBean> data = new ArrayList<>();
    private String eventTypeName = "";
    private RecyclerView rv_event_type;
    private Context context;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_type_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        // The attributes are applied after super.show(), when onCreate has run: full width,
        // content height, centered, with the decor padding cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    private void initEvent() {
        // The adapter receives the row count at construction and the rows themselves through
        // setNewData.
        TaskTypeAdapter labelSelectAdapter = new TaskTypeAdapter(R.layout.event_type_item, data.size());
        rv_event_type.setLayoutManager(new LinearLayoutManager(context));
        rv_event_type.setAdapter(labelSelectAdapter);
        labelSelectAdapter.setNewData(data);
        labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the rows back from the adapter, which holds the list passed to setNewData.
                List<TaskNewTypeObj.DataBean> data = adapter.getData();
                // singlesel marks the tapped row, and getSingItemPosition reads the selection
                // back. A result of -1 means no row is selected, so nothing is reported and
                // eventTypeName is set to a fixed string instead.
                labelSelectAdapter.singlesel(position);
                int pos = labelSelectAdapter.getSingItemPosition();
                if (-1 != pos) {
                    if (null != onEmergencyDegree) {
                        onEmergencyDegree.onEmergenDegreeSelected(data.get(pos).getName(),data.get(pos).getId());
                    }
                } else {
                    eventTypeName = "`````````````";
                }
                // The dialog closes after every tap, whether or not a row was reported.
                dismiss();
            }
        });
    }

    private void initView() {
        rv_event_type = findViewById(R.id.rv_event_type);
    }

    public TaskTypeDialog(Context context) {
        super(context);
    }
    public TaskTypeDialog(Context context, int themeResId,List<TaskNewTypeObj.DataBean> data ) {
        super(context, themeResId);
        this.context=context;
        this.data=data;
    }

    private onEmergencyDegree onEmergencyDegree;

    public void onMakeEmergencyDegree(onEmergencyDegree listener) {
        onEmergencyDegree = listener;
    }

    public interface onEmergencyDegree {
        /**
         * 任务类别回调
         */
        void onEmergenDegreeSelected(String name,int id);
    }
}
