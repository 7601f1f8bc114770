/*
 * Turns sections, each a header plus its items, into one flat list for a RecyclerView, with
 * headers and items as separate view types. Callers add sections with addSectionToStaging and then
 * call confirmStagedSections. Until that call, staged sections are not shown. The call rebuilds
 * the flat data, the set of header positions and the position-to-header map, then requests a full
 * redraw. Subclasses create and bind the two kinds of holder and supply stable ids. An item's id
 * is built from its own data and its section header's id.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

public abstract class SectionRecyclerAdapter<HeaderType, HeaderViewHolderType extends RecyclerView.ViewHolder, ItemType, ItemViewHolderType extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    private static final int INVALID_HEADER_POSITION = -1;
    /**
     * Maps every flat position, header rows and item rows alike, to the header of its section;
     * items of a section without a header map to null.
     */
    final NavigableMap<Integer, HeaderType> positionToHeader;
    public final List<Object> data;
    /**
     * Flat positions of header rows; isPositionHeader and getItemViewType rely on this set.
     */
    private final Set<Integer> headerIndices;
    private final List<Section<HeaderType, ItemType>> stagingSections;
    /**
     * Position of the first header row, which is bound through bindFirstHeaderViewHolder instead
     * of bindHeaderViewHolder.
     */
    private int firstHeaderPosition = INVALID_HEADER_POSITION;

    protected SectionRecyclerAdapter(Context context) {
        super(context);
        headerIndices = new LinkedHashSet<>();
        stagingSections = new ArrayList<>();
        data = new ArrayList<>();
        positionToHeader = new TreeMap<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == TYPE_HEADER) {
            return createHeaderViewHolder(parent, viewType);
        }

        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // As per contract, the parameters types to this method will be the return types
        // for createHeaderViewHolder and createItemViewHolder. However, because the methods return
        // generic types, we have to cast the RecyclerView.ViewHolder param to the appropriate
        // generic type.
        if (holder.getItemViewType() != TYPE_HEADER) {
            // Any view type other than TYPE_HEADER is treated as an item row, including types
            // returned by getNonHeaderItemViewType.
            bindItemViewHolder((ItemViewHolderType) holder, (ItemType) data.get(position), position);
        } else if (position == firstHeaderPosition) {
            bindFirstHeaderViewHolder((HeaderViewHolderType) holder, (HeaderType) data.get(position), position);
        } else {
            bindHeaderViewHolder((HeaderViewHolderType) holder, (HeaderType) data.get(position), position);
        }
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else {
            return getNonHeaderItemViewType(position);
        }
    }

    public boolean isPositionHeader(int position) {
        return headerIndices.contains(position);
    }

    /**
     * Returns null past the end instead of throwing; a negative position still throws from
     * List.get.
     */
    public Object getItem(int position) {
        if (position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (isPositionHeader(position)) {
            return getUniqueHeaderRowId((HeaderType) getItem(position));
        } else {
            // An item row's id depends on the header of its section, looked up through
            // positionToHeader.
            return getUniqueItemRowId((ItemType) getItem(position), getHeaderIdForItemInPosition(position));
        }
    }
    
    @Override
    public void clear() {
        // The count is read before clearing so the removal notice covers every old row.
        int count = data.size();

        data.clear();
        headerIndices.clear();
        stagingSections.clear();

        notifyItemRangeRemoved(0, count);
    }

    public void addSectionToStaging(HeaderType header, List<ItemType> items) {
        // Null or empty item lists are dropped, so a header is never staged without items.
        if (items != null && !items.isEmpty()) {
            stagingSections.add(new Section<>(header, items));
        }
    }

    public void addSectionToStaging(HeaderType header, ItemType... items) {
        // Arrays.asList wraps the varargs array in a fixed-size list that Section stores as it is.
        addSectionToStaging(header, Arrays.asList(items));
    }

    public void confirmStagedSections() {
        data.clear();
        headerIndices.clear();
        positionToHeader.clear();

        // index advances once for each header and each item added, so it always equals the flat
        // position in data. Example: sections A with items a1 and a2, then B with b1, give data
        // [A, a1, a2, B, b1], header positions {0, 3}, map 0..2 to A and 3..4 to B, and a first
        // header position of 0.
        int index = 0;
        int firstIndex = -1;

        for (Section section : stagingSections) {
            if (section.getHeader() != null) {
                int previousSize = data.size();
                headerIndices.add(previousSize);
                data.add(section.getHeader());
                positionToHeader.put(index++, (HeaderType) section.getHeader());

                // Keeps the smallest flat position that holds a header.
                if (firstIndex == -1 || previousSize < firstIndex) {
                    firstIndex = previousSize;
                }
            }

            // One map entry per item, keyed by its flat position; the header may be null for a
            // headerless section.
            for (Object ignored : section.getItems()) {
                positionToHeader.put(index++, (HeaderType) section.getHeader());
            }
            data.addAll(section.getItems());
        }

        if (firstIndex != INVALID_HEADER_POSITION) {
            firstHeaderPosition = firstIndex;
        }
        // Emptying the staging list makes the next round of addSectionToStaging start from
        // nothing.
        stagingSections.clear();
        notifyDataSetChanged();
    }

    /**
     * Subclasses may return other item view types here, but never TYPE_HEADER (0), or
     * onCreateViewHolder would build a header holder for an item.
     */
    public int getNonHeaderItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * By default the first header is bound like every other header; override this to style it
     * differently.
     */
    protected void bindFirstHeaderViewHolder(HeaderViewHolderType viewHolder, HeaderType header, int position) {
        bindHeaderViewHolder(viewHolder, header, position);
    }

    private long getHeaderIdForItemInPosition(int position) {
        // Is null for items of a headerless section, and that null is passed on to
        // getUniqueHeaderRowId.
        HeaderType header = positionToHeader.get(position);
        return getUniqueHeaderRowId(header);
    }

    protected abstract long getUniqueHeaderRowId(HeaderType headerData);

    protected abstract long getUniqueItemRowId(ItemType itemData, long headerId);

    protected abstract HeaderViewHolderType createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindHeaderViewHolder(HeaderViewHolderType viewHolder, HeaderType header, int position);

    protected abstract ItemViewHolderType createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemViewHolder(ItemViewHolderType viewHolder, ItemType item, int position);

    /**
     * Keeps the item list reference it was given, so changing that list before
     * confirmStagedSections changes what gets shown.
     */
    public final class Section<SectionHeaderType, SectionItemType> {
        private final SectionHeaderType header;
        private final List<SectionItemType> items;

        Section(SectionHeaderType header, List<SectionItemType> items) {
            this.header = header;
            this.items = items;
        }

        public SectionHeaderType getHeader() {
            return this.header;
        }

        public List<SectionItemType> getItems() {
            return this.items;
        }
    }
}
