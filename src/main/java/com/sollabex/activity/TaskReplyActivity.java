/*
 * One screen handles both replying to a task and rejecting it. The "Title" extra picks the mode:
 * exactly "回复" means reply, and any other value means reject. The text can be typed or filled from
 * a dialog of preset phrases for that mode. Submitting with text sends taskHuifu with 7 or
 * taskBohui with 3, and only a "200" code triggers navigation.
 */
package com.sollabex.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollabex.R;
import com.sollabex.base.ActivityTaskManeger;
import com.sollabex.base.BaseActivity;
import com.sollabex.bean.RepairTypeObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.sollabex.witget.dialog.SingelSelectDialog;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 驳回回复
 */

@ContentView(R.layout.activity_task_reply)
public class TaskReplyActivity extends BaseActivity implements OnClickListener {
    private static final String TAG = TaskReplyActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;

    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;
    @ViewInject(R.id.reply_btn)
    TextView reply_btn;
    @ViewInject(R.id.reply_content)
    EditText reply_content;
    /**
     * Also used as the toolbar title. A null or unmatched value puts every branch in reject mode.
     */
    private String title; //标题
    private int taskID = 0;  //数据库任务ID
    private String taskCood = ""; //任务编号
    private RepairTypeObj.RowsBean selectUrgentType; //紧急程度

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_back:
                // Closes the screen through ActivityTaskManeger rather than finish().
                ActivityTaskManeger.getInstance().closeActivity();
                break;
            case R.id.tool_title_next:
                // Empty text blocks submission and shows a prompt worded for the current mode.
                if (!TextUtils.isEmpty(reply_content.getText().toString())) {
                    if ("回复".equals(title)) {
                        // The reply sends taskID, the fixed value 7, the text and the local user
                        // id as a string.
                        HttpUtil.taskHuifu(taskID, 7, reply_content.getText().toString(), String.valueOf(ConstantParser.getUserLocalObj().getUserId())
                                , new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtil.printJson(TAG, "回复", result);
                                        String str = JSONParser.getStringFromJsonString("code", result);
                                        if ("200".equals(str)) {
                                            showToast("已回复");
                                            // MainActivity is started before the managed
                                            // activities are closed, and the user lands on it.
                                            startAty(MainActivity.class);
                                            ActivityTaskManeger.getInstance().closeAllActivity();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {

                                    }
                                });
                    } else {
                        // A rejection also needs taskCood from the intent and passes the fixed
                        // value 3 after taskID.
                        HttpUtil.taskBohui(taskCood, String.valueOf(ConstantParser.getUserLocalObj().getUserId())
                                , taskID, 3, reply_content.getText().toString(), new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtil.printJson(TAG, "驳回", result);
                                        String str = JSONParser.getStringFromJsonString("code", result);
                                        if ("200".equals(str)) {
                                            showToast("已驳回");
                                            // A rejection finishes this screen and also closes
                                            // TaskFinishOrderActivity, so the user goes back past
                                            // it.
                                            finish();
                                            ActivityTaskManeger.getInstance().closeActivity(TaskFinishOrderActivity.class);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {

                                    }
                                });
                    }
                } else {
                    showToast("回复".equals(title) ? "请输入回复内容" : "请输驳回内容");
                }
                break;
            case R.id.reply_btn:
                // Reply presets and reject presets. Each list ends with "其他（自定义回复内容）" for free
                // text.
                String[] strings = new String[]{"问题已提交，感谢您的支持", "感谢您给出的建议，我们一定会注意！", "感谢您的支持，问题已经处理好了！", "其他（自定义回复内容）"};
                String[] strings2 = new String[]{"问题并没有解决，请任务者注意！", "善后工作不到位，造成问题重现！", "其他（自定义回复内容）"};
                // The dialog receives the current text of the field.
                SingelSelectDialog dialog = new SingelSelectDialog(this, R.style.Dialog_Msg_two, reply_content.getText().toString());
                dialog.setTitle(reply_btn.getText().toString());
                dialog.setContentList("回复".equals(title) ? strings : strings2);
                dialog.setDialogClickListener(new SingelSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isOk, String content) {
                        // Choosing the "其他" entry empties the field for typing. Any other choice
                        // replaces the field with that phrase.
                        reply_content.setText("其他（自定义回复内容）".equals(content) ? "" : content);
                    }
                });
                dialog.show();
                break;

        }
    }


    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();  //状态栏黑色字体
        tool_back.setOnClickListener(this);
        tool_title_next.setOnClickListener(this);
        tool_title_next.setText("提交");
        reply_btn.setOnClickListener(this);
        // TASK_ID defaults to 0. TASK_COOD and Title may be null if the caller leaves them out.
        taskID = getIntent().getIntExtra("TASK_ID", 0);
        taskCood = getIntent().getStringExtra("TASK_COOD");
        title = getIntent().getStringExtra("Title");
        tool_title.setText(title);
        // The button label and hint follow the mode chosen by title.
        reply_btn.setText("回复".equals(title) ? "请选择回复内容" : "请选择驳回内容");
        reply_content.setHint("回复".equals(title) ? "请输入回复内容" : "请输驳回内容");
    }
}
