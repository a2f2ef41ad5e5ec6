/*
 * Shows a centered, full-width dialog that loads a list of people for the logged-in user's grid
 * from the server and lets the user pick one of them. onCreate inflates the layout, finds the list
 * and title views through initView, and then starts the request through initEvent. The list is
 * filled only when the response's code field is "200". Tapping a row marks it in the adapter and
 * reads the selection back. It then passes that row's name and user id to the listener set with
 * onMakeEventTypeSelected and closes the dialog.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollabex.R;
import com.sollabex.adapter.PaiQianAdapter;
import com.sollabex.bean.PaiQianObj;
import com.sollabex.common.ConstantParser;
import com.sollabex.common.JSONParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;

import java.util.List;

public class EscalationManagerDialog extends Dialog {
    /**
     * Set only by the two-argument constructor; the progress spinner and the list's layout manager
     * are both built from it once loading starts.
     */
    Context context;
    RecyclerView rv_event_type;
    /**
     * Name of the most recently tapped row; it starts empty and is overwritten on every tap.
     */
    String eventTypeName = "";
    /**
     * Stays null until onMakeEventTypeSelected is called; while it is null, a tap only closes the
     * dialog.
     */
    private onEventTypeSelected onEventTypeSelected;


    /**
     * Leaves the context field unset.
     */
    public EscalationManagerDialog(Context context) {
        super(context);
    }

    public EscalationManagerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.escalation_manager_dialog);
        // Tapping outside the dialog or pressing back cancels it without notifying the listener,
        // because only a row tap calls the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The views must be looked up before the request starts, because the response callback
        // writes into rv_event_type.
        initView();
        initEvent();
    }


    /**
     * super.show() runs first so that onCreate has already set the content view on the first show.
     * The window is then stretched to the screen width, its height follows the content, and it is
     * centered with the animation style applied. The decor padding is removed so the layout
     * reaches the edges.
     */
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

    void initEvent() {
        gridEventsTypeLoadByQuery();
    }


    /**
     * 获取网格员列表
     */
    private void gridEventsTypeLoadByQuery() {
        // A dimmed, spinning indicator stays up while the request runs; both callbacks dismiss it.
        KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        hud.show();
        // Asks for the list belonging to the current user's grid id, with the fixed second
        // argument 2. Any response code other than "200" leaves the list empty.
        HttpUtil.gridArchivesList(ConstantParser.getUserLocalObj().getGridId(), 2, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("typeLoadByQuery", json);
                hud.dismiss();
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    PaiQianObj eventTypeObj = JSONParser.JSON2Object(json, PaiQianObj.class);
                    List<PaiQianObj.DataBean> data = eventTypeObj.getData();
                    // The adapter is given the row count, and a one-column grid lays the rows out
                    // as a plain vertical list.
                    PaiQianAdapter labelSelectAdapter = new PaiQianAdapter(R.layout.event_type_item, data.size());
                    rv_event_type.setLayoutManager(new GridLayoutManager(context, 1));
                    rv_event_type.setAdapter(labelSelectAdapter);
                    labelSelectAdapter.setNewData(data);
                    labelSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // singlesel updates the adapter's single selection for the tapped
                            // position, and getSingItemPosition reports the result; the code
                            // treats -1 as no selection and falls back to a fixed placeholder
                            // name.
                            labelSelectAdapter.singlesel(position);
                            int singItemPosition = labelSelectAdapter.getSingItemPosition();
                            if (-1 != singItemPosition) {
                                eventTypeName = (data.get(singItemPosition)).getName();
                            } else {
                                eventTypeName = "`````````````";
                            }
                            if (onEventTypeSelected != null) {
                                // The second argument is the row's user id, not its position in
                                // the list.
                                onEventTypeSelected.onSelected(eventTypeName, data.get(singItemPosition).getUserId());
                            }
                            // The dialog closes after every tap, whether or not a listener is set.
                            EscalationManagerDialog.this.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String info) {
                // On failure only the spinner is dismissed; the list stays empty and no error is
                // shown.
                hud.dismiss();
            }
        });
    }


    /**
     * Besides finding the list, this sets the title text in code.
     */
    void initView() {
        rv_event_type = (RecyclerView) findViewById(R.id.rv_event_type);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择网格员");
    }


    /**
     * Replaces any earlier listener; the last one set is the only one notified.
     */
    public void onMakeEventTypeSelected(onEventTypeSelected onEventTypeSelected) {
        this.onEventTypeSelected = onEventTypeSelected;
    }

    /**
     * Receives the picked row's name and its integer user id.
     */
    public interface onEventTypeSelected {
        public void onSelected(String eventTypeName, int eventTypeId);
    }


}
