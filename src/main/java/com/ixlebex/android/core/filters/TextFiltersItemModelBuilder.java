package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Fluent builder for the text row. All methods return the builder for chaining.
 */
public interface TextFiltersItemModelBuilder {
  /**
   * The id overloads build the model identity from numbers, text or a combination.
   */
  TextFiltersItemModelBuilder id(long id);

  TextFiltersItemModelBuilder id(long id1, long id2);

  TextFiltersItemModelBuilder id(CharSequence id);

  TextFiltersItemModelBuilder id(CharSequence id1, CharSequence... idN);

  TextFiltersItemModelBuilder id(CharSequence id, long id2);

  TextFiltersItemModelBuilder id(Number... ids);

  TextFiltersItemModelBuilder layout(int layoutRes);

  TextFiltersItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Unlike the single-selection builder, this takes the general item type rather than a specific
   * subtype.
   */
  TextFiltersItemModelBuilder filtersItem(FiltersItem filtersItem);

  /**
   * Takes the single text value shown, separate from the item itself.
   */
  TextFiltersItemModelBuilder value(CharSequence value);

  TextFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

  /**
   * Listeners are typed to the text model and its holder, so callbacks need no casts.
   */
  TextFiltersItemModelBuilder onBind(
      OnModelBoundListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  TextFiltersItemModelBuilder onUnbind(
      OnModelUnboundListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  TextFiltersItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);

  TextFiltersItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TextFiltersItemModel_, BaseTextFiltersItemModel.TextHolder> listener);
}
