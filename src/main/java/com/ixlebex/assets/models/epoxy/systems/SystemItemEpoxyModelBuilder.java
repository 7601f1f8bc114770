package com.ixlebex.assets.models.epoxy.systems;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemModel;

import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link com.ixlebex.assets.models.epoxy.systems.SystemItemEpoxyModel_} instances.
 */
public interface SystemItemEpoxyModelBuilder {

  /**
   * @param layoutRes Layout resource ID to use for the generated Model.
   */
  SystemItemEpoxyModelBuilder layout(int layoutRes);

  /**
   * @param key A key used to generate a stable ID for the model.
   *
   * @param idSuffixes A set of values that will be used to generate the ID.
   */
  SystemItemEpoxyModelBuilder id(CharSequence key, CharSequence... idSuffixes);

  /**
   * @param id Sets the id to a preset id.
   */
  SystemItemEpoxyModelBuilder id(long id);

  /**
   * @param key A key to seed the ID.
   *
   * @param id The ID to set.
   */
  SystemItemEpoxyModelBuilder id(CharSequence key,
      long id);

  /**
   * @param ids A set of values that will be used to generate the ID.
   */
  SystemItemEpoxyModelBuilder id(Number... ids);

  /**
   * @param baseId Default base id for generating ID.
   */
  SystemItemEpoxyModelBuilder id(long baseId,
      long idSuffix);

  /**
   * @param id The ID to set.
   */
  SystemItemEpoxyModelBuilder id(CharSequence id);

  /**
   * @param spanSizeCallback A callback that sets a custom span size for the model based on the current span count
   * and position.
   */
  SystemItemEpoxyModelBuilder spanSizeOverride(
      @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Runs after this model is bound, with the holder and adapter position; passing null removes the
   * listener.
   */
  SystemItemEpoxyModelBuilder onBind(
      OnModelBoundListener<SystemItemEpoxyModel_, SystemItemEpoxyModel.SystemHolder> listener);

  /**
   * Runs after the model's own unbind, with the holder that was bound.
   */
  SystemItemEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<SystemItemEpoxyModel_, SystemItemEpoxyModel.SystemHolder> listener);

  /**
   * Runs before the model's own visibility state handling; null removes it.
   */
  SystemItemEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SystemItemEpoxyModel_, SystemItemEpoxyModel.SystemHolder> listener);

  /**
   * Gets the visible percentages and pixel sizes before the model's own handling.
   */
  SystemItemEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SystemItemEpoxyModel_, SystemItemEpoxyModel.SystemHolder> listener);

  /**
   * Part of equality, so a system that is not equal makes Epoxy treat the item as changed.
   */
  SystemItemEpoxyModelBuilder system(AssetSystemModel system);

  SystemItemEpoxyModelBuilder showDivider(boolean showDivider);

  /**
   * Only whether this is null affects equality, not which function it is.
   */
  SystemItemEpoxyModelBuilder onClickListener(Function1 onClickListener);
}
