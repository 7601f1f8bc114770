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
import com.ixlebex.android.extensions.ProjectExtensions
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

/**
 * Constructor-injected, so it must be created through the injecting fragment factory, which finds
 * it by this class key within ProjectListScope. A no-argument constructor does not exist.
 */
@FragmentKey(ProjectListFragment::class)
@ContributesMultibinding(ProjectListScope::class, boundType = Fragment::class)
class ProjectListFragment @Inject constructor(
        private val preferences: Preferences,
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
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val projectListControllerFactory: ProjectListController.Factory,
        private val textDialogEvents: TextDialogFragment.TextInputEvents,
        private val syncOptionState: SyncOptionState,
        private val syncStateStorage: SyncStateStorage,
        private val downloadTaskState: DownloadTaskStatusState,
        private val brdRunState: BrdRunState,
        private val globalSyncStatusState: GlobalSyncStatusState,
        private val projectSyncStatusState: ProjectSyncStatusState,
        private val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory
) : Fragment(),
                                   ServiceConnection,
                                   NavigationHandler.ProjectRefresher,
                                   ProjectDownloadDialogFragment.ProjectDownloader,
                                   NavigationHandler.NavigationRequestHandlerView,
                                   ProjectListController.ClickListener,
                                   ProjectListController.EventListener {

    private var snackbarMessage: String? = null
    private var acsProjectsListTurnedVisible = false
    // Null when no text listener is set.
    private var textChangeFn: ((String) -> Unit)? = null

    private val pauseDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()
    // A PublishSubject does not replay, so a subscriber only sees deletion results emitted after
    // it subscribes.
    private val deletionFinished: PublishSubject<Boolean> = PublishSubject.create()
    // Must be assigned before first use. Reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var downloadStatusChanged: PublishSubject<Boolean>

    private var binaryDownloadsInFlightDialog: AlertDialog? = null

    internal fun openDownloadOptionsDialog(
            projectUid: String, projectMode: ProjectMode, isProjectDownloaded: Boolean
    ) {
        if (projectMode == ProjectMode.BUILD) {
            // Child dialogs are created through the fragment factory rather than their
            // constructors, so their own injected dependencies are supplied.
            ProjectDownloadOptionsFragmentV2.attachArguments(
                    childFragmentManager.fragmentFactory.instantiate(
                            ProjectDownloadOptionsFragmentV2::class.java.classLoader!!,
                            ProjectDownloadOptionsFragmentV2::class.java.name
                    ) as ProjectDownloadOptionsFragmentV2,
                    projectUid,
                    projectMode,
                    isProjectDownloaded
            ).show(childFragmentManager, ProjectDownloadOptionsFragment.TAG)

        } else {
            ProjectDownloadOptionsFragment.attachArguments(
                    childFragmentManager.fragmentFactory.instantiate(
                            ProjectDownloadOptionsFragment::class.java.classLoader!!,
                            ProjectDownloadOptionsFragment::class.java.name
                    ) as ProjectDownloadOptionsFragment,
                    projectUid,
                    projectMode,
                    isProjectDownloaded
            ).show(childFragmentManager, ProjectDownloadOptionsFragmentV2.TAG)
        }
    }

    internal fun showDeleteDialog(project: ProjectModel, hasPendingUploads: Boolean) {
        val title = getString(R.string.remove_project_title)
        // The pending-uploads message replaces the normal one rather than adding to it, and it
        // does not name the project.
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
                extra = project.uid
        )
        val textDialogFragment =
                childFragmentManager.fragmentFactory.instantiate(
                        TextDialogFragment::class.java.classLoader!!,
                        TextDialogFragment::class.java.name
                ) as TextDialogFragment
        textDialogFragment.arguments = args
        textDialogFragment.show(childFragmentManager, TAG_FRAGMENT_DELETE_DIALOG)
    }

    private fun openFirstSyncDialog(project: ProjectModel) {

        // Flushes queued child transactions so the tag lookup below also sees a first-sync dialog
        // that was added but not yet committed. Without it, two quick calls could each show their
        // own dialog.
        childFragmentManager.executePendingTransactions()

        // Build projects go to the download-options dialog instead of the first-sync dialog, but
        // only while the remote-download-options user flag is on.
        if (ProjectExtensions.getProjectMode(project) == ProjectMode.BUILD &&
                userFlags.isEnabled(IxleBexUserFeatureFlag.SHOW_DOWNLOAD_OPTIONS_FOR_REMOTE_PROJECTS)
        ) {
            openDownloadOptionsDialog(
                    project.uid,
                    ProjectExtensions.getProjectMode(project),
                    false
            )
        } else if (childFragmentManager.findFragmentByTag(ProjectFirstSyncFragment.TAG) as ProjectFirstSyncFragment? == null) {
            val projectFirstSyncFragment =
                    childFragmentManager.fragmentFactory.instantiate(
                            ProjectFirstSyncFragment::class.java.classLoader!!,
                            ProjectFirstSyncFragment::class.java.name
                    ) as ProjectFirstSyncFragment
            val isIxleBex = project is ProjectModel.IxleBex
            ProjectFirstSyncFragment.attachArguments(
                    projectFirstSyncFragment,
                    project.uid,
                    if (isIxleBex) ProjectMode.IXLEBEX else ProjectMode.BUILD,
                    project.name,
                    when (project) {
                        is ProjectModel.IxleBex -> project.size ?: 0L
                        is ProjectModel.Build -> 0L
                    }
            )
                    .show(childFragmentManager, ProjectFirstSyncFragment.TAG)
        }
    }

    private var failedTaskPresenter: FailedTaskPresenter? = null

    @Suppress("ComplexMethod")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_send_feedback -> {
                (childFragmentManager.fragmentFactory.instantiate(
                        SendFeedbackDialogFragment::class.java.classLoader!!,
                        SendFeedbackDialogFragment::class.java.name
                ) as SendFeedbackDialogFragment).apply {
                    // A freshly instantiated fragment may have no arguments. Merging with putAll
                    // keeps any existing entries and only adds the feedback type.
                    if (arguments == null) {
                        arguments = Bundle()
                    }
                    requireArguments().putAll(Bundle().apply {
                        putSerializable(
                                "feedbackType", FeedbackWire.FeedbackType.SUGGESTION
                        )
                    })
                }.show(childFragmentManager, SendFeedbackDialogFragment.TAG)
                // Returning true marks the item as handled. Logout, settings, sync and overrides
                // fall through to the superclass, and its result is returned.
                return true
            }
            R.id.menu_refresh -> {
                analytics.project.refreshProjects()
                // While in maintenance mode, a refresh request only shows the maintenance dialog
                // and no refresh is started. The helper does not stack a second copy.
                if (maintenanceModeManager.isMaintenanceMode) {
                    MaintenanceModeDialog.showIfNotAlreadyShowing(maintenanceModeManager, childFragmentManager)
                } else {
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

    override fun downloadProject(projectUid: String, fromNavigation: Boolean) {
        val projectContext = app.getProjectComponent(ProjectUid(projectUid)).projectContext
        // The options dialog is offered only for Build projects reached through navigation. Every
        // other case downloads at once with the default options for the project type.
        if (fromNavigation && projectContext.projectType == ProjectType.BUILD) {
            ProjectDownloadOptionsFragmentV2.attachArguments(
                    childFragmentManager.fragmentFactory.instantiate(
                            ProjectDownloadOptionsFragmentV2::class.java.classLoader!!,
                            ProjectDownloadOptionsFragmentV2::class.java.name
                    ) as ProjectDownloadOptionsFragmentV2,
                    projectUid,
                    projectContext.projectType.toProjectMode(),
                    false
            ).show(childFragmentManager, ProjectDownloadOptionsFragmentV2.TAG)
        } else {
            val binaryDownloadOptions =
                    binaryDownloadOptionsFactory.generateDefaultOptions(projectContext.projectType)
            downloadProject(projectUid, binaryDownloadOptions)
        }
    }

    companion object {
        /**
         * Page indexes for the two project-type pages: IxleBex is page 0 and Build is page 1.
         */
        private const val BUILD_PAGE_POS = 1
        private const val LEAVE_PROJECT = "leave_the_project"
        private const val LICENSE_DIALOG_TAG = "license_dialog_tag"
        const val NEW_ACCOUNT = "new_account"
        private const val IXLEBEX_PAGE_POS = 0
        private const val SNACKBAR_MESSAGE = "snackbar_message"
        private const val TAG_FRAGMENT_DELETE_DIALOG = "tag_fragment_delete_dialog"
    }

}
