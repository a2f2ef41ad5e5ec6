/*
 * Shows a centred, cancelable dialog that loads all event statuses through
 * HttpUtil.gridEventsGetAllStatus and lists them in a one-column RecyclerView. onCreate inflates
 * the layout and binds the list view, then starts the request while a dimmed spinner is shown. The
 * spinner is dismissed on both success and failure. Only a response whose code field equals the
 * string "200" is parsed into EventTypeObj and displayed. Tapping a row marks it through the
 * adapter's single selection, gives its name and status to the registered onEventTypeSelected
 * listener, and closes the dialog.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.adapter.EventTypeAdapter;
import com.galtano.base.EventTypeObj;
import com.sollabex.witget.dialog.KProgressHUD;

import java.util.List;

public class StateTypeDialog extends Dialog {

    /**
     * Optional. When it is not set, a row tap still records the name and closes the dialog, but
     * nothing is reported.
     */
    private onEventTypeSelected onEventTypeSelected;            //监听

    //数据相关
    String eventTypeName = "";//选中名字

    RecyclerView rv_event_type;//类型列表

    Context context;


    /**
     * gridEventsTypeLoadByQuery passes context to KProgressHUD.create and GridLayoutManager, so
     * every constructor keeps it.
     */
    public StateTypeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public StateTypeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.choose_event_type_dialog);//dialog布局
        setCanceledOnTouchOutside(true);    //触摸Dialog外部,Dialog消失
        setCancelable(true);
        // initView must run before initEvent, because the response callback puts the adapter into
        // rv_event_type.
        initView();         //初始化
        initEvent();        //加载状态列表
    }

    @Override
    public void show() {
        super.show();                                                   //在show()之后设置窗口参数
        WindowManager.LayoutParams msg = getWindow().getAttributes();   //首先获取Dialog的LayoutParams
        msg.width = WindowManager.LayoutParams.MATCH_PARENT;            //宽度占满屏
        msg.height = WindowManager.LayoutParams.WRAP_CONTENT;           //高度自适应
        msg.gravity = Gravity.CENTER;                                   //Dialog在屏幕中的位置
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);      //动画
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//设置填充位都为0
        getWindow().setAttributes(msg);                                 //最后应用LayoutParams
    }

    /**
     * 加载状态列表
     */
    void initEvent() {
        gridEventsTypeLoadByQuery();
    }

    private void gridEventsTypeLoadByQuery() {
        KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        // The spinner is shown before the request starts, and both callback branches dismiss it.
        hud.show();

        HttpUtil.gridEventsGetAllStatus(new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.i("gridEventsGetAllStatus", response);
                hud.dismiss();
                String code = JSONParser.getStringFromJsonString("code", response);
                // Any other code dismisses the spinner but leaves the list empty and shows no
                // message.
                if ("200".equals(code)) {

                    EventTypeObj eventTypeObj = JSONParser.JSON2Object(response, EventTypeObj.class);

                    List<EventTypeObj.DataBean> data = eventTypeObj.getData();
                    //设置适配器
                    final EventTypeAdapter labelSelectAdapter = new EventTypeAdapter(R.layout.event_type_item, data.size());
                    // A GridLayoutManager with a span count of 1 lays the rows out as a single
                    // column.
                    rv_event_type.setLayoutManager(new GridLayoutManager(context, 1));
                    rv_event_type.setAdapter(labelSelectAdapter);
                    labelSelectAdapter.setNewData(data);

                    labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            labelSelectAdapter.singlesel(position);     //单选
                            // Reads back the index that singlesel left selected; -1 means no row
                            // is selected.
                            final int singItemPosition = labelSelectAdapter.getSingItemPosition();
                            if (-1 != singItemPosition) {                                          //选中了某一项
                                eventTypeName = data.get(singItemPosition).getName();
                            } else {
                                eventTypeName = "`````````````";
                            }

                            if (onEventTypeSelected != null) {
                                // The status is read from the same index that was used for the
                                // name.
                                onEventTypeSelected.onSelected(eventTypeName, data.get(singItemPosition).getStatus());
                            }
                            // The dialog closes after every tap, whether or not a listener is set.
                            dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                hud.dismiss();
            }
        });
    }

    /**
     * 初始化控件
     */
    void initView() {
        rv_event_type = findViewById(R.id.rv_event_type);
    }

    /**
     * 设置选中监听
     */
    public void onMakeEventTypeSelected(onEventTypeSelected listener) {
        this.onEventTypeSelected = listener;
    }

    /**
     * 类型监听接口
     */
    public interface onEventTypeSelected {
        void onSelected(String eventTypeName, String value);
    }

}
