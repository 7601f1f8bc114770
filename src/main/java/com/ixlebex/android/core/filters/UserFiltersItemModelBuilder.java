package com.ixlebex.android.core.filters;

import com.airbnb.epoxy.EpoxyModel;
import com.ixlebex.android.domain.model.UserModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Fluent builder for the user row. All methods return the builder for chaining.
 */
public interface UserFiltersItemModelBuilder {
  /**
   * The id overloads build the model identity from numbers, text or a combination.
   */
  UserFiltersItemModelBuilder id(long id);

  UserFiltersItemModelBuilder id(long id1, long id2);

  UserFiltersItemModelBuilder id(CharSequence id);

  UserFiltersItemModelBuilder id(CharSequence id1, CharSequence... idN);

  UserFiltersItemModelBuilder id(CharSequence id, long id2);

  UserFiltersItemModelBuilder id(Number... ids);

  UserFiltersItemModelBuilder layout(int layoutRes);

  UserFiltersItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Unlike the single-selection builder, this takes the general item type rather than a specific
   * subtype.
   */
  UserFiltersItemModelBuilder filtersItem(FiltersItem filtersItem);

  /**
   * Takes the single user, role or company shown, separate from the item itself.
   */
  UserFiltersItemModelBuilder value(UserModel.Build value);

  UserFiltersItemModelBuilder isSeparatorVisible(boolean isSeparatorVisible);

  /**
   * Listeners are typed to the user model and its holder, so callbacks need no casts.
   */
  UserFiltersItemModelBuilder onBind(
      OnModelBoundListener<UserFiltersItemModel_, UserFiltersItemModel.Holder> listener);

  UserFiltersItemModelBuilder onUnbind(
      OnModelUnboundListener<UserFiltersItemModel_, UserFiltersItemModel.Holder> listener);

  UserFiltersItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UserFiltersItemModel_, UserFiltersItemModel.Holder> listener);

  UserFiltersItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<UserFiltersItemModel_, UserFiltersItemModel.Holder> listener);
}
