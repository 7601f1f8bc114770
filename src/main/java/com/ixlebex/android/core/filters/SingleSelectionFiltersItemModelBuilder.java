/*
 * Declares the chainable setters for a single-selection filter row model: Epoxy id and layout
 * options, the filter item, the separator flag and four optional lifecycle listeners. Each method
 * returns the builder so calls can be chained, and SingleSelectionFiltersItemModel_ implements it,
 * narrowing each return type to itself.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SingleSelectionFiltersItemModelBuilder {
  /**
   * The id overloads accept numbers, text or a mix of the two, and give the row a stable identity
   * that Epoxy uses when it diffs rebuilt lists.
   */
  SingleSelectionFiltersItemModelBuilder id(long id);

  SingleSelectionFiltersItemModelBuilder id(long id1, long id2);

  SingleSelectionFiltersItemModelBuilder id(CharSequence id);

  SingleSelectionFiltersItemModelBuilder id(CharSequence id1, CharSequence... idN);

  SingleSelectionFiltersItemModelBuilder id(CharSequence id, long id2);

  SingleSelectionFiltersItemModelBuilder id(Number... ids);

  SingleSelectionFiltersItemModelBuilder layout(int layoutRes);

  SingleSelectionFiltersItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Only the single-selection kind of FiltersItem is accepted, so passing another kind fails at
   * compile time.
   */
  SingleSelectionFiltersItemModelBuilder filtersItem(FiltersItem.SingleSelectionFiltersItem filtersItem);

  SingleSelectionFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

  SingleSelectionFiltersItemModelBuilder onBind(
      OnModelBoundListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> listener);

  SingleSelectionFiltersItemModelBuilder onUnbind(
      OnModelUnboundListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> listener);

  SingleSelectionFiltersItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> listener);

  SingleSelectionFiltersItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SingleSelectionFiltersItemModel_, SingleSelectionFiltersItemModel.Holder> listener);
}
