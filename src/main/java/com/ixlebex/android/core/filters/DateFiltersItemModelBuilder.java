/*
 * Declares the chainable setup calls for a date filter row. Each call returns the builder so calls
 * can be strung together, and the listener types tie callbacks to DateFiltersItemModel_ and the
 * shared BaseTextFiltersItemModel.TextHolder.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface DateFiltersItemModelBuilder {
  /**
   * Accepts only the date item type, so another kind of filter item cannot be passed here.
   */
  DateFiltersItemModelBuilder filtersItem(FiltersItem.DateFiltersItem filtersItem);

  DateFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

  /**
   * The six id overloads build the row's identity from one number, two numbers, text, text plus a
   * number, several texts or several numbers.
   */
  DateFiltersItemModelBuilder id(long id);

  DateFiltersItemModelBuilder id(long id1, long id2);

  DateFiltersItemModelBuilder id(CharSequence key);

  DateFiltersItemModelBuilder id(CharSequence key1, long key2);

  DateFiltersItemModelBuilder id(CharSequence key1, CharSequence... keys);

  DateFiltersItemModelBuilder id(Number... ids);

  DateFiltersItemModelBuilder layout(int layoutRes);

  DateFiltersItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The callback receives DateFiltersItemModel_ itself, so no cast is needed to read the row's
   * fields.
   */
  DateFiltersItemModelBuilder onBind(
      OnModelBoundListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  DateFiltersItemModelBuilder onUnbind(
      OnModelUnboundListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  DateFiltersItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  DateFiltersItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DateFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);
}
