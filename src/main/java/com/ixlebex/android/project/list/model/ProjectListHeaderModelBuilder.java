/*
 * Declares how a project list header model is configured through chained calls: four Epoxy bind,
 * unbind and visibility callbacks, the title and description text, the id, the layout resource and
 * a span size override. The callback types name ProjectListHeaderModel_ and its Holder, so a
 * listener receives the concrete model and holder rather than base types.
 */
package com.ixlebex.android.project.list.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for ProjectListHeaderModel_: every setter returns the builder so calls chain.
 */
public interface ProjectListHeaderModelBuilder {
  ProjectListHeaderModelBuilder onBind(OnModelBoundListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> listener);

  ProjectListHeaderModelBuilder onUnbind(OnModelUnboundListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> listener);

  ProjectListHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> listener);

  ProjectListHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProjectListHeaderModel_, ProjectListHeaderModel.Holder> listener);

  ProjectListHeaderModelBuilder title(String title);

  ProjectListHeaderModelBuilder descriptionText(String descriptionText);

  /**
   * The id overloads take one long, several numbers, two longs, one or more strings, or a string
   * with a long, so a caller can key the row on whatever identifies it.
   */
  ProjectListHeaderModelBuilder id(long id);

  ProjectListHeaderModelBuilder id(Number... ids);

  ProjectListHeaderModelBuilder id(long id1, long id2);

  ProjectListHeaderModelBuilder id(CharSequence key);

  ProjectListHeaderModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ProjectListHeaderModelBuilder id(CharSequence key1, long key2);

  ProjectListHeaderModelBuilder layout(int layoutRes);

  ProjectListHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
