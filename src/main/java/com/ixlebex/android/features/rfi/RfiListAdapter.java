/*
 * Shows an RFI log as rows with number, title, lock icon and a colored status label. setData
 * replaces the whole list and redraws, while clear throws, so contents change only through
 * setData. Every bind queries the status label through CrudMapper, by the RFI's statusId or, when
 * that is null, by its project uid. Tapping a row hands that RFI to the click callback.
 */
package com.ixlebex.android.features.rfi;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.adapters.BaseRecyclerAdapter;
import com.ixlebex.android.core.interfaces.OnItemClick;
import com.ixlebex.android.databinding.RfiLogItemBinding;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.domain.model.Rfi;
import com.ixlebex.android.features.rfi.data.RfiLabel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RfiListAdapter extends BaseRecyclerAdapter<RfiListAdapter.RfiLogViewHolder> {

    /**
     * Caches the row's views from view binding once, so binds don't search the view tree again.
     */
    static class RfiLogViewHolder extends RecyclerView.ViewHolder {
        public final TextView rfiNumber;
        public final TextView rfiName;
        public final ImageView rfiLockIcon;
        public final ImageView statusColor;
        public final TextView status;
        public final View clickTarget;

        RfiLogViewHolder(View itemView) {
            super(itemView);
            RfiLogItemBinding binding = RfiLogItemBinding.bind(itemView);
            this.rfiNumber = binding.rfiLogItemNumber;
            this.rfiName = binding.rfiLogItemName;
            this.rfiLockIcon = binding.rfiLogItemLock;
            this.statusColor = binding.rfiLogStatusColorBar;
            this.status = binding.rfiLogItemStatus;
            this.clickTarget = binding.clickTarget;
        }
    }

    private final OnItemClick<Rfi> onItemClick;
    /**
     * Owned by the adapter: setData copies elements in, so later changes to the caller's list
     * don't show until setData is called again.
     */
    private final List<Rfi> data = new ArrayList<>();

    public RfiListAdapter(Context context, OnItemClick<Rfi> onClickListener) {
        super(context);
        this.onItemClick = onClickListener;
    }

    public void setData(List<Rfi> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is derived from the RFI uid through getLongId, so it follows the RFI rather than
        // its position.
        return getLongId(data.get(position).uid);
    }

    @Override
    public void clear() {
        // Refused outright; to empty the list, pass an empty list to setData.
        throw new IllegalStateException("Don't call");
    }

    @Override
    public RfiLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RfiLogViewHolder(getLayoutInflater().inflate(R.layout.rfi_log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RfiLogViewHolder holder, int position) {
        final Rfi rfi = data.get(position);
        RfiLabel label;

        // With a statusId the label is looked up by its uid; with none the query is by
        // project_uid, so the row shows a label taken from the RFI's project.
        if (rfi.statusId != null) {
             label = new CrudMapper<>(getContext(), RfiLabel.EMPTY)
                    .getOne(BasicSelection.is("uid", rfi.statusId));
        } else {
            Timber.i("null labelUid");
            label = new CrudMapper<>(getContext(), RfiLabel.EMPTY)
                    .getOne(BasicSelection.is("project_uid", rfi.projectUid));
        }

        // Every branch writes text and visibility because holders are reused; with no label the
        // bar becomes INVISIBLE rather than GONE.
        if (label != null) {
            holder.status.setText(label.getDisplayLabel(getContext()));
            holder.statusColor.setVisibility(View.VISIBLE);
            // Color.parseColor throws on a null or malformed string. The bar then stays visible
            // with any previous tint cleared.
            try {
                holder.statusColor.setColorFilter(Color.parseColor(label.color));
            } catch (Exception e) {
                Timber.i("Something wrong with the rfi label color: %s", label.color);
                holder.statusColor.clearColorFilter();
            }
        } else {
            holder.status.setText("");
            holder.statusColor.setVisibility(View.INVISIBLE);
        }

        // Both branches set visibility so a reused holder doesn't keep the previous row's lock
        // icon.
        if (rfi.locked) {
            holder.rfiLockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rfiLockIcon.setVisibility(View.INVISIBLE);
        }

        holder.rfiNumber.setText(RfiLabel.getNumString(getResources(), rfi.num));

        // A null or empty title falls back to the rfi_untitled string.
        if (TextUtils.isEmpty(rfi.title)) {
            holder.rfiName.setText(getResources().getString(R.string.rfi_untitled));
        } else {
            holder.rfiName.setText(rfi.title);
        }

        // The lambda captures this row's rfi and is replaced on each bind, so a reused holder
        // never reports an earlier RFI.
        holder.clickTarget.setOnClickListener(v -> onItemClick.onClick(rfi));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
