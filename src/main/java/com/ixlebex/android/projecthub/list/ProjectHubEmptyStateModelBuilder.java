/*
 * Declares how the project hub empty-state model is configured through chained calls: four Epoxy
 * bind, unbind and visibility callbacks, a no-argument action callback, the title, description and
 * button text, an image resource, the id, the layout and a span size override.
 */
package com.ixlebex.android.projecthub.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import kotlin.jvm.functions.Function0;

/**
 * Builder for ProjectHubEmptyStateModel_: every setter returns the builder so calls chain.
 */
public interface ProjectHubEmptyStateModelBuilder {
  ProjectHubEmptyStateModelBuilder onBind(OnModelBoundListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelBoundListener);

  ProjectHubEmptyStateModelBuilder onUnbind(OnModelUnboundListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelUnboundListener);

  ProjectHubEmptyStateModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelVisibilityStateChangedListener);

  ProjectHubEmptyStateModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProjectHubEmptyStateModel_, ProjectHubEmptyStateModel.Holder> onModelVisibilityChangedListener);

  /**
   * Function0 is Kotlin's no-argument function type, used raw here, so a Java caller may pass any
   * Function0 whatever it returns.
   */
  ProjectHubEmptyStateModelBuilder listener(Function0 listener);

  ProjectHubEmptyStateModelBuilder title(String title);

  ProjectHubEmptyStateModelBuilder description(String description);

  ProjectHubEmptyStateModelBuilder buttonText(String buttonText);

  /**
   * The image resource is a boxed Integer, so null can be passed where a plain int resource id
   * could not.
   */
  ProjectHubEmptyStateModelBuilder imageResource(Integer imageResource);

  /**
   * The id overloads take one long, several numbers, two longs, one or more strings, or a string
   * with a long.
   */
  ProjectHubEmptyStateModelBuilder id(long id);

  ProjectHubEmptyStateModelBuilder id(Number... ids);

  ProjectHubEmptyStateModelBuilder id(long id1, long id2);

  ProjectHubEmptyStateModelBuilder id(CharSequence key);

  ProjectHubEmptyStateModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ProjectHubEmptyStateModelBuilder id(CharSequence key, long id);

  ProjectHubEmptyStateModelBuilder layout(int layout);

  ProjectHubEmptyStateModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
