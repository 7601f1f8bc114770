/*
 * Lets controller code configure the empty NFC list state model without naming the generated
 * class. Every setter returns this builder, so calls chain. The listener types are parameterized
 * on AssetsEmptyNfcListStateEpoxyModel_ and its EmptyNfcHolder, so callbacks get the concrete
 * model and holder. Besides the listener, id, layout and span size setters, it declares one setter
 * for the model's own state.
 */
package com.ixlebex.assets.scanner.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setters of AssetsEmptyNfcListStateEpoxyModel_, in the shape Epoxy's processor generates for
 * AssetsEmptyNfcListStateEpoxyModel. Each returns the builder so calls can be strung together.
 */
public interface AssetsEmptyNfcListStateEpoxyModelBuilder {
  /**
   * The only setter here for a value of the model itself rather than a listener, an id or a
   * layout.
   */
  AssetsEmptyNfcListStateEpoxyModelBuilder multipleScanEnabled(boolean multipleScanEnabled);

  AssetsEmptyNfcListStateEpoxyModelBuilder onBind(
      OnModelBoundListener<AssetsEmptyNfcListStateEpoxyModel_, AssetsEmptyNfcListStateEpoxyModel.EmptyNfcHolder> listener);

  AssetsEmptyNfcListStateEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<AssetsEmptyNfcListStateEpoxyModel_, AssetsEmptyNfcListStateEpoxyModel.EmptyNfcHolder> listener);

  AssetsEmptyNfcListStateEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AssetsEmptyNfcListStateEpoxyModel_, AssetsEmptyNfcListStateEpoxyModel.EmptyNfcHolder> listener);

  AssetsEmptyNfcListStateEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AssetsEmptyNfcListStateEpoxyModel_, AssetsEmptyNfcListStateEpoxyModel.EmptyNfcHolder> listener);

  /**
   * These overloads build the stable id from one number, several numbers, a pair, one or more
   * keys, or a key with a number.
   */
  AssetsEmptyNfcListStateEpoxyModelBuilder id(long id);

  AssetsEmptyNfcListStateEpoxyModelBuilder id(Number... ids);

  AssetsEmptyNfcListStateEpoxyModelBuilder id(long id1, long id2);

  AssetsEmptyNfcListStateEpoxyModelBuilder id(CharSequence key);

  AssetsEmptyNfcListStateEpoxyModelBuilder id(CharSequence key, CharSequence... otherKeys);

  AssetsEmptyNfcListStateEpoxyModelBuilder id(CharSequence key, long id);

  AssetsEmptyNfcListStateEpoxyModelBuilder layout(int layoutRes);

  AssetsEmptyNfcListStateEpoxyModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
