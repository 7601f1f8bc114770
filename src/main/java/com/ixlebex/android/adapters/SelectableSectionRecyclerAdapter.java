/*
 * Adds a selection mode to the section adapter. It keeps a set of selected flat positions, a flag
 * for whether selection mode is on, and an optional listener told about each single-item toggle.
 * Item rows are bound through the five-argument bindItemViewHolder, which receives the flag and
 * the row's selected state; header rows go through the parent's binding. startSelectionMode sets
 * the listener and the flag, and stopSelectionMode clears the selections, the flag and the
 * listener. Selections are stored by position, not by item.
 */
package com.ixlebex.android.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SelectableSectionRecyclerAdapter<HeaderType, HeaderViewHolderType extends RecyclerView.ViewHolder, ItemType, ItemViewHolderType extends RecyclerView.ViewHolder> extends SectionRecyclerAdapter<HeaderType, HeaderViewHolderType, ItemType, ItemViewHolderType> {
    private boolean selectionModeEnabled = false;
    private final Set<Integer> selectedPositions;

    private ToggleListener<ItemType> toggleListener;

    SelectableSectionRecyclerAdapter(Context context) {
        super(context);
        selectedPositions = new HashSet<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only TYPE_ITEM and TYPE_HEADER rows are bound here; other view types from
        // getNonHeaderItemViewType reach neither case.
        switch (viewHolder.getItemViewType()) {
            case TYPE_ITEM:
                bindItemViewHolder((ItemViewHolderType) viewHolder,
                        (ItemType) data.get(position),
                        position,
                        isSelectionEnabled(),
                        isSelected(position));
                break;
            case TYPE_HEADER:
                super.onBindViewHolder(viewHolder, position);
                break;
        }
    }

    abstract void bindItemViewHolder(ItemViewHolderType viewHolder, ItemType item, int position, boolean isSelectionEnabled, boolean isSelected);

    @Override
    protected void bindItemViewHolder(ItemViewHolderType viewHolder, ItemType item, int position) { }

    private boolean isSelectionEnabled() {
        return selectionModeEnabled;
    }

    public ArrayList<Integer> getSelectedItemPositions() {
        // Returns a copy in the HashSet's iteration order, which is not sorted.
        return new ArrayList<>(selectedPositions);
    }

    public List<ItemType> getSelectedSortedItems(){

        // Sorting puts the items in list order, and header positions are skipped. Example:
        // selected {5, 1, 3}, with a header at 3, yields the items at 1 and then 5.
        List<Integer> sorted = new ArrayList<>(selectedPositions);
        Collections.sort(sorted);

        List<ItemType> items = new ArrayList<>();

        for (Integer pos : sorted){
            if (!isPositionHeader(pos))
                items.add((ItemType) getItem(pos));
        }

        return items;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    private boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    public void startSelectionMode(ToggleListener<ItemType> listener) {
        toggleListener = listener;
        selectionModeEnabled = true;
        notifyDataSetChanged();
    }

    public void stopSelectionMode() {
        clearSelections();
        selectionModeEnabled = false;
        toggleListener = null;
        notifyDataSetChanged();
    }

    /**
     * The set is updated before notifyToggle, so the listener sees the new selected state; only
     * this row is redrawn.
     */
    void toggleItemSelection(int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        notifyToggle(position);
        notifyItemChanged(position);
    }

    public void selectItem(int position) {
        // The listener is told even if the position was already selected; the whole list is then
        // redrawn.
        selectedPositions.add(position);
        notifyToggle(position);
        notifyDataSetChanged();
    }

    public void selectItems(ArrayList<Integer> positions) {
        // Adds all positions at once without calling the toggle listener.
        selectedPositions.addAll(positions);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // Data is cleared first, then selection mode ends, so no stale positions remain for the
        // empty list.
        super.clear();
        stopSelectionMode();
    }

    public void clearSelections() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    private void notifyToggle(int position) {
        // The listener is null outside selection mode, so toggles made then are not reported.
        if (toggleListener != null) toggleListener.itemToggled((ItemType) getItem(position), isSelected(position), position);
    }

    public interface ToggleListener<ItemType> {
        void itemToggled(ItemType item, boolean isSelected, int position);
    }
}
