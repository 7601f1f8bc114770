/*
 * Declares the chained configuration calls for the space list model: the id overloads, the layout,
 * the span size and the four bind, unbind and visibility callbacks. Each returns the builder so
 * calls can be chained. ProjectHubSpaceModel_ implements it and returns itself from each method.
 */
package com.ixlebex.android.projecthub.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ProjectHubSpaceModelBuilder {
  ProjectHubSpaceModelBuilder id(long id);

  ProjectHubSpaceModelBuilder id(Number... ids);

  ProjectHubSpaceModelBuilder id(long id1, long id2);

  ProjectHubSpaceModelBuilder id(CharSequence key);

  ProjectHubSpaceModelBuilder id(CharSequence key1, CharSequence... key2);

  ProjectHubSpaceModelBuilder id(CharSequence key, long id);

  ProjectHubSpaceModelBuilder layout(int layoutRes);

  ProjectHubSpaceModelBuilder onBind(
      OnModelBoundListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> listener);

  ProjectHubSpaceModelBuilder onUnbind(
      OnModelUnboundListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> listener);

  ProjectHubSpaceModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> listener);

  ProjectHubSpaceModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectHubSpaceModel_, ProjectHubSpaceModel.Holder> listener);

  ProjectHubSpaceModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
