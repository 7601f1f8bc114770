/*
 * Declares the chainable setters that LocationDetailsItemModel_ implements: id overloads, layout,
 * span size, four lifecycle listeners and the LocationDetailsViewModel. Every setter returns the
 * builder, so a controller can configure a model in one expression.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.LocationDetailsItemModel_ }.
 */
public interface LocationDetailsItemModelBuilder {
  /**
   * Each id overload gives a different way to key the model; one is normally chosen per model so
   * it stays stable across rebuilds.
   */
  LocationDetailsItemModelBuilder id(long id);

  LocationDetailsItemModelBuilder id(long id1, long id2);

  LocationDetailsItemModelBuilder id(CharSequence key);

  LocationDetailsItemModelBuilder id(CharSequence key1, long key2);

  LocationDetailsItemModelBuilder id(CharSequence key1, CharSequence... key2);

  LocationDetailsItemModelBuilder id(Number... ids);

  LocationDetailsItemModelBuilder layout(int layoutRes);

  /**
   * Listener types are bound to LocationDetailsItemModel_ and its Holder, so callbacks receive the
   * concrete model without a cast.
   */
  LocationDetailsItemModelBuilder onBind(OnModelBoundListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> listener);

  LocationDetailsItemModelBuilder onUnbind(OnModelUnboundListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> listener);

  LocationDetailsItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> listener);

  LocationDetailsItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LocationDetailsItemModel_, LocationDetailsItemModel.Holder> listener);

  LocationDetailsItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  LocationDetailsItemModelBuilder viewModel(LocationDetailsViewModel viewModel);
}
