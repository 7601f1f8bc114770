/*
 * Shows a list of items in a RecyclerView, each row inflated from one layout and bound through
 * data binding, and reports row taps to a listener by annotation UID. Callers fill it with
 * setItems, which replaces the list and redraws every row, and register a Listener with
 * setListener. Each bound row takes its icon either from a punch drawable model or from a tinted
 * drawable resource.
 */
package com.ixlebex.android.overlappingannotations;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.databinding.IconWithTitleSubtitleItemBinding;
import com.ixlebex.android.listitem.IconWithTitleSubtitleItem;
import com.ixlebex.android.views.PunchDrawable;

import java.util.ArrayList;
import java.util.List;

public class OverlappingAnnotationsBottomSheetAdapter extends RecyclerView.Adapter<OverlappingAnnotationsBottomSheetAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is zero before setItems is called; setItems stores the
     * caller's list itself rather than a copy.
     */
    private List<IconWithTitleSubtitleItem> items = new ArrayList<>();
    private Listener listener;

    interface Listener {
        void onItemClicked(String annotationUid);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final IconWithTitleSubtitleItemBinding binding;
        public ViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }

    public OverlappingAnnotationsBottomSheetAdapter() {}

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icon_with_title_subtitle_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every item must really be a MultiTouchItem, since the cast throws for any other
        // IconWithTitleSubtitleItem in the list.
        MultiTouchItem item = (MultiTouchItem) items.get(position);
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps; with none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(item.getAnnotationUid());
            }
        });
        IconWithTitleSubtitleItemBinding binding =
                DataBindingUtil.bind(holder.itemView);
        binding.setVm(item);
        // A punch drawable model takes precedence; the color tint and icon resource are applied
        // only when that model is null.
        bindIcon(holder.itemView.getResources(), holder.binding, item);
    }

    private void bindIcon(Resources resources, IconWithTitleSubtitleItemBinding binding, MultiTouchItem item) {
        if (item.getPunchDrawableModel() != null) {
            binding.icon.setImageDrawable(new PunchDrawable(resources, item.getPunchDrawableModel()));
        } else {
            ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(item.getIconColorInt()));
            binding.icon.setImageResource(item.getIconRes());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<IconWithTitleSubtitleItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
