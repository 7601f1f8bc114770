/*
 * Carries external navigation requests (from notifications and mentions) through the project list
 * by storing a NavigationRequest in intent extras whose keys are prefixed with this class's simple
 * name. The companion helpers finish the current activity and start ProjectListActivity with the
 * request attached. onIntent then handles refresh requests, and onProjectsLoaded handles all other
 * types once the project list is available. When a project must be downloaded, updated or opened
 * first, the request moves into a hotlink extra with an expiry time. handleProjectHotlink consumes
 * that hotlink later, and onFailure clears all three extras before an error is shown.
 */
package com.ixlebex.android.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.MentionAnalytics
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.extensions.needsUpdate
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.project.list.ProjectListActivity
import timber.log.Timber

/**
 * This class handles external navigation requests into the app, used from Notifications and Mentions.
 */
class NavigationHandler(private val context: Context, private val view: NavigationRequestHandlerView) {

    /**
     * Callbacks the handler drives. Each branch of onProjectsLoaded ends in exactly one of these
     * calls, or in showError through onFailure.
     */
    interface NavigationRequestHandlerView : ProjectRefresher {
        fun showUpdateRequiredDialog(project: Project)

        fun downloadProjectToDevice(project: Project)
        fun openProject(project: ProjectModel)
        fun openProjectUpdateDialog(project: ProjectModel)
        fun showError(error: String)
    }

    /**
     * Kept separate so refresh handling needs only this single callback.
     */
    interface ProjectRefresher {
        fun refreshProject(projectUid: String)
    }

    /**
     * Continues a hotlink request.
     */
    fun onProjectsLoaded(intent: Intent, projects: List<ProjectModel>) {
        // Without a navigation request in the intent there is nothing to continue, so the method
        // returns silently.
        val projectNav = intent.getParcelableExtra<NavigationRequest>(EXTRA_NAVIGATION_REQUEST) ?: return
        when (projectNav.type) {
            NavigationRequest.Type.PROJECT_REFRESH -> {
                // Do nothing, handled in onIntent().
            }
            else -> {
                // A linear search by uid. The first matching project decides the outcome and every
                // branch returns, so later duplicates are never examined.
                for (project in projects) {
                    if (project.uid == projectNav.projectUid) {
                        // The update-required check and the download check work on the converted
                        // Project. needsUpdate and the dialogs that follow still use the original
                        // ProjectModel.
                        val projectDomainModel = project.toApp()
                        if (!projectDomainModel.isSupported(context)) {
                            view.showUpdateRequiredDialog(projectDomainModel)
                            return
                        }

                        val app = IxleBexApp.getApp(context)
                        // Show a dialog to download the project if needed.
                        if (!app.appComponent.preferences.isProjectOnDevice(projectDomainModel.uid)) {
                            // The request moves from the navigation extra into the hotlink extra,
                            // so onProjectsLoaded will not act on it again. handleProjectHotlink
                            // picks it up after the download.
                            intent.apply {
                                // The expiry is the current time plus 300000 ms. For example, if
                                // the request is stored at t=1000, it is treated as expired once
                                // the clock passes 301000.
                                putExtra(EXTRA_HOTLINK_EXPIRATION, System.currentTimeMillis() + HOTLINK_TTL_MILLIS)
                                putExtra(EXTRA_HOTLINK, projectNav)
                                removeExtra(EXTRA_NAVIGATION_REQUEST)
                            }
                            view.downloadProjectToDevice(projectDomainModel)
                            return
                        }

                        // Show a dialog to update the project if needed.
                        if (project.needsUpdate(app.appComponent.preferences)) {
                            intent.apply {
                                putExtra(EXTRA_HOTLINK_EXPIRATION, System.currentTimeMillis() + HOTLINK_TTL_MILLIS)
                                putExtra(EXTRA_HOTLINK, projectNav)
                                removeExtra(EXTRA_NAVIGATION_REQUEST)
                            }
                            view.openProjectUpdateDialog(project)
                            return
                        }

                        // Only NEW_PROJECT can reach this point with a usable action. Every other
                        // type ends in a failure that clears the intent.
                        when (projectNav.type) {
                            NavigationRequest.Type.NEW_PROJECT -> {
                                intent.apply {
                                    putExtra(EXTRA_HOTLINK_EXPIRATION, System.currentTimeMillis() + HOTLINK_TTL_MILLIS)
                                    putExtra(EXTRA_HOTLINK, projectNav)
                                    removeExtra(EXTRA_NAVIGATION_REQUEST)
                                }
                                view.openProject(project)
                                return
                            }
                            else -> {
                                // For instance, a NAVIGATION_ERROR request for a project that is
                                // present, supported and current lands here.
                                onFailure(context.getString(R.string.navigation_error_failed_recover), intent)
                                return
                            }
                        }
                    }
                } // for projects
                // Getting to this point means that we couldn't find the project specified in the navigation request.
                onFailure(context.getString(R.string.navigation_error_no_project), intent)
            }
        }
    }

