/*
 * Gives the data-binding fragments the same setup as Base2Activity. onCreateView inflates the
 * binding, resolves the view model class through Base2Activity.typeArgument, and then runs
 * setupViews. The class implements the search dialog's listener so BaseTabActivity can forward a
 * typed key to the current page. onSearch itself is left for each subclass to implement.
 */
package com.sollabex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sollabex.fragment.SearchDialogFragment;

/**
 * Data-binding base of the archive fragments: inflates getContentViewId, keeps one view model per
 * fragment (several tabs of one class live side by side) and calls setupViews on every view
 * creation. onSearch receives the key typed in the host's search dialog.
 */
public abstract class Base2Fragment<B extends ViewDataBinding, VM extends AndroidViewModel> extends Fragment
        implements SearchDialogFragment.OnSearchListener {
    protected B mDataBinding;
    protected VM mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        // The view model is resolved only once per fragment instance. When the view is rebuilt,
        // for example when a pager recreates the page, the same view model is kept while
        // mDataBinding is replaced.
        if (mViewModel == null) {
            mViewModel = new ViewModelProvider(this).get(Base2Activity.<VM>typeArgument(getClass(), 1));
        }
        setupViews();
        return mDataBinding.getRoot();
    }

    protected abstract int getContentViewId();

    protected void setupViews() {
    }

    protected void showToast(String msg) {
        // getContext returns null once the fragment is detached, for example when an answer
        // arrives after the user has left. The toast is then dropped instead of crashing.
        if (getContext() != null) {
            Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
