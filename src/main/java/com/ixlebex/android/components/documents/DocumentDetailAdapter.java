/*
 * Shows documents as rows grouped under section-title headers and reports taps as RxJava streams
 * instead of taking callbacks. SectionRecyclerAdapter drives the create and bind hooks here,
 * calling bindFirstHeaderViewHolder for the top section so its divider can be dropped. Each item
 * bind sets the title, date and icon, then reattaches click, long-click and, when showOverflow is
 * on, a popup menu whose remove entry emits on removeClickSubject. Callers subscribe through the
 * get...Observable methods.
 */
package com.ixlebex.android.components.documents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.adapters.SectionRecyclerAdapter;
import com.ixlebex.android.components.R;
import com.ixlebex.android.components.databinding.DocumentDetailHeaderBinding;
import com.ixlebex.android.components.databinding.DocumentDetailItemBinding;
import com.ixlebex.android.dates.DateConstants;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DocumentDetailAdapter extends SectionRecyclerAdapter<String, DocumentDetailAdapter.DocumentDetailHeaderViewHolder, DocumentDetailItem, DocumentDetailAdapter.DocumentDetailViewHolder> {

    /**
     * PublishSubject only delivers events to observers subscribed when the event fires, so a tap
     * made before the host subscribes is dropped rather than replayed.
     */
    private final PublishSubject<DocumentDetailItem> clickSubject = PublishSubject.create();
    private final PublishSubject<DocumentDetailItem> longClickSubject = PublishSubject.create();
    private final PublishSubject<DocumentDetailItem> removeClickSubject = PublishSubject.create();
    private final PublishSubject<String> sheetClickSubject = PublishSubject.create();

    /**
     * Read on every item bind, so a change through setShowOverflow only shows on rows bound
     * afterwards; nothing here refreshes rows already on screen.
     */
    private boolean showOverflow;

    public DocumentDetailAdapter(Context context) {
        this(context, false);
    }

    public DocumentDetailAdapter(Context context, boolean showOverflow) {
        super(context);
        this.showOverflow = showOverflow;
    }

    @Override
    protected long getUniqueHeaderRowId(String item) {
        // The header id comes from the section title text alone.
        return getLongId(item);
    }

    @Override
    protected long getUniqueItemRowId(DocumentDetailItem item, long defaultId) {
        // defaultId is ignored; the id follows the document's uid, so a row keeps its id when its
        // position changes.
        return getLongId(item.getDocumentUid());
    }

    @Override
    protected DocumentDetailHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new DocumentDetailHeaderViewHolder(DocumentDetailHeaderBinding.inflate(getLayoutInflater(), parent, false));
    }

    @Override
    protected void bindFirstHeaderViewHolder(DocumentDetailHeaderViewHolder holder, String headerItem, int sectionPosition) {
        holder.title.setText(headerItem);
        holder.divider.setVisibility(View.GONE);
    }

    @Override
    protected void bindHeaderViewHolder(DocumentDetailHeaderViewHolder holder, String headerItem, int sectionPosition) {
        holder.title.setText(headerItem);
        holder.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected DocumentDetailViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new DocumentDetailViewHolder(DocumentDetailItemBinding.inflate(getLayoutInflater(), parent, false));
    }

    public Observable<DocumentDetailItem> getDocumentClickObservable() {
        return clickSubject;
    }

    public Observable<DocumentDetailItem> getDocumentLongClickObservable() {
        return longClickSubject;
    }

    public Observable<DocumentDetailItem> getDocumentRemoveClickObservable() {
        return removeClickSubject;
    }

    public Observable<String> getSheetClickObservable() {
        return sheetClickSubject;
    }

    @Override
    protected void bindItemViewHolder(DocumentDetailAdapter.DocumentDetailViewHolder holder, DocumentDetailItem item, int sectionPosition) {
        holder.attachmentName.setText(item.getTitle());
        holder.attachmentName.setEnabled(item.isOpenable());
        holder.attachmentDate.setText(DateConstants.getDateTimeFormat(getContext()).format(item.getUpdatedAt()));
        // Listeners are replaced on every bind and capture the current item, so a recycled row
        // never reports the document it showed before.
        holder.getRoot().setOnClickListener(v -> clickSubject.onNext(item));
        holder.getRoot().setOnLongClickListener(v -> {
            longClickSubject.onNext(item);
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire for the same gesture.
            return true;
        });

        if (showOverflow) {
            holder.binding.overflow.setVisibility(View.VISIBLE);
            holder.binding.overflow.setOnClickListener(v -> {
                // A fresh popup is built on each tap and anchored to the overflow button that was
                // pressed.
                PopupMenu popupMenu = new PopupMenu(this.getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_remove, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(item1 -> {
                    // Only the remove entry emits; any other menu id is still reported as handled.
                    if (item1.getItemId() == R.id.remove) {
                        removeClickSubject.onNext(item);
                    }
                    return true;
                });
                popupMenu.show();
            });
        } else {
            // Hiding the button is not enough for a recycled row, so its listener is also cleared.
            holder.binding.overflow.setVisibility(View.GONE);
            holder.binding.overflow.setOnClickListener(null);
        }

        // The icon and tint come from the category resolved from both the file type and the MIME
        // type.
        DocumentCategory documentCategory = DocumentCategoryMap.getDocumentCategory(item.getFileType(), item.getMimeType());
        holder.icon.setImageResource(documentCategory.getIcon());
        holder.icon.setAlloyTint(documentCategory.getTint());

        // The link row and its parts are hidden on every bind, so rows from this adapter never
        // show them.
        holder.link1.setVisibility(View.GONE);
        holder.link2.setVisibility(View.GONE);
        holder.more.setVisibility(View.GONE);
        holder.linkRow.setVisibility(View.GONE);
    }

    public void setShowOverflow(boolean showOverflow) {
        this.showOverflow = showOverflow;
    }

    /**
     * Caches the generated binding's views once per holder so binds don't look them up again.
     */
    static class DocumentDetailViewHolder extends RecyclerView.ViewHolder {

        public DocumentDetailItemBinding binding;
        public AlloyImageView icon;
        public TextView attachmentName;
        public TextView attachmentDate;
        public TextView link1_text;
        public TextView more;
        public View linkRow;
        public View link1;
        public View link2;

        DocumentDetailViewHolder(DocumentDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.icon = binding.pdfIcon;
            this.attachmentName = binding.attachmentName;
            this.attachmentDate = binding.documentCreatedDate;
            this.linkRow = binding.linkRow;
            this.link1 = binding.link1;
            this.link2 = binding.link2;
            this.link1_text = binding.link2Text;
            this.more = binding.more;
        }

        ConstraintLayout getRoot() {
            return binding.getRoot();
        }

    }

    static class DocumentDetailHeaderViewHolder extends RecyclerView.ViewHolder {
        public DocumentDetailHeaderBinding binding;
        public View divider;
        public TextView title;

        DocumentDetailHeaderViewHolder(DocumentDetailHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The divider in this binding is a nested binding, so its root view is what gets shown
            // or hidden.
            this.divider = binding.divider.getRoot();
            this.title = binding.title;
        }
    }
}
