/*
 * Dialog that collects a reason and submits it for detailsId through
 * HttpUtil.gridHandleTransferExamine. It reuses the bo_hui_status02_dialog layout. The
 * three-argument constructor stores context and id. On first show, onCreate inflates the layout
 * and initView wires cancel and confirm, binding the layout's et_bohui field to et_bohui1. Confirm
 * with blank text shows a toast. Otherwise a spinner HUD covers the request, which also sends the
 * locally stored user's id. A response whose "code" is "200" closes the dialog and
 * RandomlySnapDetailActivity. Other outcomes only hide the spinner.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.activity.RandomlySnapDetailActivity;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

public class BohuiStatus04Dialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RecyclerView rv_event_type;
    private TextView tv_cancel;
    private TextView tv_sure;
    private onEmergencyDegree onEmergencyDegree;
    private int detailsId;
    private KProgressHUD hud;
    private EditText et_bohui,et_bohui1;
    public BohuiStatus04Dialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor sets context and detailsId, which the toast, the HUD and the request
     * all need.
     */
    public BohuiStatus04Dialog(Context context, int themeResId, int detailsId) {
        super(context, themeResId);
        this.context = context;
        this.detailsId=detailsId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout as the other rejection dialog, so the ids looked up in initView
        // must exist in it.
        setContentView(R.layout.bo_hui_status02_dialog);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the content view exists before the
        // window attributes change.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Removing the decor padding lets the MATCH_PARENT width span the full screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        // The view with id et_bohui is stored in et_bohui1, and onClick and the request both read
        // that field.
        et_bohui1=findViewById(R.id.et_bohui);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The trim makes a reason of only spaces count as missing.
                if(et_bohui1.getText().toString().trim().equals("")){
                    Toast.makeText(context,"输入驳回理由",Toast.LENGTH_SHORT).show();
                }else {
                    gridHandleIsAuthenticity();
                }

                break;
        }
    }
    public interface onEmergencyDegree {
        void onEmergenDegreeSelected(String date, int statu);
    }
    public void onMakeEmergencyDegree(onEmergencyDegree onEmergencyDegree) {
        this.onEmergencyDegree = onEmergencyDegree;
    }
    private void gridHandleIsAuthenticity() {
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
            // The user id comes from ConstantParser.getUserLocalObj(), so that local user object
            // must be set before confirm is tapped.
            HttpUtil.gridHandleTransferExamine(2, ConstantParser.getUserLocalObj().getUserId(), -1,
                    et_bohui1.getText().toString().trim(), detailsId, new HttpCallBack() {
                        @Override
                        public void onSuccess(String string) {
                            hud.dismiss();
                            Log.i("gridHandleDistribute", string);
                            // Only a "code" of "200" in the JSON response closes both the dialog
                            // and the detail activity. Any other code leaves the dialog open.
                            if ("200".equals(JSONParser.getStringFromJsonString("code", string))) {
                                BohuiStatus04Dialog.this.dismiss();
                                ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);

                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            // The failure path only removes the spinner, so the entered reason
                            // stays for a retry.
                            hud.dismiss();
                        }
                    });

    }
}
