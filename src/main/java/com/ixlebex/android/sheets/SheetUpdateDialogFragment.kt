/*
 * Shows a dialog asking whether to sync a project's sheets. newSheetUpdateInstance stores the
 * project uid in the fragment arguments, and the projectUid delegate reads it back from there. The
 * positive button passes that uid to NavigationHandler.handleProjectRefresh and dismisses the
 * dialog, while the negative button only dismisses it.
 */
package com.ixlebex.android.sheets

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.navigation.NavigationHandler

class SheetUpdateDialogFragment : DialogFragment() {

  /**
   * Backed by the string that newInstance stores under ARG_PROJECT_UID, so the fragment must be
   * created through the companion factory.
   */
  private val projectUid: String by FragmentStringArgument(ARG_PROJECT_UID)

  companion object {
    private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
    val TAG: String = SheetUpdateDialogFragment::class.java.simpleName

    fun newSheetUpdateInstance(project: ProjectModel.Build): SheetUpdateDialogFragment =
      newInstance(project)

    private fun newInstance(project: ProjectModel.Build): SheetUpdateDialogFragment {
      val f = SheetUpdateDialogFragment()

      val args = Bundle()
      // Keeping the uid in arguments rather than a field lets it survive recreation of the
      // fragment.
      args.putString(ARG_PROJECT_UID, project.uid)
      f.arguments = args

      return f
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return MaterialAlertDialogBuilder(requireActivity())
      .setTitle(R.string.sheet_sync_title)
      .setMessage(R.string.sheet_sync_message)
      .setPositiveButton(R.string.sheet_sync) { _, _ ->
        updateProject()
      }
      .setNegativeButton(R.string.sheet_skip) { _, _ -> dismiss() }
      .create()
  }

  private fun updateProject() {
    NavigationHandler.handleProjectRefresh(requireActivity(), projectUid)
    dismiss()
  }
}
