/*
 * Declares the chainable setters of a sort direction row. They cover the Epoxy id, layout and span
 * settings, the row's ascending, selected and onClick values, and the bound, unbound and
 * visibility listeners.
 */
package com.ixlebex.android.features.submittals.log;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Chainable setters for a sort direction row; each call returns the builder, so a row is set up in
 * one expression.
 */
public interface SortDirectionItemBuilder {
  SortDirectionItemBuilder id(long id);

  SortDirectionItemBuilder id(long id1, long id2);

  SortDirectionItemBuilder id(CharSequence key);

  SortDirectionItemBuilder id(CharSequence key1, CharSequence... otherKeys);

  SortDirectionItemBuilder id(CharSequence key, long id);

  SortDirectionItemBuilder id(Number... ids);

  SortDirectionItemBuilder layout(int layoutRes);

  SortDirectionItemBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * These are the three row values. SortDirectionItem_ passes each one to the matching
   * SortDirectionItem setter after calling onMutation.
   */
  SortDirectionItemBuilder ascending(boolean ascending);

  SortDirectionItemBuilder selected(boolean selected);

  /**
   * onClick takes a Boolean and returns Unit, the Kotlin form of a one-argument callback, so a
   * Kotlin lambda can be passed directly.
   */
  SortDirectionItemBuilder onClick(Function1<? super Boolean, Unit> onClick);

  /**
   * The listeners are typed to SortDirectionItem_ and SubmittalsSortFilterHolder, so each callback
   * receives the concrete model and its holder.
   */
  SortDirectionItemBuilder onBind(
      OnModelBoundListener<SortDirectionItem_, SubmittalsSortFilterHolder> onModelBoundListener);

  SortDirectionItemBuilder onUnbind(
      OnModelUnboundListener<SortDirectionItem_, SubmittalsSortFilterHolder> onModelUnboundListener);

  SortDirectionItemBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SortDirectionItem_, SubmittalsSortFilterHolder> onModelVisibilityStateChangedListener);

  SortDirectionItemBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SortDirectionItem_, SubmittalsSortFilterHolder> onModelVisibilityChangedListener);
}
