/*
 * Centred picker listing the UrgentTypeObj entries passed to its constructor and reporting the
 * chosen entry's name and number to an onEmergencyDegree listener. onCreate binds the
 * RecyclerView, then attaches a single-select adapter sized to the list. Any tap closes the
 * dialog; the listener fires only when the adapter reports a selection.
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
import com.sollabex.adapter.EmergencyDegreeAdapter;
import com.sollabex.bean.UrgentTypeObj;

import java.util.ArrayList;
import java.util.List;

public class EmergencyDegreeDialog extends Dialog {
    private RecyclerView rv_event_type;
    /**
     * Starts as an empty list, which is what the one-argument constructor shows. The
     * three-argument constructor replaces it with the caller's list.
     */
    private List<UrgentTypeObj.DataBean> data = new ArrayList<>();
    private String eventTypeName = "";
    private onEmergencyDegree onEmergencyDegree;
    private Context context;

    public EmergencyDegreeDialog(Context context) {
        super(context);
    }

    public EmergencyDegreeDialog(Context context, int themeResId, List<UrgentTypeObj.DataBean> data) {
        super(context, themeResId);
        this.context = context;
        this.data = data;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_degree_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initEvent();
    }

    @Override
    public void show() {
        // After super.show(), every call re-applies full width, content height, centre gravity,
        // zero padding and dialogWindowAnim.
        super.show();
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    private void initEvent() {
        // The adapter gets the entry count along with the item layout, then the same list through
        // setNewData.
        final EmergencyDegreeAdapter labelSelectAdapter = new EmergencyDegreeAdapter(R.layout.event_type_item, data.size());
        rv_event_type.setLayoutManager(new LinearLayoutManager(context));
        rv_event_type.setAdapter(labelSelectAdapter);
        labelSelectAdapter.setNewData(data);
        labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<UrgentTypeObj.DataBean> list = adapter.getData();
                // The selected index is read back from the adapter. With index 0, the listener
                // gets data.get(0).getName() and its int getNumber(). With -1, it is not called.
                labelSelectAdapter.singlesel(position);
                int singItemPosition = labelSelectAdapter.getSingItemPosition();
                if (-1 != singItemPosition) {
                    eventTypeName = list.get(singItemPosition).getName();
                    if (onEmergencyDegree != null)
                        onEmergencyDegree.onEmergenDegreeSelected(list.get(singItemPosition).getName(), list.get(singItemPosition).getNumber());
                } else {
                    eventTypeName = "`````````````";
                }
                // The dialog closes after every tap, whether or not anything was selected.
                EmergencyDegreeDialog.this.dismiss();
            }
        });

    }

    private void initView() {
        rv_event_type = findViewById(R.id.rv_event_type);
    }

    /**
     * The listener is read when a tap arrives. With no listener set, a tap only closes the dialog.
     */
    public void onMakeEmergencyDegree(EmergencyDegreeDialog.onEmergencyDegree onEmergencyDegree) {
        this.onEmergencyDegree = onEmergencyDegree;
    }

    public interface onEmergencyDegree {
        void onEmergenDegreeSelected(String emergencyDegreeName, int emergencyDegreeCode);

    }

}
