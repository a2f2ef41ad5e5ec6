/*
 * Works with a GridLayoutManager and a sectioned adapter, reading the adapter's header and footer
 * checks to decide span sizes.
 */
package com.sollabex.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid span sizes of a sectioned list: headers and footers fill the row, items take one span.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final SectionedRecyclerViewAdapter<?, ?, ?> adapter;
    private final GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)) {
            // Taking the full span count puts a header or footer alone on its row. With 3 spans,
            // items take 1 each, so three items share a row.
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
