/*
 * Declares the chainable setters for a status filter row model: Epoxy id, layout and span options,
 * the filter item, its status value, a separator flag and four lifecycle listeners, each returning
 * the builder.
 */
package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface StatusFiltersItemModelBuilder {
  StatusFiltersItemModelBuilder id(long id);

  StatusFiltersItemModelBuilder id(long id1, long id2);

  StatusFiltersItemModelBuilder id(CharSequence id);

  StatusFiltersItemModelBuilder id(CharSequence id1, CharSequence... idN);

  StatusFiltersItemModelBuilder id(CharSequence id, long id2);

  StatusFiltersItemModelBuilder id(Number... ids);

  StatusFiltersItemModelBuilder layout(int layoutRes);

  StatusFiltersItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Unlike the search and single-selection builders, this one takes the general FiltersItem type,
   * and the status is set separately through value.
   */
  StatusFiltersItemModelBuilder filtersItem(FiltersItem filtersItem);

  StatusFiltersItemModelBuilder value(FiltersItem.StatusFiltersItem.Status value);

  StatusFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

  /**
   * Listener types are bound to StatusFiltersItemModel_ and its Holder, so callbacks receive the
   * concrete model and holder rather than the base types.
   */
  StatusFiltersItemModelBuilder onBind(
      OnModelBoundListener<StatusFiltersItemModel_, StatusFiltersItemModel.Holder> listener);

  StatusFiltersItemModelBuilder onUnbind(
      OnModelUnboundListener<StatusFiltersItemModel_, StatusFiltersItemModel.Holder> listener);

  StatusFiltersItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StatusFiltersItemModel_, StatusFiltersItemModel.Holder> listener);

  StatusFiltersItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<StatusFiltersItemModel_, StatusFiltersItemModel.Holder> listener);
}
