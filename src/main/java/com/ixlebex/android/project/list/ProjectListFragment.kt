/*
 * Runs the project list screen: two pager pages, one for IxleBex projects and one for Build
 * projects, plus search, pull-to-refresh, storage and offline banners, and all per-project
 * actions. Each onResume subscribes to the ProjectListMobius render stream, dialog event streams,
 * the bus and two bound services, and onPause tears all of these down again. Render states are
 * combined with a one-minute ticker, the download and deletion signals and the guest license
 * filter, grouped on the IO scheduler and handed to the two ProjectListControllers on the UI
 * scheduler. Clicks from those controllers open the project, ask for an update, show download
 * options, sync a license or show the expiration screen. Downloads, syncs and deletions start
 * through ProjectSyncUtilImpl and ProjectDeleteService and feed back through downloadStatusChanged
 * and deletionFinished to rebuild the list.
 */
package com.ixlebex.android.project.list

import android.content.ServiceConnection
import android.os.Bundle
import android.text.Spanned
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.components.dialogs.TextDialogFragment
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.helpers.IDeprecationCheck
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.DownloadTaskStatusState
import com.ixlebex.android.domain.sync.GlobalSyncStatusState
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.failedTask.FailedTaskPresenter
import com.ixlebex.android.fragments.MaintenanceModeDialog
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.android.project.download.ProjectDownloadOptionsFragmentV2
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import dagger.Lazy
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.android.domain.repository.ProjectRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.evrinex.analyticslib.ProductContext
import com.evrinex.analyticslib.ProjectListTabType
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentProjectListBinding
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors
import com.ixlebex.android.io.preferences.PreferenceInteractors
import com.ixlebex.android.viewmodels.ProjectRefreshViewModel
import com.ixlebex.pgfoundation.projectContext
import com.squareup.otto.Bus
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.activities.TrialBarController
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.analytics.OpenGLSupport
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.fragments.UnusableExternalStorageDialog
import com.ixlebex.android.push.PushItem
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.pgfoundation.ProjectContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.nettasks.GlobalSyncUtil
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.android.services.ProjectDeleteService
import com.ixlebex.android.services.params.DeleteUserParams
import retrofit2.Response
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import kotlinx.coroutines.withContext
import android.view.Menu
import android.view.MenuInflater
import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.fragments.UpdateRequiredDialog
import com.ixlebex.android.helpers.ActivityOnResumeServiceHelper
import com.ixlebex.android.push.PushQueueAction
import com.ixlebex.android.push.PushQueueService
import com.ixlebex.android.services.BackgroundSyncWorker
import com.ixlebex.android.services.CacheDirectorySwitchService
import com.ixlebex.android.services.ResourceDownloadService
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.SyncOption
import android.widget.Toast
import com.ixlebex.android.domain.model.ProjectModelComparator
import com.ixlebex.android.domain.projects.toProjectType
import com.ixlebex.android.extensions.getProjectMode
import com.ixlebex.android.extensions.needsUpdate
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.fragments.ProcessingDialogFragment
import com.ixlebex.android.logout.LogoutWarningDialogFragment
import java.util.ArrayList
import java.util.Collections
import kotlin.Triple
import android.content.DialogInterface
import android.view.LayoutInflater
import com.ixlebex.android.databinding.WidgetEnterProjectConfirmationBinding
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.exceptions.BrdManagerException
import com.ixlebex.android.syncStatus.fragments.SyncTabbedFragmentDirections
import com.ixlebex.pgfoundation.brdManager
import android.content.ComponentName
import android.os.IBinder
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.core.events.MaintenanceModeEvent
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.events.ProjectDownloadStatusChangedEvent
import com.ixlebex.android.events.ProjectSyncFailedEvent
import com.ixlebex.android.features.accountexpiration.AccountExpirationActivity
import com.ixlebex.android.services.CacheDirectorySwitchServiceBinder
import com.ixlebex.android.services.ProjectDeleteServiceBinder
import com.squareup.otto.Subscribe

/**
 * Bound into the ProjectListScope fragment multibinding under its own class key, so a fragment
 * factory builds it with every constructor dependency injected. The fragment is its own
 * ServiceConnection for two bound services, and the click and event listener for both list
 * controllers.
 */
