/*
 * Shows a confirmation dialog whose message is the supplied title and, on the download button,
 * asks the parent fragment to download the project. The project uid and title travel in the
 * fragment's arguments, written by newInstance and read back through FragmentStringArgument. The
 * nested ProjectDownloader interface is the contract the hosting fragment implements.
 */
package com.ixlebex.android.project.list

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.projects.ProjectMode

class ProjectDownloadDialogFragment : DialogFragment() {
    /**
     * Both values come from the arguments Bundle that newInstance fills under these keys.
     */
    private val projectUid: String by FragmentStringArgument(PROJECT_UID)
    private val title: String by FragmentStringArgument(TITLE)

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // If the parent fragment is null or not a ProjectDownloader, pressing download only
        // dismisses the dialog.
        return MaterialAlertDialogBuilder(requireActivity())
            .setMessage(title)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.download) { dialog, option ->
                (parentFragment as? ProjectDownloader)?.downloadProject(projectUid, true)
            }
            .create()
    }

    interface ProjectDownloader {
        /**
         * Defaults fromNavigation to false, while this dialog always passes true.
         */
        fun downloadProject(projectUid: String, fromNavigation: Boolean = false)

        fun saveDownloadOptions(projectUid: String,
                                binaryDownloadOptions: BinaryDownloadOptions)

        fun downloadProject(projectUid: String,
                            binaryDownloadOptions: BinaryDownloadOptions)

        fun showOptionsDialog(projectUid: String, projectMode: ProjectMode)
    }

    companion object {
        val TAG: String = ProjectDownloadDialogFragment::class.java.simpleName

        private const val PROJECT_UID = "project_uid"
        private const val TITLE = "title"

        /**
         * Storing values in arguments lets the system recreate the fragment with them.
         */
        fun newInstance(projectUid: String, title: String) = ProjectDownloadDialogFragment().apply {
            arguments = Bundle().apply {
                putString(PROJECT_UID, projectUid)
                putString(TITLE, title)
            }
        }
    }
}
