/*
 * Shows a dialog asking whether to update a project. One of two factories builds it, storing the
 * project's uid, name, a Build flag, a message and whether it was opened from the project list
 * into fragment arguments. On creation it injects analytics and gets the activity-scoped
 * ProjectRefreshViewModel, which it shares with its host. Skip reports to analytics and the view
 * model only in the list case. Update refreshes through the view model from the list, or through
 * NavigationHandler otherwise, and both buttons dismiss the dialog.
 */
package com.ixlebex.android.project.list

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalytics
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.getRedBadgeMessages
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.viewmodels.ProjectRefreshViewModel
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject

class ProjectUpdateDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_PROJECT_NAME = "ARG_PROJECT_NAME"
        private const val ARG_IS_ACS_UNIFIED = "ARG_IS_ACS_UNIFIED"
        private const val ARG_RED_BADGE_MESSAGE = "ARG_RED_BADGE_MESSAGE"
        private const val ARG_IS_PROJECT_LIST = "ARG_IS_PROJECT_LIST"
        val TAG: String = ProjectUpdateDialogFragment::class.java.simpleName

        fun newProjectListInstance(resources: Resources, project: ProjectModel, preferences: Preferences): ProjectUpdateDialogFragment {
            return newInstance(resources, project, preferences, true)
        }

        fun newProjectActivityInstance(resources: Resources, project: ProjectModel, preferences: Preferences): ProjectUpdateDialogFragment {
            return newInstance(resources, project, preferences, false)
        }

        /**
         * Only strings and booleans taken from the ProjectModel go into the Bundle, so the dialog
         * can be rebuilt from its arguments without the model object.
         */
        private fun newInstance(resources: Resources, project: ProjectModel, preferences: Preferences, isProjectList: Boolean): ProjectUpdateDialogFragment {
            val fragment = ProjectUpdateDialogFragment()
            val args = Bundle()

            // This flag is all the dialog keeps of the model's type; projectMode later turns true
            // into BUILD and false into IXLEBEX.
            val isACSUnified = project is ProjectModel.Build

            args.putString(ARG_PROJECT_UID, project.uid)
            args.putString(ARG_PROJECT_NAME, project.name)
            args.putBoolean(ARG_IS_ACS_UNIFIED, isACSUnified)

            // The smart cast to ProjectModel.Build lets Build projects show their own red badge
            // text, while every other project gets the fixed update message.
            if (project is ProjectModel.Build) {
                args.putString(ARG_RED_BADGE_MESSAGE, project.getRedBadgeMessages(resources, preferences))
            } else {
                args.putString(ARG_RED_BADGE_MESSAGE, resources.getString(R.string.project_update_message))
            }

            args.putBoolean(ARG_IS_PROJECT_LIST, isProjectList)
            fragment.arguments = args
            return fragment
        }
    }

    private val projectUid by FragmentStringArgument(ARG_PROJECT_UID)
    private val projectName by FragmentStringArgument(ARG_PROJECT_NAME)
    /**
     * Lazy, so the arguments are read only on first use, when the fragment is attached;
     * requireArguments throws if the fragment was made without a Bundle.
     */
    private val projectMode by lazy {
        if (requireArguments().getBoolean(ARG_IS_ACS_UNIFIED)) ProjectMode.BUILD else ProjectMode.IXLEBEX
    }
    /**
     * Optional delegate, so this can be null when no message was stored.
     */
    private val projectUpdateRedBadgeDiagnosticMessage by FragmentOptionalStringArgument(ARG_RED_BADGE_MESSAGE)

    @Inject
    lateinit var projectAnalytics: ProjectAnalytics

    private lateinit var projectRefreshViewModel: ProjectRefreshViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any button is pressed, because skipUpdate reads the lateinit
        // projectAnalytics.
        IxleBexApp.getApp(requireContext()).environmentComponent.inject(this)
        // Scoped to the activity rather than the fragment, so skip and refresh calls reach the
        // same view model instance the hosting screen uses.
        projectRefreshViewModel = ViewModelProvider(requireActivity()).get(ProjectRefreshViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Local copy so the delegated argument is read once for the builder.
        val projectUpdateRedBadgeDiagnosticMessage = projectUpdateRedBadgeDiagnosticMessage
        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.project_update_dialog_title)
            .setMessage("" + projectUpdateRedBadgeDiagnosticMessage)
            .setNegativeButton(R.string.project_update_dialog_skip) { _, _ -> skipUpdate() }
            .setPositiveButton(R.string.project_update_dialog_update_project) { _, _ -> updateProject() }
            .create()
    }

    private fun skipUpdate() {
        // Opened from a project screen, skip only closes the dialog, with no analytics and no view
        // model call.
        if (requireArguments().getBoolean(ARG_IS_PROJECT_LIST)) {
            projectAnalytics.updateSkip(projectUid)
            projectRefreshViewModel.skipProjectRefresh(ProjectRefreshViewModel.SkipProjectRefreshPayload(ProjectUid(projectUid), projectName, projectMode))
        }

        dismiss()
    }

    private fun updateProject() {
        if (requireArguments().getBoolean(ARG_IS_PROJECT_LIST)) {
            // The list case hands the refresh to the shared view model, while the project screen
            // case goes through NavigationHandler with the activity.
            projectRefreshViewModel.refreshProject(projectUid)
        } else {
            NavigationHandler.handleProjectRefresh(requireActivity(), projectUid)
        }
        dismiss()
    }
}
