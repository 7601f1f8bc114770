/*
 * Declares the chainable setters for the gallery's loading-more list item. Each method returns the
 * builder, and the listener parameters are typed on PhotoGalleryLoadingMoreModel_ and its
 * LoadingMoreHolder, so callbacks get the concrete model and holder. Unlike HeaderModelBuilder it
 * has no content setter, so items built through it differ only by id, layout, listeners and span
 * size.
 */
package com.ixlebex.android.photos.photogallery;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Interface for creating loading-more models with a builder style.
 */
public interface PhotoGalleryLoadingMoreModelBuilder {

    PhotoGalleryLoadingMoreModelBuilder id(long id);

    PhotoGalleryLoadingMoreModelBuilder id(long id1, long id2);

    PhotoGalleryLoadingMoreModelBuilder id(CharSequence id);

    PhotoGalleryLoadingMoreModelBuilder id(CharSequence id, long id2);

    PhotoGalleryLoadingMoreModelBuilder id(CharSequence id, CharSequence... idSuffix);

    PhotoGalleryLoadingMoreModelBuilder id(Number... ids);

    PhotoGalleryLoadingMoreModelBuilder layout(int layoutRes);

    PhotoGalleryLoadingMoreModelBuilder onBind(OnModelBoundListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelBoundListener);

    PhotoGalleryLoadingMoreModelBuilder onUnbind(OnModelUnboundListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelUnboundListener);

    PhotoGalleryLoadingMoreModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelVisibilityStateChangedListener);

    PhotoGalleryLoadingMoreModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PhotoGalleryLoadingMoreModel_, PhotoGalleryLoadingMoreModel.LoadingMoreHolder> onModelVisibilityChangedListener);

    /**
     * The callback lets a grid choose how many spans this row covers; returning the total span
     * count, for example, makes the indicator fill a whole row.
     */
    PhotoGalleryLoadingMoreModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
