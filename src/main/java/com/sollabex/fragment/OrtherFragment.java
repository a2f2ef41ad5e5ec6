/*
 * Watches one text field and passes its trimmed text to the host activity after every edit.
 * onAttach requires the host to implement FragmentOrtherListener and keeps it as the receiver. The
 * watcher added in onActivityCreated calls it on each change. When the fragment becomes visible,
 * it re-reads the stored user.
 */
package com.sollabex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.sollabex.R;
import com.sollabex.base.BaseFragment;
import com.sollabex.bean.UserLocalObj;
import com.sollabex.common.ConstantParser;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_orther)
public class OrtherFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.et_content_xunluo)
    private EditText et_content_xunluo;//随手巡查
    private UserLocalObj userLocalObj;
    private FragmentOrtherListener mFragmentListener;

    /**
     * The host receives the trimmed field text as an Object.
     */
    public interface FragmentOrtherListener {
        void onFragmentOrther(Object msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isVisible()) {
                // Only re-read when the fragment is both marked visible to the user and already
                // visible.
                userLocalObj = ConstantParser.getUserLocalObj();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        et_content_xunluo.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires on every change, including clearing the field, which sends "". For example, "
            // abc " arrives as "abc".
            mFragmentListener.onFragmentOrther(et_content_xunluo.getText().toString().trim());
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the listener fail here, so mFragmentListener is set before
        // the watcher can fire.
        if (context instanceof FragmentOrtherListener) {
            mFragmentListener = (FragmentOrtherListener) context;
        } else {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
    }
}
