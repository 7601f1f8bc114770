/*
 * Declares the chainable setup calls for a sheet search list row model: four listener hooks, three
 * data properties, and Epoxy's id, layout and span-size settings. Each method returns the builder
 * so calls can be chained, and AcsSheetItemModel_ implements it by narrowing the return type to
 * itself.
 */
package com.ixlebex.android.sheets.acssheetsSearch;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.flags.ProjectFlags;

public interface AcsSheetItemModelBuilder {
  /**
   * The listener types are parameterised with the concrete model and its Holder, so callbacks get
   * typed access to both.
   */
  AcsSheetItemModelBuilder onBind(OnModelBoundListener<AcsSheetItemModel_, AcsSheetItemModel
      .Holder> listener);

  AcsSheetItemModelBuilder onUnbind(OnModelUnboundListener<AcsSheetItemModel_,
      AcsSheetItemModel.Holder> listener);

  AcsSheetItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AcsSheetItemModel_, AcsSheetItemModel.Holder> listener);

  AcsSheetItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AcsSheetItemModel_,
          AcsSheetItemModel.Holder> listener);

  AcsSheetItemModelBuilder sheetItemData(
      ACSSheetsData sheetItemData);

  AcsSheetItemModelBuilder itemLayout(
      ItemLayout itemLayout);

  AcsSheetItemModelBuilder projectFlags(
      ProjectFlags projectFlags);

  /**
   * These id overloads are the ways Epoxy accepts a stable row id: plain numbers, a single key, or
   * a key combined with further parts.
   */
  AcsSheetItemModelBuilder id(long id);

  AcsSheetItemModelBuilder id(long id1, long id2);

  AcsSheetItemModelBuilder id(CharSequence key);

  AcsSheetItemModelBuilder id(CharSequence key,
      long id);

  AcsSheetItemModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  AcsSheetItemModelBuilder id(Number... keys);

  AcsSheetItemModelBuilder layout(int layoutRes);

  AcsSheetItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback
          spanSizeOverride);
}
