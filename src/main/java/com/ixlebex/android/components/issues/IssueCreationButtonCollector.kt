/*
 * Sets the floating action button's click behaviour each time a permission model is emitted, and
 * each emission replaces the earlier listener. With the create permission, a click either asks the
 * view model to create an issue of the fragment's current type or, when no type is set, launches
 * the issues activity in its creation flow. Without that permission, a click only shows a dialog
 * saying the permission is needed.
 */
package com.ixlebex.android.components.issues

import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyFAB
import com.ixlebex.android.components.R
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel
import kotlinx.coroutines.flow.FlowCollector

internal class IssueCreationButtonCollector(
    private val fab: AlloyFAB,
    private val fragment: IssueReferenceLogPickerFragment
) : FlowCollector<GGIssuePermissionModel?> {

    override suspend fun emit(model: GGIssuePermissionModel?) {

        // A null model or a null permission list is treated the same as having no create
        // permission.
        if (model != null && model.permissionLevels?.contains(
                "create"
            ) == true
        ) {
            fab.setOnClickListener {
                // The type is read on each click rather than at emit time, so a type that the
                // form-settings collector sets or clears later still applies.
                val uid = fragment.typeUid
                if (uid != null) {
                    // type is specified, create issue upon configured data with specific type
                    fragment.viewModel.createIssueByType(uid)
                } else {
                    // A ClassNotFoundException from this block is swallowed, so the click then
                    // does nothing further.
                    try {
                        // each click on FAB should trigger analytic event
                        fragment.viewModel.sendIssueCreateClickAnalytics()

                        val context = fragment.requireContext()
                        val intent = Intent(context, IssuesActivity::class.java).apply {
                            putExtra("projectUid", fragment.projectUid.uidString)
                            putExtra("launchFlow", "issueCreation")
                            // The extra is null when the arguments lack locationUid, while
                            // requireArguments throws if the fragment has no arguments at all.
                            putExtra("locationUid", fragment.requireArguments().getString("locationUid"))
                        }
                        // Request code 9123 identifies this launch when its result is delivered
                        // back to the fragment.
                        fragment.startActivityForResult(
                            intent,
                            9123
                        )
                    } catch (e: ClassNotFoundException) {
                        // Could not load issues activity.
                    }
                }
            }
        } else {
            fab.setOnClickListener {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(R.string.issues_create_permission_needed)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
            }
        }
    }
}
