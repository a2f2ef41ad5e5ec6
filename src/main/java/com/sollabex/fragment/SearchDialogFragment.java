/*
 * Dialog with a text field and two buttons: confirm passes the trimmed input to the registered
 * OnSearchListener and closes, cancel just closes.
 */
package com.sollabex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sollabex.R;

public class SearchDialogFragment extends DialogFragment {

    private EditText mSearchEt;
    private Button mConfirmBtn;
    private Button mCancelBtn;

    private OnSearchListener mSearchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The result of the superclass call is discarded; the view comes from inflating
        // dialog_search below.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.dialog_search, container, false);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        mSearchEt = (EditText) view.findViewById(R.id.input);
        mConfirmBtn = (Button) view.findViewById(R.id.btn_confirm);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces reaches the listener as an empty
                // string.
                String queryKey = mSearchEt.getText().toString().trim();
                // With no listener set, confirm behaves the same as cancel.
                if (mSearchListener != null) {
                    mSearchListener.onSearch(queryKey);
                }
                // Allowing state loss lets the dialog close even if it is clicked after the host's
                // state has been saved.
                dismissAllowingStateLoss();
            }
        });

        mCancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Kept only in a field and not written to saved state, so a recreated dialog has no listener
     * until one is set again.
     */
    public void setOnSearchListener(OnSearchListener listener) {
        mSearchListener = listener;
    }

    public interface OnSearchListener {
        void onSearch(String key);
    }
}
