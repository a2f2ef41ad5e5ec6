/*
 * Editable quantity list: each row shows an item's name and its current number in an EditText.
 * Typed values are checked against the item's maximum before being reported through
 * onTextChangeListener. A TextWatcher is attached only while the field has focus, so text set
 * during binding is not reported. The list itself is never updated here; the listener's owner must
 * store the new value, and the listener must be set before the user types.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.bean.RequestGetMakeObj;

import java.util.List;

public class RequestGet02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private  Context context;
    private List<RequestGetMakeObj> inspectionSituationDetailsList;
    private onTextChangeListener mTextListener;


    public RequestGet02Adapter(Context context, List<RequestGetMakeObj> inspectionSituationDetailsList) {
        this.context = context;
        this.inspectionSituationDetailsList = inspectionSituationDetailsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.request_get_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder only returns MyViewHolder instances, so this cast holds.
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.et_content.setText(String.valueOf(inspectionSituationDetailsList.get(position).getNumber()));
        // A new watcher is built on each bind, and it captures this bind's position.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (myViewHolder.et_content.hasFocus()) {
                    // Blank input is neither clamped nor reported.
                    if (!myViewHolder.et_content.getText().toString().trim().equals("")) {
                        // Non-numeric text, or a number beyond int range, is ignored here.
                        int typed;
                        try {
                            typed = Integer.parseInt(myViewHolder.et_content.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Above the maximum, the text is reset to the maximum and a toast warns
                        // the user. The reset runs this watcher again, and since the maximum is
                        // not above itself, that second pass reports it. With max 10, typing 15
                        // shows "10" and reports (position, "10"); typing 7 reports (position,
                        // "7").
                        if (typed > inspectionSituationDetailsList.get(position).getMaxNumber()) {
                            myViewHolder.et_content.setText(String.valueOf(inspectionSituationDetailsList.get(position).getMaxNumber()));
                            Toast.makeText(context, "最多不能超过库存量", Toast.LENGTH_SHORT).show();
                        } else {
                            mTextListener.onTextChanged(position, myViewHolder.et_content.getText().toString().trim());

                        }
                    }
                }
            }
        };
        myViewHolder.et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is added on focus gain and removed on focus loss. So the setText
                // calls in onBindViewHolder and setData only reach it when the field is focused.
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    myViewHolder.et_content.addTextChangedListener(textWatcher);
                } else {
                    // 此处为失去焦点时的处理内容
                    myViewHolder.et_content.removeTextChangedListener(textWatcher);

                }
            }
        });


        // setData fills in the name and sets the number text again.
        myViewHolder.setData(position);

    }

    @Override
    public int getItemCount() {
        return inspectionSituationDetailsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_get_name;
        private EditText et_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_get_name = itemView.findViewById(R.id.tv_get_name);
            et_content = itemView.findViewById(R.id.et_content);
        }

        public void setData(int position) {
            tv_get_name.setText(inspectionSituationDetailsList.get(position).getName());
            et_content.setText(String.valueOf(inspectionSituationDetailsList.get(position).getNumber()));

        }
    }

    public void setOnTextChangeListener(onTextChangeListener textChangeListener) {
        this.mTextListener = textChangeListener;
    }

    /**
     * onTextChanged receives the row index and the trimmed text, which has already parsed as an
     * int no larger than that row's maximum.
     */
    public interface onTextChangeListener {
        void onTextChanged(int position, String s);
    }
}
