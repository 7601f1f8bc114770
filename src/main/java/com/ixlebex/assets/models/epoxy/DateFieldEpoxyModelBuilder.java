package com.ixlebex.assets.models.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Chainable setters for a date field model. Each returns the builder so calls can be strung
 * together.
 */
public interface DateFieldEpoxyModelBuilder {
  DateFieldEpoxyModelBuilder hintText(String hintText);

  DateFieldEpoxyModelBuilder currentValue(String currentValue);

  DateFieldEpoxyModelBuilder canEdit(boolean canEdit);

  /**
   * The listener is a raw Function1, so this interface does not fix the type of the value it
   * receives.
   */
  DateFieldEpoxyModelBuilder onDateChangeListener(Function1 onDateChangeListener);

  DateFieldEpoxyModelBuilder required(boolean required);

  DateFieldEpoxyModelBuilder showErrorIfRequired(boolean showErrorIfRequired);

  /**
   * Takes no argument, unlike the date change listener.
   */
  DateFieldEpoxyModelBuilder onClearListener(Function0 onClearListener);

  DateFieldEpoxyModelBuilder id(long id);

  DateFieldEpoxyModelBuilder id(long id1, long id2);

  DateFieldEpoxyModelBuilder id(CharSequence key);

  DateFieldEpoxyModelBuilder id(CharSequence key1, long id);

  /**
   * Several keys are combined into one model id, so the same keys give the same id.
   */
  DateFieldEpoxyModelBuilder id(CharSequence key1, CharSequence... key2s);

  DateFieldEpoxyModelBuilder id(Number... ids);

  DateFieldEpoxyModelBuilder layout(int layoutRes);

  DateFieldEpoxyModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  DateFieldEpoxyModelBuilder onBind(OnModelBoundListener onModelBoundListener);

  DateFieldEpoxyModelBuilder onUnbind(OnModelUnboundListener onModelUnboundListener);

  DateFieldEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener);

  DateFieldEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener onModelVisibilityChangedListener);
}
