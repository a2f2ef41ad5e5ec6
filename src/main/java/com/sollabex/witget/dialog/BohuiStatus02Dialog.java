/*
 * Dialog that collects a reason in et_bohui and submits it for the record detailsId. The
 * three-argument constructor stores the context and id. On first show, onCreate inflates the
 * layout and initView wires cancel and confirm. Confirm with blank text only shows a toast.
 * Otherwise a spinner HUD covers the request to HttpUtil.gridHandleDistribute. A response whose
 * "code" is "200" closes the dialog and RandomlySnapDetailActivity. Any other outcome just hides
 * the spinner and leaves the dialog open for another try.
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
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.KProgressHUD;

public class BohuiStatus02Dialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RecyclerView rv_event_type;
    private TextView tv_cancel;
    private TextView tv_sure;
    private onEmergencyDegree onEmergencyDegree;
    private int detailsId;
    private KProgressHUD hud;
    private EditText et_bohui;
    public BohuiStatus02Dialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor sets context and detailsId, which the toast, the HUD and the request
     * all use.
     */
    public BohuiStatus02Dialog(Context context, int themeResId,int detailsId) {
        super(context, themeResId);
        this.context = context;
        this.detailsId=detailsId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bo_hui_status02_dialog);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the content view exists before the
        // window is resized below.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void initView() {
        rv_event_type = findViewById(R.id.rv_event_type);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        et_bohui=findViewById(R.id.et_bohui);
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
                // Trimming makes input that is only spaces count as empty.
                if(et_bohui.getText().toString().trim().equals("")){
                    Toast.makeText(context,"请输入驳回理由",Toast.LENGTH_SHORT).show();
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
        // The reason is read and trimmed again at send time, so it is the text on screen when
        // confirm was tapped.
        HttpUtil.gridHandleDistribute(-1, et_bohui.getText().toString().trim(), detailsId, 2, new HttpCallBack() {
            @Override
            public void onSuccess(String string) {
                hud.dismiss();
                Log.i("gridHandleDistribute", string);
                // Only the "code" field of the JSON response is checked. A non-200 code leaves the
                // dialog open with no message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", string))) {
                    BohuiStatus02Dialog.this.dismiss();
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }

            }

            @Override
            public void onFailure(String error) {
                // On failure the spinner is hidden and the dialog stays, so the user can press
                // confirm again.
                hud.dismiss();
            }
        });
    }
}
