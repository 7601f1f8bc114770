/*
 * Declares the chainable calls for configuring the V2 project row: six id overloads, layout and
 * span size, four lifecycle callbacks typed to ProjectListBuildV2ItemModel_ and its Holder, and
 * the row's own values. Every method returns the builder.
 */
package com.ixlebex.android.project.list.model;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.project.list.ProjectListController;

/**
 * Builder for the V2 list row. It takes a ClickListenerV2 and a single ProjectListItemState
 * instead of the separate sync fields. Each method returns the builder so calls can be chained.
 */
public interface ProjectListBuildV2ItemModelBuilder {
  /**
   * The id overloads give Epoxy a stable key for the row, which it uses to match rows across
   * rebuilds.
   */
  ProjectListBuildV2ItemModelBuilder id(long id);

  ProjectListBuildV2ItemModelBuilder id(long id1, long id2);

  ProjectListBuildV2ItemModelBuilder id(CharSequence key);

  ProjectListBuildV2ItemModelBuilder id(CharSequence key1, long key2);

  ProjectListBuildV2ItemModelBuilder id(CharSequence key1, CharSequence... key2);

  ProjectListBuildV2ItemModelBuilder id(Number... key);

  ProjectListBuildV2ItemModelBuilder layout(int layoutRes);

  ProjectListBuildV2ItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Callbacks receive the concrete V2 model and its Holder rather than the builder interface.
   */
  ProjectListBuildV2ItemModelBuilder onBind(
      OnModelBoundListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> listener);

  ProjectListBuildV2ItemModelBuilder onUnbind(
      OnModelUnboundListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> listener);

  ProjectListBuildV2ItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> listener);

  ProjectListBuildV2ItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectListBuildV2ItemModel_, ProjectListBuildV2ItemModel.Holder> listener);

  /**
   * name, uid, context, state and clickListener are the row's own data, and they are set
   * independently of each other.
   */
  ProjectListBuildV2ItemModelBuilder name(String name);

  ProjectListBuildV2ItemModelBuilder uid(String uid);

  ProjectListBuildV2ItemModelBuilder context(Context context);

  ProjectListBuildV2ItemModelBuilder state(ProjectListItemState state);

  ProjectListBuildV2ItemModelBuilder clickListener(ProjectListController.ClickListenerV2 clickListener);
}
