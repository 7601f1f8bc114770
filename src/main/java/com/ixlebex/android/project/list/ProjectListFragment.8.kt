package com.ixlebex.android.project.list

import android.content.DialogInterface
import android.content.ServiceConnection
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evrinex.analyticslib.ProductContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.databinding.WidgetEnterProjectConfirmationBinding
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.exceptions.BrdManagerException
import com.ixlebex.android.io.preferences.PreferenceInteractors
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.syncStatus.fragments.SyncTabbedFragmentDirections
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brdManager
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@FragmentKey(ProjectListFragment::class)
@ContributesMultibinding(ProjectListScope::class, Fragment::class)
class ProjectListFragment(
  internal val preferences: Preferences,
  private val analytics: AnalyticsFacade,
  private val pgFoundationContext: PGFoundationContext
) : Fragment(),
  ServiceConnection,
  NavigationHandler.ProjectRefresher,
  ProjectDownloadDialogFragment.ProjectDownloader,
  NavigationHandler.NavigationRequestHandlerView,
  ProjectListController.ClickListener,
  ProjectListController.EventListener {

  private var binaryDownloadsInFlightDialog: AlertDialog? = null
  private val pauseDisposables = CompositeDisposable()

  private fun openProject(projectName: String, projectUid: ProjectUid) {
    Timber.i("Open project: %s (%s)", projectName, projectUid)
    pgFoundationContext.globalContext.backgroundSyncUtils.setProjectLastOpenedTimestamp(projectUid)
    val projectContext = app.getProjectComponent(projectUid).projectContext
    val mode = projectContext.projectType.toProjectMode()

    // The project opens only once its required download tasks have completed; otherwise the user
    // gets a retry prompt that starts a full sync, and nothing opens on this call.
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

    when (projectSelectionStatus) {
      ProjectSelectionStatus.ACTIVE -> {
        preferences.productContext = ProductContext.ACC.rawValue
        // Enter project right away
        openProjectInstant(projectUid)
      }
      // An expired selection starts a license sync instead of opening. The completion source is
      // set first, so that the sync's result can be handled as a project entrance.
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

  private fun openBinaryDownloadsInFlightDialog(projectUid: ProjectUid, projectName: String) {
    // This holds the inverse of the checkbox. It is saved as the warning preference only when the
    // user continues; dismissing keeps the old setting.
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
        (PreferenceInteractors
          .provideSetBinaryDownloadWarning
          .invoke(preferences) as (Boolean) -> Unit)
          .invoke(continueShowingDialog)
        openProject(projectName, projectUid)
      }
      .setNegativeButton(R.string.partial_download_dialog_btn_negative) { dialogInterface, _ ->
        dialogInterface.dismiss()
      }
      .setCancelable(false)
      .setView(dialogBinding.root)
      .show()

    // Tapping anywhere on the row toggles the checkbox, so the checked-change listener below also
    // fires for row taps.
    dialogBinding.parent.setOnClickListener { dialogBinding.checkbox.performClick() }
    dialogBinding.checkbox
      .setOnCheckedChangeListener { _, isChecked ->
        continueShowingDialog = isChecked.not()
        // Checking "don't show again" disables the negative button, leaving the positive button as
        // the only way out of this non-cancelable dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = isChecked.not()
      }

    binaryDownloadsInFlightDialog = dialog
  }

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
        ProjectMenuClickHandler(project, this, projectStateV2)(it)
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
    // Analytics fire only when a previous state exists, so the first state reported for a project
    // is not logged as a change.
    if (previousState != null) {
      analytics.project.projectSyncStatusChange(
        project, state, updatedModules, uploadErrors, downloadErrors
      )
    }
  }

  override fun onProjectSyncClick(project: ProjectModel) {
    fullProjectRefresh(project.uid, ProjectSyncOrigin.SYNC_BUTTON)
  }

  override fun onProjectViewErrorsClick(
    uploadErrors: Int,
    downloadErrors: Int,
    project: ProjectModel
  ) {
    analytics.project.viewErrorsAction(project)
    // The details screen is used only when exactly one error kind is nonzero. For example, upload
    // 3 and download 0 opens the upload details, while 2 and 5 opens the overview.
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

  override fun openProjectUpdateDialog(project: ProjectModel) {
    // Pending commits are flushed first so that a dialog shown moments ago is found by its tag and
    // never shown twice.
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

  private fun cancelProjectDownload(uid: String) {
    val projectUid = ProjectUid(uid)
    val context = projectContext(pgFoundationContext, projectUid)
    val projectSyncUtilImpl = ProjectSyncUtilImpl(context.projectSync)
    // blockingCancel holds the calling thread until sync stops. The required-download flag is then
    // cleared, so openProject will demand a retry sync before this project opens again.
    if (projectSyncUtilImpl.isSyncing) {
      // Blocks until the project sync is canceled
      projectSyncUtilImpl.blockingCancel()
      projectSyncUtilImpl.setSuccessfullyCompletedRequiredDownloadTasks(false)
    }
    // The per-project state cleanup runs on IO and is tied to the view lifecycle, so it is
    // cancelled if the view is destroyed first.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      brdManager(pgFoundationContext).onCancelProjectSync(projectUid)
      app.environmentComponent.downloadSyncStateStorage.removeForProject(projectUid)
      app.environmentComponent.brdAggregateStatusState.removeForProject(projectUid)
      app.environmentComponent.brdDownloadStatusState.removeForProject(projectUid)
      app.environmentComponent.brdRunState.removeForProject(projectUid)
      app.environmentComponent.brdDownloadProgressState.removeForProject(projectUid)
      projectListMobius.resetProjectData(uid)
    }
  }

  private fun navigateToSyncStatusSafe(showDownloads: Boolean = true) {
    // Sync status is pushed only from the project list, so repeated taps never stack a second
    // copy.
    if (findNavController().currentDestination?.id == R.id.projectListFragment) {
      findNavController().navigateSafe(
        ProjectListFragmentDirections.openSyncStatus(showDownloads)
      )
    }
  }

  private fun navigateToSyncUploadDetailsStatusSafe(projectUid: String, projectName: String) {
    navigateToSyncStatusSafe(showDownloads = false)
    // The details direction belongs to the sync tabs graph, so it follows the status navigation
    // above; back then returns to the tabs.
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
    // The last response is dismissed in every branch, so each one is handled once. Only a failure
    // reaches the user, as a toast.
    projectListMobius.dismissLastResponse()
  }

  private fun informBrdManagerOfOnDeviceProjects(
    pgProjects: List<ProjectModel>,
    acsProjects: List<ProjectModel>
  ) {
    val acsUids = filterOnDeviceProjectUids(acsProjects, this)
    val pgUids = filterOnDeviceProjectUids(pgProjects, this)
    val allUids = pgUids + acsUids
    try {
      val brdManager = brdManager(pgFoundationContext)
      // The project-list and ACS uids are merged into one list. Any exception is logged and
      // swallowed so the list keeps working, and if the update throws, downloads are not
      // restarted.
      brdManager.updateOnDeviceProjects(null, allUids)
      brdManager.restartOnDeviceBinaryDownloads()
    } catch (ex: Exception) {
      Timber.w(BrdManagerException(ex), "Project list failed to inform BrdManager")
    }
  }
}
