/*
 * Shows the given rows in a full-screen, bottom-rising dialog where the user picks entries through
 * ChooseManAdapter. On confirm it posts the chosen user IDs to HttpUtil.managerReminder along with
 * the cood and id it was built with. onCreate finds the views first, then sizes the window, then
 * fills the list, so rv_choose_man is already assigned when the adapter is attached. A "200" reply
 * closes the dialog and TaskFinishOrderActivity; any other code shows the server's message.
 */
package com.sollabex.witget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.activity.TaskFinishOrderActivity;
import com.sollabex.adapter.ChooseManAdapter;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.bean.ChooseManObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.List;

public class ChooseManDialog extends Dialog implements View.OnClickListener {
    /**
     * Holds the Activity passed to the six-argument constructor. It is the Context for the list's
     * layout manager and for every toast.
     */
    private  Context mActivity;
    private TextView tv_cancel;
    private TextView tv_check_sure;
    private ImageView iv_cancer;
    private RecyclerView rv_choose_man;
    private RecyclerView rv_taochan;
    private ChooseManAdapter chooseManAdapter;
    /**
     * Backing list for the adapter. On confirm, the checked positions the adapter reports are used
     * directly as indexes into this list.
     */
    private List<ChooseManObj.RowsBean> rows;
    /**
     * cood and id are passed unchanged to the managerReminder request.
     */
    private String cood;
    private int id;
    private OnDailogClickListener clickListener;

    public ChooseManDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets rows, cood, id and mActivity. The dialog must be built this way
     * before it is shown, because initEvent reads rows.size().
     */
    public ChooseManDialog(Context context,Activity mActivity, int themeResId,  List<ChooseManObj.RowsBean> rows,String cood, int id) {
        super(context, themeResId);
        this.mActivity = mActivity;
        this.rows=rows;
        this.cood=cood;
        this.id=id;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_man_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        // Zero decor padding with MATCH_PARENT width and height lets the content fill the whole
        // window. The bottom-rising animation is applied at the same time.
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        initEvent();
    }
    private void initEvent() {
        // The adapter gets the item layout and the row count up front, then the rows themselves
        // through setNewData. A tap passes its position to the adapter's AllLesel; the adapter's
        // checked positions are read back when the user confirms.
        chooseManAdapter = new ChooseManAdapter(R.layout.item_choose_man,rows.size());
        rv_choose_man.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_choose_man.setAdapter(chooseManAdapter);
        chooseManAdapter.setNewData(rows);
        chooseManAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseManAdapter.AllLesel(position);
            }
        });
    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_check_sure = findViewById(R.id.tv_check_sure);
        rv_choose_man = findViewById(R.id.rv_choose_man);
        tv_cancel.setOnClickListener(this);
        tv_check_sure.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_check_sure:
                // Joins the userId of every checked row, each followed by a comma. For example,
                // positions [0, 2] over rows with userIds 5 and 9 give "5,9," with the trailing
                // comma kept.
                List<Integer> allCheckPosition = chooseManAdapter.getAllCheckPosition();
                StringBuilder stringBuilder=new StringBuilder();

                if(allCheckPosition.size()>0){
                    for (int i=0;i<allCheckPosition.size();i++){
                        stringBuilder.append(rows.get(allCheckPosition.get(i)).getUserId()+",");
                    }
                    managerReminder(stringBuilder.toString());
                }else {
                    Toast.makeText(mActivity, "请先选择员工", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }
    /**
     * The reply is judged by its JSON code field. "200" shows a success toast, dismisses this
     * dialog and closes TaskFinishOrderActivity through ActivityTaskManeger. Any other code toasts
     * the msg field. onFailure does nothing, so the dialog stays open and confirm can be tapped
     * again.
     */
    private void managerReminder(String useIds) {
        HttpUtil.managerReminder(cood,id, useIds,new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("managerReminder", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    Toast.makeText(mActivity, "操作成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                    ActivityTaskManeger.getInstance().closeActivity(TaskFinishOrderActivity.class);
                } else {
                    String msg = JSONParser.getStringFromJsonString("msg", data);
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error_msg) {

            }
        });

    }
    /**
     * Callback contract with a click hook that carries a boolean and a message, plus a hook that
     * receives an ImageView. The clickListener field has this type.
     */
    public interface OnDailogClickListener {

        /**
         * 点击回调
         */
        void onClick(boolean b, String msg);

        void yaoyiyao(ImageView imageView);
    }

}
