/*
 * Turns one-shot events from two Mobius loops, ACC and IxleBex, into Android side effects:
 * Navigation component moves, dialog fragments, activity launches, snackbars and list scrolls.
 * Each `handle` overload takes the UI objects it needs as parameters for that call, and coroutine
 * work runs in the scope it is given. Project hotlinks and project actions go through a
 * `NavigationHandler`, and its view interface sends each request to one of two callback bundles.
 * `onIntent` and `onProjectsLoaded` pass the launch intent and loaded projects to that handler.
 * Instances are built in two steps through `FactoryFactory` and then `Factory.create()`.
 */
package com.ixlebex.android.project.list.compose.presentation.view.eventhandler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

import com.ixlebex.android.R
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.dmodel.Project as PGProject
import com.ixlebex.android.domain.account.PurchaseOrigin
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.features.accountexpiration.AccountExpirationActivity
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.fragments.UpdateRequiredDialog
import com.ixlebex.android.helpers.StringHelper
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.logout.LogoutWarningDialogFragment
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.project.download.ProjectDownloadOptionsFragmentV2
import com.ixlebex.android.project.list.ProjectDownloadOptionsFragment
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.model.BackgroundServicesInitializer
import com.ixlebex.android.project.list.compose.presentation.model.ExpirationOrigin
import com.ixlebex.android.project.list.compose.presentation.view.ProjectListFragmentDirections
import com.ixlebex.android.syncStatus.fragments.SyncTabbedFragmentDirections
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.projectContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

/**
 * Routes one-shot events from the ACC and IxleBex Mobius loops to navigation, dialogs and
 * snackbars. It holds the Activity, so an instance must not outlive it.
 */
