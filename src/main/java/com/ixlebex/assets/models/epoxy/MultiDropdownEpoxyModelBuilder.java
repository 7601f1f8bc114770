/*
 * A chainable builder for the multi-select dropdown list model. Each method returns the builder,
 * so id, layout, lifecycle callbacks, span size and the field's own values can be set in a single
 * chain. The field values are the hint text, the shown text, the required and error flags, a popup
 * window getter and an edit flag.
 */
package com.ixlebex.assets.models.epoxy;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.assets.models.epoxy.MultiDropdownEpoxyModel.MultiDropdownViewHolder;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

public interface MultiDropdownEpoxyModelBuilder {
  MultiDropdownEpoxyModelBuilder id(long id);

  MultiDropdownEpoxyModelBuilder id(@Nullable Number... ids);

  MultiDropdownEpoxyModelBuilder id(long id1, long id2);

  MultiDropdownEpoxyModelBuilder id(@Nullable CharSequence id);

  /**
   * One key plus any number of extra keys combine into the model id.
   */
  MultiDropdownEpoxyModelBuilder id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys);

  MultiDropdownEpoxyModelBuilder id(@Nullable CharSequence id, long id2);

  MultiDropdownEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The four callback setters are typed on MultiDropdownEpoxyModel_ and its view holder, so each
   * listener receives the concrete model.
   */
  MultiDropdownEpoxyModelBuilder onBind(
      OnModelBoundListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> listener);

  MultiDropdownEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> listener);

  MultiDropdownEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> listener);

  MultiDropdownEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MultiDropdownEpoxyModel_, MultiDropdownViewHolder> listener);

  MultiDropdownEpoxyModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  MultiDropdownEpoxyModelBuilder hintText(@Nullable String hintText);

  MultiDropdownEpoxyModelBuilder text(@Nullable String text);

  MultiDropdownEpoxyModelBuilder required(boolean required);

  MultiDropdownEpoxyModelBuilder showErrorIfRequired(boolean showErrorIfRequired);

  /**
   * The parameter is a raw Function0 with no declared return type, so the compiler does not check
   * what the getter returns.
   */
  MultiDropdownEpoxyModelBuilder listPopupWindowGetter(
      @NotNull Function0 listPopupWindowGetter);

  MultiDropdownEpoxyModelBuilder canEdit(boolean canEdit);
}
