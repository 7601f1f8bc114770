/*
 * Declares the chainable setters for a date-field Epoxy model. Every method returns the builder,
 * so calls can be strung together; the listener types tie it to DateFieldEpoxyModel_ and its
 * DateFieldViewHolder.
 */
package com.ixlebex.assets.models.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DateFieldEpoxyModelBuilder {
  DateFieldEpoxyModelBuilder hintText(String hintText);

  DateFieldEpoxyModelBuilder currentValue(String currentValue);

  DateFieldEpoxyModelBuilder canEdit(boolean canEdit);

  /**
   * Takes a Kotlin function that receives the chosen java.time.LocalDate and returns Unit.
   */
  DateFieldEpoxyModelBuilder onDateChangeListener(Function1<? super java.time.LocalDate, Unit> onDateChangeListener);

  DateFieldEpoxyModelBuilder required(boolean required);

  /**
   * Kept separate from required, so a required field can be configured not to show an error.
   */
  DateFieldEpoxyModelBuilder showErrorIfRequired(boolean showErrorIfRequired);

  /**
   * A no-argument Kotlin callback, for clearing the field's value.
   */
  DateFieldEpoxyModelBuilder onClearListener(Function0<Unit> onClearListener);

  DateFieldEpoxyModelBuilder id(long id);

  DateFieldEpoxyModelBuilder id(long id1, long id2);

  DateFieldEpoxyModelBuilder id(CharSequence key);

  DateFieldEpoxyModelBuilder id(CharSequence key1, long id);

  DateFieldEpoxyModelBuilder id(CharSequence key1, CharSequence... key2s);

  DateFieldEpoxyModelBuilder id(Number... ids);

  DateFieldEpoxyModelBuilder layout(int layoutRes);

  DateFieldEpoxyModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * The listener types name the generated model and its holder, so a callback receives those
   * concrete types.
   */
  DateFieldEpoxyModelBuilder onBind(OnModelBoundListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> onModelBoundListener);

  DateFieldEpoxyModelBuilder onUnbind(OnModelUnboundListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> onModelUnboundListener);

  DateFieldEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> onModelVisibilityStateChangedListener);

  DateFieldEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DateFieldEpoxyModel_, DateFieldEpoxyModel.DateFieldViewHolder> onModelVisibilityChangedListener);
}
