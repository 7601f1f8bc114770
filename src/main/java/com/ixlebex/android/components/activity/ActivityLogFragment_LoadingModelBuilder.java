/*
 * Chainable builder contract for an Epoxy row of the activity log that stands for a loading state.
 * It declares only the settings shared by the row builders here: identity, layout, lifecycle and
 * visibility listeners, and span size. The row therefore carries no data of its own.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ActivityLogFragment_LoadingModelBuilder {
  /**
   * With no data fields, the id is the only thing that tells this row apart in Epoxy's diffing, so
   * a fixed key keeps one loading row stable across rebuilds.
   */
  ActivityLogFragment_LoadingModelBuilder id(long id);

  ActivityLogFragment_LoadingModelBuilder id(long id1, long id2);

  ActivityLogFragment_LoadingModelBuilder id(CharSequence key);

  ActivityLogFragment_LoadingModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_LoadingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_LoadingModelBuilder id(Number... ids);

  ActivityLogFragment_LoadingModelBuilder layout(int layoutRes);

  ActivityLogFragment_LoadingModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$LoadingModel_, ActivityLogFragment.LoadingModel.Holder> listener);

  ActivityLogFragment_LoadingModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$LoadingModel_, ActivityLogFragment.LoadingModel.Holder> listener);

  ActivityLogFragment_LoadingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$LoadingModel_, ActivityLogFragment.LoadingModel.Holder> listener);

  ActivityLogFragment_LoadingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$LoadingModel_, ActivityLogFragment.LoadingModel.Holder> listener);

  ActivityLogFragment_LoadingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);
}
