/*
 * Declares the chainable configuration calls for the empty bulk-assets list model. The calls cover
 * ids, layout, four lifecycle listeners and a span-size override. Each call returns the builder,
 * so a caller can chain settings in one expression. AssetEmptyBulkAssetsListEpoxyModel_ implements
 * it by passing each setting to the base model and returning itself. The listener types name that
 * concrete model and its AssetEmptyBulk holder.
 */
package com.ixlebex.assets.models.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A Builder to generate the concrete implementation of {@link AssetEmptyBulkAssetsListEpoxyModel}
 */
public interface AssetEmptyBulkAssetsListEpoxyModelBuilder {
  AssetEmptyBulkAssetsListEpoxyModelBuilder id(long id);

  AssetEmptyBulkAssetsListEpoxyModelBuilder id(long id1, long id2);

  /**
   * Builds an id from one required key followed by any number of further keys.
   */
  AssetEmptyBulkAssetsListEpoxyModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  AssetEmptyBulkAssetsListEpoxyModelBuilder id(CharSequence key);

  AssetEmptyBulkAssetsListEpoxyModelBuilder id(CharSequence key1, long id2);

  /**
   * Builds an id from any count of numbers passed as varargs.
   */
  AssetEmptyBulkAssetsListEpoxyModelBuilder id(Number... otherIds);

  AssetEmptyBulkAssetsListEpoxyModelBuilder layout(int i);

  /**
   * The callback receives the concrete model, the bound holder and its position.
   */
  AssetEmptyBulkAssetsListEpoxyModelBuilder onBind(OnModelBoundListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> callback);

  AssetEmptyBulkAssetsListEpoxyModelBuilder onUnbind(OnModelUnboundListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> callback);

  AssetEmptyBulkAssetsListEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> callback);

  AssetEmptyBulkAssetsListEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AssetEmptyBulkAssetsListEpoxyModel_, AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk> callback);

  /**
   * Lets the model set its own span size in a grid layout instead of the default.
   */
  AssetEmptyBulkAssetsListEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverrideCallback);
}
