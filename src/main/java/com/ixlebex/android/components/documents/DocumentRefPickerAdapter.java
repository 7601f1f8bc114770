/*
 * Lists linkable documents as checkbox rows under section headers so the user can pick references.
 * ReferencePickerAdapter is given the starting set of selected ids, and for each row it passes
 * bindItemViewHolder whether that row is disabled or selected. Tapping an enabled row flips its
 * checkbox in place and passes the document to the OnItemClick callback. Nothing in this class
 * changes selectedItems, so keeping the selection in step with the taps is left to that callback.
 */
package com.ixlebex.android.components.documents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.components.databinding.DocumentCheckboxListItemBinding;
import com.ixlebex.android.components.databinding.DocumentHeaderItemBinding;
import com.ixlebex.android.core.adapters.ReferencePickerAdapter;
import com.ixlebex.android.core.interfaces.OnItemClick;
import com.ixlebex.android.dates.DateConstants;

import java.util.Set;

public class DocumentRefPickerAdapter extends ReferencePickerAdapter<String, DocumentRefPickerAdapter.HeaderViewHolder, LinkableDocument, DocumentRefPickerAdapter.DocumentHolder> {

    /**
     * Receives every tap on an enabled row, after the row's checkbox has been flipped.
     */
    private final OnItemClick<LinkableDocument> onItemClickListener;

    public DocumentRefPickerAdapter(Context context, OnItemClick<LinkableDocument> onDocumentClick, Set<String> selectedItems) {
        super(context, selectedItems);
        this.onItemClickListener = onDocumentClick;
    }

    @Override
    protected long getUniqueHeaderRowId(String item) {
        return getLongId(item);
    }

    @Override
    protected long getUniqueItemRowId(LinkableDocument item, long defaultId) {
        // The row id follows the document's uid rather than its position.
        return getLongId(item.getUid());
    }

    @Override
    protected HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(DocumentHeaderItemBinding.inflate(getLayoutInflater(), parent, false));
    }

    @Override
    protected void bindHeaderViewHolder(HeaderViewHolder holder, String headerItem, int sectionPosition) {
        holder.title.setText(headerItem);
        holder.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindFirstHeaderViewHolder(HeaderViewHolder holder, String headerItem, int sectionPosition) {
        holder.title.setText(headerItem);
        // INVISIBLE rather than GONE keeps the divider's space, so the first header stays as tall
        // as the others while showing no line.
        holder.divider.setVisibility(View.INVISIBLE);
    }

    @Override
    protected DocumentHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new DocumentHolder(DocumentCheckboxListItemBinding.inflate(getLayoutInflater(), parent, false));
    }

    @Override
    protected void bindItemViewHolder(DocumentHolder holder, LinkableDocument document, boolean isDisabled, boolean isSelected) {
        holder.title.setText(document.getDocument().getName());
        // The update time is converted to epoch milliseconds before it reaches the date-time
        // formatter.
        holder.date.setText(DateConstants.getDateTimeFormat(getContext()).format(document.getDocument().getUpdatedAt().toEpochMilli()));

        String fileDescription = document.getDocument().getDescription();
        // Null or whitespace-only descriptions hide the field, and null becomes empty text, so a
        // recycled row never keeps the previous document's description.
        holder.description.setVisibility(fileDescription != null && !fileDescription.isBlank() ? View.VISIBLE : View.GONE);
        holder.description.setText(fileDescription == null ? "" : fileDescription);

        // A disabled row is shown checked whatever isSelected says, and its click listener is
        // removed so it can't be toggled.
        if (isDisabled) {
            holder.getRoot().setEnabled(false);
            holder.getRoot().setOnClickListener(null);
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(isSelected);
            holder.getRoot().setEnabled(true);
            holder.getRoot().setOnClickListener(v -> onClick(document, holder));
        }
    }

    private void onClick(LinkableDocument document, DocumentHolder holder) {
        // The checkbox is flipped directly on the bound view instead of through a rebind, so the
        // row updates before the callback runs.
        holder.toggleSelected();
        onItemClickListener.onClick(document);
    }

    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public DocumentHeaderItemBinding binding;
        public TextView title;
        public View divider;

        HeaderViewHolder(DocumentHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.title = binding.title;
            this.divider = binding.attachmentListDivider;
        }
    }

    protected static class DocumentHolder extends RecyclerView.ViewHolder {
        public DocumentCheckboxListItemBinding binding;
        public TextView title;
        public TextView description;
        public TextView date;
        public CheckBox checkBox;

        DocumentHolder(DocumentCheckboxListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.title = binding.documentTitle;
            this.description = binding.documentDescription;
            this.date = binding.documentCreatedDate;
            this.checkBox = binding.documentCheckbox;
        }

        /**
         * Inverts the checkbox's current state; two calls in a row restore it.
         */
        void toggleSelected() {
            checkBox.setChecked(!checkBox.isChecked());
        }

        /**
         * The root is a LinearLayout, and it serves as the click and enabled target for the whole
         * row.
         */
        LinearLayout getRoot() {
            return binding.getRoot();
        }
    }

}
