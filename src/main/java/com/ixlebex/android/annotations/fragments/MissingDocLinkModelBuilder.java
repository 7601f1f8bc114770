package com.ixlebex.android.annotations.fragments;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set the properties of MissingDocLinkModel.
 */
public interface MissingDocLinkModelBuilder {
  /**
   * Add a model unbound listener. It will be called when this model is unbound from a view.
   */
  MissingDocLinkModelBuilder onUnbind(
      OnModelUnboundListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> listener);

  /**
   * Add a model visibility state listener. It will be called when this model's visibility state changes.
   */
  MissingDocLinkModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> listener);

  /**
   * Add a model visibility listener. It will be called when this model's visible percentage changes.
   */
  MissingDocLinkModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> listener);

  /**
   * @param id The id used to identify this model.
   * @return The updated builder instance.
   */
  MissingDocLinkModelBuilder id(long id);

  /**
   * @param id1 The first part of the id used to identify this model.
   * @param id2 The second part of the id used to identify this model.
   * @return The updated builder instance.
   */
  MissingDocLinkModelBuilder id(long id1, long id2);

  /**
   * @param key The key used to identify this model.
   * @return The updated builder instance.
   */
  MissingDocLinkModelBuilder id(java.lang.CharSequence key);

  /**
   * @param ids The ids used to identify this model.
   * @return The updated builder instance.
   */
  MissingDocLinkModelBuilder id(java.lang.Number... ids);

  /**
   * @param key The key used to identify this model.
   * @param otherKeys Further keys used to identify this model.
   * @return The updated builder instance.
   */
  MissingDocLinkModelBuilder id(java.lang.CharSequence key, java.lang.CharSequence... otherKeys);

  /**
   * @param key The key used to identify this model.
   * @param id The id used together with the key to identify this model.
   * @return The updated builder instance.
   */
  MissingDocLinkModelBuilder id(java.lang.CharSequence key, long id);

  /**
   * Add a model bound listener. It will be called when this model is bound to a view holder.
   */
  MissingDocLinkModelBuilder onBind(
      OnModelBoundListener<MissingDocLinkModel_, MissingDocLinkModel.MissingDocLinkViewHolder> listener);

  /**
   * Set the layout id for this model.
   */
  MissingDocLinkModelBuilder layout(int res);

  /**
   * @param onSpanSizeCallback A callback to configure the size of the model in grid view.
   * @return The updated builder instance.
   */
  MissingDocLinkModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback onSpanSizeCallback);
}
