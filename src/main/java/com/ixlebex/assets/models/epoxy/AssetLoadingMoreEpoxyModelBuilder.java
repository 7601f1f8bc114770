/*
 * Declares the chainable configuration calls for the loading-more model. The calls cover ids,
 * layout, bind and unbind callbacks, two visibility callbacks and a span-size override. Each call
 * returns the builder, so settings can be set in one chained expression. The calls match the empty
 * bulk-assets builder, except that the listener types use the Loadingholder holder.
 */
package com.ixlebex.assets.models.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A Builder to generate the concrete implementation of {@link AssetLoadingMoreEpoxyModel}
 */
public interface AssetLoadingMoreEpoxyModelBuilder {
  AssetLoadingMoreEpoxyModelBuilder id(long id);

  AssetLoadingMoreEpoxyModelBuilder id(long id1, long id2);

  /**
   * At least one CharSequence key is required, and more may follow.
   */
  AssetLoadingMoreEpoxyModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  AssetLoadingMoreEpoxyModelBuilder id(CharSequence key);

  AssetLoadingMoreEpoxyModelBuilder id(CharSequence key1, long id2);

  /**
   * Any count of numbers, passed as varargs, makes up the id.
   */
  AssetLoadingMoreEpoxyModelBuilder id(Number... otherIds);

  /**
   * Takes a layout resource id for the item's view.
   */
  AssetLoadingMoreEpoxyModelBuilder layout(int i);

  /**
   * The listener types name the concrete AssetLoadingMoreEpoxyModel_ and its Loadingholder
   * holder, so callbacks receive the concrete model.
   */
  AssetLoadingMoreEpoxyModelBuilder onBind(OnModelBoundListener<AssetLoadingMoreEpoxyModel_, AssetLoadingMoreEpoxyModel.Loadingholder> callback);

  /**
   * The callback receives the concrete model and the holder being released.
   */
  AssetLoadingMoreEpoxyModelBuilder onUnbind(OnModelUnboundListener<AssetLoadingMoreEpoxyModel_, AssetLoadingMoreEpoxyModel.Loadingholder> callback);

  /**
   * Receives the model, its holder and an integer visibility state.
   */
  AssetLoadingMoreEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AssetLoadingMoreEpoxyModel_, AssetLoadingMoreEpoxyModel.Loadingholder> callback);

  /**
   * Receives visible height and width as percentages and as sizes, together with the model and
   * holder.
   */
  AssetLoadingMoreEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AssetLoadingMoreEpoxyModel_, AssetLoadingMoreEpoxyModel.Loadingholder> callback);

  /**
   * Lets the model pick its own span size in a grid layout.
   */
  AssetLoadingMoreEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverrideCallback);
}
