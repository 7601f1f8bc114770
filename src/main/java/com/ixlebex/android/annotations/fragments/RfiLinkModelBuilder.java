package com.ixlebex.android.annotations.fragments;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime;
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus;

/**
 * A builder interface to set the properties of RfiLinkModel.
 */
public interface RfiLinkModelBuilder {
  /**
   * Add a view click listener to the model
   *
   * @param listener The view click listener to set.
   * @return This builder.
   */
  RfiLinkModelBuilder clickListener(View.OnClickListener listener);

  /**
   * Add a view click listener to the model
   *
   * @param listener The view click listener to set.
   * @return This builder.
   */
  RfiLinkModelBuilder clickListener(
      OnModelClickListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener);

  /**
   * @param title The text for the title.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder title(String title);

  /**
   * @param customId The custom id of the RFI.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder customId(String customId);

  /**
   * @param status The status of the Rfi.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder status(RfiStatus status);

  /**
   * @param useNewRfiStatusColors True if new colors should be used to display status.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder useNewRfiStatusColors(boolean useNewRfiStatusColors);

  /**
   * @param ballInCourt The ball-in-court text of the RFI.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder ballInCourt(String ballInCourt);

  /**
   * @param dueDate The date that the RFI is due.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder dueDate(AbsoluteDateTime dueDate);

  /**
   * Add a model unbound listener. It will be called when this model is unbound from a view.
   */
  RfiLinkModelBuilder onUnbind(
      OnModelUnboundListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener);

  /**
   * Add a model visibility state listener. It will be called when this model's visibility state changes.
   */
  RfiLinkModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener);

  /**
   * Add a model visibility listener. It will be called when this model's visible percentage changes.
   */
  RfiLinkModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener);

  /**
   * @param id The id used to identify this model.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder id(long id);

  /**
   * @param id1 The first part of the id used to identify this model.
   * @param id2 The second part of the id used to identify this model.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder id(long id1, long id2);

  /**
   * @param key The key used to identify this model.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder id(java.lang.CharSequence key);

  /**
   * @param ids The ids used to identify this model.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder id(java.lang.Number... ids);

  /**
   * @param key The key used to identify this model.
   * @param otherKeys Further keys used to identify this model.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder id(java.lang.CharSequence key, java.lang.CharSequence... otherKeys);

  /**
   * @param key The key used to identify this model.
   * @param id The id used together with the key to identify this model.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder id(java.lang.CharSequence key, long id);

  /**
   * Add a model bound listener. It will be called when this model is bound to a view holder.
   */
  RfiLinkModelBuilder onBind(
      OnModelBoundListener<RfiLinkModel_, RfiLinkModel.RfiLinkHolder> listener);

  /**
   * Set the layout id for this model.
   */
  RfiLinkModelBuilder layout(int res);

  /**
   * @param onSpanSizeCallback A callback to configure the size of the model in grid view.
   * @return The updated builder instance.
   */
  RfiLinkModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback onSpanSizeCallback);
}
