/*
 * Declares the chainable setters for MissingReferencesItemModel_: six id overloads, layout, span
 * size, four lifecycle listeners and a MissingReferencesDetailsViewModel. Each method returns the
 * builder, so a controller can set up a model in a single chain.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.MissingReferencesItemModel_ }.
 */
public interface MissingReferencesItemModelBuilder {
  /**
   * The id overloads accept a long, two longs, a char sequence, a char sequence with a long,
   * several char sequences, or numbers, and any one of them keys the model.
   */
  MissingReferencesItemModelBuilder id(long id);

  MissingReferencesItemModelBuilder id(long id1, long id2);

  MissingReferencesItemModelBuilder id(CharSequence key);

  MissingReferencesItemModelBuilder id(CharSequence key1, long key2);

  MissingReferencesItemModelBuilder id(CharSequence key1, CharSequence... key2);

  MissingReferencesItemModelBuilder id(Number... ids);

  MissingReferencesItemModelBuilder layout(int layoutRes);

  /**
   * Listener generics name MissingReferencesItemModel_ and its Holder, so callbacks get the
   * concrete model and holder types.
   */
  MissingReferencesItemModelBuilder onBind(OnModelBoundListener<MissingReferencesItemModel_, MissingReferencesItemModel.Holder> listener);

  MissingReferencesItemModelBuilder onUnbind(OnModelUnboundListener<MissingReferencesItemModel_, MissingReferencesItemModel.Holder> listener);

  MissingReferencesItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MissingReferencesItemModel_, MissingReferencesItemModel.Holder> listener);

  MissingReferencesItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MissingReferencesItemModel_, MissingReferencesItemModel.Holder> listener);

  MissingReferencesItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the view model that the item reads from; this is the only setter here specific to this
   * item.
   */
  MissingReferencesItemModelBuilder viewModel(MissingReferencesDetailsViewModel viewModel);
}
