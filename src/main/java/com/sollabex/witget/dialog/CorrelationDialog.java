/*
 * Centred, wrap-height picker offering three fixed filter choices, each pairing a display name
 * with the cycle type string "1", "2" or "3". onCreate inflates the layout, finds the
 * RecyclerView, then builds the list and its single-select adapter. A tap reports the chosen name
 * and cycle type to the listener registered with onMakeEmergencyDegree and then closes the dialog.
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
import com.sollabex.adapter.PeriodCycleAdapter;
import com.sollabex.bean.PeriodCycleObj;

import java.util.ArrayList;
import java.util.List;

public class CorrelationDialog extends Dialog {
    private RecyclerView rv_event_type;
    private String eventTypeName = "";
    private onEmergencyDegree onEmergencyDegree;
    /**
     * Set only by the two-argument constructor. The list's LinearLayoutManager uses it.
     */
    private Context context;

    public CorrelationDialog(Context context) {
        super(context);
    }

    public CorrelationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.period_cycle_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    private void initEvent() {
        // The names are "全部" (all), "我创建的" (created by me) and "待我执行的" (waiting for me to
        // execute). The cycle type string is what the listener receives; selecting the second row
        // yields ("我创建的", "2").
        List<PeriodCycleObj> data = new ArrayList<>();
        PeriodCycleObj item1 = new PeriodCycleObj();
        item1.setName("全部");
        item1.setCycleType("1");
        data.add(item1);
        PeriodCycleObj item2 = new PeriodCycleObj();
        item2.setName("我创建的");
        item2.setCycleType("2");
        data.add(item2);
        PeriodCycleObj item3 = new PeriodCycleObj();
        item3.setName("待我执行的");
        item3.setCycleType("3");
        data.add(item3);
        PeriodCycleAdapter labelSelectAdapter = new PeriodCycleAdapter(R.layout.event_type_item, data.size());
        rv_event_type.setLayoutManager(new LinearLayoutManager(context));
        rv_event_type.setAdapter(labelSelectAdapter);
        labelSelectAdapter.setNewData(data);
        labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PeriodCycleObj> list = adapter.getData();
                // singlesel updates the adapter's single selection, and the index is then read
                // back with getSingItemPosition rather than taken from position. A result of -1
                // means no row is selected, and the listener is skipped.
                labelSelectAdapter.singlesel(position);
                int singItemPosition = labelSelectAdapter.getSingItemPosition();
                if (-1 != singItemPosition) {
                    if (onEmergencyDegree != null)
                        onEmergencyDegree.onEmergenDegreeSelected(list.get(singItemPosition).getName(), list.get(singItemPosition).getCycleType());
                } else {
                    eventTypeName = "`````````````";
                }
                // The dialog closes after every tap, whether or not a selection was reported.
                CorrelationDialog.this.dismiss();
            }
        });

    }

    private void initView() {
        rv_event_type = findViewById(R.id.rv_event_type);
    }

    /**
     * The listener is read at tap time, so it can be registered before or after show(). With no
     * listener set, taps only close the dialog.
     */
    public void onMakeEmergencyDegree(CorrelationDialog.onEmergencyDegree onEmergencyDegree) {
        this.onEmergencyDegree = onEmergencyDegree;
    }

    public interface onEmergencyDegree {
        void onEmergenDegreeSelected(String emergencyDegreeName, String cycleType);

    }

}
