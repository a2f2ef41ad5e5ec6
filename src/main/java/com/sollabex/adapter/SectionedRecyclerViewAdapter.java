/*
 * Flattens sections into one list. setupIndices fills two parallel arrays that map each flat
 * position to its section and to an item index or a header or footer marker. Every lookup reads
 * those arrays. All items share TYPE_ITEM, so onCreateItemViewHolder receives -3 unless
 * getItemViewType is overridden.
 */
package com.sollabex.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter of sections: each section shows a header, its items and, where the
 * subclass says so, a footer. The flat positions are worked out again from the subclass's counts
 * each time the list asks for its size, so they follow every change of the data.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** Per flat position: its section, its index in the section (-1 header, -2 footer). */
    private int[] sections = new int[0];
    private int[] positions = new int[0];
    /**
     * Total flat size, equal to both arrays' length after setupIndices.
     */
    private int count;

    private void setupIndices() {
        // Works in two passes: the first sums the sizes so the arrays are allocated exactly, and
        // the second fills them. For example, a section of 2 items with a footer and a section of
        // 1 item without one give 4 + 2 = 6 positions: H, 0, 1, F, H, 0.
        int total = 0;
        int n = getSectionCount();
        for (int s = 0; s < n; s++) {
            // Every section adds a header, even when it has no items.
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sections = new int[total];
        positions = new int[total];
        int i = 0;
        for (int s = 0; s < n; s++) {
            sections[i] = s;
            positions[i++] = TYPE_SECTION_HEADER;
            // getItemCountForSection is called again here, so it must return the same value as in
            // the first pass or i runs past the array length.
            for (int p = 0; p < getItemCountForSection(s); p++) {
                sections[i] = s;
                positions[i++] = p;
            }
            if (hasFooterInSection(s)) {
                sections[i] = s;
                positions[i++] = TYPE_SECTION_FOOTER;
            }
        }
        count = total;
    }

    @Override
    public int getItemCount() {
        // Rebuilt on every size query, so the arrays match the subclass's counts as of that call.
        setupIndices();
        return count;
    }

    public boolean isSectionHeaderPosition(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside the last computed range.
        return positions[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return positions[position] == TYPE_SECTION_FOOTER;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) return TYPE_SECTION_HEADER;
        if (isSectionFooterPosition(position)) return TYPE_SECTION_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) return onCreateSectionHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION_FOOTER) return onCreateSectionFooterViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers receive only the section; items also receive their index inside the
        // section, taken from positions.
        int section = sections[position];
        if (isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, positions[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
