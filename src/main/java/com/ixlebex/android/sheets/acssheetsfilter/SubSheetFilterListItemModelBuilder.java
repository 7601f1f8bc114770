/*
 * Declares the chainable setters for one filter row in an Epoxy list. Each call returns the
 * builder, so the id, layout, lifecycle listeners, span sizing, filter item and event relay can
 * all be set in one expression before the model is added to a controller.
 */
package com.ixlebex.android.sheets.acssheetsfilter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.jakewharton.rxrelay2.Relay;

public interface SubSheetFilterListItemModelBuilder {
  SubSheetFilterListItemModelBuilder id(long id);

  SubSheetFilterListItemModelBuilder id(long id1, long id2);

  SubSheetFilterListItemModelBuilder id(CharSequence id);

  SubSheetFilterListItemModelBuilder id(CharSequence id1, long id2);

  SubSheetFilterListItemModelBuilder id(CharSequence id, CharSequence... otherIds);

  SubSheetFilterListItemModelBuilder id(Number... ids);

  SubSheetFilterListItemModelBuilder layout(int layoutRes);

  SubSheetFilterListItemModelBuilder onBind(OnModelBoundListener<SubSheetFilterListItemModel_, SubSheetFilterListItemModel.FilterItemHolder> listener);

  SubSheetFilterListItemModelBuilder onUnbind(OnModelUnboundListener<SubSheetFilterListItemModel_, SubSheetFilterListItemModel.FilterItemHolder> listener);

  SubSheetFilterListItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SubSheetFilterListItemModel_, SubSheetFilterListItemModel.FilterItemHolder> listener);

  SubSheetFilterListItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SubSheetFilterListItemModel_, SubSheetFilterListItemModel.FilterItemHolder> listener);

  SubSheetFilterListItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Sets the row's data. The implementing model compares this value with equals when Epoxy checks
   * whether two models match.
   */
  SubSheetFilterListItemModelBuilder filterItem(SubSheetFilterListItem filterItem);

  /**
   * Takes a raw Relay, so no event type is checked here; the implementing model compares it only
   * by whether it is set.
   */
  SubSheetFilterListItemModelBuilder eventRelay(Relay eventRelay);
}
