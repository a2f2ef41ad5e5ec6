/*
 * Shows a centered, cancelable single-column list of scale entries fetched from the server and
 * reports the entry the user taps. onCreate binds the RecyclerView and then starts the request, so
 * the list fills in asynchronously once a reply with code "200" arrives; any other code or a
 * failure leaves it empty. A tap marks the row through the adapter, hands its name and number to
 * the listener registered with onMakeEventTypeSelected, and closes the dialog.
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
import com.sollabex.adapter.ScaleAdapter;
import com.sollabex.bean.ScaleObj;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.List;

public class ScaleDialog extends Dialog {


    /**
     * Only the two-argument constructor sets this; the grid layout manager is built with it when
     * the reply arrives.
     */
    Context context;

    RecyclerView rv_event_type;
    private onEventTypeSelected onEventTypeSelected;
    /**
     * Holds the name of the last chosen row; it is overwritten on each tap before being passed to
     * the listener.
     */
    String eventTypeName = "";

    public ScaleDialog(Context context) {
        super(context);
    }

    public ScaleDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_scale_type_dialog);
        // Together with setCancelable, this lets a touch outside or the back key close the dialog
        // without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initEvent();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the window already has its content when
        // the layout parameters below apply full width, content height and centering.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    void initEvent() {
        // "scale" is the task code sent with the request; the reply fills the list.
        followUpLoadByQuery("scale");
    }

    private void followUpLoadByQuery(final String taskcode) {
        HttpUtil.repairRequestReply(taskcode, new HttpCallBack() {
            @Override
            public void onSuccess(String msg) {
                Log.i("scale", msg);
                String string = JSONParser.getStringFromJsonString("code", msg);
                if ("200".equals(string)) {
                    ScaleObj scaleObj = JSONParser.JSON2Object(msg, ScaleObj.class);
                    List<ScaleObj.DataBean> data = scaleObj.getData();
                    // The adapter gets the row count up front along with the row layout; the
                    // layout manager uses one column, so rows stack vertically.
                    final ScaleAdapter labelSelectAdapter = new ScaleAdapter(R.layout.event_type_item, data.size());
                    rv_event_type.setLayoutManager(new GridLayoutManager(context, 1));
                    rv_event_type.setAdapter(labelSelectAdapter);
                    labelSelectAdapter.setNewData(data);
                    labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // singlesel updates the adapter's single selection for the tapped row;
                            // getSingItemPosition then reads the result, and -1 means no row is
                            // selected.
                            labelSelectAdapter.singlesel(position);
                            int singItemPosition = labelSelectAdapter.getSingItemPosition();
                            if (-1 != singItemPosition) {
                                eventTypeName = data.get(singItemPosition).getName();
                            } else {
                                eventTypeName = "`````````````";
                            }
                            if (onEventTypeSelected != null) {
                                // The listener receives the name chosen above and the number of
                                // the row at the selected position.
                                onEventTypeSelected.onSelected(eventTypeName, data.get(singItemPosition).getNumber());
                            }
                            // The dialog closes after every tap, whether or not a listener is set.
                            dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    void initView() {
        rv_event_type = findViewById(R.id.rv_event_type);
    }


    public interface onEventTypeSelected {
        /**
         * Called once per tap with the chosen row's name and number.
         */
        void onSelected(String eventTypeName, int number);
    }

    public void onMakeEventTypeSelected(onEventTypeSelected onEventTypeSelected) {
        this.onEventTypeSelected = onEventTypeSelected;
    }

}
