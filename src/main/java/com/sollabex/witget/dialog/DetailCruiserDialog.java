/*
 * Confirmation dialog that shows a phone number and, on confirm, sends a status change for one
 * grid work task through HttpUtil.gridWorkTaskUpdateStatus, using the id and status given to the
 * constructor. A spinner covers the request. On a "200" code it toasts the server message, closes,
 * and calls the TVLoadingListener's onCheckedType. Confirming when ConstantParser returns no
 * stored user only closes the dialog.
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
import android.widget.Toast;

import com.sollabex.R;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

public class DetailCruiserDialog extends Dialog {
    private TextView phone_number;
    private TextView tv_property_cancel;
    private TextView tv_property_confirm;
    private Context context;
    /**
     * A new HUD is created for each request and dismissed in both callbacks.
     */
    private KProgressHUD hud;
    private String phoneNumber;
    /**
     * Re-read from ConstantParser on each confirm tap. Only whether it is null matters here.
     */
    private UserLocalObj userLocalObj;
    private int status;
    private int id;
    private TVLoadingListener tvLoadingListener;

    public DetailCruiserDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * status and id are sent exactly as given. The one-argument constructor leaves both at 0 and
     * the phone number null.
     */
    public DetailCruiserDialog(Context context, int themeResId,String phoneNumber,int status,int id) {
        super(context, themeResId);
        this.context = context;
        this.phoneNumber=phoneNumber;
        this.status=status;
        this.id=id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_cruiser_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
    }

    private void initEvent() {
        tv_property_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_property_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no local user, the request is skipped and the dialog just closes.
                userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj != null) {
                    gridWorkTaskUpdateStatus();
                } else {
                    dismiss();
                }

            }
        });
    }
    /**
     * A reply with any code other than "200" only hides the spinner, leaving the dialog open with
     * no message. onFailure does the same.
     */
    private void gridWorkTaskUpdateStatus() {
        hud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        hud.show();
        HttpUtil.gridWorkTaskUpdateStatus(id,status, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                hud.dismiss();
                Log.i("gridWorkTaskManager", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    Toast.makeText(context, JSONParser.getStringFromJsonString("msg", data), Toast.LENGTH_SHORT).show();
                    dismiss();
                    if (tvLoadingListener != null) {
                        tvLoadingListener.onCheckedType();
                    }
                }
            }
            @Override
            public void onFailure(String error_msg) {
                hud.dismiss();
            }
        });

    }

    @Override
    public void show() {
        // After super.show(), every call re-applies full width, wrap-content height, centre
        // gravity, zero padding and dialogWindowAnim.
        super.show();
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * Copies the stored phoneNumber into the view here, which picks up any setPhone_number call
     * made before onCreate.
     */
    private void initView() {
        phone_number = findViewById(R.id.phone_number);
        tv_property_cancel = findViewById(R.id.tv_property_cancel);
        tv_property_confirm = findViewById(R.id.tv_property_confirm);
        phone_number.setText(phoneNumber);

    }

    /**
     * Before onCreate, phone_number is still null, so only the field is stored and initView
     * displays it later. After onCreate the view updates at once.
     */
    public void setPhone_number(String phoneNumber) {
        this.phoneNumber=phoneNumber;
        if (phone_number!=null){
            phone_number.setText(phoneNumber);
        }
    }





    /**
     * onCheckedType is called after a successful status update. onItemClick carries a message
     * string and an int.
     */
    public interface TVLoadingListener {

        void onCheckedType();

        void onItemClick(String msg, int cuer);
    }

    /**
     * Optional. With no listener set, a successful update only toasts and closes.
     */
    public void setTVLoadingListener(DetailCruiserDialog.TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }
}
