/*
 * Lets the user pick one of four fixed period entries, built in memory with no network call. The
 * chosen entry's name and cycle type go to an onEmergencyDegree listener, and the dialog then
 * closes. onCreate binds the RecyclerView in initView before initEvent fills it, so that order
 * must be kept. The entries carry cycle types "1" to "4" in display order, and the listener
 * receives the type string unchanged.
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

public class PeriodCycleDialog extends Dialog {

    private RecyclerView rv_event_type;
    private String eventTypeName = "";
    /**
     * Set only by the two-argument constructor; the LinearLayoutManager is built from it.
     */
    private Context context;


    /**
     * Optional listener; when it is null, a tap still closes the dialog.
     */
    private onEmergencyDegree onEmergencyDegree;


    public PeriodCycleDialog(Context context) {
        super(context);
    }

    public PeriodCycleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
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
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL; //设置dialog的重心
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(p);
    }

    private void initEvent() {

        // The list is rebuilt on each onCreate in the fixed order 日, 周, 月, 年, with cycle types
        // "1", "2", "3" and "4".
        final List<PeriodCycleObj> datas = new ArrayList<>();

        // The single variable is pointed at a new instance before each add, so every list slot
        // holds its own object rather than four references to one.
        PeriodCycleObj periodCycleObj = new PeriodCycleObj();
        periodCycleObj.setName("日");
        periodCycleObj.setCycleType("1");

        datas.add(periodCycleObj);

        periodCycleObj = new PeriodCycleObj();
        periodCycleObj.setName("周");
        periodCycleObj.setCycleType("2");
        datas.add(periodCycleObj);

        periodCycleObj = new PeriodCycleObj();
        periodCycleObj.setName("月");
        periodCycleObj.setCycleType("3");
        datas.add(periodCycleObj);
        periodCycleObj = new PeriodCycleObj();
        periodCycleObj.setName("年");
        periodCycleObj.setCycleType("4");
        datas.add(periodCycleObj);


        // The adapter receives the row count, four, at construction as well as the rows through
        // setNewData.
        final PeriodCycleAdapter labelSelectAdapter = new PeriodCycleAdapter(R.layout.event_type_item, datas.size());

        rv_event_type.setLayoutManager(new LinearLayoutManager(context));
        rv_event_type.setAdapter(labelSelectAdapter);
        labelSelectAdapter.setNewData(datas);

        labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read back from the adapter's data at tap time, and the selected index
                // is applied to that list.
                List<PeriodCycleObj> items = adapter.getData();
                labelSelectAdapter.singlesel(position);

                int singItemPosition = labelSelectAdapter.getSingItemPosition();
                // The listener fires only when the adapter reports an index other than -1; for
                // example, index 2 sends "月" and "3". In every case dismiss follows.
                if (-1 != singItemPosition) {
                    if (onEmergencyDegree != null) {
                        onEmergencyDegree.onEmergenDegreeSelected(items.get(singItemPosition).getName(), items.get(singItemPosition).getCycleType());
                    }
                } else {
                    eventTypeName = "`````````````";
                }
                dismiss();
            }
        });

    }

    private void initView() {
        rv_event_type = findViewById(R.id.rv_event_type);
    }


    /**
     * The click handler reads the field at tap time, so registering before or after onCreate both
     * work.
     */
    public void onMakeEmergencyDegree(onEmergencyDegree onEmergencyDegree) {
        this.onEmergencyDegree = onEmergencyDegree;
    }


    /**
     * 选择周期被选中回调
     */
    public interface onEmergencyDegree {
        /**
         * 当选中周期时回调
         *
         * @param name 名称
         * @param id   周期类型
         */
        void onEmergenDegreeSelected(String name, String id);
    }
}
