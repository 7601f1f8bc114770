/*
 * Dialog fragment that reads project uid, mode, name and size from arguments written by
 * attachArguments. It shows them in a Material alert and forwards the positive choice (download
 * the project) or the neutral choice (open the options dialog) to its parent fragment, which must
 * implement ProjectDownloader.
 */
package com.ixlebex.android.project.list

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.core.util.FragmentLongArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.helpers.StringHelper
import com.ixlebex.android.project.list.ProjectDownloadDialogFragment.ProjectDownloader

/**
 * Dialog Fragment that shows a choice for the user to download the project first sync (entire set) or
 * download options (download a subset of files).
 */
class ProjectFirstSyncFragment : AppCompatDialogFragment() {

    private val projectUid: String by FragmentStringArgument(ARG_PROJECT_UID)
    /**
     * The mode is stored as an ordinal and indexed back into values(), so the enum order has to
     * stay stable for saved arguments. lazy defers the read until after the arguments are
     * attached.
     */
    private val projectMode: ProjectMode by lazy { ProjectMode.values()[requireArguments().getInt(ARG_PROJECT_MODE)] }

    private val projectName: String by FragmentStringArgument(ARG_PROJECT_NAME)
    private val projectSize: Long by FragmentLongArgument(ARG_PROJECT_SIZE)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(projectName)
            // The project size appears only in IXLEBEX mode. Adding a ProjectMode value makes
            // this when non-exhaustive, so a message must be added for it.
            setMessage(when (projectMode) {
                // projectSize is formatted by StringHelper.getFileSize and inserted into the body
                // template.
                ProjectMode.IXLEBEX -> getString(R.string.project_list_first_sync_dialog_body_template, StringHelper.getFileSize(resources, projectSize))
                ProjectMode.BUILD -> getString(R.string.project_list_first_sync_dialog_body_build)
            })
            // Throws if the dialog has no parent fragment, or if the parent is not a
            // ProjectDownloader.
            setPositiveButton(R.string.project_list_first_sync_dialog_positive) { _, _ ->
                (requireParentFragment() as ProjectDownloader).downloadProject(projectUid)
            }
            setNeutralButton(R.string.project_list_first_sync_dialog_neutral) { _, _ ->
                (requireParentFragment() as ProjectDownloader).showOptionsDialog(projectUid, projectMode)
            }
        }.create()

        return dialog
    }

    companion object {
        val TAG: String = ProjectFirstSyncFragment::class.java.simpleName
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_PROJECT_MODE = "ARG_PROJECT_MODE"
        private const val ARG_PROJECT_NAME = "ARG_PROJECT_NAME"
        private const val ARG_PROJECT_SIZE = "ARG_PROJECT_SIZE"

        /**
         * Creates the argument bundle only when none exists, then merges the four values into it.
         * Other existing arguments are kept, and these keys are overwritten. Returns the fragment
         * so the call can be chained.
         */
        fun ProjectFirstSyncFragment.attachArguments(
                projectUid: String,
                mode: ProjectMode,
                projectName: String,
                projectSize: Long): ProjectFirstSyncFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(
                    ARG_PROJECT_UID to projectUid,
                    ARG_PROJECT_MODE to mode.ordinal,
                    ARG_PROJECT_NAME to projectName,
                    ARG_PROJECT_SIZE to projectSize))
            return this
        }
    }
}
