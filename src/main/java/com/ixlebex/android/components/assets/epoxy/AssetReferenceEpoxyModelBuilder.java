/*
 * Declares the chainable setters for an asset-reference list row: each call returns the builder,
 * so an id, layout, lifecycle listeners, the asset and its click callback can be set in one
 * expression. AssetReferenceEpoxyModel_ implements it and narrows each return type to itself, and
 * its setters for the asset and the listeners call onMutation before storing. The listener type
 * parameters tie each callback to that model class and its AssetViewHolder, so callbacks receive
 * the concrete model.
 */
package com.ixlebex.android.components.assets.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.assets.models.UIAssetListModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface AssetReferenceEpoxyModelBuilder {

    /**
     * The six id overloads differ only in what the row's stable id is built from: one long, one
     * string, or a combination of several values.
     */
    AssetReferenceEpoxyModelBuilder id(long id);

    AssetReferenceEpoxyModelBuilder id(CharSequence idStrings);

    AssetReferenceEpoxyModelBuilder id(CharSequence id, CharSequence... otherIds);

    AssetReferenceEpoxyModelBuilder id(long id1, long id2);

    AssetReferenceEpoxyModelBuilder id(CharSequence id, long id2);

    AssetReferenceEpoxyModelBuilder id(Number... ids);

    AssetReferenceEpoxyModelBuilder layout(int layoutRes);

    AssetReferenceEpoxyModelBuilder onBind(OnModelBoundListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelBoundListener);

    AssetReferenceEpoxyModelBuilder onUnbind(OnModelUnboundListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelUnboundListener);

    AssetReferenceEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelVisibilityStateChangedListener);

    AssetReferenceEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelVisibilityChangedListener);

    AssetReferenceEpoxyModelBuilder asset(UIAssetListModel asset);

    /**
     * The listener gets the asset plus whether it is checked. ReferencedAssetEpoxyModelBuilder uses a
     * one-argument listener instead.
     */
    AssetReferenceEpoxyModelBuilder clickListener(Function2<? super UIAssetListModel, ? super Boolean, Unit> clickListener);

    AssetReferenceEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
