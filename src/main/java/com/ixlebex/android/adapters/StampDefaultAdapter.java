/*
 * Shows stamp defaults grouped under string headers. Each item row has a punch icon built from the
 * stamp's acronym and the stamp's title. The editing flag lives in a behavior relay.
 * setEditingMode updates it and redraws every row, and each bind reads the current value once to
 * choose the row's tap action. In select mode a tap emits the stamp on onItemSelected. In editing
 * mode the edit icon is shown and a tap emits on onItemEdit, except for the general stamp, which
 * gets no action.
 */
package com.ixlebex.android.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.ixlebex.android.R;
import com.ixlebex.android.databinding.StampDefaultListItemBinding;
import com.ixlebex.android.databinding.StampDefaultsPickerListHeaderBinding;
import com.ixlebex.android.dmodel.StampDefault;
import com.ixlebex.android.features.issues.viewmodels.PunchPickerViewModel;
import com.ixlebex.android.views.PunchView;
import com.ixlebex.android.views.PunchViewModel;

import io.reactivex.Observable;

public class StampDefaultAdapter extends SectionRecyclerAdapter<String, StampDefaultAdapter.HeaderViewHolder, StampDefault, StampDefaultAdapter.ViewHolder> {

    /**
     * These publish relays emit only to subscribers present at the time of a tap and buffer
     * nothing.
     */
    private final PublishRelay<StampDefault> onItemSelected = PublishRelay.create();
    private final PublishRelay<StampDefault> onItemEdit = PublishRelay.create();
    /**
     * Starts as false, so rows are in select mode until setEditingMode(true) is called; it replays
     * its latest value to each new subscriber.
     */
    private final BehaviorRelay<Boolean> isEditingSubject = BehaviorRelay.createDefault(false);

    private final boolean isStampBased;

    public StampDefaultAdapter(Context context, boolean isStampBased) {
        super(context);
        this.isStampBased = isStampBased;
    }

    public Observable<StampDefault> onItemSelected() {
        return onItemSelected;
    }

    public Observable<StampDefault> onItemEdit() {
        return onItemEdit;
    }

    public Observable<Boolean> isEditing() {
        // distinctUntilChanged drops repeats, but a new subscriber's first value always passes, so
        // each bind still receives the current mode.
        return isEditingSubject.distinctUntilChanged().hide();
    }

    public void setEditingMode(boolean isEditing) {
        isEditingSubject.accept(isEditing);
        // A full redraw is needed because each row reads the mode only when it is bound.
        notifyDataSetChanged();
    }

    @Override
    protected long getUniqueHeaderRowId(String headerData) {
        return getLongId(headerData);
    }

    @Override
    protected long getUniqueItemRowId(StampDefault itemData, long headerId) {
        // XOR with the header id gives the same stamp uid different row ids under headers that
        // have different ids.
        return getLongId(itemData.getUid()) ^ headerId;
    }

    @Override
    protected HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(getLayoutInflater().inflate(R.layout.stamp_defaults_picker_list_header, parent, false));
    }

    @Override
    protected void bindHeaderViewHolder(HeaderViewHolder viewHolder, String header, int position) {
        viewHolder.title.setText(header);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.stamp_default_list_item, parent, false));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void bindItemViewHolder(ViewHolder viewHolder, StampDefault item, int position) {

        // The icon model is rebuilt on every bind from the acronym and the stamp-based flag; the
        // other arguments are the same for every row.
        PunchViewModel stampViewModel = new PunchViewModel("open",
                item.getAcronym(),
                isStampBased,
                PunchView.Size.LARGE,
                "#FF0000");
        viewHolder.punchIcon.updateData(stampViewModel);
        viewHolder.punchTitle.setText(item.getTitle());

        // A behavior relay emits its current value as soon as it is subscribed to, so this
        // callback runs before bind returns and take(1) then ends the subscription.
        isEditing().take(1).subscribe(editing -> {
            if (editing) { // editing mode
                // In editing mode, the row whose acronym is GENERAL_STAMP_ACRONYM is given no edit
                // action.
                if (item.getAcronym() == PunchPickerViewModel.GENERAL_STAMP_ACRONYM) {
                    // Setting the listener to null stops a recycled holder from keeping a tap
                    // action from its previous stamp.
                    viewHolder.summary.setOnClickListener(null);
                    viewHolder.editIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.editIcon.setVisibility(View.VISIBLE);

                    viewHolder.summary.setOnClickListener(v -> onItemEdit.accept(item));
                }
            } else { // select mode
                // In select mode the edit icon is hidden for every row, and a tap selects the
                // stamp.
                viewHolder.editIcon.setVisibility(View.GONE);

                viewHolder.summary.setOnClickListener(v -> onItemSelected.accept(item));
            }
        });
    }

    /**
     * Holds the item row's views, taken once from the list item binding so that bind does no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout summary;
        final PunchView punchIcon;
        final TextView punchTitle;
        final AppCompatButton editIcon;

        ViewHolder(View itemView) {
            super(itemView);
            final StampDefaultListItemBinding binding = StampDefaultListItemBinding.bind(itemView);
            summary = binding.stampDefaultSummary;
            punchIcon = binding.stampIcon;
            punchTitle = binding.stampDefaultName;
            editIcon = binding.stampDefaultListItemEditIcon;
        }
    }

    /**
     * Holds only the header title view, which bindHeaderViewHolder fills with the section's header
     * string.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            final StampDefaultsPickerListHeaderBinding binding = StampDefaultsPickerListHeaderBinding.bind(itemView);
            title = binding.title;
        }
    }

}
