/*
 * Declares the chainable setters used to configure a SheetFilterOptionItemModel row for Epoxy: two
 * data attributes, itemData and eventRelay, four listener hooks, and the usual id, layout and span
 * options. SheetFilterOptionItemModel_ implements every method by updating its own state and
 * returning itself, so calls can be chained in any order before the model is added to a
 * controller.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jakewharton.rxrelay2.Relay;

/**
 * A builder interface to build a {@link SheetFilterOptionItemModel} by setting watchable attributes
 */
public interface SheetFilterOptionItemModelBuilder {

  SheetFilterOptionItemModelBuilder onBind(OnModelBoundListener<SheetFilterOptionItemModel_, SheetFilterOptionItemModel.SheetFilterOptionHolder> listener);

  SheetFilterOptionItemModelBuilder onUnbind(OnModelUnboundListener<SheetFilterOptionItemModel_, SheetFilterOptionItemModel.SheetFilterOptionHolder> listener);

  SheetFilterOptionItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SheetFilterOptionItemModel_, SheetFilterOptionItemModel.SheetFilterOptionHolder> listener);

  SheetFilterOptionItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SheetFilterOptionItemModel_, SheetFilterOptionItemModel.SheetFilterOptionHolder> listener);

  /**
   * itemData is compared by value when Epoxy diffs models, so a changed FilterOption leads to a
   * rebind of the row.
   */
  SheetFilterOptionItemModelBuilder itemData(FilterOption itemData);

  /**
   * The relay is taken as a raw Relay, and only whether it is set, not which relay it is, takes
   * part in model equality.
   */
  SheetFilterOptionItemModelBuilder eventRelay(Relay eventRelay);

  SheetFilterOptionItemModelBuilder id(long id);

  SheetFilterOptionItemModelBuilder id(long id1, long id2);

  SheetFilterOptionItemModelBuilder id(CharSequence id);

  SheetFilterOptionItemModelBuilder id(CharSequence id1, long id2);

  SheetFilterOptionItemModelBuilder id(CharSequence id1, CharSequence... ids);

  SheetFilterOptionItemModelBuilder id(Number... ids);

  SheetFilterOptionItemModelBuilder layout(int layoutRes);

  SheetFilterOptionItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
