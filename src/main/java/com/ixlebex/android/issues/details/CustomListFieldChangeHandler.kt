/*
 * Forwards a changed list-type custom field to the fragment's view model, passing the selected
 * entry's new id along with the old and new values.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.issues.details.presenters.CustomListFieldChange

internal class CustomListFieldChangeHandler(
    private val fragment: IssueDetailsFragment
) : (CustomListFieldChange) -> Unit {
    override operator fun invoke(change: CustomListFieldChange) {
        fragment.viewModel.updateCustomFields(
            change.oldValue,
            change.newValue,
            change.definition,
            change.newId)
    }
}
