/*
 * Shows a dialog saying that a permission is needed to create issues, with an OK button that only
 * closes it.
 */
package com.ixlebex.android.issues.log

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.issues.R

internal class PermissionDialogClickHandler(
  private val fragment: IssuesLogFragment
) : (View) -> Unit {
  override fun invoke(view: View) {
    MaterialAlertDialogBuilder(fragment.requireContext())
      .setMessage(R.string.issues_create_permission_needed)
      .setPositiveButton(R.string.ok) { _, _ -> }
      .show()

  }

}
