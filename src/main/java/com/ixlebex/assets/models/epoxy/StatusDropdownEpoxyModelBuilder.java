/*
 * Declares the chainable builder calls for a status dropdown model, each returning the builder so
 * a configuration can be written as one expression. Besides the id, layout, span and lifecycle
 * listener calls typed to StatusDropdownEpoxyModel_ and its view holder, it sets the popup window,
 * hint text, text, colour string, and three flags for editing, being required and showing an error
 * when required.
 */
package com.ixlebex.assets.models.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.dropDown.DropdownListPopupWindow;

public interface StatusDropdownEpoxyModelBuilder {
  /**
   * The wildcard accepts a popup window of any element type.
   */
  StatusDropdownEpoxyModelBuilder listPopupWindow(
      DropdownListPopupWindow<?> listPopupWindow);
  StatusDropdownEpoxyModelBuilder id(long id);

  StatusDropdownEpoxyModelBuilder id(long id1, long id2);

  StatusDropdownEpoxyModelBuilder id(CharSequence key);

  StatusDropdownEpoxyModelBuilder id(CharSequence key, long id);

  StatusDropdownEpoxyModelBuilder id(CharSequence key1, CharSequence... key2);

  StatusDropdownEpoxyModelBuilder id(Number... ids);

  StatusDropdownEpoxyModelBuilder layout(int layoutRes);

  /**
   * The listener type parameters name StatusDropdownEpoxyModel_ and its nested holder, so
   * callbacks receive that concrete model rather than a base type.
   */
  StatusDropdownEpoxyModelBuilder onBind(
      OnModelBoundListener<StatusDropdownEpoxyModel_, StatusDropdownEpoxyModel.StatusDropdownViewHolder> listener);

  StatusDropdownEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<StatusDropdownEpoxyModel_, StatusDropdownEpoxyModel.StatusDropdownViewHolder> listener);

  StatusDropdownEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<StatusDropdownEpoxyModel_, StatusDropdownEpoxyModel.StatusDropdownViewHolder> listener);

  StatusDropdownEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StatusDropdownEpoxyModel_, StatusDropdownEpoxyModel.StatusDropdownViewHolder> listener);

  StatusDropdownEpoxyModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  StatusDropdownEpoxyModelBuilder hintText(String hintText);

  StatusDropdownEpoxyModelBuilder text(String text);

  StatusDropdownEpoxyModelBuilder color(String color);

  /**
   * This builder has no click callback or other-statuses count; it has these three boolean flags
   * instead.
   */
  StatusDropdownEpoxyModelBuilder canEdit(boolean canEdit);

  StatusDropdownEpoxyModelBuilder required(boolean required);

  StatusDropdownEpoxyModelBuilder showErrorIfRequired(boolean showErrorIfRequired);
}
