/*
 * setupViews reads the grid id, binds an empty pager adapter to the tab layout, hooks up the
 * search menu, and requests the dictionary. The pages are built only when DicVM answers, whether
 * it succeeds or fails. A subclass supplies getDicType, getPages and the view model type;
 * everything else is wired here.
 */
package com.sollabex.base;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.sollabex.R;
import com.sollabex.adapter.FragmentPagerItemAdapter;
import com.sollabex.bean.DicBean;
import com.sollabex.bean.DicWrapperBean;
import com.sollabex.bean.PageItem;
import com.sollabex.databinding.ActivityWithTabBinding;
import com.sollabex.fragment.SearchDialogFragment;
import com.sollabex.vm.DicVM;

import java.util.List;

/**
 * Base of the archive lists paged by type: loads the dictionary getDicType (DicVM, which also
 * fills DicCacheUtil for the row labels), then shows getPages of it (getPages(null) when it
 * fails) as tabs. The toolbar's search hands the typed key to the current page's onSearch.
 */
public abstract class BaseTabActivity<B extends ActivityWithTabBinding, VM extends AndroidViewModel> extends Base2Activity<B, VM> {
    /**
     * Grid id passed by the launching screen under "extra_grid_id", or null if absent.
     */
    protected String mGridId;
    private FragmentPagerItemAdapter mAdapter;

    public abstract List<PageItem> getPages(List<DicBean> dicList);

    protected abstract String getDicType();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_with_tab;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Read before the dictionary request is sent, so getPages, which runs later in the answer
        // callback, can already use mGridId.
        mGridId = getIntent().getStringExtra("extra_grid_id");

        // The adapter starts with no pages, so the screen shows no tabs until showPages runs.
        mAdapter = new FragmentPagerItemAdapter(this, getSupportFragmentManager());
        mDataBinding.viewPager.setAdapter(mAdapter);
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);

        mBaseBinding.toolbar.inflateMenu(R.menu.menu_search);
        mBaseBinding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSearch();
                return true;
            }
        });

        // DicVM is a second view model scoped to this activity, separate from mViewModel, and used
        // only for the dictionary request.
        DicVM dicVM = new ViewModelProvider(this).get(DicVM.class);
        // The observers are tied to this activity's lifecycle, so an answer that arrives after
        // destruction is not delivered.
        dicVM.getDicEvent().observe(this, new Observer<DicWrapperBean>() {
            @Override
            public void onChanged(DicWrapperBean bean) {
                showPages(bean.getList());
            }
        });
        dicVM.getDicErrorEvent().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                // On failure getPages receives null, so every subclass must accept a null dicList
                // and still return pages.
                showPages(null);
            }
        });
        dicVM.requestDic(getDicType());
    }

    private void showPages(List<DicBean> dicList) {
        mAdapter.setPages(getPages(dicList));
        // setupWithViewPager makes the tab layout follow the adapter, so this one notification
        // rebuilds both the pages and the tabs.
        mAdapter.notifyDataSetChanged();
    }

    private void showSearch() {
        SearchDialogFragment dialog = new SearchDialogFragment();
        dialog.setOnSearchListener(new SearchDialogFragment.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                // The page is looked up when the key is confirmed, not when the dialog opens, so
                // the key goes to whichever tab is shown at that moment. A page that does not
                // extend Base2Fragment ignores the key.
                Fragment page = mAdapter.getPage(mDataBinding.viewPager.getCurrentItem());
                if (page instanceof Base2Fragment) {
                    ((Base2Fragment<?, ?>) page).onSearch(key);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), SearchDialogFragment.class.getName());
    }
}
