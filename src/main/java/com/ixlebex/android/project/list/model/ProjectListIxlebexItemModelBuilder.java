/*
 * Declares every setter for a project list item: identity and layout options, four lifecycle
 * listeners typed to ProjectListIxlebexItemModel_ and its Holder, and the data and services one
 * row needs. Those services include Picasso, separate UI and IO RxJava schedulers, a host-owned
 * CompositeDisposable, a Context, the project model, and sync and download state. No getters are
 * declared, so code holding only this type can write values but not read them back. The interface
 * itself imposes no order among the calls.
 */
package com.ixlebex.android.project.list.model;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.project.list.ProjectListController;
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus;
import com.squareup.picasso.Picasso;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Chainable setup for a ixlebex project list item. Every method returns the builder, so calls can
 * be strung together before the model is added to a controller.
 */
public interface ProjectListIxlebexItemModelBuilder {
  /**
   * The id overloads offer several ways to form an item's identity from numbers, strings or a mix
   * of the two.
   */
  ProjectListIxlebexItemModelBuilder id(long id);

  ProjectListIxlebexItemModelBuilder id(long id1, long id2);

  ProjectListIxlebexItemModelBuilder id(CharSequence key);

  ProjectListIxlebexItemModelBuilder id(CharSequence key1, long key2);

  ProjectListIxlebexItemModelBuilder id(Number... ids);

  ProjectListIxlebexItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * layoutRes is an Android layout resource id for the row view.
   */
  ProjectListIxlebexItemModelBuilder layout(int layoutRes);

  ProjectListIxlebexItemModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * Each listener receives the concrete item model and its Holder, matching the callback types
   * used by the header model.
   */
  ProjectListIxlebexItemModelBuilder onBind(
      OnModelBoundListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> boundListener);

  ProjectListIxlebexItemModelBuilder onUnbind(
      OnModelUnboundListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> unboundListener);

  ProjectListIxlebexItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> visibilityStateChangedListener);

  ProjectListIxlebexItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ProjectListIxlebexItemModel_, ProjectListIxlebexItemModel.Holder> visibilityChangedListener);

  /**
   * Picasso is passed in rather than obtained here, so the caller chooses the image loader
   * instance.
   */
  ProjectListIxlebexItemModelBuilder picasso(Picasso picasso);

  /**
   * The two schedulers are separate parameters so that work and UI updates can run on different
   * threads.
   */
  ProjectListIxlebexItemModelBuilder uiScheduler(Scheduler uiScheduler);

  ProjectListIxlebexItemModelBuilder ioScheduler(Scheduler ioScheduler);

  ProjectListIxlebexItemModelBuilder eventListener(ProjectListController.EventListener eventListener);

  ProjectListIxlebexItemModelBuilder userEventCrudMapper(
      CrudMapper<UserEvent> userEventCrudMapper);

  ProjectListIxlebexItemModelBuilder clickListener(ProjectListController.ClickListener clickListener);

  /**
   * The disposable belongs to the host, so subscriptions can be disposed together with the host.
   */
  ProjectListIxlebexItemModelBuilder hostDisposable(CompositeDisposable hostDisposable);

  ProjectListIxlebexItemModelBuilder context(Context context);

  ProjectListIxlebexItemModelBuilder projectModel(ProjectModel projectModel);

  ProjectListIxlebexItemModelBuilder localFlags(LocalFlags localFlags);

  /**
   * Sync status and the flags that follow describe the project's current download and update
   * situation as the caller already knows it.
   */
  ProjectListIxlebexItemModelBuilder projectSyncStatus(ProjectSyncStatus projectSyncStatus);

  ProjectListIxlebexItemModelBuilder projectOnDevice(boolean projectOnDevice);

  ProjectListIxlebexItemModelBuilder projectUpdateRequired(boolean projectUpdateRequired);

  ProjectListIxlebexItemModelBuilder brdRunState(BrdRunState state);

  ProjectListIxlebexItemModelBuilder brdDownloadProgressState(BrdDownloadProgressState state);

  /**
   * The last progress is a plain int, and the interface puts no range on it.
   */
  ProjectListIxlebexItemModelBuilder lastProgress(int lastProgress);

  /**
   * The filter is the nested type from UserAccountRepository that is applied to guest licenses.
   */
  ProjectListIxlebexItemModelBuilder guestLicenseFilter(UserAccountRepository.GuestLicenseFilter filter);

  ProjectListIxlebexItemModelBuilder syncStateStorage(SyncStateStorage syncStateStorage);

  ProjectListIxlebexItemModelBuilder successfullyCompletedRequiredDownloadTasks(boolean value);

  /**
   * The full-sync flag is a plain boolean with no default given by this interface.
   */
  ProjectListIxlebexItemModelBuilder fullSync(boolean fullSync);
}
