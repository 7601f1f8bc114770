/*
 * Holds a save-request function and, when invoked with an IssuePermissionsViewModel, calls it with
 * that model and adds no behaviour of its own.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel

internal class SaveRequestDispatcher(
    private val onRequestSave: (IssuePermissionsViewModel) -> Unit
) : (IssuePermissionsViewModel) -> Unit {

    override fun invoke(model: IssuePermissionsViewModel) = onRequestSave(model)

}
