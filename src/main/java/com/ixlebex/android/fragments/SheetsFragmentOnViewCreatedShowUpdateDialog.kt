/*
 * Shows a project update dialog for the given project, built with the fragment's resources and
 * preferences, in its child fragment manager under the dialog's TAG.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.ProjectUpdateDialogFragment

private class SheetsFragmentOnViewCreatedShowUpdateDialog(private val fragment: SheetsFragment) :
  Function1<ProjectModel, Unit> by {
    ProjectUpdateDialogFragment.newProjectActivityInstance(
      fragment.resources,
      it,
      fragment.preferences
    ).show(fragment.childFragmentManager, ProjectUpdateDialogFragment.TAG)
  }
