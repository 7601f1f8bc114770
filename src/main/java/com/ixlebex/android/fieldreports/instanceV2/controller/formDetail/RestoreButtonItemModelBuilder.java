package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link RestoreButtonItemModel}.
 */
public interface RestoreButtonItemModelBuilder {
  /**
   * Register a callback to be called when this ModelView is bound to a view in the RecyclerView.
   *
   * @param listener Callback for bind.
   */
  RestoreButtonItemModelBuilder onBind(OnModelBoundListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> listener);

  /**
   * Register a callback to be called when this ModelView is unbound from a view in the RecyclerView.
   *
   * @param listener Callback for unbind.
   */
  RestoreButtonItemModelBuilder onUnbind(
      OnModelUnboundListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> listener);

  /**
   * Register a callback to be called when the visibility of this ModelView is changed.
   *
   * @param listener Callback for visibility changed.
   */
  RestoreButtonItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> listener);

  /**
   * Register a callback to be called when the visibility state of this ModelView is changed.
   *
   * @param listener Callback for visibility state changed.
   */
  RestoreButtonItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RestoreButtonItemModel_, RestoreButtonItemModel.Holder> listener);

  /**
   * Sets the RestoreButtonViewModel this model carries. RestoreButtonItemModel_ calls onMutation
   * first, so call this before the model is added to a controller.
   */
  RestoreButtonItemModelBuilder viewModel(RestoreButtonViewModel viewModel);

  /**
   * Set the layout for this model.
   */
  RestoreButtonItemModelBuilder layout(int layoutRes);

  /**
   * Override this if the model can span more than one position.
   *
   * @param spanSizeCallback The callback that provides the total span size for this model
   */
  RestoreButtonItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Every id overload sets the model's single id. It should stay the same for the same item across
   * rebuilds so old and new models can be matched.
   */
  RestoreButtonItemModelBuilder id(long id);

  RestoreButtonItemModelBuilder id(long id1, long id2);

  RestoreButtonItemModelBuilder id(CharSequence key);

  RestoreButtonItemModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  RestoreButtonItemModelBuilder id(CharSequence key, long id);

  /**
   * Varargs form of the overloads above, taking any mix of Number keys.
   */
  RestoreButtonItemModelBuilder id(Number... keys);
}
