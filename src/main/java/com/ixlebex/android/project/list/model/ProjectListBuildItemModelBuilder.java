/*
 * Declares a fluent builder for one project build row in an Epoxy list. Each method takes one
 * setting and returns the builder, so a controller can chain the row's identity, layout, lifecycle
 * listeners, Rx schedulers and the project's sync, download and run state in one expression. The
 * listener types are parameterized with ProjectListBuildItemModel_ and its Holder, which ties this
 * builder to that model class.
 */
package com.ixlebex.android.project.list.model;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.domain.sync.SyncOptionState;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.project.list.ProjectListController;
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2;
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Every method returns this interface type rather than a concrete model, so a chain can only call
 * the setters declared here.
 */
public interface ProjectListBuildItemModelBuilder {
    /**
     * The id overloads are alternative ways to supply the model identity. Epoxy compares model ids
     * between builds to decide which rows changed, so each row needs a distinct id that stays the
     * same from build to build.
     */
    ProjectListBuildItemModelBuilder id(long id);

    ProjectListBuildItemModelBuilder id(long id, long secondaryId);

    ProjectListBuildItemModelBuilder id(CharSequence key);

    ProjectListBuildItemModelBuilder id(CharSequence key, long secondaryId);

    ProjectListBuildItemModelBuilder id(CharSequence key, CharSequence... otherKeys);

    ProjectListBuildItemModelBuilder id(Number... ids);

    /**
     * Takes an Android layout resource id for the row view.
     */
    ProjectListBuildItemModelBuilder layout(int layoutRes);

    /**
     * Listeners receive both the model and its holder.
     */
    ProjectListBuildItemModelBuilder onBind(OnModelBoundListener<ProjectListBuildItemModel_,
            ProjectListBuildItemModel.Holder> listener);

    /**
     * Pairs with onBind and receives the same model and holder types when the view is unbound.
     */
    ProjectListBuildItemModelBuilder onUnbind(OnModelUnboundListener<ProjectListBuildItemModel_,
            ProjectListBuildItemModel.Holder> listener);

    ProjectListBuildItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProjectListBuildItemModel_,
            ProjectListBuildItemModel.Holder> listener);

    ProjectListBuildItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProjectListBuildItemModel_,
            ProjectListBuildItemModel.Holder> listener);

    /**
     * The host supplies the CompositeDisposable, and the io and ui schedulers below are supplied
     * the same way through the builder.
     */
    ProjectListBuildItemModelBuilder hostDisposable(CompositeDisposable hostDisposable);

    ProjectListBuildItemModelBuilder ioScheduler(Scheduler ioScheduler);

    ProjectListBuildItemModelBuilder uiScheduler(Scheduler uiScheduler);

    /**
     * Accepts the nested ProjectModel.Build type, not the outer ProjectModel.
     */
    ProjectListBuildItemModelBuilder projectModel(ProjectModel.Build projectModel);

    ProjectListBuildItemModelBuilder clickListener(ProjectListController.ClickListener clickListener);

    ProjectListBuildItemModelBuilder eventListener(ProjectListController.EventListener eventListener);

    ProjectListBuildItemModelBuilder syncStateStorage(SyncStateStorage syncStateStorage);

    ProjectListBuildItemModelBuilder previousProjectState(ProjectStateV2 previousProjectState);

    ProjectListBuildItemModelBuilder lastProgress(int lastProgress);

    ProjectListBuildItemModelBuilder context(Context context);

    ProjectListBuildItemModelBuilder syncOptionState(SyncOptionState syncOptionState);

    ProjectListBuildItemModelBuilder lastSyncDisplayText(String lastSyncDisplayText);

    ProjectListBuildItemModelBuilder projectSize(long projectSizeKB);

    ProjectListBuildItemModelBuilder projectUpdateRequired(boolean isUpdateRequired);

    ProjectListBuildItemModelBuilder projectOnDevice(boolean projectOnDevice);

    /**
     * The method name differs from its parameter, which is an int count of upload errors.
     */
    ProjectListBuildItemModelBuilder uploadErrors(int uploadErrorCount);

    ProjectListBuildItemModelBuilder projectUpdateMessage(String updateMessage);

    ProjectListBuildItemModelBuilder brdDownloadProgressState(BrdDownloadProgressState state);

    ProjectListBuildItemModelBuilder brdRunState(BrdRunState state);

    /**
     * Takes Epoxy's SpanSizeOverrideCallback, which decides how many grid spans the row occupies.
     */
    ProjectListBuildItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * ProjectSyncStatus comes from the pgfoundation sync package, unlike the domain sync types
     * taken by brdDownloadProgressState and brdRunState.
     */
    ProjectListBuildItemModelBuilder projectSyncStatus(ProjectSyncStatus projectSyncStatus);
}
