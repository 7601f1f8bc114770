/*
 * Lets controller code configure the empty barcode list state model without naming the generated
 * class. Each listener type is parameterized on AssetsEmptyBarcodeListStateEpoxyModel_ and its
 * EmptyBarcodeListHolder, so a callback receives the concrete model and holder. The interface
 * declares only listener, id, layout and span size setters, with no setter for the model's own
 * state.
 */
package com.ixlebex.assets.scanner.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters of AssetsEmptyBarcodeListStateEpoxyModel_, in the shape Epoxy's processor generates for
 * AssetsEmptyBarcodeListStateEpoxyModel. Each returns the builder so calls can be strung together.
 */
public interface AssetsEmptyBarcodeListStateEpoxyModelBuilder {
  AssetsEmptyBarcodeListStateEpoxyModelBuilder onBind(
      OnModelBoundListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> listener);

  AssetsEmptyBarcodeListStateEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> listener);

  AssetsEmptyBarcodeListStateEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> listener);

  AssetsEmptyBarcodeListStateEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AssetsEmptyBarcodeListStateEpoxyModel_, AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder> listener);

  /**
   * The id overloads build the model's stable id from one number, several numbers, a pair of
   * numbers, one or more keys, or a key mixed with a number; Epoxy uses it to match models across
   * rebuilds.
   */
  AssetsEmptyBarcodeListStateEpoxyModelBuilder id(long id);

  AssetsEmptyBarcodeListStateEpoxyModelBuilder id(Number... ids);

  AssetsEmptyBarcodeListStateEpoxyModelBuilder id(long id1, long id2);

  AssetsEmptyBarcodeListStateEpoxyModelBuilder id(CharSequence key);

  AssetsEmptyBarcodeListStateEpoxyModelBuilder id(CharSequence key, CharSequence... otherKeys);

  AssetsEmptyBarcodeListStateEpoxyModelBuilder id(CharSequence key, long id);

  /**
   * Takes a layout resource id that replaces the model's default layout.
   */
  AssetsEmptyBarcodeListStateEpoxyModelBuilder layout(int layoutRes);

  /**
   * The callback decides how many grid spans this model's view takes.
   */
  AssetsEmptyBarcodeListStateEpoxyModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
