/*
 * Lists the setters a controller can chain to configure a PresenterReferenceItemModel_ inline,
 * each returning the builder. Besides ids, layout, span size and lifecycle listeners, it sets a
 * PresenterReferenceDetailViewModel and whether the add button is enabled.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for building models inline in epoxy controllers.
 */
public interface PresenterReferenceItemModelBuilder {
  /**
   * The id overloads build one stable id from numbers, strings or a mix of both.
   */
  PresenterReferenceItemModelBuilder id(long id);

  PresenterReferenceItemModelBuilder id(long id1, long id2);

  PresenterReferenceItemModelBuilder id(CharSequence key);

  PresenterReferenceItemModelBuilder id(CharSequence key, long id);

  PresenterReferenceItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PresenterReferenceItemModelBuilder id(Number... ids);

  PresenterReferenceItemModelBuilder layout(int layoutRes);

  PresenterReferenceItemModelBuilder viewModel(PresenterReferenceDetailViewModel viewModel);

  /**
   * Listener types are tied to PresenterReferenceItemModel_ and its View, so a callback receives
   * the concrete model.
   */
  PresenterReferenceItemModelBuilder onBind(OnModelBoundListener<PresenterReferenceItemModel_, android.view.View> listener);

  /**
   * Unlike the PDF builder, callbacks here get an android.view.View rather than a Holder, matching
   * the model's bound type.
   */
  PresenterReferenceItemModelBuilder onUnbind(OnModelUnboundListener<PresenterReferenceItemModel_, android.view.View> listener);

  PresenterReferenceItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PresenterReferenceItemModel_, android.view.View> listener);

  PresenterReferenceItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PresenterReferenceItemModel_, android.view.View> listener);

  PresenterReferenceItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Takes a plain boolean and, like every setter here, returns the builder for further chaining.
   */
  PresenterReferenceItemModelBuilder addButtonEnabled(boolean addButtonEnabled);
}
