/*
 * Shows a fixed number of identical star items in a RecyclerView; the type 7 task rows use it to
 * show an evaluation level. getItemCount returns the size passed to the constructor, and
 * onBindViewHolder sets nothing, so every item is equipment_star_item exactly as inflated.
 */
package com.sollabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;

public class EquipmentStarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int size;
    private onTextChangeListener mTextListener;


    public EquipmentStarAdapter(Context context,int size) {
        this.context =context;
        this.size =size;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters from the item XML are not
        // resolved against the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.equipment_star_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A size of 3 yields three star items, and a size of 0 yields an empty list.
        return size;
    }

    public interface onTextChangeListener{
        void onTextChanged(int position, String text);
    }

    public void setOnTextChangeListener(onTextChangeListener textListener) {
        this.mTextListener = textListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_get_name;
        private EditText et_content;

        public MyViewHolder(View view) {
            super(view);

        }

        public void setData(int position) {

        }
    }
}
