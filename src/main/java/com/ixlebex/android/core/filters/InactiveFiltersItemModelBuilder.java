/*
 * Lists the setup calls for a filter row built from FiltersItem.InactiveFiltersItem. In order,
 * they cover content, separator, identity, layout and grid span, and four lifecycle callbacks.
 * This is the same shape as the date filter builder, but typed for the inactive row.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setup for an inactive filter row; each call returns the builder. Callbacks are typed
 * to InactiveFiltersItemModel_ and the shared text holder (BaseTextFiltersItemModel.TextHolder).
 */
public interface InactiveFiltersItemModelBuilder {
  /**
   * Only the inactive item type is accepted, so a date or checkbox item cannot be passed here by
   * mistake.
   */
  InactiveFiltersItemModelBuilder filtersItem(FiltersItem.InactiveFiltersItem filtersItem);

  InactiveFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

  /**
   * The six id overloads build the row's identity from numbers, text, or text combined with a
   * number.
   */
  InactiveFiltersItemModelBuilder id(long id);

  InactiveFiltersItemModelBuilder id(long id1, long id2);

  InactiveFiltersItemModelBuilder id(CharSequence key);

  InactiveFiltersItemModelBuilder id(CharSequence key1, long key2);

  InactiveFiltersItemModelBuilder id(CharSequence key1, CharSequence... keys);

  InactiveFiltersItemModelBuilder id(Number... ids);

  /**
   * layoutRes is an Android layout resource id used to inflate the row.
   */
  InactiveFiltersItemModelBuilder layout(int layoutRes);

  /**
   * The callback decides how many grid spans the row takes.
   */
  InactiveFiltersItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The bind and unbind callbacks get the model and its holder; the visibility callbacks below
   * also get the visibility state or sizes.
   */
  InactiveFiltersItemModelBuilder onBind(
      OnModelBoundListener<InactiveFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  InactiveFiltersItemModelBuilder onUnbind(
      OnModelUnboundListener<InactiveFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  InactiveFiltersItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InactiveFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  InactiveFiltersItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<InactiveFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);
}
