/*
 * Opens the sheet update dialog for a project, adding it to the host activity's fragment manager
 * under the dialog's tag.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.domain.model.ProjectModel

/** (ProjectModel) -> Unit that shows the Sheet Update Dialog */
internal class ShowSheetUpdateDialogAction(private val fragment: ACSSheetsFragment) : (ProjectModel?) -> Unit {
    override fun invoke(model: ProjectModel?) {
        // The cast requires a ProjectModel.Build; null or any other subtype makes it throw.
        SheetUpdateDialogFragment.newSheetUpdateInstance(model as ProjectModel.Build)
            .show(fragment.requireActivity().supportFragmentManager, SheetUpdateDialogFragment.TAG)
    }
}
