/*
 * Section list adapter for picking referenced items by UID, tracking two selections. One holds the
 * UIDs selected when the adapter was built, which nothing here changes afterwards. The other holds
 * UIDs picked since. Item rows are bound through a four-argument hook that receives both flags,
 * while header rows go to the base adapter.
 */
package com.ixlebex.android.core.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.adapters.SectionRecyclerAdapter;
import com.ixlebex.android.domain.interfaces.HasUid;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class ReferencePickerAdapter<HeaderType, HeaderViewHolderType extends RecyclerView.ViewHolder, ItemType extends HasUid, ItemViewHolderType extends RecyclerView.ViewHolder>
        extends SectionRecyclerAdapter<HeaderType, HeaderViewHolderType, ItemType, ItemViewHolderType>
{

    private final Set<String>     originallySelectedUids = new HashSet<String>();
    private final HashSet<String> newlySelectedUids      = new HashSet<String>();

    protected ReferencePickerAdapter(Context ctx, Set<String> selectedUids) {

        super(ctx);

        // The given set is copied, so later changes to it do not reach the adapter; it must not be
        // null.
        originallySelectedUids.addAll(selectedUids);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // View type 0 is a header and 1 an item; any other type binds nothing.
        switch (holder.getItemViewType())
        {
            case 0:
                // Header
                super.onBindViewHolder(holder, position);
                break;
            case 1:
                // Item
                ItemType item = (ItemType)data.get(position);
                bindItemViewHolder((ItemViewHolderType) holder, item
                        , originallySelectedUids.contains(item.getUid()), isSelected(item.getUid()));
                break;
        }
    }

    /**
     * Left empty so the base class's per-item binding is replaced by the four-argument hook.
     */
    @Override
    protected void bindItemViewHolder(ItemViewHolderType holder, ItemType data, int position)
    {
        // Do nothing. We use our own version of this method.
    }

    protected abstract void bindItemViewHolder(ItemViewHolderType holder, ItemType data, boolean originallySelected, boolean selected);

    /**
     * Adds to the current picks rather than replacing them, then redraws every row.
     */
    public void setNewlySelectedUids(Collection<String> uids)
    {
        newlySelectedUids.addAll(uids);
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, so a caller's changes alter the selection.
     */
    public HashSet<String> getNewlySelectedUids()
    {
        return newlySelectedUids;
    }

    /**
     * Flips membership in the new set only and does not notify the adapter. An originally selected
     * UID stays selected either way: with original {a}, toggling a twice leaves isSelected(a)
     * true.
     */
    public void toggleItemSelected(String uid)
    {
        if (newlySelectedUids.contains(uid))
        {
            newlySelectedUids.remove(uid);
        }
        else
        {
            newlySelectedUids.add(uid);
        }
    }

    public boolean isSelected(String uid)
    {
        return originallySelectedUids.contains(uid) || newlySelectedUids.contains(uid);
    }
}
