/*
 * Declares the chainable setters a controller uses to configure a multi-status dropdown model: id
 * and layout options, span size, the displayed values, a click callback and lifecycle listeners.
 * Every method returns the builder itself, so calls can be strung together before the model is
 * added.
 */
package com.ixlebex.assets.models.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface MultiStatusDropdownEpoxyModelBuilder {
  MultiStatusDropdownEpoxyModelBuilder layout(int layoutRes);

  MultiStatusDropdownEpoxyModelBuilder id(long id);

  MultiStatusDropdownEpoxyModelBuilder id(long id1, long id2);

  MultiStatusDropdownEpoxyModelBuilder id(CharSequence key);

  MultiStatusDropdownEpoxyModelBuilder id(Number... ids);

  MultiStatusDropdownEpoxyModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MultiStatusDropdownEpoxyModelBuilder id(CharSequence key, long id);

  MultiStatusDropdownEpoxyModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * The count is a plain int, and this interface sets no range on it.
   */
  MultiStatusDropdownEpoxyModelBuilder otherStatusesCount(int otherStatusesCount);

  /**
   * The color is passed as a String, and its format is not fixed here.
   */
  MultiStatusDropdownEpoxyModelBuilder color(String color);

  MultiStatusDropdownEpoxyModelBuilder text(String text);

  MultiStatusDropdownEpoxyModelBuilder hintText(String hintText);

  /**
   * A Function0<Unit> takes no arguments, so the callback gets no details about the click.
   */
  MultiStatusDropdownEpoxyModelBuilder clickListener(Function0<Unit> clickListener);

  /**
   * The listeners are typed to the concrete model and its StatusDropdownViewHolder, so a callback
   * receives both without casting.
   */
  MultiStatusDropdownEpoxyModelBuilder onBind(
      OnModelBoundListener<MultiStatusDropdownEpoxyModel_, MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder> listener);

  MultiStatusDropdownEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<MultiStatusDropdownEpoxyModel_, MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder> listener);

  MultiStatusDropdownEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MultiStatusDropdownEpoxyModel_, MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder> listener);

  MultiStatusDropdownEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MultiStatusDropdownEpoxyModel_, MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder> listener);
}
