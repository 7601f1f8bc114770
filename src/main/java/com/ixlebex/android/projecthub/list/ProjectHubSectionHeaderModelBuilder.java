package com.ixlebex.android.projecthub.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to generate {@link com.ixlebex.android.projecthub.list.ProjectHubSectionHeaderModel_} instances.
 */
public interface ProjectHubSectionHeaderModelBuilder {
  /**
   * This epoxy model is unique. Add an optional identifier set on it to ensure it is difference
   * diffed from other models of the same class.
   */
  ProjectHubSectionHeaderModelBuilder id(CharSequence key);

  /**
   * This epoxy model is unique. Add an optional identifier set on it to ensure it is difference
   * diffed from other models of the same class.
   */
  ProjectHubSectionHeaderModelBuilder id(CharSequence key, long secondaryKey);

  /**
   * This epoxy model is unique. Add an optional identifier set on it to ensure it is difference
   * diffed from other models of the same class.
   */
  ProjectHubSectionHeaderModelBuilder id(long id);

  /**
   * This epoxy model is unique. Add an optional identifier set on it to ensure it is difference
   * diffed from other models of the same class.
   */
  ProjectHubSectionHeaderModelBuilder id(long id1, long id2);

  /**
   * This epoxy model is unique. Add an optional identifier set on it to ensure it is difference
   * diffed from other models of the same class.
   */
  ProjectHubSectionHeaderModelBuilder id(CharSequence key1, CharSequence... key2);

  /**
   * This epoxy model is unique. Add an optional identifier set on it to ensure it is difference
   * diffed from other models of the same class.
   */
  ProjectHubSectionHeaderModelBuilder id(Number... ids);

  /**
   * Each setter returns the builder, so calls can be chained in one expression.
   */
  ProjectHubSectionHeaderModelBuilder addPadding(boolean addPadding);

  /**
   * The name showNavButtton is spelled as declared. Callers and the implementing model must use
   * this exact spelling.
   */
  ProjectHubSectionHeaderModelBuilder showNavButtton(boolean showNavButtton);

  ProjectHubSectionHeaderModelBuilder title(int title);

  ProjectHubSectionHeaderModelBuilder listener(Function0<Unit> listener);

  ProjectHubSectionHeaderModelBuilder layout(int layoutRes);

  /**
   * Each listener is typed to ProjectHubSectionHeaderModel_ and its Holder. Callbacks receive the
   * concrete model, not the base type.
   */
  ProjectHubSectionHeaderModelBuilder onBind(
      OnModelBoundListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> listener);

  ProjectHubSectionHeaderModelBuilder onUnbind(
      OnModelUnboundListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> listener);

  ProjectHubSectionHeaderModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> listener);

  ProjectHubSectionHeaderModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectHubSectionHeaderModel_, ProjectHubSectionHeaderModel.Holder> listener);

  /**
   * This callback sets how many grid spans the model takes. The plain layout setter above does not
   * affect span size.
   */
  ProjectHubSectionHeaderModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
