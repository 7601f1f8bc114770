/*
 * Helpers that let a ModelCollector, such as an Epoxy controller's build block, add rows to the
 * project list. Each function passes its arguments straight into a model constructor, runs the
 * caller's initializer on the new model with apply, then hands the model to add. Because of this
 * order, the initializer always sees the constructor values already set. Rows enter the collector
 * in the order these functions are called.
 */
package com.ixlebex.android.project.list.model

import android.content.Context

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.dmodel.UserEvent
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.project.list.ProjectListController
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.squareup.picasso.Picasso

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Builds the row for a ProjectModel.Build. Arguments are passed by position, so their order must
 * match the constructor's. Swapping same-typed values, such as ioScheduler and uiScheduler or the
 * Int counters lastProgress and uploadErrors, would still compile but would feed the wrong values
 * to the model.
 */
inline fun ModelCollector.projectListBuildItem(
    context: Context,
    clickListener: ProjectListController.ClickListener,
    eventListener: ProjectListController.EventListener,
    hostDisposable: CompositeDisposable,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler,
    syncStateStorage: SyncStateStorage,
    brdRunState: BrdRunState,
    brdDownloadProgressState: BrdDownloadProgressState,
    syncOptionState: SyncOptionState,
    projectModel: ProjectModel.Build,
    projectSyncStatus: ProjectSyncStatus,
    projectOnDevice: Boolean,
    projectUpdateRequired: Boolean,
    lastProgress: Int,
    projectSize: Long,
    uploadErrors: Int,
    projectUpdateMessage: String,
    modelInitializer: ProjectListBuildItemModel_.() -> Unit
) {
    // apply returns the same model instance, so the object added is the one the initializer
    // configured.
    add(
        ProjectListBuildItemModel_(
            context,
            clickListener,
            eventListener,
            hostDisposable,
            ioScheduler,
            uiScheduler,
            syncStateStorage,
            brdRunState,
            brdDownloadProgressState,
            syncOptionState,
            projectModel,
            projectSyncStatus,
            projectOnDevice,
            projectUpdateRequired,
            lastProgress,
            projectSize,
            uploadErrors,
            projectUpdateMessage
        )
            .apply(modelInitializer)
    )
}

/**
 * Takes its display data as uid, name and a ProjectListItemState with a ClickListenerV2, rather
 * than the schedulers and sync-state objects the other build row receives.
 */
inline fun ModelCollector.projectListBuildV2Item(
    context: Context,
    uid: String,
    name: String,
    state: ProjectListItemState,
    clickListener: ProjectListController.ClickListenerV2,
    modelInitializer: ProjectListBuildV2ItemModel_.() -> Unit
) {
    add(
        ProjectListBuildV2ItemModel_(
            context,
            uid,
            name,
            state,
            clickListener
        )
            .apply(modelInitializer)
    )
}

/**
 * Adds a row that carries only its title string.
 */
inline fun ModelCollector.projectListHeader(
    title: String,
    modelInitializer: ProjectListHeaderModel_.() -> Unit
) {
    add(
        ProjectListHeaderModel_(
            title
        )
            .apply(modelInitializer)
    )
}

/**
 * Takes a ProjectModel rather than a ProjectModel.Build. The function is inline and
 * modelInitializer is not marked noinline, so the lambda is inlined at each call site and no
 * function object is created per row. The four Boolean flags are positional and must keep the
 * constructor's order.
 */
inline fun ModelCollector.projectListIxlebexItem(
    context: Context,
    picasso: Picasso,
    userEventCrudMapper: CrudMapper<UserEvent>,
    guestLicenseFilter: UserAccountRepository.GuestLicenseFilter,
    clickListener: ProjectListController.ClickListener,
    eventListener: ProjectListController.EventListener,
    hostDisposable: CompositeDisposable,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler,
    localFlags: LocalFlags,
    syncStateStorage: SyncStateStorage,
    brdRunState: BrdRunState,
    brdDownloadProgressState: BrdDownloadProgressState,
    projectModel: ProjectModel,
    projectSyncStatus: ProjectSyncStatus,
    projectOnDevice: Boolean,
    fullSync: Boolean,
    successfullyCompletedRequiredDownloadTasks: Boolean,
    projectUpdateRequired: Boolean,
    lastProgress: Int,
    modelInitializer: ProjectListIxlebexItemModel_.() -> Unit
) {
    // The twenty values go to the constructor in declaration order, and the initializer runs
    // before add.
    add(
        ProjectListIxlebexItemModel_(
            context,
            picasso,
            userEventCrudMapper,
            guestLicenseFilter,
            clickListener,
            eventListener,
            hostDisposable,
            ioScheduler,
            uiScheduler,
            localFlags,
            syncStateStorage,
            brdRunState,
            brdDownloadProgressState,
            projectModel,
            projectSyncStatus,
            projectOnDevice,
            fullSync,
            successfullyCompletedRequiredDownloadTasks,
            projectUpdateRequired,
            lastProgress
        )
            .apply(modelInitializer)
    )
}
