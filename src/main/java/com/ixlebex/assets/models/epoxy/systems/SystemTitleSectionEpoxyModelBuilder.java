package com.ixlebex.assets.models.epoxy.systems;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.ixlebex.assets.models.epoxy.systems.SystemTitleSectionEpoxyModel_} instances.
 */
public interface SystemTitleSectionEpoxyModelBuilder {

  /**
   * @param layoutRes Layout resource ID to use for the generated Model.
   */
  SystemTitleSectionEpoxyModelBuilder layout(int layoutRes);

  /**
   * @param key A key used to generate a stable ID for the model.
   *
   * @param idSuffixes A set of values that will be used to generate the ID.
   */
  SystemTitleSectionEpoxyModelBuilder id(CharSequence key, CharSequence... idSuffixes);

  /**
   * @param id Sets the id to a preset id.
   */
  SystemTitleSectionEpoxyModelBuilder id(long id);

  /**
   * @param key A key to seed the ID.
   *
   * @param id The ID to set.
   */
  SystemTitleSectionEpoxyModelBuilder id(CharSequence key,
      long id);

  /**
   * @param ids A set of values that will be used to generate the ID.
   */
  SystemTitleSectionEpoxyModelBuilder id(Number... ids);

  /**
   * @param baseId Default base id for generating ID.
   */
  SystemTitleSectionEpoxyModelBuilder id(long baseId,
      long idSuffix);

  /**
   * @param id The ID to set.
   */
  SystemTitleSectionEpoxyModelBuilder id(CharSequence id);

  /**
   * @param spanSizeCallback A callback that sets a custom span size for the model based on the current span count
   * and position.
   */
  SystemTitleSectionEpoxyModelBuilder spanSizeOverride(
      @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Runs after binding with the plain View, since this model has no holder; null removes it.
   */
  SystemTitleSectionEpoxyModelBuilder onBind(
      OnModelBoundListener<SystemTitleSectionEpoxyModel_, View> listener);

  /**
   * Runs after the model's own unbind, with the same View.
   */
  SystemTitleSectionEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<SystemTitleSectionEpoxyModel_, View> listener);

  /**
   * Runs before the model's own visibility state handling.
   */
  SystemTitleSectionEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SystemTitleSectionEpoxyModel_, View> listener);

  /**
   * Gets the visible percentages and pixel sizes before the model's own handling.
   */
  SystemTitleSectionEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SystemTitleSectionEpoxyModel_, View> listener);
}
