/*
 * Declares the chainable calls a controller uses to set up a MultipleSelectedFiltersItemModel_:
 * ids, layout, span size, the filter item, the separator flag and the four lifecycle listeners.
 * Each method returns the builder so that calls can be chained.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Implemented by MultipleSelectedFiltersItemModel_, whose overrides return that concrete class.
 */
public interface MultipleSelectedFiltersItemModelBuilder {
  /**
   * Six id overloads accept a number, two numbers, text keys or a mix, and each sets the model's
   * id.
   */
  MultipleSelectedFiltersItemModelBuilder id(long id);

  MultipleSelectedFiltersItemModelBuilder id(long id1, long id2);

  MultipleSelectedFiltersItemModelBuilder id(CharSequence key);

  MultipleSelectedFiltersItemModelBuilder id(CharSequence key1, CharSequence... keys);

  MultipleSelectedFiltersItemModelBuilder id(CharSequence key, long id);

  MultipleSelectedFiltersItemModelBuilder id(Number... ids);

  MultipleSelectedFiltersItemModelBuilder layout(int layoutRes);

  MultipleSelectedFiltersItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Only accepts the MultipleSelectedFiltersItem variant of FiltersItem.
   */
  MultipleSelectedFiltersItemModelBuilder filtersItem(FiltersItem.MultipleSelectedFiltersItem filtersItem);

  MultipleSelectedFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

  /**
   * The listeners use the concrete model class and TextHolder as type arguments, so callbacks
   * receive them without casts.
   */
  MultipleSelectedFiltersItemModelBuilder onBind(
      OnModelBoundListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  MultipleSelectedFiltersItemModelBuilder onUnbind(
      OnModelUnboundListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  MultipleSelectedFiltersItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  MultipleSelectedFiltersItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MultipleSelectedFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);
}