class ProjectListEventHandler @Inject constructor(
    private val pgFoundationContext: PGFoundationContext,
    private val backgroundServicesInitializer: BackgroundServicesInitializer,
    private val userFlags: UserFlags,
    private val activity: Activity,
    private val accCallbacks: AccMobiusCallbacks,
    private val ixlebexCallbacks: IxlebexMobiusCallbacks,
) {
    /**
     * Project-type dispatch: requests about Build projects go to the ACC callbacks and requests
     * about IxleBex projects go to the IxleBex callbacks. Errors and update-required dialogs
     * always go to the ACC callbacks.
     */
    private val navigationHandler = NavigationHandler(
        context = activity,
        view = object : NavigationHandler.NavigationRequestHandlerView {
            override fun showError(error: String) {
                accCallbacks.showError(error)
            }
            override fun openProjectUpdateDialog(project: ProjectModel) {
                // A ProjectModel that is neither Build nor IxleBex is dropped without a callback.
                if (project is ProjectModel.Build) {
                    accCallbacks.openProjectUpdateDialog(project)
                } else if (project is ProjectModel.IxleBex) {
                    // Only the IxleBex dialog takes a size. It is built from sizeBytes and
                    // formatted for display with the activity's resources.
                    ixlebexCallbacks.openProjectUpdateDialog(
                        project,
                        StringHelper.getFileSize(
                            activity.resources,
                            project.toApp().sizeBytes.toLong()
                        )
                    )
                }
            }
            // The split uses the project's `isAcsUnified` flag, not a `ProjectModel` subtype. A
            // project is sent to the ACC callbacks when the flag is true and to the IxleBex
            // callbacks otherwise, so every download request reaches exactly one loop.
            override fun downloadProjectToDevice(project: PGProject) {
                if (project.isAcsUnified) {
                    accCallbacks.downloadProject(project)
                } else {
                    ixlebexCallbacks.downloadProject(project)
                }
            }
            override fun showUpdateRequiredDialog(project: PGProject) {
                accCallbacks.showUpdateRequiredDialog(project)
            }
            // Only the name and uid go to the loop. A model that is neither `Build` nor `IxleBex`
            // is dropped with no callback, as in `openProjectUpdateDialog`.
            override fun openProject(project: ProjectModel) {
                if (project is ProjectModel.Build) {
                    accCallbacks.openProject(project.name, project.uid)
                } else if (project is ProjectModel.IxleBex) {
                    ixlebexCallbacks.openProject(project.name, project.uid)
                }
            }
            override fun refreshProject(projectUid: String) {
                // Resolves the project type from its uid. Any type other than BUILD or IXLEBEX is
                // ignored, so no refresh is sent.
                when (pgFoundationContext.projectContext(ProjectUid(projectUid)).projectType) {
                    ProjectType.BUILD -> accCallbacks.refreshProject(projectUid)
                    ProjectType.IXLEBEX -> ixlebexCallbacks.refreshProject(projectUid)
                    else -> { }
                }
            }
        }
    )

    /**
     * Chooses the download options sheet by mode and shows it as a child of the given fragment
     * manager. The fragment is created through that manager's `fragmentFactory`, so any factory
     * installed on the manager builds it. Each sheet is shown under its own TAG.
     */
    private fun navigateToDownloadOptions(
        projectUid: String,
        projectMode: ProjectMode,
        isProjectDownloaded: Boolean,
        childFragmentManager: FragmentManager
    ) {
        // Only BUILD gets the V2 sheet. IXLEBEX and any other mode fall through to the older
        // `ProjectDownloadOptionsFragment`.
        if (projectMode == ProjectMode.BUILD) {
            with(ProjectDownloadOptionsFragmentV2) {
                (childFragmentManager.fragmentFactory.instantiate(
                    ProjectDownloadOptionsFragmentV2::class.java.classLoader!!,
                    ProjectDownloadOptionsFragmentV2::class.java.name
                ) as ProjectDownloadOptionsFragmentV2).attachArguments(
                    projectUid,
                    projectMode,
                    isProjectDownloaded
                ).show(
                    childFragmentManager,
                    ProjectDownloadOptionsFragmentV2.TAG
                )
            }
        } else {
            with(ProjectDownloadOptionsFragment) {
                (childFragmentManager.fragmentFactory.instantiate(
                    ProjectDownloadOptionsFragment::class.java.classLoader!!,
                    ProjectDownloadOptionsFragment::class.java.name
                ) as ProjectDownloadOptionsFragment).attachArguments(
                    projectUid,
                    projectMode,
                    isProjectDownloaded
                ).show(
                    childFragmentManager,
                    ProjectDownloadOptionsFragment.TAG
                )
            }
        }
    }

    /**
     * Handles one ACC event per call, and every branch of the `when` performs at most one kind of
     * effect. Suspending effects (snackbars, scrolling) are launched in `coroutineScope`, so they
     * end when that scope is cancelled. `context` is used for strings, intents and activity
     * launches. Dialogs attach to `childFragmentManager`.
     */
    fun handle(
        event: AccProjectListMobius.Event,
        context: Context,
        navController: NavController,
        childFragmentManager: FragmentManager,
        accListState: LazyListState,
        coroutineScope: CoroutineScope,
        snackBarHostState: SnackbarHostState
    ) {
        when (event) {
            is AccProjectListMobius.Event.StartBackgroundServices -> {
                // Services are started with the context passed to this call, not with the held
                // activity.
                backgroundServicesInitializer.start(context)
            }
            is AccProjectListMobius.Event.Navigation.Back -> {
                // Pops the nav back stack, or finishes the activity when there is nothing left to
                // pop.
                navigateBack(navController, context)
            }
            is AccProjectListMobius.Event.Navigation.ToDebugOptions -> {
                navController.navigateSafe(ProjectListFragmentDirections.openFlagOverrides())
            }
            is AccProjectListMobius.Event.Navigation.ToSettings -> {
                navController.navigateSafe(ProjectListFragmentDirections.openSettings())
            }
            is AccProjectListMobius.Event.Navigation.ToSyncStatus.General -> {
                navController.navigateSafe(ProjectListFragmentDirections.openSyncStatus())
            }
            is AccProjectListMobius.Event.Navigation.ToSyncStatus.Project.Downloads -> {
                // Opens the sync status screen first, with true on the downloads path and false on
                // the uploads path. The details action that follows comes from
                // `SyncTabbedFragmentDirections`, so it is issued after the tabbed screen becomes
                // the current destination, and Back from the details returns to that screen.
                navController.navigateSafe(ProjectListFragmentDirections.openSyncStatus(true))
                navController.navigateSafe(
                    SyncTabbedFragmentDirections.openProjectDownloadsDetails(
                        event.projectUid,
                        event.projectName
                    )
                )
            }
            is AccProjectListMobius.Event.Navigation.ToSyncStatus.Project.Uploads -> {
                // Mirrors the downloads branch with false and the uploads details screen.
                navController.navigateSafe(ProjectListFragmentDirections.openSyncStatus(false))
                navController.navigateSafe(
                    SyncTabbedFragmentDirections.openProjectUploadsDetails(
                        event.projectUid,
                        event.projectName
                    )
                )
            }
            is AccProjectListMobius.Event.Navigation.ToProject -> {
                navigateToProject(event.projectUid, navController)
            }
            is AccProjectListMobius.Event.Navigation.ShowDialog.DownloadOptions -> {
                // The ACC path passes the event's own downloaded flag, unlike the IxleBex path.
                navigateToDownloadOptions(
                    projectUid = event.projectUid,
                    projectMode = ProjectMode.BUILD,
                    isProjectDownloaded = event.isProjectDownloaded,
                    childFragmentManager = childFragmentManager
                )
            }
            is AccProjectListMobius.Event.Navigation.ToExpiration -> {
                navigateToExpiration(
                    context = context,
                    projectMode = ProjectMode.BUILD,
                    origin = event.origin
                )
            }
            is AccProjectListMobius.Event.Navigation.MfaSetupVerification -> {
                // The URL string is parsed as-is into a VIEW intent, so the browser or another app
                // that handles the URI opens it.
                val setupUrl = event.setupUrl
                // Open link to mobile web browser
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(setupUrl))
                // NEW_TASK is needed because `context` may not be an Activity, and starting an
                // activity from a non-Activity context requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // `resolveActivity` returns null when no installed app handles the URI. Without
                // this check `startActivity` would throw `ActivityNotFoundException`, so that case
                // is logged at warning level instead.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    Timber.w("No activity found to handle intent: $intent")
                }
            }
            is AccProjectListMobius.Event.Navigation.ShowDialog.UpdateRequired -> {
                // A non-null project gives the per-project "unsupported project" dialog. A null
                // project gives the "unsupported app version" dialog with no project details.
                val dialog = event.project?.let { project ->
                    UpdateRequiredDialog.newInstanceUnsupportedProject(project.name, project.uid)
                } ?: UpdateRequiredDialog.newInstanceUnsupportedAppVersion()
                // "Contact support" opens the feedback dialog with type OTHER and pre-fills it
                // with the message the update dialog passes to the listener.
                dialog.setContactSupportClickListener { message ->
                    with(SendFeedbackDialogFragment) {
                        (childFragmentManager.fragmentFactory.instantiate(
                            SendFeedbackDialogFragment::class.java.classLoader!!,
                            SendFeedbackDialogFragment::class.java.name
                        ) as SendFeedbackDialogFragment).attachArguments(
                            FeedbackWire.FeedbackType.OTHER, message
                        ).show(childFragmentManager, SendFeedbackDialogFragment.TAG)
                    }
                }

                dialog.show(childFragmentManager, UpdateRequiredDialog.TAG)
            }
            is AccProjectListMobius.Event.Navigation.ShowDialog.SendFeedback -> {
                (childFragmentManager.fragmentFactory.instantiate(
                    SendFeedbackDialogFragment::class.java.classLoader!!,
                    SendFeedbackDialogFragment::class.java.name
                ) as SendFeedbackDialogFragment).apply {
                    // A fragment created through the factory may have no arguments yet. Creating a
                    // Bundle first keeps `requireArguments()` from throwing. `putAll` adds the
                    // SUGGESTION type under "feedbackType" and keeps any arguments already set.
                    if (arguments == null) {
                        arguments = Bundle()
                    }
                    requireArguments().putAll(
                        bundleOf("feedbackType" to FeedbackWire.FeedbackType.SUGGESTION)
                    )
                }
                .show(childFragmentManager, SendFeedbackDialogFragment.TAG)
            }
            is AccProjectListMobius.Event.Navigation.ShowDialog.SignOut -> {
                LogoutWarningDialogFragment.newInstance()
                    .show(childFragmentManager, LogoutWarningDialogFragment.TAG)
            }
            is AccProjectListMobius.Event.Navigation.ShowMarketingForm -> {
                // If the current destination is already the marketing form, no further navigation happens
                val currentDestination = navController.currentDestination
                // A null current destination gives a null id, which is not equal to the form's id,
                // so navigation still proceeds in that case.
                if (currentDestination?.id != R.id.marketingFormFragment) {
                    navController.navigateSafe(ProjectListFragmentDirections.openMarketingForm())
                }
            }
            is AccProjectListMobius.Event.ShowProjectFetchError -> {
                // A fixed error string with the default duration and no action. The suspending
                // call runs inside `launch` because `handle` is not a suspend function.
                coroutineScope.launch {
                    snackBarHostState.showSnackbar(
                        context.getString(R.string.project_list_error)
                    )
                }
            }
            is AccProjectListMobius.Event.ShowSnackbar -> {
                // `showSnackbar` suspends until the snackbar is dismissed or its action is tapped.
                // Only `ActionPerformed` runs the event's action, and a null action is skipped by
                // the safe call, so dismissing does nothing.
                coroutineScope.launch {
                    val result = snackBarHostState.showSnackbar(
                        message = event.message,
                        actionLabel = event.actionText
                    )
                    if (result == SnackbarResult.ActionPerformed) {
                        event.action?.invoke()
                    }
                }
            }
            is AccProjectListMobius.Event.ScrollListToTop -> {
                coroutineScope.launch {
                    // Animates to index 0. The animation is tied to `coroutineScope`, so
                    // cancelling that scope stops it part-way.
                    accListState.animateScrollToItem(0)
                }
            }
            is AccProjectListMobius.Event.ProjectsLoaded -> { }
        }
    }

    /**
     * Handles one IxleBex event per call, with the same parameter roles as the ACC overload. It
     * covers fewer event kinds, and each project-mode dependent call is fixed to IXLEBEX.
     */
    fun handle(
        event: IxlebexProjectListMobius.Event,
        context: Context,
        navController: NavController,
        childFragmentManager: FragmentManager,
        coroutineScope: CoroutineScope,
        snackBarHostState: SnackbarHostState,
        ixlebexListState: LazyListState
    ) {
        when (event) {
            // No `is` check here, so Back, ScrollListToTop and ProjectLeaveFailed are matched by
            // equality as single values.
            IxlebexProjectListMobius.Event.Navigation.Back -> {
                navigateBack(navController, context)
            }
            is IxlebexProjectListMobius.Event.Navigation.ToProject -> {
                navigateToProject(
                    projectUid = event.projectUid,
                    navController = navController
                )
            }
            is IxlebexProjectListMobius.Event.Navigation.ToExpiration -> {
                navigateToExpiration(
                    context = context,
                    projectMode = ProjectMode.IXLEBEX,
                    origin = event.origin
                )
            }
            is IxlebexProjectListMobius.Event.Navigation.ShowDialog.DownloadOptions -> {
                // The IxleBex path always reports the project as not downloaded.
                navigateToDownloadOptions(
                    projectUid = event.projectUid,
                    projectMode = ProjectMode.IXLEBEX,
                    isProjectDownloaded = false,
                    childFragmentManager = childFragmentManager
                )
            }
            is IxlebexProjectListMobius.Event.Navigation.ShowDialog.UpdateRequired -> {
                // The IxleBex event always carries a project, so only the per-project dialog is
                // used here.
                UpdateRequiredDialog.newInstanceUnsupportedProject(
                    event.project.name, event.project.uid
                ).apply {
                    // Same contact-support wiring as the ACC branch: feedback type OTHER with the
                    // dialog's message.
                    setContactSupportClickListener { message ->
                        with(SendFeedbackDialogFragment) {
                            (childFragmentManager.fragmentFactory.instantiate(
                                SendFeedbackDialogFragment::class.java.classLoader!!,
                                SendFeedbackDialogFragment::class.java.name
                            ) as SendFeedbackDialogFragment).attachArguments(
                                FeedbackWire.FeedbackType.OTHER, message
                            ).show(childFragmentManager, SendFeedbackDialogFragment.TAG)
                        }
                    }
                }.show(childFragmentManager, UpdateRequiredDialog.TAG)
            }
            IxlebexProjectListMobius.Event.ScrollListToTop -> {
                coroutineScope.launch {
                    ixlebexListState.animateScrollToItem(0)
                }
            }
            // A long snackbar with an OK label. The result is not checked, so tapping OK only
            // dismisses it.
            IxlebexProjectListMobius.Event.ProjectLeaveFailed -> {
                coroutineScope.launch {
                    snackBarHostState.showSnackbar(
                        message = context.getString(R.string.error_removing_from_project),
                        actionLabel = context.getString(R.string.ok),
                        duration = SnackbarDuration.Long
                    )
                }
            }
            is IxlebexProjectListMobius.Event.ProjectsLoaded -> { }
        }
    }

    /**
     * `popBackStack` returns false when the back stack has nothing to pop. In that case the
     * activity is finished so Back still leaves the screen. The cast requires `context` to be an
     * Activity and throws otherwise.
     */
    private fun navigateBack(navController: NavController, context: Context) {
        if (!navController.popBackStack()) {
            (context as Activity).finish()
        }
    }

    private fun navigateToProject(projectUid: String, navController: NavController) {
        // Reads the held activity's current intent, not the `context` passed to `handle`, so
        // hotlink data comes from whatever intent the activity holds now.
        val intent: Intent = activity.intent
        // If `handleProjectHotlink` returns false, the project screen is opened by uid through the
        // nav graph. If it returns true, nothing more happens here. The lambda lets the handler
        // start any intent it builds through the held activity.
        if (!navigationHandler.handleProjectHotlink(
                projectUid = projectUid,
                intent = intent,
                navController = navController
            ) { activity.startActivity(it) }
        ) {
            navController.navigateSafe(ProjectListFragmentDirections.openProject(projectUid))
        }
    }

    private fun navigateToExpiration(
        context: Context,
        projectMode: ProjectMode,
        origin: ExpirationOrigin
    ) {
        // Maps LICENSE to LICENSING_REQUEST and EXPIRING_BANNER to EXPIRING_BANNER. The `when` is
        // used as a value with no else branch, so any new `ExpirationOrigin` must be mapped here
        // before this compiles.
        val purchaseOrigin = when (origin) {
            ExpirationOrigin.LICENSE -> PurchaseOrigin.LICENSING_REQUEST
            ExpirationOrigin.EXPIRING_BANNER -> PurchaseOrigin.EXPIRING_BANNER
        }
        // Launched from the passed `context`, with the mode chosen by the caller: BUILD from the
        // ACC handler, IXLEBEX from the IxleBex one.
        context.startActivity(
            AccountExpirationActivity.getLaunchIntent(
                context = context,
                projectMode = projectMode,
                origin = purchaseOrigin
            )
        )
    }

    /**
     * Gives the navigation handler the activity's current intent together with the loaded list, so
     * it can match the intent against the projects now known.
     */
    fun onProjectsLoaded(projects: List<ProjectModel>) {
        navigationHandler.onProjectsLoaded(activity.intent, projects)
    }

    /**
     * Passes the given intent straight to the navigation handler. `navigateToProject` and
     * `onProjectsLoaded` read `activity.intent` instead, so they see this intent only if the
     * activity's intent is also updated.
     */
    fun onIntent(intent: Intent) {
        navigationHandler.onIntent(intent)
    }

    /**
     * Holds the injected dependencies plus the three assisted values. Each `create()` call returns
     * a new handler built from the same arguments, so callers that need one shared handler must
     * keep the instance.
     */
    class Factory @AssistedInject constructor(
        private val pgFoundationContext: PGFoundationContext,
        private val backgroundServicesInitializer: BackgroundServicesInitializer,
        private val userFlags: UserFlags,
        @Assisted private val activity: Activity,
        @Assisted private val accCallbacks: AccMobiusCallbacks,
        @Assisted private val ixlebexCallbacks: IxlebexMobiusCallbacks,
    ) {
        fun create(): ProjectListEventHandler = ProjectListEventHandler(
            pgFoundationContext = pgFoundationContext,
            backgroundServicesInitializer = backgroundServicesInitializer,
            userFlags = userFlags,
            activity = activity,
            accCallbacks = accCallbacks,
            ixlebexCallbacks = ixlebexCallbacks,
        )
    }

    /**
     * Dagger implements this assisted factory. The caller supplies the activity and both callback
     * bundles, gets a `Factory`, and calls `create()` on it to get the handler.
     */
    @AssistedFactory
    fun interface FactoryFactory {
        fun create(
            activity: Activity,
            accCallbacks: AccMobiusCallbacks,
            ixlebexCallbacks: IxlebexMobiusCallbacks,
        ): Factory
    }

    /**
     * Callbacks into the ACC loop. Besides Build-only requests, it receives every error and
     * update-required request from the navigation handler, and downloads of projects whose
     * `isAcsUnified` is true. Because this is a data class, equality compares the lambda
     * references.
     */
    data class AccMobiusCallbacks(
        val showError: (error: String) -> Unit,
        val openProjectUpdateDialog: (project: ProjectModel.Build) -> Unit,
        val downloadProject: (project: PGProject) -> Unit,
        val showUpdateRequiredDialog: (project: PGProject) -> Unit,
        val openProject: (name: String, uid: String) -> Unit,
        val refreshProject: (projectUid: String) -> Unit
    )

    /**
     * Callbacks into the IxleBex loop. Its update dialog also takes the formatted size string.
     */
    data class IxlebexMobiusCallbacks(
        val openProjectUpdateDialog: (project: ProjectModel.IxleBex, size: String) -> Unit,
        val downloadProject: (project: PGProject) -> Unit,
        val openProject: (name: String, uid: String) -> Unit,
        val refreshProject: (projectUid: String) -> Unit
    )
}
