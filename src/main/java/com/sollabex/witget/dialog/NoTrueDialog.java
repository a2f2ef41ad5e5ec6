/*
 * Shows a centered, full-width dialog where the user types a reason and submits it for the record
 * whose id was passed to the constructor. initView wires the cancel and confirm buttons to onClick
 * and keeps a live character count under the text box. Confirming with blank text shows a prompt;
 * otherwise gridHandleIsAuthenticity sends the reason and shows a spinner until the reply arrives.
 * On code "200", the server's message is shown, the dialog closes, and RandomlySnapDetailActivity
 * is closed through the activity manager.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.activity.RandomlySnapDetailActivity;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

public class NoTrueDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RecyclerView rv_event_type;
    private onEmergencyDegree onEmergencyDegree;
    private TextView tv_cancel, tv_sure,tv_countext;
    /**
     * Created anew on each submit and dismissed by either callback.
     */
    private KProgressHUD hud;
    private EditText et_bohui;
    /**
     * Id of the record the reason is filed against; set only by the three-argument constructor.
     */
    private int detailsId;

    public NoTrueDialog(Context context) {
        super(context);
    }

    /**
     * The only constructor that stores both the context and the record id, which the submit path
     * needs.
     */
    public NoTrueDialog(Context context, int themeResId, int id) {
        super(context, themeResId);
        this.context = context;
        this.detailsId = id;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_true_dialog);
        // Cancelling by an outside tap or back press discards the typed reason without sending
        // anything.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Nothing is requested when the dialog opens; the network call waits for the confirm
        // button.
        initView();
    }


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


    private void initView() {
        rv_event_type = (RecyclerView) findViewById(R.id.rv_event_type);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        et_bohui=findViewById(R.id.et_bohui);
        tv_countext=findViewById(R.id.tv_countext);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // Only afterTextChanged does any work. It counts the untrimmed text, so "  hi" shows
        // "4/100" even though "hi" is what gets sent.
        et_bohui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_countext.setText(s.toString().length() + "/100");

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel just closes the dialog without sending anything.
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            // Whitespace-only input counts as empty, because the text is trimmed before the check.
            if (et_bohui.getText().toString().trim().equals("")) {
                Toast.makeText(context, "请输入理由", Toast.LENGTH_SHORT).show();
            } else {
                gridHandleIsAuthenticity();
            }
        }
    }


    /**
     * 提交事件不属实的处理及理由
     */
    private void gridHandleIsAuthenticity() {
        // A dimmed, spinning indicator covers the dialog until the request answers.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Sends the fixed value 3, the record id and the trimmed reason. The text is read at this
        // moment, so later edits do not change what was sent.
        HttpUtil.gridHandleIsAuthenticity(3, detailsId, et_bohui.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                hud.dismiss();
                Log.i("gridEventsGetOrder", json);
                // On any other code the dialog stays open with no message, so the user can submit
                // again.
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    Toast.makeText(context, JSONParser.getStringFromJsonString("msg", json), Toast.LENGTH_SHORT).show();
                    dismiss();
                    // The detail activity is closed after this dialog, leaving neither on screen.
                    ActivityTaskManeger.getInstance().closeActivity(RandomlySnapDetailActivity.class);
                }
            }

            @Override
            public void onFailure(String info) {
                // On failure only the spinner is removed; the dialog stays open with the reason
                // still in the box.
                hud.dismiss();
            }
        });
    }

    public void onMakeEmergencyDegree(onEmergencyDegree onEmergencyDegree) {
        this.onEmergencyDegree = onEmergencyDegree;
    }

    public interface onEmergencyDegree {
        public void onEmergenDegreeSelected(String eventTypeName, int eventTypeId);
    }

}
