/*
 * Shows the items an RFI references (documents, snapshots and photos) as tiles, each with an image
 * and an optional title. The item's class picks an AssetReference.AssetType, whose ordinal is the
 * view type that onCreateViewHolder maps to one of three holders sharing the rfi_ref_view layout.
 * Binding always unbinds first, so a holder's earlier thumbnail subscription is disposed before a
 * new one starts. Tapping a tile opens the detail screen or the document, and snapshot and photo
 * taps also log an analytics event. A long press, offered only while the RFI is unlocked, asks
 * whether to delete the reference through the repository.
 */
package com.ixlebex.android.features.rfi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.activities.RfiReferenceDetailActivity;
import com.ixlebex.android.adapters.ListRecyclerAdapter;
import com.ixlebex.android.core.interfaces.RfiReferencedItem;
import com.ixlebex.android.dmodel.AssetReference;
import com.ixlebex.android.dmodel.Photo;
import com.ixlebex.android.documents.DocumentOpener;
import com.ixlebex.android.documents.RfiReferencedDocument;
import com.ixlebex.android.domain.model.PhotoModel;
import com.ixlebex.android.domain.model.Rfi;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.extensions.PhotoExtensionsKt;
import com.ixlebex.android.features.rfi.data.RfiReferenceRepository;
import com.ixlebex.android.features.snapshots.Snapshot;
import com.ixlebex.android.genericviews.PicassoView;
import com.ixlebex.android.photos.views.PhotoWatermarkBadge;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RfiGalleryAdapter extends ListRecyclerAdapter<RfiReferencedItem, RfiGalleryAdapter.ViewHolder<RfiReferencedItem>> {
    /**
     * Supplies projectUid and uid for deletes, launch intents and analytics, and its locked flag
     * gates removal and is passed on to the detail screen.
     */
    private final Rfi rfi;
    private final ResourceFetcher resourceFetcher;
    private final RfiReferenceRepository rfiReferenceRepository;
    private final Activity activity;
    private final RfiAnalytics rfiAnalytics;

    public RfiGalleryAdapter(Activity activity, Rfi rfi) {
        super(activity);
        this.rfi = rfi;
        this.activity = activity;
        this.resourceFetcher = new ResourceFetcher(getContext().getApplicationContext());
        this.rfiReferenceRepository = new RfiReferenceRepository(IxleBexApp.getApp(getContext().getApplicationContext()));
        this.rfiAnalytics = IxleBexApp.getApp(getContext()).getAnalytics().getRfi();
    }

    @Override
    protected long getUniqueItemRowId(RfiReferencedItem rfiReferencedItem) {
        // The row id is the 32-bit hash of toString widened to long, so two items whose toString
        // matches share an id.
        return rfiReferencedItem.toString().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal returned here must match one of the three comparisons in onCreateViewHolder.
        return getAssetType(getItem(position)).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three holder types share one layout; they differ only in how bind fills the image
        // and sets the click.
        RelativeLayout rfiRefView = (RelativeLayout) getLayoutInflater().inflate(R.layout.rfi_ref_view, parent, false);
        if (viewType == AssetReference.AssetType.DOCUMENT.ordinal()) return new DocumentViewHolder(rfiRefView);
        if (viewType == AssetReference.AssetType.PHOTO.ordinal()) return new PhotoViewHolder(rfiRefView);
        if (viewType == AssetReference.AssetType.SNAPSHOT.ordinal()) return new SnapshotViewHolder(rfiRefView);
        return null;
    }

    @Override
    protected ViewHolder<RfiReferencedItem> createItemViewHolder(@NonNull ViewGroup parent) {
        // Holders are built in onCreateViewHolder from the view type instead, since one type per
        // adapter cannot cover the three holder classes.
        return null;
    }

    @Override
    protected void bindItemViewHolder(@NonNull ViewHolder<RfiReferencedItem> holder, @NonNull RfiReferencedItem data) {
        // Unbinding first disposes the thumbnail request of the item this recycled holder showed
        // before, so a late result cannot land on the new item's tile.
        holder.unbind();
        holder.bind(data);
    }

    /**
     * Checks run in order document, snapshot, photo, and the first match wins; the same type is
     * sent to the repository on delete.
     */
    private AssetReference.AssetType getAssetType(RfiReferencedItem rfiReferencedItem) {
        if (rfiReferencedItem instanceof RfiReferencedDocument) return AssetReference.AssetType.DOCUMENT;
        if (rfiReferencedItem instanceof Snapshot) return AssetReference.AssetType.SNAPSHOT;
        if (rfiReferencedItem instanceof Photo) return AssetReference.AssetType.PHOTO;
        return null;
    }

    private void showRemoveReferenceDialog(RfiReferencedItem item) {

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
        dialogBuilder.setTitle(activity.getResources().getString(R.string.remove_rfi_ref_title));

        final TextView message = new TextView(activity);
        message.setText(activity.getResources().getString(R.string.remove_rfi_ref_confirmation));
        message.setTextSize(18);
        message.setPadding(50, 70, 50, 70);
        dialogBuilder.setView(message);
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        // Cancel has no listener and only closes the dialog; Remove deletes the reference
        // identified by project uid, RFI uid, asset type and item uid.
        dialogBuilder.setPositiveButton(R.string.remove, (dialog, which) -> {
            rfiReferenceRepository.delete(rfi.projectUid, rfi.uid, getAssetType(item), item.getUid());
        });
        dialogBuilder.show();
    }

    /**
     * Sends "rfi.reference.view" with project, rfi and ref_type keys; the holders pass "snapshot"
     * or "photo".
     */
    private void logRfiReferenceViewEvent(String referenceType) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("project", rfi.projectUid);
        eventMap.put("rfi", rfi.uid);
        eventMap.put("ref_type", referenceType);
        rfiAnalytics.logEvent("rfi.reference.view", eventMap);
    }

    /**
     * Finds the image and title views once per holder; subclasses add the image content and the
     * tap action on top of this bind.
     */
    abstract class ViewHolder<T extends RfiReferencedItem> extends RecyclerView.ViewHolder {
        PicassoView picassoView;
        TextView refDescription;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.picassoView = itemView.findViewById(R.id.rfi_ref_image);
            this.refDescription = itemView.findViewById(R.id.rfi_ref_text);
        }

        void bind(T data) {
            // The rfi is fixed for the whole adapter, so either every holder gets the long-press
            // removal or none does.
            if (!rfi.locked) {
                picassoView.setOnLongClickListener(view -> {
                    showRemoveReferenceDialog(data);
                    return true;
                });
            }
            String title = data.getDisplayTitle(activity);
            // A null or empty title hides the text; both branches set visibility because a reused
            // holder may still be GONE from an earlier item.
            if (TextUtils.isEmpty(title)) {
                refDescription.setVisibility(View.GONE);
            } else {
                refDescription.setVisibility(View.VISIBLE);
                refDescription.setText(title);
            }

        }

        /**
         * Nothing to release here; the snapshot and photo holders override this to dispose their
         * thumbnail subscriptions.
         */
        void unbind() {
        }
    }

    class SnapshotViewHolder extends ViewHolder<Snapshot> {
        private Disposable thumbDisposable;

        SnapshotViewHolder(View itemView) {
            super(itemView);
        }

        void bind(Snapshot data) {
            super.bind(data);
            // The thumbnail arrives asynchronously; errors are swallowed, leaving the image view
            // as it was, and the Disposable is kept so unbind can cancel it.
            thumbDisposable = resourceFetcher.getFile(data.getThumbResourceFetcherArgs(activity))
                    .subscribe(file -> picassoView.setFile(file), throwable -> { });
            picassoView.setOnClickListener(view ->{
                // The detail screen receives the snapshot, its source fetcher arguments, the asset
                // type name and the locked flag.
                activity.startActivity(RfiReferenceDetailActivity.getLaunchIntent(activity, rfi.projectUid, rfi.uid, data, data.getSourceResourceFetcherArgs(activity), getAssetType(data).name(), rfi.locked));
                logRfiReferenceViewEvent("snapshot");
            });

        }

        @Override
        void unbind() {
            super.unbind();
            if (thumbDisposable != null) thumbDisposable.dispose();
        }
    }

    class PhotoViewHolder extends ViewHolder<Photo> {
        private Disposable thumbDisposable;
        private PhotoWatermarkBadge.Badger<RelativeLayout> watermark360 ;
        PhotoViewHolder(RelativeLayout itemView) {
            super(itemView);
            // The badger is created once per holder from its layout and updated on every bind
            // through show.
            watermark360 = PhotoWatermarkBadge.Badger.from(itemView);
        }
        void bind(Photo data) {
            super.bind(data);
            // Photos are always resolved in IXLEBEX mode, for the watermark, the thumbnail and
            // the source arguments alike.
            ProjectMode projectMode = ProjectMode.IXLEBEX;
            PhotoModel photoModel = PhotoExtensionsKt.toPhotoModel(data, projectMode);
            watermark360.show(photoModel);
            thumbDisposable = resourceFetcher.getFile(data.getThumbResourceFetcherArgs(activity, projectMode))
                    .subscribe(file -> picassoView.setFile(file), throwable -> { });
            picassoView.setOnClickListener(view -> {
                // In IXLEBEX mode the source arguments are cast to the PG variant the detail
                // screen takes.
                activity.startActivity(RfiReferenceDetailActivity.getLaunchIntent(activity, rfi.projectUid, rfi.uid, data, (ResourceFetcher.Args.PG) data.getSourceResourceFetcherArgs(activity, ProjectMode.IXLEBEX), getAssetType(data).name(), rfi.locked));
                logRfiReferenceViewEvent("photo");
            });
        }

        @Override
        void unbind() {
            super.unbind();
            if (thumbDisposable != null) thumbDisposable.dispose();
        }
    }

    class DocumentViewHolder extends ViewHolder<RfiReferencedDocument>{

        DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind(RfiReferencedDocument data) {
            super.bind(data);
            // Documents use a fixed attachment icon instead of a fetched thumbnail, so there is no
            // subscription and unbind stays the base no-op.
            picassoView.setResource(R.drawable.ic_attachment_ref);
            // Unlike snapshots and photos, opening a document logs no analytics event here.
            picassoView.setOnClickListener(view -> DocumentOpener.openActivity(activity, data));
        }
    }
}
