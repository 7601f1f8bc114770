/*
 * Renders one build project row in an Epoxy-driven project list and keeps it in step with the live
 * sync state of that project. On bind, two RxJava pipelines combine per-project streams from
 * BrdRunState, BrdDownloadProgressState, SyncOptionState and SyncStateStorage. One derives a
 * ProjectStateV2 to report download progress, and the other derives the same kind of state to
 * redraw the status views and report state changes. Both subscriptions are registered with the
 * host CompositeDisposable and with the holder's own, so clearing the holder on rebind or unbind
 * ends them. Static fields and click handlers are set once per bind, while uiStateChanges runs
 * first from snapshot values and again on each stream emission.
 */
package com.ixlebex.android.project.list.model

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyButtonSolid
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorBar
import com.ixlebex.android.ExpandableAlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.core.util.NTuple5
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.getUpdateChangesMessage
import com.ixlebex.android.extensions.getUpdateModules
import com.ixlebex.android.extensions.setBottomPadding
import com.ixlebex.android.extensions.setLeftPadding
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.project.list.ProjectListController
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.utility.FileSize

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo

import java.util.Locale

import timber.log.Timber

@EpoxyModelClass
abstract class ProjectListBuildItemModel(
    var context: Context,
    var clickListener: ProjectListController.ClickListener,
    var eventListener: ProjectListController.EventListener,
    var hostDisposable: CompositeDisposable,
    var ioScheduler: Scheduler,
    var uiScheduler: Scheduler,
    var syncStateStorage: SyncStateStorage,
    var brdRunState: BrdRunState,
    var brdDownloadProgressState: BrdDownloadProgressState,
    var syncOptionState: SyncOptionState,

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var projectModel: ProjectModel.Build,

    @EpoxyAttribute
    var projectSyncStatus: ProjectSyncStatus,

    @EpoxyAttribute
    var projectOnDevice: Boolean,

    @EpoxyAttribute
    var projectUpdateRequired: Boolean,

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var lastProgress: Int,

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var projectSize: Long,

    @EpoxyAttribute
    var uploadErrors: Int,

    @EpoxyAttribute
    var projectUpdateMessage: String
) : EpoxyModelWithHolder<ProjectListBuildItemModel.Holder>() {

    /**
     * Built once when the model is constructed; every stream lookup and snapshot read in this
     * model keys on it.
     */
    val projectUid = ProjectUid(projectModel.uid)

    /**
     * Compared with each newly derived state so that onProjectSyncStateChange fires only on a
     * difference, and passed to the listener as the old state.
     */
    var previousProjectState: ProjectStateV2? = null
    /**
     * Formatted into the last-sync label; while it is null or blank, the label and its icon stay
     * hidden whatever the state allows.
     */
    var lastSyncDisplayText: String? = null

    override fun getDefaultLayout(): Int {
        return R.layout.project_list_item_build
    }


    /**
     * The progress subscription is set up before the UI subscription, and the static fields are
     * set last.
     */
    override fun bind(holder: Holder) {
        // Disposes streams from an earlier bind of this holder, so two sets of subscriptions never
        // write to the same views.
        holder.disposables.clear()

        // progress updates of the sync state are reported to the event listener
        setupProjectSyncProgressSubscription(holder)

        // data flow of sync state is merged towards getting the appropriate UI state for the Sync states
        setupProjectSyncUI(holder)
        setupProjectFields(holder)
    }

    /**
     * Sets everything that does not depend on sync state: the name, the last-sync text, the size
     * badge, the click targets and the bar maximum.
     */
    private fun setupProjectFields(holder: Holder) {
        holder.apply {
            val project: Project = projectModel.toApp()
            name.text = project.name
            lastSynced.text = context.resources.getString(R.string.last_sync, lastSyncDisplayText)
            // FileSize turns the raw size into a readable unit string; uppercasing with
            // Locale.ROOT keeps the result independent of the device locale, where some languages
            // uppercase letters like i differently.
            projectSize.text =
                FileSize(this@ProjectListBuildItemModel.projectSize).readableUnit.uppercase(Locale.ROOT)
            // Both the row itself and the progress area open the project, while only the progress
            // title goes to the sync status handler.
            rootView.setOnClickListener {
                clickListener.onProjectClick(projectModel)
            }
            syncButton.setOnClickListener {
                clickListener.onProjectSyncClick(projectModel)
            }
            downloadProgressLayout.setOnClickListener {
                clickListener.onProjectClick(projectModel)
            }
            downloadProgressTitle.setOnClickListener {
                clickListener.onSyncStatusClick(projectModel)
            }
            cancelDownload.setOnClickListener {
                clickListener.onProjectCancelDownload(projectModel)
            }
            // Matches the 0 to 1000 scale of lastProgress, so a value of 537 fills 53.7 percent of
            // the bar.
            downloadProgress.max = BUILD_PROGRESS_MAX
        }
    }

    /**
     * Renders once synchronously from current snapshot values, then keeps rendering from the
     * combined run-state and sync-option streams.
     */
    private fun setupProjectSyncUI(holder: Holder) {
        // The status-sync flag counts only while projectSyncStatus reports syncing, so a
        // status-sync option set on a project that is not syncing is passed as false.
        val syncState = getSyncState(
            brdRunState.getForProject(projectUid),
            syncOptionState.isFullSync(projectUid),
            syncOptionState.isSyncStatusSync(projectUid) && projectSyncStatus.isSyncing
        )
        // Drawing immediately means a recycled view shows this project's state before the first
        // stream emission arrives.
        uiStateChanges(holder, syncState.first, syncState.second)
        // Work is subscribed on ioScheduler, and views are touched only after
        // observeOn(uiScheduler). distinctUntilChanged drops a Triple equal to the previous one,
        // so repeated emissions of the same three flags do not redraw.
        val renderStateToProjectListUiStateDisposable: Disposable =
            Observable.combineLatest(
                brdRunState.streamForProject(projectUid),
                syncOptionState.streamIsFullSync(projectUid),
                syncOptionState.streamIsSyncStatusSync(projectUid)
            ) { isBrdRunning, isFullSync, isSyncStatusSync -> Triple(isBrdRunning, isFullSync, isSyncStatusSync) }
                .subscribeOn(ioScheduler)
                .distinctUntilChanged()
                .observeOn(uiScheduler)
                .subscribe { (isBrdRunning, isFullSync, isSyncStatusSync) ->
                    val (state, downloadErrorsCount) = getSyncState(
                        isBrdRunning,
                        isFullSync,
                        isSyncStatusSync && projectSyncStatus.isSyncing
                    )

                    // Logs every input to the state decision; the errors value is read only when
                    // projectSyncStatus is Complete and is null otherwise.
                    Timber.d(
                        "Project Sync State details: onDevice : $projectOnDevice," +
                                "projectSyncStatus = $projectSyncStatus, " +
                                "errors = ${(projectSyncStatus as? ProjectSyncStatus.Complete)?.errors} " +
                                "brdDownloading =  $isBrdRunning,isProjectUpdateRequired = $projectUpdateRequired, " +
                                "isFullSync = $isFullSync, isSyncStatus = $isSyncStatusSync " +
                                "state = $state "
                    )

                    // The event payload depends on the state: update modules for
                    // SYNC_UPDATES_AVAILABLE, upload and download error counts for SYNC_ERRORS,
                    // and empty or zero values otherwise.
                    if (state != previousProjectState) {
                        val (updates, errors, downloadErrors) = when (state) {
                            ProjectStateV2.SYNC_UPDATES_AVAILABLE -> Triple(
                                projectModel.getUpdateModules(context.resources),
                                0,
                                0
                            )

                            // uploadErrors comes from the model, while downloadErrorsCount is the
                            // number of Error entries that getSyncState read from storage.
                            ProjectStateV2.SYNC_ERRORS -> Triple(emptyList(), uploadErrors, downloadErrorsCount)

                            else -> Triple(emptyList(), 0, 0)
                        }
                        eventListener.onProjectSyncStateChange(
                            projectModel,
                            previousProjectState,
                            state,
                            updates,
                            errors,
                            downloadErrors
                        )
                    }

                    // Asks for a size calculation only when the state would display a size, no
                    // size is known yet, and the sync status is Complete, Ready or Canceled. For
                    // example, a Ready project with projectSize 0 triggers it, and one with
                    // projectSize 2048 does not.
                    if (state.showProjectSize && projectSize == 0L &&
                        (projectSyncStatus is ProjectSyncStatus.Complete ||
                                projectSyncStatus is ProjectSyncStatus.Ready ||
                                projectSyncStatus is ProjectSyncStatus.Canceled)
                    ) {
                        eventListener.onProjectCalcProjectSize(projectModel.uid)
                    }

                    // Set inside the subscription because the menu handler receives the state just
                    // derived.
                    holder.dotMenu.setOnClickListener {
                        clickListener.onProjectMenuClick(
                            projectModel,
                            state,
                            projectSize
                        )
                    }
                    // The redraw runs on every emission, even when the state equals
                    // previousProjectState.
                    uiStateChanges(holder, state, downloadErrorsCount)
                }

        addToHolderAndHost(renderStateToProjectListUiStateDisposable, holder)
    }

    /**
     * Reports the download progress of the project to the event listener whenever its sync state changes.
     */
    private fun setupProjectSyncProgressSubscription(holder: Holder) {
        // Value equality of this data class makes identical progress numbers compare equal when
        // distinctUntilChanged checks the combined tuple.
        data class DownloadTaskAndBinaryProgress(
            val downloadTaskProgress: Int,
            val downloadTaskTotal: Int,
            val binaryProgress: Int,
            val binaryTotal: Int
        )

        // Emits only after each of the five streams has produced at least one value, since
        // combineLatest waits for every source; after that, an emission from any source recomputes
        // the tuple.
        val syncStatusDisposable =
            Observable.combineLatest(
                syncStateStorage.streamForProject(projectUid),
                brdRunState.streamForProject(projectUid),
                brdDownloadProgressState.streamForProject(projectUid),
                syncOptionState.streamIsFullSync(projectUid),
                syncOptionState.streamIsSyncStatusSync(projectUid)
            ) {
                    downloadTaskStateMap,
                    isBrdRunning,
                    allProgress,
                    isFullSync,
                    isSyncStatusSync
                ->
                val downloadTaskAndBinaryProgress = downloadTaskStateMap
                    .filter { it.value is DownloadTaskRunState.Complete }
                    .let {
                        // The completed count includes only entries whose state is
                        // DownloadTaskRunState.Complete, and the total is the whole map. With five
                        // tasks of which three are complete and binary progress of 40 out of 100,
                        // the result holds 3, 5, 40 and 100.
                        DownloadTaskAndBinaryProgress(
                            it.size,
                            downloadTaskStateMap.size,
                            allProgress.completed,
                            allProgress.total
                        )
                    }
                /**
                 * True when at least one download task is in DownloadTaskRunState.Complete.Error;
                 * unlike getSyncState, this keeps only a flag, not a count.
                 */
                val hasErrors =
                    downloadTaskStateMap
                        .filter {
                            it.value is DownloadTaskRunState.Complete.Error
                        }.isNotEmpty()
                NTuple5(
                    isBrdRunning,
                    downloadTaskAndBinaryProgress,
                    hasErrors,
                    isFullSync,
                    isSyncStatusSync
                )
            }.subscribeOn(ioScheduler)
                .distinctUntilChanged()
                .observeOn(uiScheduler)
                .subscribe {
                    val (brdRunning, progress, hasErrors, isFullSync, isSyncStatusSync) = it
                    // Derives the state from the same inputs as getSyncState, except that the
                    // download error flag comes from the streamed map rather than a storage
                    // snapshot.
                    val state = ProjectStateV2.getState(
                        isOnDevice = projectOnDevice,
                        projectSyncStatus = projectSyncStatus,
                        isBrdRunning = brdRunning,
                        hasUploadErrors = uploadErrors > 0,
                        hasDownloadErrors = hasErrors,
                        isProjectUpdateRequired = projectUpdateRequired,
                        actionType = ProjectStateV2.ActionSyncType.getState(
                            isFullSync,
                            isSyncStatusSync && projectSyncStatus.isSyncing
                        )
                    )
                    // Only the two progress-showing states report a value. Integer.max keeps the
                    // reported progress from falling below lastProgress, so a computed 350 with a
                    // lastProgress of 400 is reported as 400.
                    when (state.progressState) {
                        ProjectStateV2.ProgressStateV2.BLOCKING, ProjectStateV2.ProgressStateV2.NON_BLOCKING -> {
                            val progressUpdate = ProjectStateV2.ProgressStateV2.calculateProgress(
                                progress.downloadTaskProgress,
                                progress.downloadTaskTotal,
                                progress.binaryProgress,
                                progress.binaryTotal
                            )
                            eventListener.onProgressChange(
                                projectModel,
                                Integer.max(progressUpdate, lastProgress)
                            )
                        }

                        else -> Unit
                    }
                    // A project that is back in the cloud has its progress reported as 0.
                    if (state == ProjectStateV2.IN_THE_CLOUD) {
                        eventListener.onProgressChange(projectModel, 0)
                    }
                }
        addToHolderAndHost(syncStatusDisposable, holder)
    }

    /**
     * Registering with hostDisposable lets the host end the stream when it is disposed. The holder
     * entry removes the stream from the host with delete, which does not dispose, and then
     * disposes it, so clearing the holder stops the stream and leaves no finished entry behind in
     * the host.
     */
    private fun addToHolderAndHost(disposable: Disposable, holder: Holder) {
        disposable.addTo(hostDisposable)
        holder.disposables.add(Disposables.fromAction {
            hostDisposable.delete(disposable)
            disposable.dispose()
        })
    }

    /**
     * Reads the current task map from syncStateStorage rather than from a stream, so it serves
     * both the first synchronous render and the subscription. The second value of the pair is the
     * number of Error entries; with two such entries it is 2, and hasDownloadErrors is true.
     */
    private fun getSyncState(
        isBrdRunning: Boolean,
        isFullSync: Boolean,
        isSyncStatusSync: Boolean
    ): Pair<ProjectStateV2, Int> {
        val downloadTaskStateMap = syncStateStorage.getForProject(projectUid)
        val hasErrors = downloadTaskStateMap
            .filter {
                it.value is DownloadTaskRunState.Complete.Error
            }.size
        return Pair(
            ProjectStateV2.getState(
                isOnDevice = projectOnDevice,
                projectSyncStatus = projectSyncStatus,
                isBrdRunning = isBrdRunning,
                hasUploadErrors = uploadErrors > 0,
                hasDownloadErrors = hasErrors > 0,
                isProjectUpdateRequired = projectUpdateRequired,
                actionType = ProjectStateV2.ActionSyncType.getState(isFullSync, isSyncStatusSync)
            ),
            hasErrors
        )
    }

    /**
     * Applies a ProjectStateV2 to the holder's views in order: the enabled state and padding of
     * the name, then the progress area by progressState, then the status text and icon by state,
     * and finally each view's visibility from the state's flags.
     */
    private fun uiStateChanges(
        holder: ProjectListBuildItemModel.Holder,
        state: ProjectStateV2,
        downloadErrorsCount: Int
    ) {
        // The name is disabled only for IN_PROGRESS_BLOCKING.
        val alpha = (state == ProjectStateV2.IN_PROGRESS_BLOCKING).not()
        holder.name.isEnabled = alpha

        // Both paddings use spacing_m for IN_THE_CLOUD; otherwise the left padding is 0 and the
        // bottom padding is spacing_xxs.
        val leftMargin =
            if (state == ProjectStateV2.IN_THE_CLOUD) {
                context.resources.getDimensionPixelSize(R.dimen.spacing_m)
            } else {
                0
            }
        holder.name.setLeftPadding(leftMargin)

        val bottomMargin =
            if (state == ProjectStateV2.IN_THE_CLOUD) {
                context.resources.getDimensionPixelSize(R.dimen.spacing_m)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.spacing_xxs)
            }
        holder.name.setBottomPadding(bottomMargin)

        // Progress states show the bar at lastProgress and call onProjectSizeReset on every such
        // render. HIDDEN zeroes the bar and hides it, and any other progress state leaves these
        // views untouched.
        when (state.progressState) {
            ProjectStateV2.ProgressStateV2.BLOCKING, ProjectStateV2.ProgressStateV2.NON_BLOCKING -> {
                holder.apply {
                    downloadProgressLayout.visibility = View.VISIBLE
                    downloadProgressContainer.visibility = View.VISIBLE
                    downloadProgress.progress = lastProgress
                    // The value passed is lastProgress divided by 10, so 537 reaches the format
                    // string as 53.7.
                    downloadProgressPercent.text =
                        context.resources.getString(
                            R.string.downloadProgressPercent,
                            lastProgress.toDouble() / BUILD_PROGRESS_MULTIPLIER
                        )
                    downloadProgressDescription.setText(
                        when (state.progressState) {
                            ProjectStateV2.ProgressStateV2.BLOCKING -> R.string.downloadProgressDescriptionBlocking
                            ProjectStateV2.ProgressStateV2.NON_BLOCKING -> R.string.downloadProgressDescriptionNonBlocking
                            else -> R.string.downloadProgressDescriptionBlocking
                        }
                    )
                }
                // reset the project size when downloading begins
                eventListener.onProjectSizeReset(projectModel.uid)
            }

            ProjectStateV2.ProgressStateV2.HIDDEN -> {
                holder.apply {
                    downloadProgress.progress = 0
                    downloadProgressLayout.visibility = View.GONE
                    downloadProgressContainer.visibility = View.GONE
                }
            }

            else -> Unit
        }

        when (state) {
            // Clearing the image leaves only the background to show the refreshing animation. The
            // drawable is installed only when the background is not already an
            // AnimatedVectorDrawable, and start is called only when it is not running, so repeated
            // renders do not restart the animation.
            ProjectStateV2.REFRESHING_SYNC_STATUS -> {
                holder.syncStatus.text =
                    context.getText(R.string.project_checking_for_updates)
                holder.syncStatusIcon.setImageResource(0)
                val syncStatusIconBackground = holder.syncStatusIcon.background
                if (syncStatusIconBackground !is AnimatedVectorDrawable) {
                    holder.syncStatusIcon.setBackgroundResource(R.drawable.ic_sync_status_refreshing_animated)
                    (holder.syncStatusIcon.background as? AnimatedVectorDrawable)
                        ?.apply {
                            if (!isRunning) start()
                        }
                } else {
                    syncStatusIconBackground.apply {
                        if (!isRunning) start()
                    }
                }
                // States other than updates-available report an empty update message to the
                // listener.
                eventListener.onUpdateMessageChange(projectModel, "")
            }

            // All lines are shown with no forced expansion, and setting background resource 0
            // removes any refreshing animation left from an earlier render.
            ProjectStateV2.SYNC_UP_TO_DATE -> {
                holder.syncStatus.text =
                    context.getText(R.string.project_downloads_complete)
                holder.syncStatus.showingLine = Integer.MAX_VALUE
                holder.syncStatus.forceMore = false

                holder.syncStatusIcon.setImageResource(R.drawable.ic_checkmark_circle_filled)
                holder.syncStatusIcon.setBackgroundResource(0)
                holder.syncStatusIcon.setAlloyTint(AlloyImageView.Tint.GREEN)
                eventListener.onUpdateMessageChange(projectModel, "")
            }

            ProjectStateV2.SYNC_UPDATES_AVAILABLE -> {
                // The short message and its count come from one call; passing true produces the
                // expanded text used when the view is forced to show more.
                val (newUpdatesString, countBadgeCount) =
                    projectModel.getUpdateChangesMessage(context.resources)
                val expandedList =
                    projectModel.getUpdateChangesMessage(context.resources, true).first
                // The views and the listener are updated only when the message differs from
                // projectUpdateMessage; an equal message leaves the views as they are.
                if (newUpdatesString != projectUpdateMessage) {
                    holder.syncStatus.text = newUpdatesString

                    holder.syncStatus.forceMoreText = expandedList
                    holder.syncStatus.showingLine = 8
                    // Forced expansion applies when more than MAX_MORE_TOOLS changes are counted;
                    // for example, 5 gives true and 3 gives false.
                    holder.syncStatus.forceMore = countBadgeCount > MAX_MORE_TOOLS

                    holder.syncStatusIcon.setImageResource(R.drawable.ic_i_circle_filled)
                    holder.syncStatusIcon.setBackgroundResource(0)
                    holder.syncStatusIcon.setAlloyTint(AlloyImageView.Tint.ORANGE)
                    eventListener.onUpdateMessageChange(projectModel, newUpdatesString)
                }
            }

            // The view-errors handler captures the upload and download counts used for this
            // render.
            ProjectStateV2.SYNC_ERRORS -> {
                holder.syncStatus.text =
                    getErrorsMessageText(context.resources, uploadErrors, downloadErrorsCount)
                holder.syncStatus.showingLine = Integer.MAX_VALUE
                holder.syncStatus.forceMore = false

                holder.syncStatusIcon.setImageResource(R.drawable.ic_i_triangle_filled)
                holder.syncStatusIcon.setBackgroundResource(0)
                holder.syncStatusIcon.setAlloyTint(AlloyImageView.Tint.RED)

                holder.viewButton.setOnClickListener {
                    clickListener.onProjectViewErrorsClick(
                        uploadErrors,
                        downloadErrorsCount,
                        projectModel
                    )
                }
                eventListener.onUpdateMessageChange(projectModel, "")
            }

            else -> Unit
        }

        // lastSynced and its icon also need a non-blank lastSyncDisplayText, and viewButton and
        // syncButton each appear only for their own actionButtonState.
        holder.apply {
            projectSize.visibility = if (state.showProjectSize) View.VISIBLE else View.GONE
            sizeButtonLayout.visibility = if (state.showProjectSize) View.VISIBLE else View.GONE
            projectIcon.visibility = if (state.showDownloadIcon) View.VISIBLE else View.GONE
            dotMenu.visibility = if (state.showOptionsMenu) View.VISIBLE else View.GONE
            lastSynced.visibility =
                if (state.showLastSync && !lastSyncDisplayText.isNullOrBlank()) View.VISIBLE else View.GONE
            lastSyncIcon.visibility =
                if (state.showLastSync && !lastSyncDisplayText.isNullOrBlank()) View.VISIBLE else View.GONE
            syncStatus.visibility = if (state.showProjectStatus) View.VISIBLE else View.GONE
            syncStatusIcon.visibility = if (state.showProjectStatus) View.VISIBLE else View.GONE
            sizeButtonLayout.visibility = if (state.showProjectSize) View.VISIBLE else View.GONE
            viewButton.visibility =
                if (state.actionButtonState == ProjectStateV2.ActionButtonState.VIEW_ERRORS) View.VISIBLE else View.GONE
            syncButton.visibility =
                if (state.actionButtonState == ProjectStateV2.ActionButtonState.SYNC) View.VISIBLE else View.GONE
        }
    }

    /**
     * Clearing runs each holder entry added by addToHolderAndHost, which both disposes the streams
     * and removes them from hostDisposable.
     */
    override fun unbind(holder: Holder) {
        holder.disposables.clear()
        super.unbind(holder)
    }

    /**
     * Each view property is bound to an id in project_list_item_build. disposables belongs to the
     * holder, so subscriptions follow the view being bound rather than the model.
     */
    class Holder : KotlinEpoxyHolder() {
        val disposables = CompositeDisposable()

        val rootView: LinearLayout by bind(R.id.rootView)
        val dotMenu: AlloyImageView by bind(R.id.dotMenu)
        val name: AlloyTextView by bind(R.id.projectName)

        val projectSize: AlloyBadge by bind(R.id.sizeBadge)
        val projectIcon: AlloyImageView by bind(R.id.projectIcon)
        val downloadProgressLayout: ConstraintLayout by bind(R.id.downloadProgressLayout)
        val downloadProgressContainer: ConstraintLayout by bind(R.id.downloadProgressContainer)
        val downloadProgressDescription: AlloyTextView by bind(R.id.downloadProgressDescription)
        val downloadProgressPercent: AlloyTextView by bind(R.id.downloadProgressPercent)
        val downloadProgressTitle: AlloyTextView by bind(R.id.downloadProgressTitle)
        val downloadProgress: AlloyProgressIndicatorBar by bind(R.id.downloadProgress)
        val cancelDownload: AlloyImageView by bind(R.id.cancelDownload)

        val lastSynced: AlloyTextView by bind(R.id.lastSyncText)
        val lastSyncIcon: AlloyImageView by bind(R.id.lastSyncIcon)
        val syncStatus: ExpandableAlloyTextView by bind(R.id.syncStatusText)
        val syncStatusIcon: AlloyImageView by bind(R.id.syncStatusIcon)

        val sizeButtonLayout: ConstraintLayout by bind(R.id.sizeButtonContainer)
        val viewButton: AlloyButtonSolid by bind(R.id.viewButton)
        val syncButton: AlloyButtonSolid by bind(R.id.syncButton)

        fun disable() {
            rootView.isEnabled = false
        }
    }

    /**
     * Chooses a message by which counts are positive. Both positive gives project_errors_multiple
     * with both numbers, uploads alone gives project_errors_uploads with a singular or plural
     * phrase, and any other case uses the download message. With 0 uploads and 1 download, the
     * download message gets the singular phrase; with 0 and 0, the download branch is still taken,
     * with the plural phrase.
     */
    fun getErrorsMessageText(resources: Resources, uploadsCount: Int, downloadsCount: Int): String {
        // Only a count of exactly 1 selects the singular phrase; 0 and 2 both select the plural
        // one.
        fun getErrorPhrase(resources: Resources, count: Int): String {
            return resources.getString(
                when (count) {
                    1 -> R.string.project_errors_phrase_single
                    else -> R.string.project_errors_phrase_many
                }
            )
        }

        return when {
            downloadsCount > 0 && uploadsCount > 0 -> {
                resources.getString(
                    R.string.project_errors_multiple,
                    uploadsCount,
                    downloadsCount
                )
            }

            uploadsCount > 0 -> {
                resources.getString(
                    R.string.project_errors_uploads,
                    uploadsCount,
                    getErrorPhrase(resources, uploadsCount)
                )
            }

            else -> {
                resources.getString(
                    R.string.project_errors_download,
                    downloadsCount,
                    getErrorPhrase(resources, downloadsCount)
                )
            }
        }
    }

    /**
     * The scale for lastProgress and the bar maximum; dividing by BUILD_PROGRESS_MULTIPLIER turns
     * 1000 into 100 percent.
     */
    private val BUILD_PROGRESS_MAX = 1000

    private val BUILD_PROGRESS_MULTIPLIER = 10

    companion object {
        /**
         * The threshold above which the update message forces its expanded text.
         */
        const val MAX_MORE_TOOLS = 3
    }
}
