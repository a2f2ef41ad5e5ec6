/*
 * Confirmation dialog that lets the user pick one of two handling options and then submits that
 * choice for one record. Tapping either option row restyles both rows and stores 1 or 2 in type.
 * Tapping confirm shows a spinner and sends type with detailsId through HttpUtil. When the reply's
 * code is "200", the dialog toasts the server message, dismisses itself and closes
 * RandomlySnapDetailActivity; otherwise it only hides the spinner. The three-argument constructor
 * is the one that sets context and detailsId, which the click handling and the request use.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.activity.RandomlySnapDetailActivity;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

public class TrueDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by the three-argument constructor; used for the option colours, the spinner and the
     * toast.
     */
    private Context context;
    private TextView tv_cancel;
    private TextView tv_sure;
    private onEmergencyDegree onEmergencyDegree;
    private int type = 1;//1 我自己的 2非我自己处理
    /**
     * Id of the record sent with the confirm request.
     */
    private int detailsId;
    private RecyclerView rv_event_type;
    private RelativeLayout rl_assign_yourself;
    private TextView tv_assign_yourself;
    private RelativeLayout rl_assign_noself;
    private TextView tv_assign_noself;

    public TrueDialog(Context context) {
        super(context);
    }

    public TrueDialog(Context context, int theme, int detailsId) {
        super(context, theme);
        this.context = context;
        this.detailsId = detailsId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView's findViewById calls look up
        // views inside it.
        setContentView(R.layout.true_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), once the dialog window is showing.
        // They give full width, content height and a centred position, and clearing the decor
        // padding lets the content reach both edges.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    private void initView() {
        rl_assign_yourself = (RelativeLayout) findViewById(R.id.rl_assign_yourself);
        tv_assign_yourself = (TextView) findViewById(R.id.tv_assign_yourself);
        rl_assign_noself = (RelativeLayout) findViewById(R.id.rl_assign_noself);
        tv_assign_noself = (TextView) findViewById(R.id.tv_assign_noself);

        rl_assign_yourself.setOnClickListener(this);
        rl_assign_noself.setOnClickListener(this);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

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
                gridHandleIsAuthenticity();
                break;

            // Each option restyles both rows so only the tapped one looks selected, then records
            // its code in type. Until a row is tapped, type keeps its default of 1 while the rows
            // keep the layout's own styling.
            case R.id.rl_assign_yourself:
                tv_assign_yourself.setTextColor(ContextCompat.getColor(context, R.color.comm_view));
                rl_assign_yourself.setBackgroundResource(R.drawable.bt_bule09);
                tv_assign_noself.setTextColor(ContextCompat.getColor(context, R.color.label_normal));
                rl_assign_noself.setBackgroundResource(R.drawable.bt_gray09);

                type = 1;
                break;
            case R.id.rl_assign_noself:
                tv_assign_yourself.setTextColor(ContextCompat.getColor(context, R.color.label_normal));
                rl_assign_yourself.setBackgroundResource(R.drawable.bt_gray09);
                tv_assign_noself.setTextColor(ContextCompat.getColor(context, R.color.comm_view));
                rl_assign_noself.setBackgroundResource(R.drawable.bt_bule09);

                type = 2;
                break;
            default:
                break;
        }
    }

    /**
     * Spinner for the confirm request; it is recreated on each confirm and dismissed in both
     * callbacks.
     */
    private KProgressHUD hud;

    private void gridHandleIsAuthenticity() {
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Sends the chosen type and the record id; the third argument is passed as an empty
        // string.
        HttpUtil.gridHandleIsAuthenticity(type, detailsId, "", new HttpCallBack() {
            @Override
            public void onSuccess(String Json) {
                hud.dismiss();
                Log.i("gridEventsGetOrder", Json);
                // Only code "200" ends the flow. Any other code leaves the dialog open with no
                // message, so the user can confirm again.
                if ("200".equals(JSONParser.getStringFromJsonString("code", Json))) {
                    Toast.makeText(context, JSONParser.getStringFromJsonString("msg",Json), Toast.LENGTH_SHORT).show();
                    dismiss();
                    // Also closes the detail screen behind this dialog through the activity
                    // manager.
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed request only hides the spinner and keeps the dialog open.
                hud.dismiss();
            }
        });
    }

    public void onMakeEmergencyDegree(onEmergencyDegree onEmergencyDegree) {
        this.onEmergencyDegree = onEmergencyDegree;
    }

    public interface onEmergencyDegree {
        void onEmergenDegreeSelected(String emergenDegree, int emergenId);
    }
}
