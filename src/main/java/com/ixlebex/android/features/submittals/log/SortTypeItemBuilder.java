/*
 * Declares the chainable setters for a submittal sort row model: its identity, layout and span,
 * the row's data (the sort type, whether it is selected, and the tap callback), and bind and
 * visibility listeners. Setters return the builder, so a row is set up in one expression. The
 * listeners are typed with SortTypeItem_ and SubmittalsSortFilterHolder, so callbacks receive the
 * concrete model and holder.
 */
package com.ixlebex.android.features.submittals.log;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalsSortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chainable setters for a sort type row; each call returns the builder, so a row is set up in one
 * expression.
 */
public interface SortTypeItemBuilder {
  SortTypeItemBuilder id(long id);

  SortTypeItemBuilder id(long id1, long id2);

  SortTypeItemBuilder id(CharSequence key);

  SortTypeItemBuilder id(CharSequence key1, CharSequence... otherKeys);

  SortTypeItemBuilder id(CharSequence key, long id);

  /**
   * Accepts any mix of numeric ids in one call; the other overloads cover longs, a key, or a key
   * with extra parts.
   */
  SortTypeItemBuilder id(Number... ids);

  SortTypeItemBuilder layout(int layoutRes);

  SortTypeItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SortTypeItemBuilder sortType(SubmittalsSortType sortType);

  SortTypeItemBuilder selected(boolean selected);

  /**
   * The callback takes a SubmittalsSortType; the "? super" bound lets a handler written for any
   * supertype of it be passed as well.
   */
  SortTypeItemBuilder onClick(Function1<? super SubmittalsSortType, Unit> onClick);

  SortTypeItemBuilder onBind(
      OnModelBoundListener<SortTypeItem_, SubmittalsSortFilterHolder> onModelBoundListener);

  SortTypeItemBuilder onUnbind(
      OnModelUnboundListener<SortTypeItem_, SubmittalsSortFilterHolder> onModelUnboundListener);

  SortTypeItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SortTypeItem_, SubmittalsSortFilterHolder> onModelVisibilityStateChangedListener);

  SortTypeItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SortTypeItem_, SubmittalsSortFilterHolder> onModelVisibilityChangedListener);
}