    /**
     * Refresh requests are handled here, before projects load. onProjectsLoaded ignores that type.
     */
    fun onIntent(intent: Intent) {
        val extra = intent.getParcelableExtra<NavigationRequest>(EXTRA_NAVIGATION_REQUEST) ?: return

        when (extra.type) {
            // The extra is removed first so that a later call with the same intent does not
            // trigger the refresh again.
            NavigationRequest.Type.PROJECT_REFRESH -> {
                // Clear the intent before calling refreshProject.
                intent.removeExtra(EXTRA_NAVIGATION_REQUEST)
                view.refreshProject(extra.projectUid)
            }

            else -> {
                // Do nothing, handled in onProjectsLoaded()
            }
        }
    }

    /**
     * Continue handling a hotlink request if the given intent has a hotlink. If the projectUid matches the hotlink projectUid, the hotlink is cleared from the intent and false is returned if it expired.
     *
     * @param projectUid Project uid.
     * @param intent Intent with hotlink.
     * @param navController Controller used to open a new hotlinked project.
     * @param activityStartHandler Action to launch an activity.
     * @return True if the hotlink was handled.
     */
    fun handleProjectHotlink(
        projectUid: String,
        intent: Intent,
        navController: NavController,
        activityStartHandler: (Intent) -> Unit,
    ): Boolean {
        // No hotlink means there is nothing pending, so the caller gets false.
        val hotlink = intent.getParcelableExtra<NavigationRequest>(EXTRA_HOTLINK)
            ?: return false

        // The uid comparison only decides whether the extras are cleared and the expiry checked.
        // The when block below runs for any hotlink that has not expired.
        if (projectUid == hotlink.projectUid) {
            // If no expiry was stored, Long.MAX_VALUE is used, so the hotlink never counts as
            // expired.
            val expiration = intent.getLongExtra(EXTRA_HOTLINK_EXPIRATION, Long.MAX_VALUE)
            intent.apply {
                removeExtra(EXTRA_NAVIGATION_REQUEST)
                removeExtra(EXTRA_HOTLINK)
                removeExtra(EXTRA_HOTLINK_EXPIRATION)
            }
            // An expired hotlink has already been removed from the intent, so it is dropped
            // without any navigation.
            if (expiration < System.currentTimeMillis()) {
                return false
            }
        }

        // Return early if the case matches as we've handled the hotlink.
        when (hotlink.type) {
            // The saved intent from the original activity is relaunched through the caller's
            // handler.
            NavigationRequest.Type.PROJECT_REFRESH -> {
                activityStartHandler(hotlink.intent)
                return true
            }

            // The request travels in the navigation arguments under the same key, so
            // handleOnProjectOpened can find it there.
            NavigationRequest.Type.NEW_PROJECT -> {
                val args = bundleOf("projectUid" to hotlink.projectUid)
                args.putParcelable(EXTRA_NAVIGATION_REQUEST, hotlink)
                navController.navigate(R.id.openProject, args)
                return true
            }

            NavigationRequest.Type.NAVIGATION_ERROR -> {
                activityStartHandler(hotlink.intent)
                return true
            }
        }
    }

    /**
     * All three extras are cleared, so neither onProjectsLoaded nor handleProjectHotlink acts on
     * this request again.
     */
    private fun onFailure(error: String, intent: Intent) {
        // Clear the intent before showing the error.
        intent.apply {
            removeExtra(EXTRA_NAVIGATION_REQUEST)
            removeExtra(EXTRA_HOTLINK)
            removeExtra(EXTRA_HOTLINK_EXPIRATION)
        }
        view.showError(error)
    }

