/*
 * Declares the chainable setters that an Epoxy controller uses to configure the instance picker
 * footer row before adding it. Each call returns the builder so the calls can be strung together.
 * The row's own properties are a click callback and a template uid, and the other setters cover
 * Epoxy's id, layout, lifecycle listeners and grid span.
 */
package com.ixlebex.android.fieldreports.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public interface FieldReportInstancePickerFooterModelBuilder {
  /**
   * Takes a raw Function1, so the argument type of the callback is not checked at compile time
   * here.
   */
  FieldReportInstancePickerFooterModelBuilder clickListener(Function1 clickListener);

  FieldReportInstancePickerFooterModelBuilder templateUid(String templateUid);

  /**
   * Each id overload gives the row a stable identity that Epoxy uses to match rows between builds,
   * from numbers, strings or a mix of both.
   */
  FieldReportInstancePickerFooterModelBuilder id(long id);

  FieldReportInstancePickerFooterModelBuilder id(Number... ids);

  FieldReportInstancePickerFooterModelBuilder id(long id1, long id2);

  FieldReportInstancePickerFooterModelBuilder id(CharSequence key);

  FieldReportInstancePickerFooterModelBuilder id(CharSequence key1, CharSequence... keys);

  FieldReportInstancePickerFooterModelBuilder id(CharSequence key, long id);

  /**
   * Overrides the layout resource used for the row; p0 is the resource id.
   */
  FieldReportInstancePickerFooterModelBuilder layout(int p0);

  /**
   * Each listener setter takes callbacks that receive the concrete model type and its Holder.
   */
  FieldReportInstancePickerFooterModelBuilder onBind(
      OnModelBoundListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> p0);

  FieldReportInstancePickerFooterModelBuilder onUnbind(
      OnModelUnboundListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> p0);

  FieldReportInstancePickerFooterModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> p0);

  FieldReportInstancePickerFooterModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FieldReportInstancePickerFooterModel_, FieldReportInstancePickerFooterModel.Holder> p0);

  FieldReportInstancePickerFooterModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);
}
