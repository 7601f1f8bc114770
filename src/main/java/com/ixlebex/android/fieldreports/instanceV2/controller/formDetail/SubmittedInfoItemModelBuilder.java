package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link SubmittedInfoItemModel}.
 */
public interface SubmittedInfoItemModelBuilder {
  /**
   * Register a callback to be called when this ModelView is bound to a view in the RecyclerView.
   *
   * @param listener Callback for bind.
   */
  SubmittedInfoItemModelBuilder onBind(
      OnModelBoundListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder> listener);

  /**
   * Register a callback to be called when this ModelView is unbound from a view in the RecyclerView.
   *
   * @param listener Callback for unbind.
   */
  SubmittedInfoItemModelBuilder onUnbind(
      OnModelUnboundListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder> listener);

  /**
   * Register a callback to be called when the visibility of this ModelView is changed.
   *
   * @param listener Callback for visibility changed.
   */
  SubmittedInfoItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder> listener);

  /**
   * Register a callback to be called when the visibility state of this ModelView is changed.
   *
   * @param listener Callback for visibility state changed.
   */
  SubmittedInfoItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubmittedInfoItemModel_, SubmittedInfoItemModel.Holder> listener);

  /**
   * Sets the SubmittedInfoDetailsViewModel this model carries. It is part of the model's state, so
   * set it before the model is added to a controller.
   */
  SubmittedInfoItemModelBuilder viewModel(SubmittedInfoDetailsViewModel viewModel);

  /**
   * Set the layout for this model.
   */
  SubmittedInfoItemModelBuilder layout(int layoutRes);

  /**
   * Override this if the model can span more than one position.
   *
   * @param spanSizeCallback The callback that provides the total span size for this model
   */
  SubmittedInfoItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Every id overload sets the model's single id. It must stay stable for the same item across
   * rebuilds so old and new models are matched.
   */
  SubmittedInfoItemModelBuilder id(long id);

  SubmittedInfoItemModelBuilder id(long id1, long id2);

  SubmittedInfoItemModelBuilder id(CharSequence key);

  SubmittedInfoItemModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  SubmittedInfoItemModelBuilder id(CharSequence key, long id);

  /**
   * Varargs form of the overloads above, taking any mix of Number keys.
   */
  SubmittedInfoItemModelBuilder id(Number... keys);
}
