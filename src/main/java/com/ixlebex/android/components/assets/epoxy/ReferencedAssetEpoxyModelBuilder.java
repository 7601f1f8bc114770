/*
 * Declares chainable setters for a referenced-asset list row; each returns the builder, so the id,
 * layout, lifecycle listeners, asset and callbacks can be set in one expression. Its lifecycle
 * listener types are bound to ReferencedAssetEpoxyModel_ and that class's AssetViewHolder, so
 * callbacks receive that concrete model. Unlike AssetReferenceEpoxyModelBuilder, it carries two
 * single-argument callbacks, one for clicks and one for removal, and both receive only the asset.
 */
package com.ixlebex.android.components.assets.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.assets.models.UIAssetListModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ReferencedAssetEpoxyModelBuilder {

    ReferencedAssetEpoxyModelBuilder id(long id);

    ReferencedAssetEpoxyModelBuilder id(CharSequence idStrings);

    ReferencedAssetEpoxyModelBuilder id(CharSequence id, CharSequence... otherIds);

    ReferencedAssetEpoxyModelBuilder id(long id1, long id2);

    ReferencedAssetEpoxyModelBuilder id(CharSequence id, long id2);

    ReferencedAssetEpoxyModelBuilder id(Number... ids);

    ReferencedAssetEpoxyModelBuilder layout(int layoutRes);

    ReferencedAssetEpoxyModelBuilder onBind(OnModelBoundListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> onModelBoundListener);

    ReferencedAssetEpoxyModelBuilder onUnbind(OnModelUnboundListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> onModelUnboundListener);

    ReferencedAssetEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> onModelVisibilityStateChangedListener);

    ReferencedAssetEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ReferencedAssetEpoxyModel_, ReferencedAssetEpoxyModel.AssetViewHolder> onModelVisibilityChangedListener);

    ReferencedAssetEpoxyModelBuilder asset(UIAssetListModel asset);

    /**
     * Receives only the asset, with no checked flag, unlike
     * AssetReferenceEpoxyModelBuilder.clickListener.
     */
    ReferencedAssetEpoxyModelBuilder clickListener(Function1<? super UIAssetListModel, Unit> clickListener);

    /**
     * Takes the same one-argument function type as clickListener, so the compiler cannot tell the
     * two apart, and passing a callback to the other setter still compiles.
     */
    ReferencedAssetEpoxyModelBuilder removeClickListener(Function1<? super UIAssetListModel, Unit> removeClickListener);

    ReferencedAssetEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
