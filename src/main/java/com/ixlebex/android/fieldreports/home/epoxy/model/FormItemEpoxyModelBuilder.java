/*
 * Declares the chainable setters used to configure a form-item list model: its display flags, size
 * text, repository, click listener and placeholder, plus Epoxy's id, layout, span and
 * lifecycle-listener options. Every method returns the builder so configuration can be written as
 * one chain.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder;

import kotlin.jvm.functions.Function1;

public interface FormItemEpoxyModelBuilder {
  /**
   * The content setters mirror the model's properties one to one, and the boolean flags switch
   * optional parts of the item on or off.
   */
  FormItemEpoxyModelBuilder showCreatedBy(boolean showCreatedBy);

  FormItemEpoxyModelBuilder formSizeInfo(String formSizeInfo);

  FormItemEpoxyModelBuilder shouldShowLocation(boolean shouldShowLocation);

  FormItemEpoxyModelBuilder formRepository(FormRepository formRepository);

  FormItemEpoxyModelBuilder listener(Function1 listener);

  FormItemEpoxyModelBuilder placeholder(FieldReportInstancePlaceholder placeholder);

  FormItemEpoxyModelBuilder filterCreatedByOn(boolean filterCreatedByOn);

  /**
   * Several id overloads let a caller key the item by a number, two numbers, text, or a mix,
   * without first building a single id.
   */
  FormItemEpoxyModelBuilder id(long id);

  FormItemEpoxyModelBuilder id(long id1, long id2);

  FormItemEpoxyModelBuilder id(CharSequence key);

  FormItemEpoxyModelBuilder id(CharSequence key,
      long id);

  FormItemEpoxyModelBuilder id(CharSequence key, CharSequence... keys);

  FormItemEpoxyModelBuilder id(Number... ids);

  /**
   * Overrides the layout resource the model would otherwise inflate.
   */
  FormItemEpoxyModelBuilder layout(int layoutRes);

  /**
   * Lets the item take a different span count in a grid than its default.
   */
  FormItemEpoxyModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The listener types name the concrete model and its Holder, so callbacks get typed
   * access without casting.
   */
  FormItemEpoxyModelBuilder onBind(
      OnModelBoundListener<FormItemEpoxyModel_, FormItemEpoxyModel.Holder> listener);

  /**
   * The unbind and visibility listeners use the same concrete model and Holder types as onBind.
   */
  FormItemEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<FormItemEpoxyModel_, FormItemEpoxyModel.Holder> listener);

  FormItemEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FormItemEpoxyModel_, FormItemEpoxyModel.Holder> listener);

  FormItemEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FormItemEpoxyModel_, FormItemEpoxyModel.Holder> listener);
}
