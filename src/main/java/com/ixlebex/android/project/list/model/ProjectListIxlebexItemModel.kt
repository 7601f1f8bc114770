/*
 * Renders one project row in an Epoxy list and keeps it current while it is bound. bind fills the
 * static text from the ProjectModel, wires the click handlers, and then opens three groups of Rx
 * subscriptions. The first combines the task-state, BRD-run and binary-download streams to report
 * progress to the event listener. The second watches the BRD-run stream alone to set the icon,
 * badge, menu and progress layout. The third is a published user-event query that drives the
 * notification bar, its description and the avatar. Every subscription is held by the holder's
 * CompositeDisposable, and the two sync subscriptions are also held by the host's, so clearing the
 * holder on bind or unbind tears them all down.
 */
package com.ixlebex.android.project.list.model

import android.content.Context
import android.graphics.ColorMatrixColorFilter
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.makeramen.RoundedImageView
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.controllers.userevents.UserEventException
import com.ixlebex.android.controllers.userevents.UserEventViewModel
import com.ixlebex.android.dmodel.UserEvent
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.extensions.filterPresent
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.PGRxJavaInterop
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.helpers.RoleUtils
import com.ixlebex.android.helpers.StringHelper
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.project.list.ProjectListController
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.ProjectState
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.observables.ConnectableObservable
import io.reactivex.rxkotlin.addTo
import kotlin.math.max
import timber.log.Timber

/**
 * Epoxy model for a single project row. The constructor supplies the collaborators, the schedulers
 * and a snapshot of the project's state (on-device, fullSync, required-task and update flags, and
 * lastProgress). The subscriptions read these values whenever they emit, so they reflect the state
 * the model was built with.
 */
