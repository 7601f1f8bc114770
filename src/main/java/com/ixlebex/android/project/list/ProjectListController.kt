/*
 * Turns a ProjectModelGroups snapshot into Epoxy rows for the project list. buildModels walks the
 * on-device, in-cloud and guest-license-filtered-out groups in that order, and each non-empty
 * group gets a header followed by one row per project. Each row is either a Build row or an
 * IxleBex row, chosen by the project's type. Both kinds receive the shared schedulers, sync state
 * holders and host disposable given at construction. The nested Factory supplies those
 * dependencies through injection and splits one listener object into the click and event roles
 * that rows report back through.
 */
package com.ixlebex.android.project.list

import android.content.Context
import androidx.annotation.StringRes
import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.dmodel.UserEvent
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.extensions.needsUpdate
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.list.model.ProjectListBuildItemModel_
import com.ixlebex.android.project.list.model.ProjectListHeaderModel_
import com.ixlebex.android.project.list.model.ProjectListIxlebexItemModel_
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.squareup.picasso.Picasso
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The host CompositeDisposable is passed to every row along with both schedulers; the controller
 * itself subscribes to nothing.
 */
class ProjectListController constructor(
    private val context: Context,
    private val clickListener: ClickListener,
    private val eventListener: EventListener,
    private val preferences: Preferences,
    private val picasso: Picasso,
    private val localFlags: LocalFlags,
    private val syncStateStorage: SyncStateStorage,
    private val brdRunState: BrdRunState,
    private val brdDownloadProgressState: BrdDownloadProgressState,
    private val syncOptionState: SyncOptionState,
    private val hostDisposable: CompositeDisposable,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : TypedEpoxyController<ProjectModelGroups>() {

    /**
     * Built once per controller and handed to every IxleBex row, so rebuilds reuse the same
     * mapper.
     */
    private val userEventCrudMapper = CrudMapper<UserEvent>(context, UserEvent.EMPTY)

    /**
     * Section order here is the order on screen: on-device first, cloud second, filtered-out
     * projects last. A group with no projects adds nothing, so an input with all three groups
     * empty yields an empty list.
     */
    override fun buildModels(data: ProjectModelGroups) {
        bindTitleAndData(data.onDevice, data.guestLicenseFilter, R.string.on_this_device)
        bindTitleAndData(data.inCloud, data.guestLicenseFilter, R.string.in_the_cloud)
        bindTitleAndData(
            data.filteredOut,
            data.guestLicenseFilter,
            R.string.guest_license_no_access_title
        )
    }

    /**
     * Adds one section: nothing when projectData is empty, otherwise a header and then one row per
     * entry, in list order.
     */
    private fun bindTitleAndData(
        projectData: List<ProjectData>,
        guestLicenseFilter: UserAccountRepository.GuestLicenseFilter,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int? = null
    ) {
        if (projectData.isNotEmpty()) {
            val title = context.getString(titleRes)
            // A null descriptionRes leaves the description null instead of resolving a string.
            val description = descriptionRes?.let { context.getString(descriptionRes) }

            // The header id is the title and description joined as text. With a null description
            // Kotlin appends the word null, so the on-device header's id is its resolved title
            // followed by "null", and the id follows whatever text the string resource resolves
            // to.
            ProjectListHeaderModel_(title)
                .descriptionText(description)
                .id(title + description)
                .addTo(this)

            projectData.forEach {
                // Unpacks each ProjectData into positional arguments. isFullSync is what the row
                // receives as isSyncing, and successfullyCompletedRequiredDownloadTasks becomes
                // requiredDownloadTasksCompleted.
                getProjectListItem(
                    guestLicenseFilter,
                    it.project,
                    it.isFullSync,
                    it.successfullyCompletedRequiredDownloadTasks,
                    it.lastProgress,
                    it.projectSize,
                    it.projectState,
                    it.projectSyncStatus,
                    it.projectUpdateMessage,
                    it.failedOperationCount
                )
            }
        }
    }

    /**
     * Picks the row type from the project's kind. Build rows use size, previousState,
     * updateMessage, the fail count and the last-sync text. IxleBex rows use isSyncing,
     * requiredDownloadTasksCompleted and the guest license filter instead.
     */
    private fun getProjectListItem(
        guestLicenseFilter: UserAccountRepository.GuestLicenseFilter,
        project: ProjectModel,
        isSyncing: Boolean,
        requiredDownloadTasksCompleted: Boolean,
        progress: Int,
        size: Long,
        previousState: ProjectStateV2?,
        status: ProjectSyncStatus,
        updateMessage: String,
        failedOperationsCount: Int
    ) {
        // Only Build projects get the Build row. Every other ProjectModel falls through to the
        // IxleBex row.
        if (project is ProjectModel.Build) {
            // Both row kinds read on-device status and needsUpdate from Preferences at build time,
            // so a change there shows only after the next setData call rebuilds the rows.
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
                project,
                status,
                preferences.isProjectOnDevice(project.uid),
                project.needsUpdate(preferences),
                progress,
                size,
                failedOperationsCount,
                updateMessage
            )
                .previousProjectState(previousState)
                .lastSyncDisplayText(
                    project.lastSync?.let {
                        // A project with a null lastSync gets null display text instead of a
                        // formatted time.
                        with(DateTimeExtensions) { it.alloyTimeFormat(context.resources) }
                    }
                )
                .id(project.uid)
                .addTo(this)
        } else {
            // Rows of both kinds use project.uid as the Epoxy id, and Epoxy expects ids to be
            // unique within one build, so a project must appear in only one of the three groups.
            // Only the IxleBex row gets Picasso, LocalFlags, the shared userEventCrudMapper and
            // the guest license filter.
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
                project,
                status,
                preferences.isProjectOnDevice(project.uid),
                isSyncing,
                requiredDownloadTasksCompleted,
                project.needsUpdate(preferences),
                progress
            )
                .id(project.uid)
                .addTo(this)
        }
    }

    /**
     * Marker type that lets Factory.create accept one object standing in for both listener roles.
     */
    interface BaseListener

    interface ClickListener : BaseListener {
        /**
         * The defaults let a caller open the menu with only the project, in which case the state
         * arrives as null and the size as 0.
         */
        fun onProjectMenuClick(
            project: ProjectModel,
            projectStateV2: ProjectStateV2? = null,
            projectSize: Long = 0
        )

        fun onProjectClick(projectModel: ProjectModel)
        fun onProjectSyncClick(project: ProjectModel)
        fun onProjectCancelDownload(project: ProjectModel)
        fun onProjectViewErrorsClick(
            uploadErrors: Int,
            downloadErrors: Int,
            project: ProjectModel
        )

        fun onSyncStatusClick(project: ProjectModel)
    }

    /**
     * Same click events keyed by project uid instead of a ProjectModel. The controller takes only
     * ClickListener, so a listener that implements just this interface fails the cast in
     * Factory.create.
     */
    interface ClickListenerV2 : BaseListener {
        fun onProjectMenuClick(uid: String)
        fun onProjectClick(uid: String)
        fun onProjectSyncClick(uid: String)
        fun onProjectCancelDownloadClick(uid: String)
        fun onProjectViewErrorsClick(uid: String)
        fun onSyncStatusClick(uid: String)
    }

    interface EventListener : BaseListener {
        /**
         * previousState may be null, matching the nullable previousProjectState that Build rows
         * are given.
         */
        fun onProjectSyncStateChange(
            project: ProjectModel,
            previousState: ProjectStateV2?,
            state: ProjectStateV2,
            updatedModules: List<String>,
            uploadErrors: Int,
            downloadErrors: Int
        )

        fun onUpdateMessageChange(
            project: ProjectModel,
            text: String
        )

        fun onProgressChange(
            project: ProjectModel,
            progress: Int
        )

        /**
         * These two take only a uid, unlike the other callbacks, which carry the whole
         * ProjectModel.
         */
        fun onProjectCalcProjectSize(uid: String)
        fun onProjectSizeReset(uid: String)
    }

    class Factory @Inject constructor(
        @ActivityContext private val context: Context,
        private val preferences: Preferences,
        private val picasso: Picasso,
        private val localFlags: LocalFlags,
        private val syncStateStorage: SyncStateStorage,
        private val syncOptionState: SyncOptionState,
        private val brdRunState: BrdRunState,
        private val brdDownloadProgressState: BrdDownloadProgressState,
        @IoScheduler private val ioScheduler: Scheduler,
        @UiScheduler private val uiScheduler: Scheduler,
        private val pgFoundationContext: PGFoundationContext
    ) {

        // The listener must implement both ClickListener and EventListener
        fun create(
            listener: BaseListener,
            hostDisposable: CompositeDisposable
        ): ProjectListController {
            // Both casts run here, so a listener missing either interface fails with
            // ClassCastException when the controller is created rather than on the first click.
            return ProjectListController(
                context,
                listener as ClickListener,
                listener as EventListener,
                preferences,
                picasso,
                localFlags,
                syncStateStorage,
                brdRunState,
                brdDownloadProgressState,
                syncOptionState,
                hostDisposable,
                ioScheduler,
                uiScheduler
            )
        }
    }
}