@FragmentKey(ProjectListFragment::class)
@ContributesMultibinding(ProjectListScope::class, boundType = Fragment::class)
class ProjectListFragment @Inject constructor(
        internal val preferences: Preferences,
        private val localFlags: LocalFlags,
        private val cacahueteService: CacahueteService,
        private val deprecationCheck: IDeprecationCheck,
        private val analytics: AnalyticsFacade,
        private val maintenanceModeManager: MaintenanceModeManager,
        private val factory: ProjectListMobius.Factory,
        private val fileSystem: FileSystem,
        private val networkState: NetworkState,
        private val pgFoundationContext: PGFoundationContext,
        private val appMode: AppMode,
        private val userId: UserUid,
        private val userAccountDownloader: UserAccountDownloader,
        private val userAccountRepository: UserAccountRepository,
        private val userFlags: UserFlags,
        private val elephantContext: Lazy<ElephantContext>,
        @IoScheduler private val ioScheduler: Scheduler,
        @UiScheduler internal val uiScheduler: Scheduler,
        private val projectListControllerFactory: ProjectListController.Factory,
        private val textDialogEvents: TextDialogFragment.TextInputEvents,
        private val downloadOptionsEvents: DownloadOptionsEvents,
        private val syncOptionState: SyncOptionState,
        private val syncStateStorage: SyncStateStorage,
        private val downloadTaskState: DownloadTaskStatusState,
        private val brdRunState: BrdRunState,
        private val globalSyncStatusState: GlobalSyncStatusState,
        private val projectSyncStatusState: ProjectSyncStatusState,
        internal val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory
) : Fragment(R.layout.fragment_project_list),
                                   ServiceConnection,
                                   NavigationHandler.ProjectRefresher,
                                   ProjectDownloadDialogFragment.ProjectDownloader,
                                   NavigationHandler.NavigationRequestHandlerView,
                                   ProjectListController.ClickListener,
                                   ProjectListController.EventListener {

    // The error text now shown in the snackbar. onSaveInstanceState saves it and onViewCreated
    // shows it again. It is cleared only when the user presses the snackbar's OK action.
    private var snackbarMessage: String? = null
    // Makes sure the Build list view is reported to analytics only once per resume. onResume
    // resets it, and onProjectsUpdate sets it after the first non-empty Build list.
    private var acsProjectsListTurnedVisible = false
    // Replaced on every render with a closure over that render's action dispatcher. It stays null
    // until the first render arrives, so search text typed before then is dropped.
    private var textChangeFn: ((String) -> Unit)? = null

    // Holds the subscriptions made from onResume and is cleared in onPause. Both list controllers
    // also get it, so their subscriptions end on pause as well.
    private val pauseDisposables = CompositeDisposable()
    // Cleared only in onDestroyView. It holds the leave-project request, so pausing does not
    // cancel that request, but destroying the view does.
    private val destroyDisposables = CompositeDisposable()
    // Emits after the delete service reports a finished deletion. Its only use is to retrigger the
    // list combination and the on-device update in mobiusObservations.
    private val deletionFinished: PublishSubject<Boolean> = PublishSubject.create()
    // Emits when a download starts, when a project is refreshed from a deep link, or when a
    // ProjectDownloadStatusChangedEvent arrives. Each emission makes the list groups and the
    // on-device project set be recomputed.
    var downloadStatusChanged: PublishSubject<Boolean> = PublishSubject.create()

    // The last binary-downloads warning dialog that was shown. It is kept only so onPause can
    // dismiss it.
    private var binaryDownloadsInFlightDialog: AlertDialog? = null

    // BUILD mode opens ProjectDownloadOptionsFragmentV2 and every other mode opens
    // ProjectDownloadOptionsFragment. Both are built through the child fragment factory, so their
    // dependencies are injected. isProjectDownloaded is true only for the long-press EDIT result
    // and false for first downloads.
    internal fun openDownloadOptionsDialog(
            projectUid: String, projectMode: ProjectMode, isProjectDownloaded: Boolean
    ) {
        if (projectMode == ProjectMode.BUILD) {
            // attachArguments comes from the fragment's companion object, brought into scope by
            // with(...), and returns the fragment so show can be chained.
            with(ProjectDownloadOptionsFragmentV2) { (childFragmentManager.fragmentFactory.instantiate(
                            ProjectDownloadOptionsFragmentV2::class.java.classLoader!!,
                            ProjectDownloadOptionsFragmentV2::class.java.name
                    ) as ProjectDownloadOptionsFragmentV2).attachArguments(
                    projectUid,
                    projectMode,
                    isProjectDownloaded
            ) }.show(childFragmentManager, ProjectDownloadOptionsFragment.TAG)

        } else {
            with(ProjectDownloadOptionsFragment) { (childFragmentManager.fragmentFactory.instantiate(
                            ProjectDownloadOptionsFragment::class.java.classLoader!!,
                            ProjectDownloadOptionsFragment::class.java.name
                    ) as ProjectDownloadOptionsFragment).attachArguments(
                    projectUid,
                    projectMode,
                    isProjectDownloaded
            ) }.show(childFragmentManager, ProjectDownloadOptionsFragmentV2.TAG)
        }
    }

    // The uid travels as extraStringParam. When the dialog is answered, the textDialogEvents
    // handler in onResume reads it back and dispatches ProjectRemovalConfirmed or
    // ProjectRemovalDeclined. The handler matches on DELETE_DIALOG_TAG, which holds the same
    // string as TAG_FRAGMENT_DELETE_DIALOG used here.
    internal fun showDeleteDialog(project: ProjectModel, hasPendingUploads: Boolean) {
        val title = getString(R.string.remove_project_title)
        // A project with pending uploads gets a message without the project name. Otherwise the
        // name is put into the message. The !! asserts that fromHtml returned a value.
        val message: Spanned = (if (hasPendingUploads) {
            Utils.fromHtml(getString(R.string.remove_project_upload))
        } else {
            Utils.fromHtml(getString(R.string.remove_project, project.name))
        })!!
        val args = TextDialogFragment.Args.createArgs(
                title,
                message,
                R.string.remove_project_action,
                R.string.cancel,
                extraStringParam = project.uid
        )
        // Built through the child fragment factory and given its arguments before show, so they
        // are in place when the dialog is created.
        val textDialogFragment =
                childFragmentManager.fragmentFactory.instantiate(
                        TextDialogFragment::class.java.classLoader!!,
                        TextDialogFragment::class.java.name
                ) as TextDialogFragment
        textDialogFragment.arguments = args
        textDialogFragment.show(childFragmentManager, TAG_FRAGMENT_DELETE_DIALOG)
    }

    // Opens the dialog for a project that is not yet on the device: the download options dialog
    // for BUILD projects when the remote download options flag is on, otherwise the first-sync
    // dialog.
    private fun openFirstSyncDialog(project: ProjectModel) {

        // Flushes pending child transactions, so the tag lookup below also sees a first-sync
        // dialog whose show() has not been committed yet and a second one is not added.
        childFragmentManager.executePendingTransactions()

        // For BUILD projects with SHOW_DOWNLOAD_OPTIONS_FOR_REMOTE_PROJECTS on, the user picks
        // download options here instead of seeing the first-sync dialog.
        if (project.getProjectMode() == ProjectMode.BUILD &&
                userFlags.isEnabled(IxleBexUserFeatureFlag.SHOW_DOWNLOAD_OPTIONS_FOR_REMOTE_PROJECTS)
        ) {
            openDownloadOptionsDialog(
                    project.uid,
                    project.getProjectMode(),
                    false
            )
        } else if (childFragmentManager.findFragmentByTag(ProjectFirstSyncFragment.TAG) as ProjectFirstSyncFragment? == null) {
            // Reached only when no ProjectFirstSyncFragment is present, so repeated clicks show
            // one dialog at most.
            val projectFirstSyncFragment =
                    childFragmentManager.fragmentFactory.instantiate(
                            ProjectFirstSyncFragment::class.java.classLoader!!,
                            ProjectFirstSyncFragment::class.java.name
                    ) as ProjectFirstSyncFragment
            // The mode comes from the model's subtype. The size is the IxleBex model's size, or 0
            // when that size is null. A Build model always passes 0.
            val isIxleBex = project is ProjectModel.IxleBex
            with(ProjectFirstSyncFragment) { (projectFirstSyncFragment).attachArguments(
                    project.uid,
                    if (isIxleBex) ProjectMode.IXLEBEX else ProjectMode.BUILD,
                    project.name,
                    when (project) {
                        is ProjectModel.IxleBex -> project.size ?: 0L
                        is ProjectModel.Build -> 0L
                    }
            ) }
                    .show(childFragmentManager, ProjectFirstSyncFragment.TAG)
        }
    }

    // Created in onViewCreated and added as an observer of the view lifecycle. It is replaced each
    // time the view is created again.
    private lateinit var failedTaskPresenter: FailedTaskPresenter

    // Only the feedback and refresh branches return true directly. Logout, settings, sync and
    // overrides run their action and then return super's result. Unknown items go straight to
    // super.
    @Suppress("ComplexMethod")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_send_feedback -> {
                (childFragmentManager.fragmentFactory.instantiate(
                        SendFeedbackDialogFragment::class.java.classLoader!!,
                        SendFeedbackDialogFragment::class.java.name
                ) as SendFeedbackDialogFragment).apply {
                    // Creates an empty arguments bundle when there is none, so the
                    // requireArguments call below does not throw. It then adds feedbackType
                    // SUGGESTION to it.
                    if (arguments == null) {
                        arguments = Bundle()
                    }
                    requireArguments().putAll(Bundle().apply {
                        putSerializable(
                                "feedbackType", FeedbackWire.FeedbackType.SUGGESTION
                        )
                    })
                }.show(childFragmentManager, SendFeedbackDialogFragment.TAG)
                return true
            }
            R.id.menu_refresh -> {
                analytics.project.refreshProjects()
                // The refresh is recorded in analytics even during maintenance. In that case only
                // the maintenance dialog shows and no refresh runs.
                if (maintenanceModeManager.isMaintenanceMode()) {
                    MaintenanceModeDialog.showIfNotAlreadyShowing(maintenanceModeManager, childFragmentManager)
                } else {
                    // true makes the pull-to-refresh spinner show while the list reloads.
                    refresh(true)
                }
                return true
            }
            R.id.menu_logout -> {
                onLogout()
            }
            R.id.menu_settings -> {
                findNavController().navigateSafe(ProjectListFragmentDirections.openSettings())
            }
            R.id.menu_sync -> {
                navigateToSyncStatusSafe()
            }
            R.id.menu_overrides -> {
                findNavController().navigateSafe(ProjectListFragmentDirections.openFlagOverrides())
            }
        }

        return super.onOptionsItemSelected(item)
    }

    // A BUILD project opened from navigation gets the V2 options dialog, so the user picks what to
    // download. Any other case downloads at once with default options for the project type.
    // Example: an IxleBex project reached from navigation skips the dialog and goes to
    // downloadProject(uid, defaults).
    override fun downloadProject(projectUid: String, fromNavigation: Boolean) {
        val projectContext = app.getProjectComponent(ProjectUid(projectUid)).projectContext
        if (fromNavigation && projectContext.projectType == ProjectType.BUILD) {
            with(ProjectDownloadOptionsFragmentV2) { (childFragmentManager.fragmentFactory.instantiate(
                            ProjectDownloadOptionsFragmentV2::class.java.classLoader!!,
                            ProjectDownloadOptionsFragmentV2::class.java.name
                    ) as ProjectDownloadOptionsFragmentV2).attachArguments(
                    projectUid,
                    projectContext.projectType.toProjectMode(),
                    false
            ) }.show(childFragmentManager, ProjectDownloadOptionsFragmentV2.TAG)
        } else {
            val binaryDownloadOptions =
                    binaryDownloadOptionsFactory.generateDefaultOptions(projectContext.projectType)
            downloadProject(projectUid, binaryDownloadOptions)
        }
    }

    // Holds the tab positions, dialog and fragment tags, the saved-state key and the helper that
    // maps on-device projects to uids.
    companion object {
        /**
         * Page indexes for the two project-type pages: IxleBex is page 0 and Build is page 1.
         */
        private const val BUILD_PAGE_POS = 1
        private const val LEAVE_PROJECT = "leave_the_project"
        /**
         * Has the same value as the literal tag that startLicenseSync shows its progress dialog
         * under, so listenToLicenseSyncOption can hide that dialog by this constant.
         */
        private const val LICENSE_DIALOG_TAG = "license_dialog_tag"
        const val NEW_ACCOUNT = "new_account"
        private const val IXLEBEX_PAGE_POS = 0
        /**
         * Has the same value as the literal key that onViewCreated and onSaveInstanceState use for
         * the saved snackbar text.
         */
        private const val SNACKBAR_MESSAGE = "snackbar_message"
        /**
         * showDeleteDialog shows the dialog under this tag. The onResume event handler matches
         * DELETE_DIALOG_TAG, which holds the same string.
         */
        private const val TAG_FRAGMENT_DELETE_DIALOG = "tag_fragment_delete_dialog"

        /**
         * Tag of the progress dialog that stays shown while leaveProject's network call runs.
         */
        private const val LEAVE_PROJECT_TAG = "leave_the_project"

        private const val DELETE_DIALOG_TAG = "tag_fragment_delete_dialog"

        /**
         * Keeps the projects that preferences mark as on the device and wraps their uids. The
         * fragment is passed in so this companion function can read its preferences. Example: [A
         * on device, B not] gives [ProjectUid(A)].
         */
        private fun filterOnDeviceProjectUids(list: List<ProjectModel>, fragment: ProjectListFragment) =
            list.filter { fragment.preferences.isProjectOnDevice(it.uid) }
                .map { ProjectUid(it.uid) }
    }

    // Wires the render stream into the screen. Every subscription goes into pauseDisposables, and
    // onResume calls this after refresh(false), so it runs again on each resume.
    private fun mobiusObservations() {
      // Each chain below subscribes to this stream on its own, so every one of them sees every
      // render.
      val renderStates = projectListMobius.renderableStream

      // Query text goes to the loop as SetQuery through the latest render's dispatcher.
      renderStates
        .map { state -> state.actionDispatcher }
        .subscribe { dispatch ->
          textChangeFn = { text -> dispatch(ProjectListMobius.Action.SetQuery(text)) }
        }.addTo(pauseDisposables)

      // startWith(0) lets the combination emit without waiting a minute. After that the groups are
      // recomputed once a minute even when nothing else has changed.
      val intervalMinutes = Observable.interval(1, TimeUnit.MINUTES).startWith(0)

      // Emits only when the filtered IxleBex or Build list has changed, so identical renders do
      // not regroup the projects.
      val pairs = renderStates.map {
        Pair(it.data.filteredPgProjects, it.data.filteredAcsProjects)
      }.distinctUntilChanged()

      // distinctUntilChanged keeps a repeated loading value from rerunning the combination.
      val booleans = renderStates.map { IsLoadingSelector(it) }.distinctUntilChanged()

      // Like the loading stream, a repeated value does not rerun the combination.
      val ntuple = renderStates.map { ProjectsProgressSelector(it) }.distinctUntilChanged()

      // startWith(false) gives combineLatest a value at once. Without it, nothing would be
      // combined until the first download event.
      val download = downloadStatusChanged.startWith(false)

      // 'Flag for deletion ended' events
      val delete = deletionFinished.startWith(false)

      //license filter changes are reported through userAccountRepository#guestLicenseFilter
      // Accept every project until the repository sends its first filter.
      val licenseFilter = userAccountRepository.guestLicenseFilter
        .startWith(AllowAllGuestLicenseFilter())

      // combineLatest waits until all seven sources have emitted, then emits on any change.
      // Grouping runs on ioScheduler because it reads preferences and project components, and the
      // result is applied on uiScheduler. An error is logged and ends this chain until the next
      // resume.
      Observable.combineLatest(
        intervalMinutes,
        pairs,
        booleans,
        ntuple,
        download,
        delete,
        licenseFilter,
        ListDataCombiner::invoke
      )
        .observeOn(ioScheduler)
        .map(::onProjectsPrepareUpdate)
        .observeOn(uiScheduler)
        .subscribe(
          ::onProjectsUpdate,
          { Timber.e(it) }
        ).addTo(pauseDisposables)

      // The pull spinner shows only while the data is refreshing and displayRefresh is set, so
      // refresh(false) reloads the list without the spinner.
      renderStates
        .map { it.data }
        .subscribe { data ->
          binding.layoutPull.isRefreshing = data.isRefreshing && data.displayRefresh
        }.addTo(pauseDisposables)

      // Reacts only to a new lastResponse, so a response is handled once. handleProjectsResponse
      // then reports it to the loop as handled.
      renderStates
        .map { it.data.lastResponse }
        .distinctUntilChanged()
        .subscribe(
          ::handleProjectsResponse,
          { Timber.e(it) }
        ).addTo(pauseDisposables)

      // The download and delete values are ignored and only retrigger the combination. Identical
      // pairs are still dropped, and throttleLatest lets through at most one every two seconds,
      // emitting the latest at the end.
      Observables.combineLatest(
        renderStates.map { it.data.unfilteredPgProjects }.distinctUntilChanged(),
        renderStates.map { it.data.unfilteredAcsProjects }.distinctUntilChanged(),
        download,
        delete
      ) { pgProjects, acsProjects, _, _ -> Pair(pgProjects, acsProjects) }
        .distinctUntilChanged()
        .throttleLatest(2, TimeUnit.SECONDS, true)
        .observeOn(Schedulers.computation())
        .subscribe({ (pgProjects, acsProjects) ->
          informBrdManagerOfOnDeviceProjects(pgProjects, acsProjects)
        }, {
          // Handles errors of the stream itself. Failures inside
          // informBrdManagerOfOnDeviceProjects are caught and logged there and do not end this
          // chain.
          Timber.e(it)
        })
        .addTo(pauseDisposables)

      // Once loading has finished, every change to the full list, Build first and then IxleBex,
      // goes to the navigation handler together with the activity's intent.
      renderStates
        .filter { !it.data.isLoading }
        .map { it.data.unfilteredAcsProjects + it.data.unfilteredPgProjects }
        .distinctUntilChanged()
        .subscribe { projects ->
          navigationHandler.onProjectsLoaded(requireActivity().intent, projects)
        }
        .addTo(pauseDisposables)

      // take effects/events
      projectListMobius.eventRelay
        .subscribe({ event ->
          when (event) {
            is ProjectListMobius.Event.InitializeProjectRemovalService -> deleteProject(event.project)
            else -> {}
          }
        }, Timber.Forest::e)
        .addTo(pauseDisposables)
    }

    // Lazy, so the first access must happen while the fragment is attached, or requireContext
    // throws.
    internal val app: IxleBexApp by lazy {
        IxleBexApp.getApp(requireContext())
    }

    private val bus: Bus by lazy {
        IxleBexApp.bus
    }

    // Scoped to this fragment through the injected factory, so the loop's state outlives
    // configuration changes.
    private val projectListMobius: ProjectListMobius by lazy {
        ViewModelProvider(this, factory).get(ProjectListMobius::class.java)
    }

    private val navigationHandler: NavigationHandler by lazy {
        NavigationHandler(requireContext(), this)
    }

    // Scoped to the activity, so other screens of the same activity can ask this list to refresh
    // or open a project.
    private val projectRefreshViewModel: ProjectRefreshViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ProjectRefreshViewModel::class.java)
    }

    // Stores the last selected tab. bindTabState reads it back when both lists have projects.
    private val tabRepo: ProjectListTabRepo by lazy {
        ProjectListTabRepo(
            requireContext()
        )
    }

    // Both controllers come from the same factory with the same listener and disposables. Which
    // list each one feeds is set by the RecyclerView it is attached to in onViewCreated and by the
    // group onProjectsUpdate gives it.
    val ixleBexProjectListController: ProjectListController by lazy {
        projectListControllerFactory.create(this, pauseDisposables)
    }

    val buildProjectListController: ProjectListController by lazy {
        projectListControllerFactory.create(this, pauseDisposables)
    }

    // Built lazily from preference and project interactors. It is called as a function of project
    // uid and mode and returns whether to show the binary-downloads warning before the project
    // opens.
    private val getShouldShowBinaryDownloadWarning by lazy {
        ProjectInteractors.provideGetShouldShowBinaryDownloadWarning
            .invoke(
                PreferenceInteractors.provideIsProjectOnDevice(preferences),
                PreferenceInteractors.provideShowBinaryDownloadWarning(preferences),
                localFlags, pgFoundationContext, ioScheduler
            )
    }

    // Valid only while the view exists. Calling it before onViewCreated or after onDestroyView
    // fails.
    private val binding by viewBinding(FragmentProjectListBinding::bind)

    // Does nothing while the tab layout is hidden. Otherwise it switches to the tab matching the
    // project's type and scrolls that list to its top. Project types other than IXLEBEX and BUILD
    // leave the pager unchanged.
    private fun redirectToTab(projectUid: String) {
        when {
            binding.tabLayout.isVisible -> {
                val projectContext = pgFoundationContext.projectContext(ProjectUid(projectUid))

                when (projectContext.projectType) {
                    ProjectType.IXLEBEX -> {
                        binding.projectListPager.currentItem = 0
                        (binding.pgProjectListRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            0,
                            0
                        )
                    }
                    ProjectType.BUILD -> {
                        binding.projectListPager.currentItem = 1
                        (binding.buildProjectListRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            0,
                            0
                        )
                    }
                    else -> return
                }
            }
        }
    }

    // Pager positions must stay in step with redirectToTab: 0 is the IxleBex tab and 1 is the
    // Build tab. Any other position throws IllegalStateException, so adding a page needs a new
    // case here.
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Checks the trial banner first, then stores the product context for the tab, records the
        // change and saves the tab for bindTabState. Example: position 1 maps to BUILD, stores
        // ProductContext.ACC and records tab type BUILD.
        override fun onPageSelected(position: Int) {
            showTrialBannerIfNecessaryForProjectTab(position)
            val tab: ProjectListTab = when (position) {
                0 -> ProjectListTab.IXLEBEX
                1 -> ProjectListTab.BUILD
                else -> throw IllegalStateException("Unsupported ProjectListFragment ViewPager position")
            }
            val tabType = when (tab) {
                ProjectListTab.IXLEBEX -> ProjectListTabType.IXLEBEX
                ProjectListTab.BUILD -> ProjectListTabType.BUILD
            }
            val productContext = when (tab) {
                ProjectListTab.IXLEBEX -> ProductContext.IXLEBEX
                ProjectListTab.BUILD -> ProductContext.ACC
            }
            preferences.productContext = productContext.rawValue
            analytics.project.projectsListTabChange(tabType)
            tabRepo.save(tab)
        }
    }

    // Submitting a query is consumed and does nothing else. Text changes go to the loop through
    // textChangeFn. Null text is ignored.
    private val textChangeListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?) = true

        override fun onQueryTextChange(newText: String?): Boolean {
            newText?.let { textChangeFn?.invoke(it) }
            return true
        }
    }

    // Shows a storage banner only when free space is low. Example: 500 MiB free gives a WARNING
    // banner with the 1 GiB texts, and 100 MiB free gives an ALERT with the 128 MiB texts. The
    // divider is hidden first and comes back only for the alert while offline.
    private fun maybeShowInsufficientView() {
        val freeStorage = fileSystem.getAvailableBytes(true)
        // Warn below 1 GiB of free space, alert below 128 MiB.
        val showStorageWarnings = freeStorage < 1_073_741_824.0
        // Hidden at 1 GiB free or more, so a banner from an earlier resume disappears once space
        // is freed.
        binding.storageBanner.apply { visibility = if (showStorageWarnings) View.VISIBLE else View.GONE }
        binding.bannerDivider.apply { visibility = View.GONE }
        if (showStorageWarnings) {
            var bannerTitle = R.string.storage_low_warning_1_gb_title
            var bannerDescription = R.string.storage_low_warning_1_gb_description
            var type = AlloyBanner.BannerType.WARNING
            if (freeStorage < 134_217_728.0) {
                bannerTitle = R.string.storage_low_warning_128_mb_title
                type = AlloyBanner.BannerType.ALERT
                bannerDescription = R.string.storage_low_warning_128_mb_description
                binding.bannerDivider.apply {
                    visibility = if (networkState.isConnected()) View.GONE else View.VISIBLE
                }
            }
            binding.storageBanner.apply {
                setBannerType(type)
                setPrimaryText(bannerTitle)
                setSecondaryText(bannerDescription)
            }
        }
    }

    // An empty list shows the empty state instead of the RecyclerView. During a search it shows
    // the "not found" title and message. Otherwise the title is blank and the mode's "no projects"
    // text comes from getEmptyText.
    private fun setProjectListVisibility(
        projects: List<ProjectModel>,
        recyclerView: RecyclerView,
        emptyState: AlloyEmptyState,
        projectMode: ProjectMode
    ) {
        // A search is active when the current query is neither null nor empty.
        val isSearching = !projectListMobius.currentState.queryText.isNullOrEmpty()
        recyclerView.visibility = if (projects.isNotEmpty()) View.VISIBLE else View.GONE
        emptyState.visibility = if (projects.isNotEmpty()) View.GONE else View.VISIBLE
        emptyState.titleText = if (isSearching) getString(R.string.project_search_not_found_title) else ""
        emptyState.descriptionText =
            if (isSearching) getString(R.string.project_search_not_found_message) else getEmptyText(projectMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the framework would not call onCreateOptionsMenu and onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.layoutPull.setOnRefreshListener { refresh(true) }
        binding.pgProjectListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.pgProjectListRecyclerView.setHasFixedSize(true)
        binding.buildProjectListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.buildProjectListRecyclerView.setHasFixedSize(true)
        // The IxleBex RecyclerView gets ixleBexProjectListController and the Build RecyclerView
        // gets buildProjectListController. onProjectsUpdate fills them in the same pairing.
        binding.pgProjectListRecyclerView.setController(ixleBexProjectListController)
        binding.buildProjectListRecyclerView.setController(buildProjectListController)

        // The ElephantContext is created only when this flag is on, and the Vulkan check runs on
        // the IO dispatcher in the fragment's lifecycle scope.
        if (userFlags.isEnabled(IxleBexUserFeatureFlag.ANDROID_VULKAN_ANALYTICS)) {
            lifecycleScope.launch(Dispatchers.IO) {
                analytics.device.vulkanSupport(elephantContext.get().vulkanDeviceSupport)
            }
        }
        analytics.device.openGLSupport(OpenGLSupport.getVersion(requireContext()))

        // Shows again the error snackbar that onSaveInstanceState stored under this key.
        if (savedInstanceState != null && savedInstanceState.containsKey("snackbar_message")) {
            savedInstanceState.getString("snackbar_message")?.also { showError(it) }
        }

        setUpTabs()

        // Shows the maintenance dialog when the window gets focus back while maintenance is active
        // and the user has not yet been told.
        val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus: Boolean ->
            if (
                hasFocus &&
                maintenanceModeManager.isMaintenanceMode() &&
                !maintenanceModeManager.isUserNotifiedOfMaintenance()
            ) {
                MaintenanceModeDialog.showIfNotAlreadyShowing(maintenanceModeManager, childFragmentManager)
            }
        }
        view.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        // Removes the focus listener once the view detaches, so it does not outlive the view it
        // was added to.
        view.doOnAttach { attached ->
            attached.doOnDetach { detached ->
                detached.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
            }
        }

        handleNewUser()

        // Needs projectListMobius, so a view model is created here if none exists yet.
        this.failedTaskPresenter = FailedTaskPresenter(requireContext(), projectListMobius)
        viewLifecycleOwner.lifecycle.addObserver(failedTaskPresenter)
    }

    // After recreation, a long-press dialog may still be showing. This reconnects its results to
    // handleLongPressResult. It is called last in onResume.
    private fun bindBottomSheetInteraction() {
        val projectLongPressDialog =
            childFragmentManager.findFragmentByTag(ProjectLongPressDialog.TAG) as? ProjectLongPressDialog
        if (projectLongPressDialog != null) {
            // Blocks until the current render data is available.
            val currentRenderData = projectListMobius.renderableStream.blockingFirst().data
            // Looks in the filtered Build list first, then the filtered IxleBex list. If search
            // hides the project, no handler is attached.
            val project = currentRenderData.filteredAcsProjects
                .find { it.uid == projectLongPressDialog.projectUid }
                ?: currentRenderData.filteredPgProjects.find { it.uid == projectLongPressDialog.projectUid }

            if (project != null) {
                // A project has pending uploads when any push item row has its project_uid.
                val hasPendingUploads = CrudMapper(requireContext(), PushItem.EMPTY)
                    .count(BasicSelection.`is`("project_uid", projectLongPressDialog.projectUid)) > 0

                // The state argument is null because none is known here. The chain runs in
                // pauseDisposables, so it ends at the next onPause.
                handleLongPressDialogResult(
                    projectLongPressDialog,
                    project,
                    hasPendingUploads,
                    null
                ).observeOn(uiScheduler).subscribe().addTo(pauseDisposables)
            }
        }
    }

    // For new users only: starts watching the trial license and, when online, opens the marketing
    // form. Offline new users stay on the list.
    private fun handleNewUser() {
        if (preferences.isNewUser) {
            projectListMobius.dispatch(ProjectListMobius.Action.InitializeObserveTrialLicense)

            if (networkState.isConnected()) {
                val currentNavigationDestination = findNavController().currentDestination
                // Skips the navigation when the marketing form is already the current destination,
                // so the form is not stacked twice.
                if (currentNavigationDestination == null ||
                    currentNavigationDestination.id != R.id.marketingFormFragment
                ) {
                    findNavController().navigateSafe(
                        ProjectListFragmentDirections.openMarketingForm()
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels an unfinished leave-project request together with the view.
        destroyDisposables.clear()
    }

    // The pager adapter is always set. Tabs, tab titles and the page listener are set up only in
    // unified mode. In other modes the tab layout stays unconnected.
    private fun setUpTabs() {
        binding.projectListPager.adapter = ProjectListViewPagerAdapter(
            appMode = appMode
        )

        if (appMode.isAcsUnified()) {
            binding.tabLayout.setupWithViewPager(binding.projectListPager)
            setupTabTitles()
            binding.projectListPager.addOnPageChangeListener(pageChangeListener)
        }
    }

    private fun setupTabTitles() {
        // getTabAt returns null when there are no tabs, so this does nothing outside unified mode.
        binding.tabLayout.getTabAt(0)?.setText(R.string.ixlebex)
        binding.tabLayout.getTabAt(1)?.setText(R.string.construction_cloud)
    }

    private fun showTrialBannerIfNecessaryForProjectTab(projectTabPosition: Int) {
        // Does nothing while loading. Otherwise the host activity must implement
        // TrialBarController, or the cast throws.
        if (projectListMobius.currentState.isLoading) return

        (activity as TrialBarController).showTrialBannerIfNecessary(
            when (projectTabPosition) {
                // Uses the same 0 and 1 positions as pageChangeListener. Any other position
                // throws.
                0 -> ProjectMode.IXLEBEX
                1 -> ProjectMode.BUILD
                else -> throw IllegalStateException("Unsupported ProjectListFragment ViewPager position")
            }
        )
    }

    // Only for users on external storage: writing and deleting a temp file checks the storage. An
    // IOException shows the unusable-storage dialog, even after state has been saved.
    private fun maybeShowRemovedExternalStorageDialog() {
        if (!preferences.isUsingExternalStorage) return
        try {
            fileSystem.createTempFileUnsafe(FileItem.newLogFile("temp", "temp")).delete()
        } catch (e: IOException) {
            UnusableExternalStorageDialog.newInstance()
                .showAllowingStateLoss(childFragmentManager, "UnusableExternalStorageDialog")
        }
    }

    // Launches the write on the IO dispatcher in the view lifecycle scope and returns at once.
    // Callers go on without waiting for it to finish.
    override fun saveDownloadOptions(projectUid: String, binaryDownloadOptions: BinaryDownloadOptions) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            resetDownloadPolicies(binaryDownloadOptions, projectUid)
        }
    }

    override fun showOptionsDialog(projectUid: String, projectMode: ProjectMode) {
        openDownloadOptionsDialog(projectUid, projectMode, isProjectDownloaded = false)
    }

    // Order matters: record analytics, switch to the project's tab, start a full sync that is not
    // a refresh, mark the project as attempted and on the device, signal downloadStatusChanged,
    // reset its loop data and scroll its list to the top.
    private fun downloadProjectInstant(projectContext: ProjectContext, binaryDownloadOptions: BinaryDownloadOptions) {
        val projectUid = projectContext.projectUid.uidString
        val projectMode = projectContext.projectType.toProjectMode()
        analytics.project.download(projectUid, projectMode)
        redirectToTab(projectUid)
        makeProjectSyncUtil(projectUid).startFullSync(
            app,
            false,
            false,
            false,
            binaryDownloadOptions,
            projectMode,
            analytics.licenseAnalytics,
            ProjectSyncOrigin.OPEN_PROJECT_SYNC
        )
        // The on-device flag set here moves the project into the enabled group the next time
        // downloadStatusChanged triggers a regroup.
        preferences.setProjectAttemptedDownload(projectUid, true)
        preferences.setProjectOnDevice(projectUid, true)
        downloadStatusChanged.onNext(true)
        projectListMobius.resetProjectData(projectUid)
        scrollProjectsListToTop(projectContext)
    }

    override fun downloadProject(projectUid: String, binaryDownloadOptions: BinaryDownloadOptions) {
        // The options are saved first in every case, even when maintenance or being offline stops
        // the download below.
        saveDownloadOptions(projectUid, binaryDownloadOptions)

        val projectContext = app.getProjectComponent(ProjectUid(projectUid)).projectContext
        when {
            maintenanceModeManager.isMaintenanceMode() -> {
                MaintenanceModeDialog.showIfNotAlreadyShowing(
                    maintenanceModeManager,
                    childFragmentManager
                )
            }
            networkState.isConnected() -> {
                val projectMode = projectContext.projectType.toProjectMode()
                if (projectMode == ProjectMode.BUILD) {
                    // BUILD downloads depend on the subscription. ACTIVE downloads now. EXPIRED
                    // records PROJECT_SYNC and starts a license sync, and when that completes
                    // listenToLicenseSyncOption downloads with the stored options. Any other
                    // status opens the expiration screen.
                    when (getProjectSelectionStatus()) {
                        ProjectSelectionStatus.ACTIVE -> {
                            downloadProjectInstant(projectContext, binaryDownloadOptions)
                        }
                        ProjectSelectionStatus.EXPIRED -> {
                            projectListMobius.action(
                                ProjectListMobius.Action.SetSubscriptionCompletionSource(
                                    ProjectListMobius.SubscriptionCompletionSource.PROJECT_SYNC
                                )
                            )
                            startLicenseSync(projectUid)
                        }
                        else -> showExpirationActivity(projectMode)
                    }
                } else {
                    downloadProjectInstant(projectContext, binaryDownloadOptions)
                }
            }
            else -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.project_not_connected_title)
                    .setView(
                        ContentWrappingTextView.forAlertDialog(
                            requireContext(),
                            R.string.project_not_connected_msg
                        )
                    )
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
    }

    // The blocking state is worked out once, when this method is called: pending uploads, project
    // on the device, or blocking tasks syncing. It becomes shouldDeleteAfter for the leave dialog.
    // Each dialog result maps to true, and nothing happens until the caller subscribes.
    internal fun handleLongPressDialogResult(
        projectLongPressDialog: ProjectLongPressDialog,
        project: ProjectModel,
        hasPendingUploads: Boolean,
        projectStateV2: ProjectStateV2?
    ): Observable<Boolean> {
        val syncingBlockingTasks = makeProjectSyncUtil(project.uid).isSyncingBlockingTasks
        val hasBlockingState = hasPendingUploads || preferences.isProjectOnDevice(project.uid) ||
            syncingBlockingTasks
        return projectLongPressDialog.onResult
            .observeOn(uiScheduler)
            .doOnNext {
                handleLongPressResult(
                    projectLongPressDialog,
                    project,
                    hasPendingUploads,
                    hasBlockingState,
                    it
                )
            }
            .map { true }
    }

    /**
     * Runs the option picked in the long-press dialog: download or edit options open the download
     * options dialog, refresh starts a full sync, leave and delete ask for confirmation first.
     */
    private fun handleLongPressResult(
        projectLongPressDialog: ProjectLongPressDialog,
        project: ProjectModel,
        hasPendingUploads: Boolean,
        hasBlockingState: Boolean,
        result: ProjectLongPressDialog.Result
    ) {
        when (result) {
            ProjectLongPressDialog.Result.DOWNLOAD -> openDownloadOptionsDialog(project.uid, project.getProjectMode(), false)
            ProjectLongPressDialog.Result.EDIT -> openDownloadOptionsDialog(project.uid, project.getProjectMode(), true)
            ProjectLongPressDialog.Result.REFRESH -> fullProjectRefresh(project.uid, ProjectSyncOrigin.FORCE_REFRESH)
            ProjectLongPressDialog.Result.LEAVE -> showLeaveProjectDialog(project, hasBlockingState)
            ProjectLongPressDialog.Result.DELETE -> showDeleteDialog(project, hasPendingUploads)
        }
    }

    // Online: does nothing if the project is already syncing, otherwise resets its loop data and
    // starts a refresh sync without background mode or notification. Offline: shows the
    // not-connected dialog.
    internal fun fullProjectRefresh(projectUid: String, syncOrigin: ProjectSyncOrigin) {
        if (networkState.isConnected()) {
            if (makeProjectSyncUtil(projectUid).isSyncing) {
                return
            }
            projectListMobius.resetProjectData(projectUid)
            startFullSync(projectUid, app, true, false, false, syncOrigin)
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.project_not_connected_title)
                .setView(
                    ContentWrappingTextView.forAlertDialog(
                        requireContext(),
                        R.string.project_not_connected_refresh_msg
                    )
                )
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    private fun deleteProject(project: ProjectModel) {
        deleteProject(ProjectDeleteService.deleteProjectIntent(requireContext(), project))
    }

    // The progress dialog goes up under ProjectDeleteService.TAG before the service starts. It is
    // hidden by onDeleteComplete, or by onServiceConnected when the bound service reports that it
    // is not deleting.
    private fun deleteProject(deletionIntent: Intent) {
        showProgressDialog(R.string.removing_project, ProjectDeleteService.TAG)
        requireContext().startService(deletionIntent)
    }

    // shouldDeleteAfter is only passed on to leaveProject. Only the positive button acts, and
    // cancel just closes the dialog.
    internal fun showLeaveProjectDialog(project: ProjectModel, shouldDeleteAfter: Boolean) {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.leave_project_title)
            .setMessage(Utils.fromHtml(getString(R.string.leave_project)))
            .setPositiveButton(R.string.leave_project_action) { _, _ ->
                leaveProject(project, shouldDeleteAfter)
            }.setNegativeButton(R.string.cancel, null).create()

        // This needs to be done after because we need to override styling for shown buttons
        // and we don't have access of the buttons until dialog.show().
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.red_500)
            )
        }
        dialog.show()
    }

    // Removes the current user from the project on the io scheduler and handles the outcome on the
    // UI. The subscription goes into destroyDisposables, so pausing the fragment does not cancel
    // it.
    @SuppressLint("CheckResult")
    private fun leaveProject(projectModel: ProjectModel, shouldDeleteAfter: Boolean) {
        showProgressDialog(R.string.leaving_project, LEAVE_PROJECT_TAG)
        Observable.just(userId.uidString)
            .map(::toDeleteUserParams)
            .observeOn(Schedulers.io())
            .flatMap { removalRxParams ->
                cacahueteService.removeUserFromProject(projectModel.uid, removalRxParams)
            }
            .map { isRemovalSuccessful(it) }
            .observeOn(uiScheduler)
            .subscribe({ response ->
                hideProgressDialog(LEAVE_PROJECT_TAG)
                // After leaving, either the local data and then the project are removed through
                // the delete service, or, for IxleBex models only, just the local row is deleted.
                // Other models with shouldDeleteAfter false get neither.
                if (!response) {
                    showError(getString(R.string.error_removing_from_project))
                } else if (shouldDeleteAfter) {
                    deleteProject(
                        ProjectDeleteService.deleteProjectDataAndThenProject(
                            requireContext(),
                            projectModel
                        )
                    )
                } else if (projectModel is ProjectModel.IxleBex) {
                    val project = projectModel.toApp()
                    val selection = BasicSelection.`is`("uid", project.uid)
                    // The local row is deleted on the io scheduler. refresh(false) is called
                    // without waiting for that delete.
                    Schedulers.io().scheduleDirect {
                        requireActivity().contentResolver.delete(
                            project.contentUri,
                            selection.query(),
                            selection.args()
                        )
                    }
                    refresh(false)
                }
            }, {
                // Any failure in the chain logs, shows the error snackbar and hides the progress
                // dialog.
                Timber.w(it, "Error Removing Self!")
                showError(getString(R.string.error_removing_from_project))
                hideProgressDialog(LEAVE_PROJECT_TAG)
            }).addTo(destroyDisposables)
    }

    private fun toDeleteUserParams(userUid: String) = DeleteUserParams(userUid)

    // Retrofit counts any 2xx status as success. Other codes give false and show the removal
    // error.
    private fun isRemovalSuccessful(response: Response<Any>) = response.isSuccessful

    // Builds a new wrapper around the project's projectSync on each call. The wrapper is not
    // cached here.
    internal fun makeProjectSyncUtil(projectUid: String): ProjectSyncUtilImpl {
        val projectContext = app.getProjectComponent(ProjectUid(projectUid)).projectContext
        val projectSync = projectContext.projectSync
        return ProjectSyncUtilImpl(projectSync)
    }

    // context is passed on to the sync. Callers pass the app or requireContext(), depending on
    // where the sync starts from.
    private fun startFullSync(
        projectUid: String,
        context: Context,
        isRefresh: Boolean,
        isBackground: Boolean,
        sendNotification: Boolean,
        syncOrigin: ProjectSyncOrigin
    ) {
        val projectContext = app.getProjectComponent(ProjectUid(projectUid)).projectContext
        val projectType = projectContext.projectType
        if (projectType == ProjectType.IXLEBEX) {
            // IXLEBEX projects use default options built synchronously, with no per-project
            // lookup.
            val binaryDownloadOptions = binaryDownloadOptionsFactory.generateDefaultOptions(
                projectType
            )
            makeProjectSyncUtil(projectUid).startFullSync(
                context,
                isRefresh,
                isBackground,
                sendNotification,
                binaryDownloadOptions,
                projectType.toProjectMode(),
                analytics.licenseAnalytics,
                syncOrigin
            )
        } else {
            // Types other than IXLEBEX load their download options on the IO dispatcher. The
            // coroutine is tied to the view lifecycle, so it is cancelled with the view, and no
            // sync starts after that. viewLifecycleOwner throws if the fragment has no view.
            viewLifecycleOwner.lifecycleScope.launch {
                val binaryDownloadOptions = withContext(Dispatchers.IO) {
                    storedDownloadOptions(projectContext)
                }
                makeProjectSyncUtil(projectUid).startFullSync(
                    context,
                    isRefresh,
                    isBackground,
                    sendNotification,
                    binaryDownloadOptions,
                    projectType.toProjectMode(),
                    analytics.licenseAnalytics,
                    syncOrigin
                )
            }
        }
    }

    private fun startGlobalSync() {
        GlobalSyncUtil.start(requireContext(), pgFoundationContext)
    }

    // Acts only on completed states: it tells the loop the global projects were fetched and runs
    // onReloadUserSuccess, which refreshes the tab titles and, in IxleBex mode, the trial banner.
    private fun listenToGlobalSyncStateChanges() {
        globalSyncStatusState
            .streamState()
            .observeOn(uiScheduler)
            .subscribe {
                Timber.d("Global Sync Status Change $it")
                if (it.isCompleted()) {
                    Timber.i("Global sync completed.")
                    projectListMobius.dispatch(ProjectListMobius.Action.OnGlobalProjectsFetched)
                    onReloadUserSuccess()
                }
            }.addTo(pauseDisposables)
    }

    override fun onResume() {
        super.onResume()

        // Lets the Build list analytics fire once again in this resume.
        acsProjectsListTurnedVisible = false

        // Runs before any project component is looked up in this method or in the subscriptions
        // set up below.
        app.resetProjectComponents()

        maybeShowInsufficientView()
        initializeWireServicesIfNecessary()
        // Only ACS_UNIFIED mode listens for global sync completion. IxleBex mode reloads the user
        // from refresh instead.
        if (appMode == AppMode.ACS_UNIFIED) listenToGlobalSyncStateChanges()

        // Only a true value shows the update-required dialog. false values are filtered out.
        deprecationCheck.isDeprecated()
            .filter { it }
            .observeOn(uiScheduler)
            .subscribe { showUpdateRequiredAppVersionDialog() }.addTo(pauseDisposables)

        // Every event dismisses its dialog. Positive with the delete tag confirms removal, and
        // positive with any other tag cancels the download for extraStringParam. Negative acts
        // only for the delete tag.
        textDialogEvents.events
            .subscribe { event ->
                event.dialog.dismiss()
                if (event is TextDialogFragment.Event.OnPositive) {
                    when (event.tag) {
                        DELETE_DIALOG_TAG -> projectListMobius.dispatch(
                            ProjectListMobius.Action.ProjectRemovalConfirmed(event.extraStringParam)
                        )
                        else -> cancelProjectDownload(event.extraStringParam)
                    }
                } else if (event is TextDialogFragment.Event.OnNegative) {
                    when (event.tag) {
                        DELETE_DIALOG_TAG -> projectListMobius.dispatch(
                            ProjectListMobius.Action.ProjectRemovalDeclined(event.extraStringParam)
                        )
                    }
                }
            }.addTo(pauseDisposables)

        // A confirmed download choice only stores the options of a project on this device, and
        // downloads any other project with them.
        downloadOptionsEvents.events
            .ofType(DownloadOptionsEvents.DownloadOptionEvent.OnConfirmed::class.java)
            .subscribe { (projectUid, _, downloadOptions) ->
                if (preferences.isProjectOnDevice(projectUid)) {
                    saveDownloadOptions(projectUid, downloadOptions)
                } else {
                    downloadProject(projectUid, downloadOptions)
                }
            }.addTo(pauseDisposables)

        // Asks the push queue to start processing on every resume.
        PushQueueService.startWithAction(app, PushQueueAction.BEGIN_PROCESSING)
        // Registration is paired with unregister in onPause, so the @Subscribe methods receive
        // events only while the fragment is resumed.
        bus.register(this)

        // Both services are bound with this fragment as the connection. onServiceConnected tells
        // them apart by class name.
        requireActivity().bindService(
            Intent(requireContext(), ProjectDeleteService::class.java),
            this,
            Context.BIND_AUTO_CREATE,
        )

        requireActivity().bindService(
            Intent(requireContext(), CacheDirectorySwitchService::class.java),
            this,
            Context.BIND_AUTO_CREATE,
        )

        // Lets the navigation handler act on the intent that launched the activity.
        navigationHandler.onIntent(requireActivity().intent)

        // Clears the sheet and annotation filters each time the list resumes.
        SheetFilterRepo(requireContext()).clear()
        AnnotationFilterRepo(requireContext()).clear()
        configureRefreshIcon()

        // false reloads the list without the pull spinner.
        refresh(false)

        // Subscribes to the render stream after the refresh has been requested.
        mobiusObservations()
        listenToLicenseSyncOption()

        projectRefreshViewModel.refreshProject
            .subscribe { refreshProject(it) }
            .addTo(pauseDisposables)

        // A skipped refresh opens the project directly, unless the binary-downloads warning must
        // be shown first.
        projectRefreshViewModel.skipProjectRefresh
            .subscribe { (projectUid, projectName, projectMode) ->
                if (getShouldShowBinaryDownloadWarning(projectUid, projectMode)) {
                    openBinaryDownloadsInFlightDialog(projectUid, projectName)
                } else {
                    openProject(projectName, projectUid)
                }
            }.addTo(pauseDisposables)

        maybeShowRemovedExternalStorageDialog()

        // Runs last, after the render subscriptions exist.
        bindBottomSheetInteraction()
    }

    // Support contact from this dialog opens a feedback dialog of type OTHER with the dialog's
    // reporting key.
    private fun showUpdateRequiredAppVersionDialog() {
        UpdateRequiredDialog.newInstanceUnsupportedAppVersion().apply {
            show(this@ProjectListFragment.childFragmentManager, UpdateRequiredDialog.TAG)
            setContactSupportClickListener { reportingKey ->
                with(SendFeedbackDialogFragment) { (this@ProjectListFragment.childFragmentManager.fragmentFactory.instantiate(
                        requireNotNull(SendFeedbackDialogFragment::class.java.classLoader),
                        SendFeedbackDialogFragment::class.java.name
                    ) as SendFeedbackDialogFragment).attachArguments(
                    FeedbackWire.FeedbackType.OTHER,
                    reportingKey
                ) }.show(this@ProjectListFragment.childFragmentManager, SendFeedbackDialogFragment.TAG)
            }
        }
    }

    // Offline disables pull-to-refresh and shows the offline banner. Each change in connectivity
    // updates both.
    private fun configureRefreshIcon() {
        networkState.observeConnection().subscribe { connected ->
            binding.layoutPull.isEnabled = connected
            binding.offlineBanner.visibility = if (connected) View.GONE else View.VISIBLE
        }.addTo(pauseDisposables)
    }

    // Watches the LICENSE_DATA task events and keeps only those for projects whose sync option is
    // LICENSE that completed without error. The element is cast unchecked to a uid and run-state
    // pair.
    private fun listenToLicenseSyncOption() {
        downloadTaskState.streamForDownloadTask(DownloadTask.LICENSE_DATA).map {
            @Suppress("UNCHECKED_CAST") (it as Pair<ProjectUid, DownloadTaskRunState>)
        }.filter {
            syncOptionState.getForProject(it.first) == SyncOption.LICENSE
        }.filter {
            it.second is DownloadTaskRunState.Complete && it.second !is DownloadTaskRunState.Complete.Error
        }.subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe({ (projectUid) ->
            hideProgressDialog(LICENSE_DIALOG_TAG)

            val subscriptionCompletionSource =
                projectListMobius.currentState
                    .subscriptionCompletionSource

            analytics.licenseAnalytics.subscriptionExpiredResolve(
                pgFoundationContext.globalContext.subscriptionStore.subscriptionState(),
                projectListMobius.currentState
                    .isBuildUserLicenseAuthorized
            )

            // An unauthorized user goes to the expiration screen. Otherwise the stored completion
            // source decides the next step. Example: a license sync started from opening an
            // expired project has PROJECT_ENTERANCE, so the product context becomes ACC and the
            // project opens.
            if (!projectListMobius.currentState.isBuildUserLicenseAuthorized) {
                showExpirationActivity(ProjectMode.BUILD)
            } else {
                when (subscriptionCompletionSource) {
                    ProjectListMobius.SubscriptionCompletionSource.PROJECT_ENTERANCE -> {
                        preferences.productContext = ProductContext.ACC.rawValue
                        openProjectInstant(projectUid)
                    }

                    ProjectListMobius.SubscriptionCompletionSource.PROJECT_SYNC -> {
                        val projectContext = app.getProjectComponent(projectUid)
                            .projectContext

                        // Reads the stored download options synchronously before the download
                        // starts.
                        val binaryDownloadOptions = binaryDownloadOptionsFactory.getStoredOptions(
                            projectContext.objectRepository
                                .projectBinaryDownloadOptionsRepository
                        )

                        downloadProjectInstant(projectContext, binaryDownloadOptions)
                    }
                    else -> { /* do nothing */ }
                }
            }
        }, { e ->
            hideProgressDialog(LICENSE_DIALOG_TAG)
            Timber.e(e, "Error listening to post license task")
        }).addTo(pauseDisposables)
    }

    // Only signed-in users get these services. The resource download service starts only when the
    // helper allows a background service start, and the background sync worker starts in every
    // signed-in case.
    private fun initializeWireServicesIfNecessary() {
        if (preferences.isSignedIn) {
            if (ActivityOnResumeServiceHelper.canStartBackgroundService(requireContext())) {
                requireActivity().startService(
                    Intent(
                        requireContext(),
                        ResourceDownloadService::class.java
                    )
                )
            }

            BackgroundSyncWorker.startWorker(requireContext())
        }
    }

    // Undoes onResume: dismisses the warning dialog, ends every pause subscription, unregisters
    // from the bus, hides the trial banner and unbinds, all before super.onPause.
    override fun onPause() {
        projectListMobius.resetUpdatesMessage()
        binaryDownloadsInFlightDialog?.dismiss()
        pauseDisposables.clear()
        bus.unregister(this)
        (activity as TrialBarController).hideTrialBanner()
        requireActivity().unbindService(this)
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_project_list, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The overrides item stays hidden in every case.
        menu.findItem(R.id.menu_overrides).isVisible = false

        val searchItem = menu.findItem(R.id.menu_project_search)
        val searchView = searchItem.actionView as SearchView
        // Reads the current query synchronously so a search in progress comes back when the menu
        // is rebuilt.
        val queryText = projectListMobius.renderableStream.blockingFirst().data.queryText

        // Runs after the view is laid out. The listener is set before setQuery, so the restored
        // text goes back to the loop as a SetQuery. submit=false means no submit callback fires.
        searchView.post {
            searchView.setOnQueryTextListener(textChangeListener)
            searchView.queryHint = requireContext().getString(R.string.search_projects)
            if (queryText != null) {
                searchView.setQuery(projectListMobius.renderableStream.blockingFirst().data.queryText, false)
            }
        }

        if (queryText != null) {
            // Opens the search field only when a query exists, so the restored text is visible.
            searchItem.expandActionView()
        }
    }

    // In unified mode a global sync starts even when offline. Online, the loop refreshes and
    // IxleBex mode also reloads the user. Offline, a toast is posted to the UI thread. Example:
    // ACS_UNIFIED offline starts the global sync and shows the toast.
    private fun refresh(displayProgress: Boolean) {
        if (appMode == AppMode.ACS_UNIFIED) {
            startGlobalSync()
        }
        if (networkState.isConnected) {
            projectListMobius.refreshProjects(displayProgress)
            // Only IxleBex mode reloads the user account after a refresh.
            if (appMode == AppMode.IXLEBEX) {
                reloadUser()
            }
        } else {
            IxleBexApp.runOnUiThread {
                Toast.makeText(requireContext(), R.string.project_list_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onReloadUserSuccess() {
        Timber.i("successfully reloaded user")
        if (appMode == AppMode.IXLEBEX) {
            // Page 0 is the IxleBex tab, which is the only one that gets the trial banner check
            // here.
            showTrialBannerIfNecessaryForProjectTab(0)
        }

        setupTabTitles()
    }

    // Subscribes on ioScheduler and reports on uiScheduler. The call is in pauseDisposables, so
    // pausing cancels it. Errors are only logged.
    private fun reloadUser() {
        userAccountDownloader.download()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(this::onReloadUserSuccess) { error: Throwable ->
                Timber.e(error, "failed to reload user")
            }
            .addTo(pauseDisposables)
    }

    // Marks logout in progress and shows the warning dialog. This method does not log the user
    // out.
    private fun onLogout() {
        projectListMobius.dispatch(ProjectListMobius.Action.SetIsLoggingOut(true))
        analytics.project.logout()
        LogoutWarningDialogFragment.newInstance()
            .show(
                childFragmentManager,
                LogoutWarningDialogFragment.TAG
            )
    }

    // Flushes pending transactions first, so a dialog whose show() has not been committed is still
    // found by its tag.
    private fun getProgressDialog(tag: String): ProcessingDialogFragment? {
        childFragmentManager.executePendingTransactions()
        return childFragmentManager.findFragmentByTag(tag) as ProcessingDialogFragment?
    }

    // Reuses the dialog already present under this tag, which keeps its original text. It is shown
    // only when not yet added, so repeated calls add one dialog per tag.
    private fun showProgressDialog(displayTextResId: Int, tag: String) {
        Timber.v("Showing progress dialog")
        val dialog = getProgressDialog(tag) ?: ProcessingDialogFragment.newInstance(
            getString(displayTextResId)
        )

        if (!dialog.isAdded) {
            dialog.show(childFragmentManager, tag)
        }
    }

    // Removes the dialog with commitAllowingStateLoss, so hiding also works after state has been
    // saved.
    private fun hideProgressDialog(tag: String) {
        Timber.v("Hiding progress dialog")
        val dialog = getProgressDialog(tag)
        if (dialog?.isAdded == true) {
            childFragmentManager.beginTransaction()
                .remove(dialog)
                .commitAllowingStateLoss()
        }
    }

    // Sorts the list in place, which is why callers pass a mutable copy. For each project it
    // gathers sync data, progress (default 0), size (Build projects on the device only, otherwise
    // 0) and the update message (default ""). It then sorts the project into one of three groups.
    private fun categorizeProjectsAndPopulateController(
        projects: MutableList<out ProjectModel>,
        guestLicensesFilter: UserAccountRepository.GuestLicenseFilter,
        projectsProgress: Map<String, Int>,
        projectsSize: Map<String, Long>,
        previousProjectSyncState: Map<String, ProjectStateV2>,
        projectsUpdateMessage: Map<String, String>
    ): ProjectModelGroups {
        Collections.sort(projects, ProjectModelComparator())

        val availableEnabledProjects = ArrayList<ProjectData>()
        val availableDisabledProjects = ArrayList<ProjectData>()
        val disabledByGuestLicense = ArrayList<ProjectData>()

        projects.forEach { projectModel ->
            val projectUid = ProjectUid(projectModel.uid)
            val projectStatus = projectSyncStatusState.getForProject(projectUid)
            val isFullSync = syncOptionState.getForProject(projectUid) == SyncOption.FULL
            val hasSuccessfullyCompletedDownloadTasks = syncStateStorage.hasSuccessfullyCompletedRequiredDownloadTasks(
                projectUid,
                projectModel.getProjectMode().toProjectType()
            )
            val progress = projectsProgress[projectModel.uid] ?: 0
            val size = when {
                projectModel.getProjectMode() == ProjectMode.BUILD &&
                        preferences.isProjectOnDevice(projectModel.uid) -> {
                    projectsSize[projectModel.uid] ?: 0L
                }
                else -> 0L
            }
            val previousSyncState = previousProjectSyncState[projectModel.uid]
            val message = projectsUpdateMessage[projectModel.uid] ?: ""
            // Looks up the project component for each project. This runs on the io scheduler
            // because onProjectsPrepareUpdate does.
            val pushQueueFailedOperationCount = app.getProjectComponent(projectUid)
                .projectContext
                .pushQueue
                .failedOperationCount()
            val projectData = ProjectData(
                projectModel,
                isFullSync,
                hasSuccessfullyCompletedDownloadTasks,
                progress,
                size,
                previousSyncState,
                projectStatus,
                message,
                pushQueueFailedOperationCount
            )
            // The guest license check comes first. Example: a project on the device that the
            // filter disables lands in disabledByGuestLicense, not in the enabled group.
            when {
                guestLicensesFilter.isDisabledByGuestLicense(projectModel) -> disabledByGuestLicense.add(projectData)
                preferences.isProjectOnDevice(projectModel.uid) -> availableEnabledProjects.add(projectData)
                else -> availableDisabledProjects.add(projectData)
            }
        }

        return ProjectModelGroups(availableEnabledProjects, availableDisabledProjects, disabledByGuestLicense, guestLicensesFilter)
    }

    // Runs on ioScheduler. While loading, both groups stay null and onProjectsUpdate leaves the
    // screen unchanged.
    private fun onProjectsPrepareUpdate(data: ListData): Triple<ListData, ProjectModelGroups?, ProjectModelGroups?> {
        Timber.d("onProjectsPrepareUpdate - data = $data")
        val pgProjectModels = data.pg
        val acsProjectModels = data.acs
        val isLoading = data.isLoading
        val guestLicenseFilter = data.guestLicenseFilter
        val projectsProgress = data.projectsProgress
        val projectsSize = data.projectsSize
        val previousProjectSyncState = data.previousProjectSyncState
        val projectsUpdateMessage = data.projectsUpdateMessage

        var pgProjectGroup: ProjectModelGroups? = null
        var acsProjectGroup: ProjectModelGroups? = null

        if (!isLoading) {
            pgProjectGroup = categorizeProjectsAndPopulateController(
                pgProjectModels.toMutableList(),
                guestLicenseFilter,
                projectsProgress,
                projectsSize,
                previousProjectSyncState,
                projectsUpdateMessage
            )

            acsProjectGroup = categorizeProjectsAndPopulateController(
                acsProjectModels.toMutableList(),
                guestLicenseFilter,
                projectsProgress,
                projectsSize,
                previousProjectSyncState,
                projectsUpdateMessage
            )
        }

        return Triple(data, pgProjectGroup, acsProjectGroup)
    }

    // Runs on uiScheduler. The second element feeds the IxleBex controller and the third the Build
    // controller. Then tabs, trial banner, loading view and list visibility are updated.
    private fun onProjectsUpdate(triple: Triple<ListData, ProjectModelGroups?, ProjectModelGroups?>) {
        val data = triple.first
        if (!data.isLoading) {
            ixleBexProjectListController.setData(triple.second)
            buildProjectListController.setData(triple.third)

            val pgProjectModels = data.pg
            val acsProjectModels = data.acs

            bindTabState(appMode, pgProjectModels.isNotEmpty(), acsProjectModels.isNotEmpty())
            showTrialBannerIfNecessaryForProjectTab(binding.projectListPager.currentItem)

            binding.loadingView.visibility = View.GONE
            binding.layoutPull.visibility = View.VISIBLE

            setProjectListVisibility(
                pgProjectModels,
                binding.pgProjectListRecyclerView,
                binding.pgEmptyState,
                ProjectMode.IXLEBEX
            )
            setProjectListVisibility(
                acsProjectModels,
                binding.buildProjectListRecyclerView,
                binding.buildEmptyState,
                ProjectMode.BUILD
            )

            // Example: 5 Build projects with 2 on the device report projectListView(2, 3), once
            // per resume.
            if (!acsProjectsListTurnedVisible && acsProjectModels.isNotEmpty()) {
                val onDeviceProjectsCount = acsProjectModels.count { model ->
                    preferences.isProjectOnDevice(model.uid)
                }

                analytics.project.projectListView(
                    onDeviceProjectsCount, acsProjectModels.size - onDeviceProjectsCount
                )

                acsProjectsListTurnedVisible = true
            }
        }
    }

    private fun bindTabState(
        appMode: AppMode,
        isIxleBexProjectsFound: Boolean,
        isAcsProjectsFound: Boolean
    ) {
        // In unified mode, when there are no IxleBex projects the tabs are hidden and the pager
        // is locked on the Build page. When IxleBex projects exist, the pager is unlocked.
        if (appMode.isAcsUnified()) {
            binding.tabLayout.visibility = if (isIxleBexProjectsFound) View.VISIBLE else View.GONE

            // Pager page 0 shows the IxleBex projects, page 1 the Build projects.
            if (!isIxleBexProjectsFound) {
                binding.projectListPager.currentItem = 1
                binding.projectListPager.locked = true
            } else {
                if (isAcsProjectsFound) {
                    // The stored tab is restored only when both lists have projects. With IxleBex
                    // projects only, the current page is left unchanged.
                    binding.projectListPager.currentItem = when (tabRepo.readWithDefault()) {
                        ProjectListTab.IXLEBEX -> 0
                        ProjectListTab.BUILD -> 1
                    }
                }
                binding.projectListPager.locked = false
            }
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        setupTabTitles()
    }

    // Puts the product name string for the mode into the "no available projects" template.
    private fun getEmptyText(projectMode: ProjectMode): String {
        val string = when(projectMode) {
            ProjectMode.IXLEBEX -> R.string.ixlebex
            ProjectMode.BUILD -> R.string.autodesk_build
        }
        return resources.getString(R.string.no_available_projects_template, getString(string))
    }

    // Checks in order: app support, IxleBex account expiry, blocking full-sync tasks, then the
    // device, update and warning state picks the next step. Example: on the device, no warning,
    // update needed but offline opens the project. A project not on the device and needing no
    // warning gets the first-sync dialog.
    override fun onProjectClick(projectModel: ProjectModel) {
        val project = projectModel.toApp()
        val projectUid = ProjectUid(projectModel.uid)
        val projectMode = projectModel.getProjectMode()
        val projectSyncUtil = makeProjectSyncUtil(projectUid.uidString)

        // Only BUILD project selections are reported with the subscription state.
        if (projectMode.toProjectType() == ProjectType.BUILD) {
            analytics.licenseAnalytics.projectSelect(
                pgFoundationContext.globalContext.subscriptionStore.subscriptionState(),
                preferences.isProjectOnDevice(project.uid),
                project.uid
            )
        }

        // A project this app version cannot open shows the update-required dialog and stops here.
        if (!project.isSupported(requireContext())) {
            showUpdateRequiredDialog(project)
            return
        }

        val isWorkspaceAccessible = when (projectMode) {
            ProjectMode.IXLEBEX -> {
                !userAccountRepository.isExpiredIxleBexAccount
            }
            ProjectMode.BUILD -> {
                projectListMobius.currentState.isBuildUserSubscriptionLicenseAuthorized
            }
        }

        // The expiration screen is shown only for IxleBex projects.
        if (!isWorkspaceAccessible && projectMode == ProjectMode.IXLEBEX) {
            showExpirationActivity(projectMode)
            return
        }

        // A full sync that is still running blocking tasks keeps the project closed and shows an
        // explanation.
        if (projectSyncUtil.isSyncingBlockingTasks && projectSyncUtil.isFullSync) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.blockingDownloadTasksTitle)
                .setMessage(R.string.blockingDownloadTasksBody)
                .setPositiveButton(R.string.ok, null)
                .show()
            return
        }

        val needsUpdate = projectModel.needsUpdate(preferences)
        val online = networkState.isConnected
        val isOnDevice = preferences.isProjectOnDevice(project.uid)
        val requiresBinaryDownloadWarning = getShouldShowBinaryDownloadWarning.invoke(projectUid, projectMode)

        if (isOnDevice && !requiresBinaryDownloadWarning && (!needsUpdate || !online)) {
            openProject(project.name, projectUid)
        } else if (needsUpdate && online && isOnDevice) {
            // A full sync whose blocking tasks are done lets the project open. Otherwise the
            // update dialog asks first.
            if (projectSyncUtil.isSyncing && !projectSyncUtil.isSyncingBlockingTasks && projectSyncUtil.isFullSync) {
                openProject(project.name, projectUid)
            } else {
                openProjectUpdateDialog(projectModel)
            }
        } else if (requiresBinaryDownloadWarning) {
            openBinaryDownloadsInFlightDialog(projectUid, projectModel.name)
        } else {
            openFirstSyncDialog(projectModel)
        }
    }

    // The hotlink handler may take the intent and navigate itself. Otherwise the plain
    // open-project route is used.
    private fun openProjectInstant(projectUid: ProjectUid) {
        val handled = navigationHandler.handleProjectHotlink(projectUid.uidString, requireActivity().intent, findNavController(), this::startActivity)

        if (!handled) {
            findNavController().navigateSafe(
                ProjectListFragmentDirections.Companion.openProject(
                projectUid.uidString
            )
            )
        }
    }

    override fun openProject(project: ProjectModel) {
        openProject(project.name, ProjectUid(project.uid))
    }

    // Records the last-opened time first, even when the checks below stop the open. Missing
    // required downloads offer a retry full sync. Non-BUILD projects open at once, and BUILD
    // projects go through the subscription status.
    private fun openProject(projectName: String, projectUid: ProjectUid) {
      Timber.i("Open project: %s (%s)", projectName, projectUid)
      pgFoundationContext.globalContext.backgroundSyncUtils.setProjectLastOpenedTimestamp(projectUid)
      val projectContext = app.getProjectComponent(projectUid).projectContext
      val mode = projectContext.projectType.toProjectMode()

      if (!projectContext.projectSync.hasSuccessfullyCompletedRequiredDownloadTasks()) {
        MaterialAlertDialogBuilder(requireContext())
          .setMessage(R.string.required_download_tasks_incomplete)
          .setNeutralButton(R.string.close, null)
          .setPositiveButton(R.string.sync_error_retry) { _, _ ->
            startFullSync(
              projectUid.uidString,
              requireContext(),
              false,
              false,
              false,
              ProjectSyncOrigin.OPEN_PROJECT_SYNC
            )
          }
          .show()
        return
      }

      // Projects not in BUILD mode skip the subscription check entirely: they run under the IXLEBEX
      // product context and open at once.
      if (mode != ProjectMode.BUILD) {
        preferences.productContext = ProductContext.IXLEBEX.rawValue
        openProjectInstant(projectUid)
        return
      }

      // ACTIVE opens under the ACC product context. EXPIRED records PROJECT_ENTERANCE and starts a
      // license sync, whose completion opens the project. Any other status opens the expiration
      // screen.
      when (getProjectSelectionStatus()) {
        ProjectSelectionStatus.ACTIVE -> {
          preferences.productContext = ProductContext.ACC.rawValue
          // Enter project right away
          openProjectInstant(projectUid)
        }
        ProjectSelectionStatus.EXPIRED -> {
          // Sync license
          projectListMobius.action(
            ProjectListMobius.Action.SetSubscriptionCompletionSource(
              ProjectListMobius.SubscriptionCompletionSource.PROJECT_ENTERANCE
            )
          )
          startLicenseSync(projectUid.uidString)
        }
        else -> {
          // Show the expiration screen and halt project navigation
          showExpirationActivity(mode)
        }
      }
    }

    // The dialog cannot be cancelled by touching outside it. Checking the box sets
    // continueShowingDialog to false and disables the negative button. The positive button stores
    // continueShowingDialog as the warning preference and opens the project. Tapping the row
    // toggles the box.
    private fun openBinaryDownloadsInFlightDialog(projectUid: ProjectUid, projectName: String) {
      var continueShowingDialog = true
      val dialogBinding = WidgetEnterProjectConfirmationBinding.inflate(
        LayoutInflater.from(context),
        null,
        false
      )
      val dialog = MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.partial_download_dialog_title)
        .setMessage(R.string.partial_download_dialog_body)
        .setPositiveButton(R.string.partial_download_dialog_btn_positive) { dialogInterface, _ ->
          dialogInterface.dismiss()
          PreferenceInteractors
            .provideSetBinaryDownloadWarning
            .invoke(preferences)
            .invoke(continueShowingDialog)
          openProject(projectName, projectUid)
        }
        .setNegativeButton(R.string.partial_download_dialog_btn_negative) { dialogInterface, _ ->
          dialogInterface.dismiss()
        }
        .setCancelable(false)
        .setView(dialogBinding.root)
        .show()

      dialogBinding.parent.setOnClickListener { dialogBinding.checkbox.performClick() }
      dialogBinding.checkbox
        .setOnCheckedChangeListener { _, isChecked ->
          continueShowingDialog = isChecked.not()
          dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = isChecked.not()
        }

      // Kept so onPause can dismiss it.
      binaryDownloadsInFlightDialog = dialog
    }

    // Counts pending push items on the io scheduler, then passes the result to
    // ProjectMenuPressHandler, whose observable is subscribed until the next pause.
    override fun onProjectMenuClick(
      project: ProjectModel,
      projectStateV2: ProjectStateV2?,
      projectSize: Long
    ) {
      // Looks up whether the project has push items before handling the menu click
      Observable.just(
        SqlQuery.withWhere(BasicSelection.`is`("project_uid", project.uid))
      )
        .observeOn(Schedulers.io())
        .map {
          CrudMapper(requireContext(), PushItem.EMPTY)
            .count(it) > 0
        }
        .flatMap {
          ProjectMenuPressHandler(project, this, projectStateV2)(it)
        }
        .subscribe()
        .addTo(pauseDisposables)
    }

    override fun onSyncStatusClick(project: ProjectModel) {
      navigateToSyncDownloadDetailsStatusSafe(project.uid, project.name)
    }

    override fun onProjectCancelDownload(project: ProjectModel) {
      showProjectCancelDialog(project.uid)
    }

    override fun onProgressChange(project: ProjectModel, progress: Int) {
      projectListMobius.onProgressChange(project.uid, progress)
    }

    override fun onUpdateMessageChange(project: ProjectModel, text: String) {
      projectListMobius.onUpdateMessageChange(project.uid, text)
    }

    // Every state change goes to the loop. Analytics are recorded only when there was a previous
    // state, so the first report for a project is not logged.
    override fun onProjectSyncStateChange(
      project: ProjectModel,
      previousState: ProjectStateV2?,
      state: ProjectStateV2,
      updatedModules: List<String>,
      uploadErrors: Int,
      downloadErrors: Int
    ) {
      projectListMobius.dispatch(
        ProjectListMobius.Action.ProjectSyncStateChange(project.uid, state)
      )
      if (previousState != null) {
        analytics.project.projectSyncStatusChange(
          project, state, updatedModules, uploadErrors, downloadErrors
        )
      }
    }

    override fun onProjectSyncClick(project: ProjectModel) {
      fullProjectRefresh(project.uid, ProjectSyncOrigin.SYNC_BUTTON)
    }

    // Example: 3 upload errors and 0 download errors open the upload details. Both counts
    // non-zero, or both zero, open the sync status overview.
    override fun onProjectViewErrorsClick(
      uploadErrors: Int,
      downloadErrors: Int,
      project: ProjectModel
    ) {
      analytics.project.viewErrorsAction(project)
      when {
        downloadErrors == 0 && uploadErrors != 0 ->
          navigateToSyncUploadDetailsStatusSafe(project.uid, project.name)
        downloadErrors != 0 && uploadErrors == 0 ->
          navigateToSyncDownloadDetailsStatusSafe(project.uid, project.name)
        else -> navigateToSyncStatusSafe()
      }
    }

    override fun onProjectCalcProjectSize(uid: String) {
      projectListMobius.dispatch(
        ProjectListMobius.Action.CalculateProjectSize(uid)
      )
    }

    override fun onProjectSizeReset(uid: String) {
      projectListMobius.resetProjectSize(uid)
    }

    // Flushes pending commits and shows the dialog only when none is present under its tag.
    override fun openProjectUpdateDialog(project: ProjectModel) {
      childFragmentManager.executePendingTransactions()
      if (childFragmentManager.findFragmentByTag(ProjectUpdateDialogFragment.TAG) == null) {
        ProjectUpdateDialogFragment.newProjectListInstance(
          resources,
          project,
          preferences
        ).show(childFragmentManager, ProjectUpdateDialogFragment.TAG)
      }
    }

    private fun showProjectCancelDialog(projectUid: String) {
      findNavController().navigateSafe(
        ProjectListFragmentDirections.showProjectCancelDialog(
          getString(R.string.project_cancel_download_title),
          getString(R.string.project_cancel_download_message),
          R.string.project_cancel_download_action_cancel,
          R.string.project_cancel_download_action_continue,
          true,
          R.color.danger,
          0,
          projectUid
        )
      )
    }

    // If a sync is running, it is cancelled blocking on the calling thread and the required tasks
    // are marked incomplete. The per-project download state is then cleared on the IO dispatcher
    // in the view lifecycle scope, and the loop data reset.
    private fun cancelProjectDownload(uid: String) {
      val projectUid = ProjectUid(uid)
      val context = pgFoundationContext.projectContext(projectUid)
      val projectSyncUtilImpl = ProjectSyncUtilImpl(context.projectSync)
      if (projectSyncUtilImpl.isSyncing) {
        // Blocks until the project sync is canceled
        projectSyncUtilImpl.blockingCancel()
        projectSyncUtilImpl.setSuccessfullyCompletedRequiredDownloadTasks(false)
      }
      viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        pgFoundationContext.brdManager().onCancelProjectSync(projectUid)
        app.environmentComponent.downloadSyncStateStorage.removeForProject(projectUid)
        app.environmentComponent.brdAggregateStatusState.removeForProject(projectUid)
        app.environmentComponent.brdDownloadStatusState.removeForProject(projectUid)
        app.environmentComponent.brdRunState.removeForProject(projectUid)
        app.environmentComponent.brdDownloadProgressState.removeForProject(projectUid)
        projectListMobius.resetProjectData(uid)
      }
    }

    // Navigates only from the project list destination, so a repeated tap does not stack the
    // status screen.
    private fun navigateToSyncStatusSafe(showDownloads: Boolean = true) {
      if (findNavController().currentDestination?.id == R.id.projectListFragment) {
        findNavController().navigateSafe(
          ProjectListFragmentDirections.openSyncStatus(showDownloads)
        )
      }
    }

    private fun navigateToSyncUploadDetailsStatusSafe(projectUid: String, projectName: String) {
      // Opens the status screen on its uploads side. The details route then starts from that
      // screen's actions.
      navigateToSyncStatusSafe(showDownloads = false)
      findNavController().navigateSafe(
        SyncTabbedFragmentDirections.openProjectUploadsDetails(projectUid, projectName)
      )
    }

    private fun navigateToSyncDownloadDetailsStatusSafe(projectUid: String, projectName: String) {
      navigateToSyncStatusSafe()
      findNavController().navigateSafe(
        SyncTabbedFragmentDirections.openProjectDownloadsDetails(projectUid, projectName)
      )
    }

    // A failed project list download shows a toast. Success, loading and not-asked are only logged
    // or ignored. Every response is then reported to the loop as handled.
    private fun handleProjectsResponse(response: ProjectRepository.ProjectResponse) {
      when (val data = response.allProjects()) {
        is RemoteData.Success -> Timber.i("Successfully downloaded projects: %s", data)
        is RemoteData.Failure -> {
          Timber.i("Failed Downloading project list: %s", data)
          Toast.makeText(
            requireContext(),
            R.string.project_list_error,
            Toast.LENGTH_LONG
          ).show()
        }
        is RemoteData.Loading -> {
        }
        is RemoteData.NotAsked -> {
        }
        else -> {
        }
      }
      projectListMobius.dismissLastResponse()
    }

    // Runs on the computation scheduler. The IxleBex uids come first, then the Build uids. Any
    // exception from the manager is wrapped and logged, so the throttled stream keeps running.
    private fun informBrdManagerOfOnDeviceProjects(
      pgProjects: List<ProjectModel>,
      acsProjects: List<ProjectModel>
    ) {
      val acsUids = filterOnDeviceProjectUids(acsProjects, this)
      val pgUids = filterOnDeviceProjectUids(pgProjects, this)
      val allUids = pgUids + acsUids
      try {
        val brdManager = pgFoundationContext.brdManager()
        brdManager.updateOnDeviceProjects(null, allUids)
        brdManager.restartOnDeviceBinaryDownloads()
      } catch (ex: Exception) {
        Timber.w(BrdManagerException(ex), "Project list failed to inform BrdManager")
      }
    }

    /**
     * State of projects to be displayed in Ixlebex Projects List
     */
    data class ListData(
        val pg: List<ProjectModel.IxleBex>,
        val acs: List<ProjectModel.Build>,
        val isLoading: Boolean,
        val downloadStatusChanged: Boolean,
        val deletionFinished: Boolean,
        val guestLicenseFilter: UserAccountRepository.GuestLicenseFilter,
        val projectsProgress: Map<String, Int>,
        val projectsSize: Map<String, Long>,
        val previousProjectSyncState: Map<String, ProjectStateV2>,
        val projectsUpdateMessage: Map<String, String>
    )

    // The delete service binder shows or hides the removal progress depending on isDeleting. The
    // cache switch binder only shows its progress when the cache is unavailable and never hides it
    // here.
    override fun onServiceConnected(name: ComponentName, service: IBinder?) {
        Timber.v("Bound service [%s]", name.toString())
        if (ProjectDeleteService::class.qualifiedName == name.className) {
            if ((service as ProjectDeleteServiceBinder).isDeleting) {
                showProgressDialog(
                    R.string.removing_project,
                    ProjectDeleteService.TAG
                )
            } else {
                hideProgressDialog(ProjectDeleteService.TAG)
            }
        } else if (CacheDirectorySwitchService::class.qualifiedName == name.className) {
            if (!(service as CacheDirectorySwitchServiceBinder).isCacheAvailable()) {
                showProgressDialog(
                    R.string.switching_cache_dir,
                    CacheDirectorySwitchService.TAG
                )
            }
        }
    }

    // A deep-link refresh: resets the loop data, starts a refresh sync with a notification, and
    // signals downloadStatusChanged so the list regroups.
    @SuppressLint("CheckResult")
    override fun refreshProject(projectUid: String) {
        projectListMobius.resetProjectData(projectUid)
        startFullSync(projectUid, app, true, false, true, ProjectSyncOrigin.DEEP_LINK)
        downloadStatusChanged.onNext(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        snackbarMessage?.let { outState.putString("snackbar_message", it) }
    }

    // The message stays remembered until OK is pressed. A snackbar that times out keeps it set, so
    // it is saved and shown again after recreation.
    override fun showError(error: String) {
        snackbarMessage = error
        val snackbar = Snackbar.make(
            binding.snackbarCoordinator,
            error,
            Snackbar.LENGTH_LONG
        )
        snackbar.setAction(getString(R.string.ok)) {
            snackbarMessage = null
            snackbar.dismiss()
        }.show()
    }

    // Support contact opens feedback of type OTHER, with the dialog's result code asserted
    // non-null. The unmet requirement is recorded together with the app's supported feature list.
    override fun showUpdateRequiredDialog(project: Project) {
        val dialog = UpdateRequiredDialog.newInstanceUnsupportedProject(project.name, project.uid)
        dialog.show(childFragmentManager, UpdateRequiredDialog.TAG)
        dialog.setContactSupportClickListener { resultCode ->
            with(SendFeedbackDialogFragment) { (childFragmentManager.fragmentFactory.instantiate(
                    SendFeedbackDialogFragment::class.java.classLoader!!,
                    SendFeedbackDialogFragment::class.java.name
                ) as SendFeedbackDialogFragment).attachArguments(
                FeedbackWire.FeedbackType.OTHER,
                resultCode!!
            ) }.show(childFragmentManager, SendFeedbackDialogFragment.TAG)
        }
        analytics.clientDeprecation.projectMinRequiredFeaturesRequirementNotMet(
            project,
            resources.getStringArray(
                R.array.supported_features
            )
        )
    }

    override fun downloadProjectToDevice(project: Project) {
        ProjectDownloadDialogFragment.newInstance(
            project.uid,
            getString(R.string.navigation_error_project_not_on_device, project.name)
        ).show(childFragmentManager, ProjectDownloadDialogFragment.TAG)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    private fun getProjectSelectionStatus(): ProjectSelectionStatus {
        return pgFoundationContext.globalContext.subscriptionStore.projectSelectionStatus()
    }

    // The literal tag equals LICENSE_DIALOG_TAG, so listenToLicenseSyncOption hides this progress
    // dialog when the license task completes or its stream fails.
    private fun startLicenseSync(projectUid: String) {
        showProgressDialog(
            R.string.checking_license_message,
            "license_dialog_tag"
        )
        makeProjectSyncUtil(projectUid).startLicenseSync(
            app,
            false,
            false,
            false
        )
    }

    private fun showExpirationActivity(projectMode: ProjectMode) =
        startActivity(
            AccountExpirationActivity.getLaunchIntent(requireContext(), projectMode)
        )

    @Subscribe
    fun onProjectSyncFailed(event: ProjectSyncFailedEvent) {
        Toast.makeText(requireContext(), R.string.project_sync_failed, Toast.LENGTH_SHORT).show()
        event.failedTaskNames
    }

    // The event's contents are ignored. The manager is checked again, and the dialog shows only if
    // the user has not yet been told.
    @Subscribe
    fun inMaintenanceMode(event: MaintenanceModeEvent) {
        if (maintenanceModeManager.isMaintenanceMode() &&
            !maintenanceModeManager.isUserNotifiedOfMaintenance()
        ) {
            MaintenanceModeDialog.showIfNotAlreadyShowing(
                maintenanceModeManager,
                childFragmentManager
            )
        }
    }

    @Subscribe
    fun onDeleteStarted(e: ProjectDeleteService.ProjectDeletingEvent) {
        Timber.i("Started deleting project [%s]", e.projectUid)
        showProgressDialog(
            R.string.removing_project,
            ProjectDeleteService.TAG
        )
    }

    // Hides the removal progress and emits deletionFinished, which regroups the list and updates
    // the on-device projects.
    @Subscribe
    fun onDeleteComplete(e: ProjectDeleteService.ProjectDeletedEvent) {
        Timber.i("Finished deleting project [%s]", e.projectUid)
        hideProgressDialog(ProjectDeleteService.TAG)
        deletionFinished.onNext(true)
    }

    @Subscribe
    fun onProjectDownloadStatusChanged(event: ProjectDownloadStatusChangedEvent) {
        downloadStatusChanged.onNext(true)
    }

    // Nothing is scheduled when the view is gone. The binding is read when the delayed action
    // runs, not when it is posted.
    private fun scrollProjectsListToTop(projectContext: ProjectContext) {
        // Scrolls the list matching the project's type to the top after a short delay.
        view?.postDelayed(
            {
                when (projectContext.projectType) {
                    ProjectType.IXLEBEX -> {
                        var layoutManager =
                            binding.pgProjectListRecyclerView.layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(0, 0)
                    }
                    ProjectType.BUILD -> {
                        var layoutManager =
                            binding.buildProjectListRecyclerView.layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(0, 0)
                    }
                    else -> {
                        // Do nothing for other project types.
                    }
                }
            },
            200 // Delay in milliseconds before scrolling.
        )
    }

}
