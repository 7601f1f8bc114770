/*
 * Feeds issue lists into a filterable recycler list, where each row shows a list name and reports
 * a tap through a callback supplied by the caller. The base adapter decides which items stay
 * visible by asking isMatch against its current filter text, and it takes stable row ids from
 * getUniqueItemRowId. This class supplies only matching, ids, row inflation and binding.
 */
package com.ixlebex.android.features.issues.issuelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.core.adapters.FilterableAdapter;
import com.ixlebex.android.databinding.IssueListRowBinding;
import com.ixlebex.android.features.issues.dmodel.IssueList;

public class IssueListFilterableAdapter extends FilterableAdapter<IssueList, IssueListFilterableAdapter.IssueListViewHolder> {
    /**
     * Receives the tapped list; the picker dialog passes its sendResult here.
     */
    private final PickerCallbacks onPickedListener;

    public interface PickerCallbacks {
        void onPicked(IssueList list);
    }

    public IssueListFilterableAdapter(Context context, PickerCallbacks onPickedListener) {
        super(context);
        this.onPickedListener = onPickedListener;
    }

    @Override
    protected boolean isMatch(IssueList item) {
        // Case-insensitive substring match on the name; an item with no name never matches, even
        // for an empty filter.
        return item != null && item.name != null
                && item.name.toLowerCase().contains(getFilter().toLowerCase());
    }

    @Override
    protected long getUniqueItemRowId(IssueList item, long idx) {
        // Row ids come from the uid alone and ignore the position idx, so two lists that share a
        // uid get the same id.
        return getLongId(item.uid);
    }

    @Override
    protected IssueListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new IssueListViewHolder(
                getLayoutInflater().inflate(R.layout.issue_list_row, parent, false)
        );
    }

    @Override
    protected void bindItemViewHolder(IssueListViewHolder holder, IssueList item, int position) {
        holder.name.setText(item.name);
        // The listener captures this item, so each rebind replaces it with the list now shown in
        // the row.
        holder.root.setOnClickListener(v -> {
            onPickedListener.onPicked(item);
        });
    }

    public static class IssueListViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView name;

        IssueListViewHolder(View itemView) {
            super(itemView);
            // View binding looks up the row's views once per holder, not on every bind.
            IssueListRowBinding binding = IssueListRowBinding.bind(itemView);
            this.root = binding.root;
            this.name = binding.name;
        }
    }
}
