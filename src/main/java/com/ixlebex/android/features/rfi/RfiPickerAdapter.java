/*
 * Lists RFIs as rows of number and title so one can be picked; tapping anywhere on a row passes
 * that RFI to the callback. The list changes only through setData, which copies the given list and
 * redraws everything, and clear throws.
 */
package com.ixlebex.android.features.rfi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.adapters.BaseRecyclerAdapter;
import com.ixlebex.android.core.interfaces.OnItemClick;
import com.ixlebex.android.databinding.RfiPickerItemBinding;
import com.ixlebex.android.domain.model.Rfi;
import com.ixlebex.android.features.rfi.data.RfiLabel;

import java.util.ArrayList;
import java.util.List;

public class RfiPickerAdapter extends BaseRecyclerAdapter<RfiPickerAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole row view, used as the click target.
         */
        final View view;
        final TextView number;
        final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);

            RfiPickerItemBinding binding = RfiPickerItemBinding.bind(itemView);

            this.view = itemView;
            this.number = binding.rfiNumber;
            this.title = binding.rfiTitle;
        }
    }

    private final List<Rfi> data = new ArrayList<>();
    private final Context context;
    private final OnItemClick<Rfi> onItemClickListener;

    public RfiPickerAdapter(Context context, OnItemClick<Rfi> onItemClickListener) {
        super(context);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Rfi> data) {
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the RFI uid through getLongId, so it stays with the RFI across setData
        // calls.
        return getLongId(data.get(position).uid);
    }

    @Override
    public void clear() {
        // Refused outright; pass an empty list to setData to empty the picker.
        throw new IllegalStateException("Don't call this");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.rfi_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Rfi rfi = data.get(position);
        // The listener is reset on every bind so a reused row reports the RFI now shown.
        holder.view.setOnClickListener(v -> onItemClickListener.onClick(rfi));

        holder.number.setText(RfiLabel.getNumString(context.getResources(), rfi.num));

        // A null or empty title falls back to the rfi_untitled string.
        if (TextUtils.isEmpty(rfi.title)) {
            holder.title.setText(context.getResources().getString(R.string.rfi_untitled));
        } else {
            holder.title.setText(rfi.title);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
