/*
 * Chainable builder contract for an Epoxy row of the activity log that stands for an error state.
 * Besides the id, layout, listener and span settings shared by the row builders here, it declares
 * one property of its own: a click handler that takes no arguments.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function0;

public interface ActivityLogFragment_ErrorModelBuilder {
  /**
   * The id can come from numbers, strings or both. Whichever form is used should stay the same for
   * this row across rebuilds so that Epoxy's diffing keeps the row in place.
   */
  ActivityLogFragment_ErrorModelBuilder id(long id);

  ActivityLogFragment_ErrorModelBuilder id(long id1, long id2);

  ActivityLogFragment_ErrorModelBuilder id(CharSequence key);

  ActivityLogFragment_ErrorModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_ErrorModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_ErrorModelBuilder id(Number... ids);

  ActivityLogFragment_ErrorModelBuilder layout(int layoutRes);

  ActivityLogFragment_ErrorModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$ErrorModel_, ActivityLogFragment.ErrorModel.Holder> listener);

  ActivityLogFragment_ErrorModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$ErrorModel_, ActivityLogFragment.ErrorModel.Holder> listener);

  ActivityLogFragment_ErrorModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$ErrorModel_, ActivityLogFragment.ErrorModel.Holder> listener);

  ActivityLogFragment_ErrorModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$ErrorModel_, ActivityLogFragment.ErrorModel.Holder> listener);

  ActivityLogFragment_ErrorModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * Raw zero-argument Kotlin function, so the handler receives no data about the click and must
   * capture anything it needs when it is created.
   */
  ActivityLogFragment_ErrorModelBuilder clickHandler(Function0 clickHandler);
}
