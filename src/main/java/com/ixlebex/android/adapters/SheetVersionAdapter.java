/*
 * Lists sheet versions as uid/title pairs, each with a radio button. A row's button is checked
 * when its uid equals the current sheet uid given at construction. A tap on the row or on its
 * radio button passes that row's pair to the same click callback. The pair is Parcelable, so it
 * can be written into a Parcel and restored from one.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.core.interfaces.OnItemClick;
import com.ixlebex.android.databinding.SheetVersionListItemBinding;

public class SheetVersionAdapter extends ListRecyclerAdapter<SheetVersionAdapter.SheetVersionTuple, SheetVersionAdapter.SheetVersionViewHolder> {

    private final String currentSheetUid;
    private final OnItemClick<SheetVersionTuple> onItemClick;

    public SheetVersionAdapter(Context context, String currentSheetUid, OnItemClick<SheetVersionTuple> onItemClick) {
        super(context);
        this.currentSheetUid = currentSheetUid;
        this.onItemClick = onItemClick;
    }

    @Override
    protected long getUniqueItemRowId(SheetVersionTuple item) {
        // The stable row id is derived from the version uid through the base class helper.
        return getLongId(item.uid);
    }

    @Override
    protected SheetVersionViewHolder createItemViewHolder(ViewGroup parent) {
        return new SheetVersionViewHolder(getLayoutInflater().inflate(R.layout.sheet_version_list_item, parent, false));
    }

    @Override
    protected void bindItemViewHolder(SheetVersionViewHolder holder, SheetVersionTuple item) {
        // item.uid must not be null; a null currentSheetUid leaves every row unchecked.
        if (item.uid.equals(currentSheetUid)) {
            // Both branches set the state because a recycled holder would otherwise keep the
            // checked state of its previous row.
            holder.radioButton.setChecked(true);

        } else {
            holder.radioButton.setChecked(false);
        }

        holder.title.setText(item.title);

        holder.root.setOnClickListener(v -> onItemClick.onClick(item));
        // A clickable RadioButton takes its own taps, so it needs its own listener to reach the
        // same callback as the row.
        holder.radioButton.setOnClickListener(v -> onItemClick.onClick(item));
    }

    static class SheetVersionViewHolder extends RecyclerView.ViewHolder {
        final View root;
        final RadioButton radioButton;
        public TextView title;

        SheetVersionViewHolder(View itemView) {
            super(itemView);
            final SheetVersionListItemBinding binding = SheetVersionListItemBinding.bind(itemView);
            root = binding.getRoot();
            radioButton = binding.radioButton;
            title = binding.title;
        }
    }


    public static class SheetVersionTuple implements Parcelable {
        public final String uid;
        public final String title;

        public SheetVersionTuple(String uid, String title) {
            this.uid = uid;
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written uid first, then title; createFromParcel must read them in that
            // same order.
            dest.writeString(uid);
            dest.writeString(title);
        }

        public static final Creator<SheetVersionTuple> CREATOR = new Creator<SheetVersionTuple>() {
            @Override
            public SheetVersionTuple createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so the first string read becomes uid and
                // the second becomes title.
                return new SheetVersionTuple(in.readString(), in.readString());
            }

            @Override
            public SheetVersionTuple[] newArray(int size) {
                return new SheetVersionTuple[size];
            }
        };
    }
}
