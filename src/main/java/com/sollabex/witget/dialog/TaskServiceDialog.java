/*
 * Loads two groups of repair types from the server one after another, shows them as sectioned
 * lists in a one-column grid, and reports the tapped entry through TVLoadingListener. onCreate
 * starts the first request with typeCode GGWXLX. Its success handler switches typeCode and
 * requests JJWXLX, and both answers are appended to datas. The RecyclerView gets its adapter only
 * once datas holds more than one group, so nothing is listed unless both requests return code
 * "200". The context kept by the constructors is given to the adapter and the layout manager.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.adapter.SectionedSpanSizeLookup;
import com.sollabex.adapter.TaskServiceAdapter;
import com.sollabex.bean.RepairTypeObj;
import com.sollabex.bean.TaskServiceObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.LogUtil;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskServiceDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = TaskServiceDialog.class.getSimpleName();
    /**
     * Starts as the first group's code. The success handler changes it to JJWXLX, and from then on
     * it decides both the head name and whether another request is sent.
     */
    private String typeCode = "GGWXLX";
    private RecyclerView rv_task_service;
    private Context context;
    /**
     * Collects one TaskServiceObj per successful answer and is shared by both response callbacks.
     */
    private List<TaskServiceObj> datas = new ArrayList<> ();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_service_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
    }

    private void initEvent() {
        taskNewBaoxiuType();
    }

    /**
     * The first answer arrives with typeCode GGWXLX, gets the first head name, switches typeCode
     * to JJWXLX and sends the second request. It is then added to datas, giving size 1 and no
     * adapter yet. The second answer sees JJWXLX, gets the other head name and sends nothing more.
     * It is added to datas, giving size 2, and the adapter is built with both groups.
     */
    private void taskNewBaoxiuType() {
        HttpUtil.taskNewBaoxiuType(typeCode,new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("taskNewBaoxiuType", result);
                String code=JSONParser.getStringFromJsonString("code",result);
                if("200".equals(code)){
                    RepairTypeObj obj=JSONParser.JSON2Object(result,RepairTypeObj.class);
                    List<RepairTypeObj.RowsBean> rowslist= obj.getRows();
                    TaskServiceObj taskServiceObj=new TaskServiceObj();
                    taskServiceObj.setRows(rowslist);
                    if (typeCode.equals("GGWXLX")){
                        taskServiceObj.setHeadName("公共报修");
                    }else if (typeCode.equals("JJWXLX")){
                        taskServiceObj.setHeadName("居家维修");
                    }
                    if (typeCode.equals("GGWXLX")){
                        typeCode="JJWXLX";
                        taskNewBaoxiuType();
                    }
                    if (typeCode.equals("GGWXLX")){
                        datas.add(taskServiceObj);
                    }else if (typeCode.equals("JJWXLX")){
                        datas.add(taskServiceObj);
                    }
                    // More than one group means both answers have arrived, so the list is set up
                    // here only after the second one.
                    if (datas.size()>1){
                        TaskServiceAdapter adapter=new TaskServiceAdapter(context);
                        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,1);
                        // Span sizes come from SectionedSpanSizeLookup, which is given both the
                        // adapter and this layout manager.
                        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter,gridLayoutManager));
                        rv_task_service.setLayoutManager(gridLayoutManager);
                        rv_task_service.setAdapter(adapter);
                        adapter.setData(datas);
                        adapter.setOnItemClick(new TaskServiceAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(String rowsBean) {
                                // The dialog is dismissed before the chosen string is handed to
                                // the listener, and nothing is reported when no listener is set.
                                dismiss();
                                if (tvLoadingListener != null) {
                                    tvLoadingListener.onContent(rowsBean);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request is only logged. datas then never reaches two groups, so no list
                // is shown.
                LogUtil.printJson(TAG, "网络错误", null);
            }
        });
    }

    /**
     * This constructor keeps the context, which the adapter and layout manager receive later.
     */
    public TaskServiceDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void show() {
        super.show();
        // The attributes are set after super.show(), when onCreate has already run. The window
        // becomes full width, content height and centered, with the decor padding cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    private void initView() {
        rv_task_service = findViewById(R.id.rv_task_service);
    }

    private TVLoadingListener tvLoadingListener;

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public TaskServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    public interface TVLoadingListener {
        void onContent(String content);
    }

    public void setPhone_number(String phone_number) {

    }
}
