/*
 * Declares the chainable setters for an instance picker item row, which an Epoxy controller uses
 * to configure it before adding it. Besides Epoxy's id, layout, listener and span setters, the row
 * carries a FieldReportInstanceEntity, a selected flag, a formatted name, a Context and a click
 * callback. Every setter returns the builder, so a row can be configured in one chained
 * expression.
 */
package com.ixlebex.android.fieldreports.epoxy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.room.entities.FieldReportInstanceEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FieldReportInstancePickerItemModelBuilder {

  /**
   * Unlike the footer builder, this callback is typed, so it receives a FieldReportInstanceEntity
   * and returns Unit.
   */
  FieldReportInstancePickerItemModelBuilder clickListener(Function1<FieldReportInstanceEntity, Unit> clickListener);

  FieldReportInstancePickerItemModelBuilder instance(FieldReportInstanceEntity instance);

  /**
   * The selected flag is set separately from the instance.
   */
  FieldReportInstancePickerItemModelBuilder selected(boolean selected);

  FieldReportInstancePickerItemModelBuilder formattedName(String formattedName);

  /**
   * The method is named context, but its parameter is named itemContext.
   */
  FieldReportInstancePickerItemModelBuilder context(Context itemContext);

  /**
   * These overloads give the row a stable identity for Epoxy's diffing, and they accept numbers,
   * strings or a string plus a number.
   */
  FieldReportInstancePickerItemModelBuilder id(long id);

  FieldReportInstancePickerItemModelBuilder id(Number... ids);

  FieldReportInstancePickerItemModelBuilder id(long id1, long id2);

  FieldReportInstancePickerItemModelBuilder id(CharSequence key);

  FieldReportInstancePickerItemModelBuilder id(CharSequence key1, CharSequence... keys);

  FieldReportInstancePickerItemModelBuilder id(CharSequence key, long id);

  /**
   * p0 is the layout resource id that replaces the row's default layout.
   */
  FieldReportInstancePickerItemModelBuilder layout(int p0);

  FieldReportInstancePickerItemModelBuilder onBind(
      OnModelBoundListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> p0);

  FieldReportInstancePickerItemModelBuilder onUnbind(
      OnModelUnboundListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> p0);

  FieldReportInstancePickerItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> p0);

  FieldReportInstancePickerItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FieldReportInstancePickerItemModel_, FieldReportInstancePickerItemModel.Holder> p0);

  FieldReportInstancePickerItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);

}
