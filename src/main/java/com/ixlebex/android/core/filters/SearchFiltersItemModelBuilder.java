/*
 * Declares the chainable setup calls for SearchFiltersItemModel_: ids, layout, span size, the
 * search filter item, the separator flag and four lifecycle listeners typed on
 * SearchFiltersItemModel.Holder.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Unlike the other filter builders, its listeners are typed on SearchFiltersItemModel.Holder
 * instead of TextHolder.
 */
public interface SearchFiltersItemModelBuilder {
  SearchFiltersItemModelBuilder id(long id);

  SearchFiltersItemModelBuilder id(long id1, long id2);

  SearchFiltersItemModelBuilder id(CharSequence key);

  SearchFiltersItemModelBuilder id(CharSequence key1, CharSequence... keys);

  SearchFiltersItemModelBuilder id(CharSequence key, long id);

  SearchFiltersItemModelBuilder id(Number... ids);

  SearchFiltersItemModelBuilder layout(int layoutRes);

  SearchFiltersItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Takes only the SearchFiltersItem variant of FiltersItem.
   */
  SearchFiltersItemModelBuilder filtersItem(FiltersItem.SearchFiltersItem filtersItem);

  SearchFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

  /**
   * The callback receives the concrete model and its Holder with no casts needed.
   */
  SearchFiltersItemModelBuilder onBind(
      OnModelBoundListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> listener);

  SearchFiltersItemModelBuilder onUnbind(
      OnModelUnboundListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> listener);

  SearchFiltersItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> listener);

  SearchFiltersItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchFiltersItemModel_, SearchFiltersItemModel.Holder> listener);
}
