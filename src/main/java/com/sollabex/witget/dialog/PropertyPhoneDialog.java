/*
 * Shows a phone number with cancel and confirm buttons. Confirm opens the system dialer pre-filled
 * with the displayed number and then closes the dialog; cancel only closes it. The number can come
 * from the three-argument constructor or from setPhone_number, which also refreshes the view once
 * it exists. When shown, the dialog spans the full width and sits centred.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sollabex.R;

public class PropertyPhoneDialog extends Dialog {

    /**
     * Set by both constructors and used to start the dial activity.
     */
    private Context context;
    private TextView phone_number;
    private TextView tv_property_cancel;
    private TextView tv_property_confirm;
    private TVLoadingListener tvLoadingListener;

    /**
     * Kept apart from the TextView so that a number supplied before onCreate is applied when
     * initView builds the view.
     */
    private String phoneNumber;

    /**
     * This constructor leaves phoneNumber null until setPhone_number is called.
     */
    public PropertyPhoneDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PropertyPhoneDialog(Context context, int themeResId, String phoneNumber) {
        super(context, themeResId);
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_phone_dialog);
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
                Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                // The URI is built from the TextView's current text, not from the phoneNumber
                // field, so whatever is displayed is what gets dialled. ACTION_DIAL opens the
                // dialer without placing the call.
                phone_intent.setData(Uri.parse("tel:" + phone_number.getText().toString()));
                // This runs against the Context passed to the constructor, so that context must be
                // able to start an activity.
                context.startActivity(phone_intent);
                dismiss();
            }
        });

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

    private void initView() {

        phone_number = findViewById(R.id.phone_number);
        tv_property_cancel = findViewById(R.id.tv_property_cancel);
        tv_property_confirm = findViewById(R.id.tv_property_confirm);

        // If no number was supplied, this sets null text and the view shows nothing.
        phone_number.setText(phoneNumber);

    }

    public void setPhone_number(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // Before onCreate the view is still null, so only the field is stored, and initView
        // applies it later.
        if (null != phone_number) {
            phone_number.setText(phoneNumber);
        }

    }

    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }


    public interface TVLoadingListener {

        public void onItemClick(String content, int position);

    }
}
