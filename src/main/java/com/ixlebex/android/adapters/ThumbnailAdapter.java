/*
 * Shows thumbnail items in a sectioned, selectable list, with a text header row per section label
 * and one of two item layouts chosen by a factory method. Each item bind starts an asynchronous
 * file fetch for the thumbnail through the resource fetcher. It keeps that subscription both on
 * the view holder and in a shared composite, then fills in the selection state and caption text.
 * Taps and long presses either toggle selection or are published to subscribers of the click
 * observables, depending on whether selection mode is on. All pending fetches are disposed once
 * the adapter is detached from its list.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.genericviews.PicassoView;
import com.ixlebex.android.photos.views.ImageCaptionBanner;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.time.ZoneId;

public class ThumbnailAdapter extends SelectableSectionRecyclerAdapter<String, ThumbnailAdapter.ThumbnailModelHeaderViewHolder, ThumbnailModel, ThumbnailAdapter.ThumbnailModelViewHolder> {

    private static final int SQUARE_LAYOUT = R.layout.thumbnail_item_square;
    private static final int RECTANGULAR_LAYOUT = R.layout.snapshot_item_rectangular;

    private final ResourceFetcher resourceFetcher;
    private final PublishSubject<ThumbnailModel> clickSubject = PublishSubject.create();
    private final PublishSubject<ThumbnailModel> longClickSubject = PublishSubject.create();
    /**
     * Holds every live thumbnail fetch so they can be cancelled together on detach; a holder's
     * entry is replaced each time it is rebound.
     */
    private final CompositeDisposable thumbDisposables = new CompositeDisposable();

    /**
     * Layout resource for item rows, fixed at construction to either the square or the rectangular
     * layout.
     */
    private final int itemLayoutResId;

    /**
     * Private so callers pick a layout through the two factory methods.
     */
    private ThumbnailAdapter(Context context, int layout) {
        super(context);
        itemLayoutResId = layout;
        resourceFetcher = new ResourceFetcher(context);
    }

    public static ThumbnailAdapter forSquareItemLayout(Context context) {
        return new ThumbnailAdapter(context, SQUARE_LAYOUT);
    }


    public static ThumbnailAdapter forRectangularItemLayout(Context context) {
        return new ThumbnailAdapter(context, RECTANGULAR_LAYOUT);
    }

    @Override
    protected long getUniqueHeaderRowId(String label) {
        return getLongId(label);
    }

    @Override
    protected long getUniqueItemRowId(ThumbnailModel thumbnailModel, long itemPositionId) {
        // The row id comes from the model's uid and ignores the position id, so an item keeps its
        // id when it moves between positions or sections.
        return getLongId(thumbnailModel.getUid());
    }

    @Override
    protected ThumbnailModelHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        View itemParent = getLayoutInflater().inflate(R.layout.date_header, parent, false);
        return new ThumbnailModelHeaderViewHolder(itemParent);
    }

    @Override
    protected void bindHeaderViewHolder(ThumbnailModelHeaderViewHolder vh, String label, int position) {
        vh.title.setText(label);
    }

    @Override
    protected ThumbnailModelViewHolder createItemViewHolder(ViewGroup parent, int type) {
        ViewGroup itemParent = (ViewGroup) getLayoutInflater().inflate(itemLayoutResId, parent, false);
        return new ThumbnailModelViewHolder(itemParent);
    }

    @Override
    void bindItemViewHolder(ThumbnailModelViewHolder viewHolder, ThumbnailModel item, int position, boolean selectionOn, boolean isSelected) {

        // A recycled holder may still have a fetch running for its previous item; removing it from
        // the composite also disposes it, so a late result cannot paint the old thumbnail into
        // this row.
        if (viewHolder.thumbDisposable != null) {
            thumbDisposables.remove(viewHolder.thumbDisposable);
        }

        // The image view is cleared as soon as the fetch is subscribed, so the row shows no stale
        // picture while the new file loads; errors are swallowed and leave it empty.
        viewHolder.thumbDisposable = resourceFetcher.getFile(item.getThumbnailArgs())
                .doOnSubscribe(disposable -> viewHolder.picassoView.clear())
                .subscribe(viewHolder::setThumbFile, throwable -> {
                    // A failed fetch leaves the thumbnail cleared.
                });

        thumbDisposables.add(viewHolder.thumbDisposable);

        viewHolder.selectionIcon.setVisibility(selectionOn ? View.VISIBLE : View.GONE);
        viewHolder.selectionIcon.setSelected(isSelected);
        viewHolder.picassoView.setSelected(isSelected);
        viewHolder.captionBanner.showName(item.getTitle());
        // The creation time is shown in the device's current default time zone.
        viewHolder.captionBanner.showTimestamp(item.getUserCreatedAt().atZone(ZoneId.systemDefault()));

        // In selection mode a tap toggles selection at the position given to this bind; otherwise
        // the item is published to click subscribers.
        viewHolder.root.setOnClickListener(view -> {
            if(selectionOn) toggleItemSelection(position);
            else clickSubject.onNext(item);
        });

        // Outside selection mode a long press publishes the item and selects it, and returning
        // true consumes the event; in selection mode it returns false and leaves the event
        // unhandled.
        viewHolder.root.setOnLongClickListener(view -> {
            if (!selectionOn) {
                longClickSubject.onNext(item);
                toggleItemSelection(position);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Disposes every tracked fetch so no result reaches row views after the list lets go of
        // this adapter.
        thumbDisposables.dispose();
    }

    /**
     * Exposed as an Observable so callers can subscribe but not emit; being a PublishSubject, it
     * delivers only clicks made after subscription.
     */
    public Observable<ThumbnailModel> getClickObservable() {
        return clickSubject;
    }

    public Observable<ThumbnailModel> getLongClickObservable() {
        return longClickSubject;
    }

    static final class ThumbnailModelHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ThumbnailModelHeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    static final class ThumbnailModelViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public PicassoView picassoView;
        ImageView selectionIcon;
        ImageCaptionBanner captionBanner;
        Disposable thumbDisposable;

        ThumbnailModelViewHolder(ViewGroup parent) {
            super(parent);
            root = parent;
            picassoView = (PicassoView) parent.findViewById(R.id.thumbnailView);
            selectionIcon = (ImageView) parent.findViewById(R.id.selection_icon);
            captionBanner = (ImageCaptionBanner) parent.findViewById(R.id.captionBanner);
        }

        /**
         * Called on each successful fetch to hand the fetched file to the image view.
         */
        void setThumbFile(File file) {
            picassoView.setFile(file);
        }
    }
}