abstract class ProjectListIxlebexItemModel(
    var context: Context,
    var picasso: Picasso,
    var userEventCrudMapper: CrudMapper<UserEvent>,
    var guestLicenseFilter: UserAccountRepository.GuestLicenseFilter,
    var clickListener: ProjectListController.ClickListener,
    var eventListener: ProjectListController.EventListener,
    var hostDisposable: CompositeDisposable,
    var ioScheduler: Scheduler,
    var uiScheduler: Scheduler,
    var localFlags: LocalFlags,
    var syncStateStorage: SyncStateStorage,
    var brdRunState: BrdRunState,
    var brdDownloadProgressState: BrdDownloadProgressState,
    var projectModel: ProjectModel,
    var projectSyncStatus: ProjectSyncStatus,
    var projectOnDevice: Boolean,
    var fullSync: Boolean,
    var successfullyCompletedRequiredDownloadTasks: Boolean,
    var projectUpdateRequired: Boolean,
    var lastProgress: Int
) : EpoxyModelWithHolder<ProjectListIxlebexItemModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.project_list_item_ixlebex

    /**
     * Clearing first matters because Epoxy recycles holders: without it, subscriptions from the
     * model previously bound to this holder would keep writing into these views. Static fields and
     * sync UI are set before the listeners, and the guest-license check runs after them, so
     * disable() acts on already-populated views.
     */
    override fun bind(holder: Holder) {
        holder.disposables.clear()

        this.setupProjectFields(holder)
        this.setupProjectSyncUI(holder)

        holder.rootView.setOnClickListener { clickListener.onProjectClick(projectModel) }
        holder.dotMenu.setOnClickListener { clickListener.onProjectMenuClick(projectModel) }
        holder.downloadProgressLayout.setOnClickListener { clickListener.onSyncStatusClick(projectModel) }
        holder.cancelDownload.setOnClickListener { clickListener.onProjectCancelDownload(projectModel) }
        if (guestLicenseFilter.isDisabledByGuestLicense(projectModel)) {
            holder.disable()
        }
        this.bindUserEventSubscriptions(projectModel.uid, holder)
    }

    /**
     * clear() rather than dispose() keeps the holder's CompositeDisposable usable, because the
     * same holder may be bound again later.
     */
    override fun unbind(holder: Holder) {
        // Clean up disposables
        holder.disposables.clear()

        super.unbind(holder)
    }

    /**
     * Fills name, sheet count, date and role from the app-level project. Each optional view is
     * explicitly set to VISIBLE or GONE on both paths, so a recycled holder never keeps the
     * visibility left by another project.
     */
    private fun setupProjectFields(holder: Holder) {
        val project = projectModel.toApp()
        holder.name.text = project.name

        val resources = context.resources

        when (projectModel) {
            is ProjectModel.Build -> holder.sheetCount.visibility = View.GONE
            is ProjectModel.IxleBex -> {
                val sheetCount = project.sheetCount
                val projectSize = project.sizeBytes
                // A count of 0 uses the dedicated zero string. Any other count, for example 12, is
                // formatted together with the size from StringHelper.getFileSize, and that size
                // must be non-null here.
                val sheetCountText =
                    if (sheetCount == 0) context.getString(R.string.sheet_count_zero)
                    else context.getString(
                        R.string.sheet_count_project_size,
                        sheetCount, StringHelper.getFileSize(resources, projectSize!!)
                    )
                holder.sheetCount.text = sheetCountText
                holder.sheetCount.visibility = View.VISIBLE
            }
        }

        // Unified projects hide the date row entirely instead of showing an empty date.
        if (project.isAcsUnified) {
            holder.date.visibility = View.GONE
        } else {
            holder.date.visibility = View.VISIBLE
            holder.date.text = context.getString(R.string.last_update, project.getLastUpdatedDateFormatted(context))
        }


        val role = project.roleJson
        // Role text is shown only for IxleBex projects that have a role.
        if (role != null && projectModel is ProjectModel.IxleBex) {
            val permissionLevel =
                RoleUtils.getRoleDisplayString(role, resources)
            holder.permissionLevel.text = permissionLevel
            holder.permissionLevel.visibility = View.VISIBLE
        } else {
            holder.permissionLevel.visibility = View.GONE
        }
    }

    /**
     * Opens two subscriptions. The combined one reports progress to eventListener, and the BRD-run
     * one updates the row's views. Both go through addToHolderAndHost.
     */
    private fun setupProjectSyncUI(holder: Holder) {
        // Declared as a data class so that its structural equals lets distinctUntilChanged drop
        // emissions whose four counts are unchanged.
        data class DownloadTaskAndBinaryProgress(
            val downloadTaskProgress: Int,
            val downloadTaskTotal: Int,
            val binaryProgress: Int,
            val binaryTotal: Int
        )

        val syncStateValueStream = syncStateStorage.streamForProject(ProjectUid(projectModel.uid))
        val brdRunStateValueStream = brdRunState.streamForProject((ProjectUid(projectModel.uid)))

        val brdDownloadProgressNotificationStream =
            brdDownloadProgressState.streamForProject(ProjectUid(projectModel.uid))

        // combineLatest emits only after all three streams have produced at least one value, and
        // then again on each later change from any of them.
        val combinedObservable =
            Observable.combineLatest(
                syncStateValueStream,
                brdRunStateValueStream,
                brdDownloadProgressNotificationStream
            ) {
                    /**
                     * Counts the entries whose run state is Complete against all entries. For
                     * example, a map of 4 tasks with 1 Complete gives downloadTaskProgress 1 and
                     * downloadTaskTotal 4, and the binary counts are copied from the download
                     * notification.
                     */
                    downloadTaskStateMap, isBrdRunning, allBrdDownloadProgressNotification ->

                val downloadTaskAndBinaryProgress =
                    downloadTaskStateMap
                        .filter { it.value is DownloadTaskRunState.Complete }
                        .let {
                            DownloadTaskAndBinaryProgress(
                                downloadTaskProgress = it.size,
                                downloadTaskTotal = downloadTaskStateMap.size,
                                binaryProgress = allBrdDownloadProgressNotification.completed,
                                binaryTotal = allBrdDownloadProgressNotification.total
                            )
                        }

                Pair(isBrdRunning, downloadTaskAndBinaryProgress)
            }
                .subscribeOn(ioScheduler)
                .distinctUntilChanged()
                .observeOn(uiScheduler)

        // Recomputes the project state from the snapshot flags and the live BRD-running value,
        // then reports progress for Build projects only.
        combinedObservable
            .subscribe { (isBrdRunning, progress) ->
                var state = ProjectState.getState(
                    projectOnDevice,
                    projectSyncStatus,
                    isBrdRunning
                )

                // When not fully syncing, either sync state collapses by BRD status. For example,
                // ON_DEVICE_BLOCKING_SYNC with BRD not running becomes ON_DEVICE, and with BRD
                // running it becomes ON_DEVICE_NON_BLOCKING_SYNC.
                if (!fullSync && (state == ProjectState.ON_DEVICE_BLOCKING_SYNC || state == ProjectState.ON_DEVICE_NON_BLOCKING_SYNC)) {
                    state = if (isBrdRunning) {
                        ProjectState.ON_DEVICE_NON_BLOCKING_SYNC
                    } else {
                        ProjectState.ON_DEVICE
                    }
                }

                // Progress is reported only for Build projects; IxleBex projects never show a
                // progress value.
                if (projectModel is ProjectModel.Build) {
                    when (val stateProgress = state.progressState) {
                        is ProjectState.ProgressState.Visible -> {
                            // After the collapse above, this branch can be true only for
                            // ON_DEVICE_NON_BLOCKING_SYNC without fullSync. In that case task
                            // progress counts as finished, so 3 of 5 complete tasks are passed as
                            // 5 of 5 and only the binary counts move the result.
                            val downloadTaskProgress =
                                if (!fullSync && (state == ProjectState.ON_DEVICE_BLOCKING_SYNC
                                    || state == ProjectState.ON_DEVICE_NON_BLOCKING_SYNC)
                                ) {
                                    progress.downloadTaskTotal
                                } else {
                                    progress.downloadTaskProgress
                                }

                            val newProgress = stateProgress.calculateProgress(
                                downloadTaskProgress,
                                progress.downloadTaskTotal,
                                progress.binaryProgress,
                                progress.binaryTotal
                            )

                            // Make sure progress is not going backwards
                            val maxProgress = max(newProgress, lastProgress)

                            // The listener receives the larger of the new value and the
                            // constructor's lastProgress. For example, a new 300 against a
                            // lastProgress of 420 reports 420.
                            eventListener.onProgressChange(projectModel, maxProgress)
                        }
                        is ProjectState.ProgressState.Hidden -> {
                        }
                    }
                }

            }
            .let { addToHolderAndHost(it, holder) }


        // A separate subscription on the BRD-run stream only. The view updates therefore react to
        // run-state changes, not to task or binary progress changes.
        val brdRunStateObservable =
            brdRunState.streamForProject(ProjectUid(projectModel.uid))
                .subscribeOn(ioScheduler)
                .distinctUntilChanged()
                .observeOn(uiScheduler)

        brdRunStateObservable
            .subscribe { isBrdRunning ->
                var state = ProjectState.getState(
                    projectOnDevice,
                    projectSyncStatus,
                    isBrdRunning
                )

                // Applies the same collapse as the combined stream, so both subscriptions agree on
                // the state for a given BRD value.
                if (!fullSync && (state == ProjectState.ON_DEVICE_BLOCKING_SYNC || state == ProjectState.ON_DEVICE_NON_BLOCKING_SYNC)) {
                    state = if (isBrdRunning) {
                        ProjectState.ON_DEVICE_NON_BLOCKING_SYNC
                    } else {
                        ProjectState.ON_DEVICE
                    }
                }

                // Change project icon based on sync state
                when (state.projectIcon) {
                    // Shows the spinner and hides the icon with INVISIBLE, so the icon keeps its
                    // space in the layout.
                    ProjectState.ProjectIcon.INDETERMINATE_PROGRESS_BAR -> {
                        holder.progressBar.visibility = View.VISIBLE
                        holder.projectIcon.visibility = View.INVISIBLE
                    }
                    ProjectState.ProjectIcon.ICON_BUILDING -> {
                        holder.progressBar.visibility = View.GONE
                        holder.projectIcon.visibility = View.VISIBLE
                        holder.projectIcon.setImageResource(R.drawable.ic_building)
                        holder.projectIcon.isEnabled = true
                    }
                    ProjectState.ProjectIcon.ICON_DOWNLOAD_GRAY -> {
                        holder.progressBar.visibility = View.GONE
                        holder.projectIcon.visibility = View.VISIBLE
                        holder.projectIcon.setImageResource(R.drawable.ic_download)
                        // Disabling the icon keeps its image while marking it as unavailable.
                        holder.projectIcon.isEnabled = false
                    }
                    else -> {
                    }
                }

                // Disable/enable project list item text
                holder.name.isEnabled = state.textEnabled
                // All four text views follow the single textEnabled flag of the state.
                holder.date.isEnabled = state.textEnabled
                holder.sheetCount.isEnabled = state.textEnabled
                holder.permissionLevel.isEnabled = state.textEnabled

                val isIxleBex = projectModel is ProjectModel.IxleBex
                // IxleBex projects always show the menu, whatever the state. INVISIBLE keeps its
                // space in the layout.
                holder.dotMenu.visibility = when (state.showDotMenu || isIxleBex) {
                    true -> View.VISIBLE
                    false -> View.INVISIBLE
                }

                // Set visibility of download layouts and badges, depending on project state
                holder.redBadge.visibility =
                    when (state.canShowRedBadge && (projectUpdateRequired || !successfullyCompletedRequiredDownloadTasks)) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }

                // Defaults to hidden so that every path below starts from GONE. Only a Build
                // project in a Visible progress state turns the layout back on.
                holder.downloadProgressLayout.visibility = View.GONE

                if (projectModel is ProjectModel.Build) {
                    when (val stateProgress = state.progressState) {
                        ProjectState.ProgressState.Hidden ->
                            holder.downloadProgressLayout.visibility = View.GONE
                        is ProjectState.ProgressState.Visible -> {

                            // Set download progress layout UI in list item (hidden by default)
                            holder.downloadProgressDescription.setText(
                                when (stateProgress.descriptionText) {
                                    ProjectState.ProgressState.Visible.DescriptionText.BLOCKING -> R.string.downloadProgressDescriptionBlocking
                                    ProjectState.ProgressState.Visible.DescriptionText.NON_BLOCKING -> R.string.downloadProgressDescriptionNonBlocking
                                }
                            )

                            holder.downloadProgressLayout.visibility = View.VISIBLE
                            // Both the bar and the percent text use the constructor's
                            // lastProgress. The percent text receives that value divided by ten,
                            // so 455 is formatted as 45.5.
                            holder.downloadProgress.progress = lastProgress
                            holder.downloadProgressPercent.text =
                                context.resources.getString(R.string.downloadProgressPercent, lastProgress.toDouble() / 10)
                        }
                    }
                } else {
                    holder.downloadProgressLayout.visibility = View.GONE
                }
            }
            .let { addToHolderAndHost(it, holder) }
    }

    /**
     * Loads the newest matching user event and feeds it to the notification bar. publish() shares
     * one run of the query between the description and avatar subscribers, and doOnNext runs once
     * per emission instead of once per subscriber. Connecting only after both subscribers are
     * attached ensures neither misses the single emission from the just-based source.
     */
    private fun bindUserEventSubscriptions(projectUid: String, holder: ProjectListIxlebexItemModel.Holder) {
        val userEventOptionalObservable: Observable<Optional<UserEvent>> =
            this.getUserEventObservable(projectUid)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnNext {
                    this.handleNotificationBarVisibility(it, holder)
                }

        val userEventMaybe = userEventOptionalObservable.filterPresent()
        val userEventViewModelObservable: ConnectableObservable<UserEventViewModel> =
            userEventMaybe.map {
                UserEventViewModel.Builder.fromEvent(
                    context,
                    it
                )
            }.publish()

        // switchMap drops the description stream of the previous view model whenever a new one
        // arrives. Each description is wrapped in Optional, passed with a label to
        // PGRxJavaInterop.toV2Observable, and observed on uiScheduler.
        val notificationUpdateDisposable = userEventViewModelObservable.switchMap {
            it.description()
                .map { description -> Optional.of(description) }
                .to { observable -> PGRxJavaInterop.toV2Observable(observable, "ProjectListItemModel user event description bind") }
                .observeOn(uiScheduler)
        }
            .subscribe(
                { optionalDescription: Optional<String> ->
                    consumeDescriptionChanges(optionalDescription, holder)
                }
            ) { throwable: Throwable -> handleUserEventException(throwable) }

        notificationUpdateDisposable.addTo(holder.disposables)

        // Subscribe to avatar url changes
        val avatarUpdateDisposable = userEventViewModelObservable.switchMap { viewModel ->
            viewModel.userAvatar()
                .map { avatar -> Optional.of(avatar) }
                .to { observable -> PGRxJavaInterop.toV2Observable(observable, "ProjectListItemModel user event avatar bind") }
                .observeOn(uiScheduler)
        }.subscribe(
            { thumbnailUrlOptional ->
                consumeAvatarChanges(thumbnailUrlOptional, holder)
            }
        ) { throwable: Throwable -> handleUserEventException(throwable) }

        avatarUpdateDisposable.addTo(holder.disposables)

        // Connect once all subscriptions are attached
        val connectionDisposable = userEventViewModelObservable.connect()
        // Holding the connection in the holder's disposables means that clearing the holder also
        // disconnects the shared upstream.
        connectionDisposable.addTo(holder.disposables)
    }

    /**
     * Builds one query: rows for this project_uid, with seen equal to 0 and a type among
     * UserEventViewModel's valid types, sorted newest created_at first. Because the query runs
     * inside map, it executes on the scheduler given to subscribeOn by the caller, which is
     * ioScheduler.
     */
    private fun getUserEventObservable(projectUid: String): Observable<Optional<UserEvent>> {
        return Observable.just(
            SqlQuery.withWhere(
                BasicConjunction.and(
                    BasicSelection.`is`("project_uid", projectUid),
                    BasicSelection.`is`("seen", 0),
                    BasicSelection.isOneOf("type", UserEventViewModel.getValidTypes())
                )
            ).order(
                BasicOrder.desc("created_at")
            )
        )
            .map { sqlQuery: SqlQuery ->
                Optional.of(
                    userEventCrudMapper.getOne(
                        sqlQuery
                    )
                )
            }
    }

    private fun handleNotificationBarVisibility(
        userEventOptional: Optional<UserEvent>,
        holder: ProjectListIxlebexItemModel.Holder
    ) {
        if (userEventOptional.isPresent) {
            // Make sure the notificationBar is shown
            holder.notificationBar.visibility = View.VISIBLE
        } else {
            holder.notificationBar.visibility = View.GONE
        }
    }

    private fun consumeDescriptionChanges(
        description: Optional<String>,
        holder: ProjectListIxlebexItemModel.Holder
    ) {
        val htmlSpannable: Spanned? = Utils.fromHtml(description.orElse(null))
        holder.notificationEvent.text = htmlSpannable
    }

    private fun consumeAvatarChanges(
        thumbnailUrlOptional: Optional<String>,
        holder: ProjectListIxlebexItemModel.Holder
    ) {
        // Loads only a present, non-empty URL. Picasso shows the default illustration both while
        // loading and on failure, and fit with centerCrop scales the image to fill the avatar
        // view's measured size.
        if (!thumbnailUrlOptional.isEmpty &&
            thumbnailUrlOptional.get().isNotEmpty()
        ) {

            picasso.load(thumbnailUrlOptional.get())
                .placeholder(R.drawable.illustration_construction_person)
                .error(R.drawable.illustration_construction_person)
                .noFade()
                .fit()
                .centerCrop()
                .into(holder.userAvatar)
        } else {
            // An absent or empty URL sets the same default illustration directly, so a recycled
            // avatar view never keeps another project's picture.
            holder.userAvatar.setImageResource(R.drawable.illustration_construction_person)
        }
    }

    /**
     * Registers the subscription with the host composite and adds a holder-side action that
     * removes it from the host and disposes it. delete only removes it without disposing it, so
     * dispose is called explicitly. Clearing either composite therefore ends the subscription, and
     * a cleared holder does not leave stale entries in the host.
     */
    private fun addToHolderAndHost(disposable: Disposable, holder: Holder) {
        disposable.addTo(hostDisposable)
        holder.disposables.add(Disposables.fromAction {
            hostDisposable.delete(disposable)
            disposable.dispose()
        })
    }

    /**
     * A UserEventException is logged and the row keeps its last values. Any other error is
     * rethrown from the error callback.
     */
    private fun handleUserEventException(throwable: Throwable) {
        when (throwable) {
            is UserEventException -> Timber.e(throwable, "Exception when binding UserEvent data in ProjectListItemModel")
            else -> throw throwable
        }
    }

    /**
     * View holder that binds its views lazily by id. Its disposables composite lives as long as
     * the holder, across every model bound to it.
     */
    class Holder : KotlinEpoxyHolder() {
        /**
         * Cleared, not disposed, on bind and unbind, so it keeps accepting new subscriptions when
         * the holder is reused.
         */
        val disposables = CompositeDisposable()

        val rootView: LinearLayout by bind(R.id.rootView)
        val name: AlloyTextView by bind(R.id.projectName)

        val sheetCount: AlloyTextView by bind(R.id.projectSheetCount)
        val date: AlloyTextView by bind(R.id.projectDate)
        val permissionLevel: AlloyTextView by bind(R.id.permissionLevel)

        val redBadge: AlloyImageView by bind(R.id.redBadge)
        val dotMenu: AlloyImageView by bind(R.id.dotMenu)

        val downloadProgressLayout: ConstraintLayout by bind(R.id.downloadProgressLayout)
        val downloadProgressDescription: AlloyTextView by bind(R.id.downloadProgressDescription)
        val downloadProgressPercent: AlloyTextView by bind(R.id.downloadProgressPercent)
        val downloadProgress: ProgressBar by bind(R.id.downloadProgress)
        val cancelDownload: AlloyImageView by bind(R.id.cancelDownload)

        val progressBar: ProgressBar by bind(R.id.indeterminateProgressBar)

        val binaryProgressBar: ProgressBar? by bind(R.id.binaryProgressBar)

        val projectIcon: AlloyImageView by bind(R.id.projectIcon)

        // Notification bar view
        val notificationBar: ConstraintLayout by bind(R.id.notificationBar)

        // Avatar inside notificationBar view
        val userAvatar: RoundedImageView by bind(R.id.userAvatar)

        // User event description inside notificationBar view
        val notificationEvent: TextView by bind(R.id.notificationEvent)

        /**
         * Marks the row's views disabled and applies matrixDisabled to the badge and the avatar.
         * Nothing in this class re-enables them or removes the filter.
         */
        fun disable() {
            rootView.isEnabled = false
            name.isEnabled = false
            sheetCount.isEnabled = false
            date.isEnabled = false
            permissionLevel.isEnabled = false
            notificationEvent.isEnabled = false
            projectIcon.isEnabled = false

            redBadge.colorFilter = matrixDisabled
            userAvatar.colorFilter = matrixDisabled
        }

        companion object {
            /**
             * A single shared ColorMatrixColorFilter, used by disable() for the badge and the
             * avatar.
             */
            private val matrixDisabled = ColorMatrixColorFilter(
                floatArrayOf(
                    0.2f, 0.4f, 0.4f, 0f, 30f,
                    0.2f, 0.4f, 0.4f, 0f, 30f,
                    0.2f, 0.4f, 0.4f, 0f, 30f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        }
    }
}