    companion object {
        /**
         * This is an Int, widened to Long when added to System.currentTimeMillis().
         */
        private const val HOTLINK_TTL_MILLIS = 5 * 60 * 1000 // 5 minutes in milliseconds.
        /**
         * Keys take the class's simple name as a prefix, so the three extras share a naming
         * scheme. A renamed class changes the keys.
         */
        private val EXTRA_NAVIGATION_REQUEST = NavigationHandler::class.java.simpleName + "_navigation_quest"
        private val EXTRA_HOTLINK = NavigationHandler::class.java.simpleName + "_hotlink"
        private val EXTRA_HOTLINK_EXPIRATION = NavigationHandler::class.java.simpleName + "_hotlink_expiration"

        /**
         * Finish the current activity, then create a new intent to the
         * ProjectListActivity with a NAVIGATION_ERROR request,
         * which will be used by NavigationHandler.onProjectsLoaded()
         * to continue the navigation request.
         */
        @JvmStatic
        fun handleError(err: Throwable?, failedActivity: Activity, projectUid: String?) {
            Timber.i(err, "Finishing %s due to error.", failedActivity)
            // The failed activity is finished before the replacement is started, and its own
            // intent is reused below.
            failedActivity.finish()

            val builderIntent = failedActivity.intent
            // Analytics are reported only when the intent carries a "source" extra. projectUid
            // must then be non-null, or the !! throws.
            if (builderIntent.hasExtra("source")) {
                val app = failedActivity.applicationContext as IxleBexApp
                val projectComponent = app.getProjectComponent(projectUid!!)
                val analytics = projectComponent.analytics
                // A "type" extra marks a notification launch and "mention_type" marks a mention
                // launch. Each marker extra is removed after it is reported.
                if (builderIntent.hasExtra("type")) {
                    val notificationAnalytics = analytics.notification
                    notificationAnalytics.onNavigationFailureIntent(projectUid, builderIntent)
                    builderIntent.removeExtra("type")
                } else if (builderIntent.hasExtra("mention_type")) {
                    val mentionAnalytics = analytics.mention
                    // Both extras must have been stored as these enum types, or the casts throw
                    // ClassCastException.
                    val source = builderIntent.getSerializableExtra("source") as MentionAnalytics.Source
                    val mentionType = builderIntent.getSerializableExtra("mention_type") as MentionAnalytics.MentionType

                    mentionAnalytics.failure(projectUid, source, mentionType, MentionAnalytics.FailureType.does_not_exist)
                    builderIntent.removeExtra("mention_type")
                }
                // The analytics extras are stripped so the reused intent does not report the
                // failure again when it is relaunched.
                builderIntent.removeExtra("source")
            }

            // The cleaned original intent is wrapped so that handleProjectHotlink can relaunch it
            // later. projectUid!! throws on null even when analytics were skipped.
            val projectNav = NavigationRequest(projectUid!!, NavigationRequest.Type.NAVIGATION_ERROR, builderIntent)
            val listProjectsIntent = ProjectListActivity.getLaunchIntent(failedActivity)
            listProjectsIntent.putExtra(EXTRA_NAVIGATION_REQUEST, projectNav)
            failedActivity.startActivity(listProjectsIntent)
        }

        /**
         * Finishes the source activity and sends its intent through the project list as a
         * PROJECT_REFRESH request, which onIntent then handles.
         */
        fun handleProjectRefresh(sourceActivity: Activity, projectUid: String?) {
            sourceActivity.finish()
            val projectNav = NavigationRequest(
                projectUid!!,
                NavigationRequest.Type.PROJECT_REFRESH,
                sourceActivity.intent
            )
            val projectListIntent = Intent(sourceActivity, ProjectListActivity::class.java)
            projectListIntent.putExtra(EXTRA_NAVIGATION_REQUEST, projectNav)
            sourceActivity.startActivity(projectListIntent)
        }

        fun handleNewProjectUid(activity: Activity, request: NavigationRequest) {
            val intent = ProjectListActivity.getLaunchIntent(activity)
            // Clear the task before launching the new activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra(EXTRA_NAVIGATION_REQUEST, request)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Runs once a project has opened. Only a NEW_PROJECT request carries an intent to continue
         * with; every other type is ignored.
         */
        fun handleOnProjectOpened(context: Context, intent: Intent) {
            val projectNav = intent.getParcelableExtra<NavigationRequest>(EXTRA_NAVIGATION_REQUEST)
            if (projectNav != null) {
                when (projectNav.type) {
                    NavigationRequest.Type.NEW_PROJECT -> context.startActivity(projectNav.intent)
                    else -> Unit
                }
            }
        }
    }
}
