/*
 * Forwards each edited custom field from the issue details screen to the fragment's view model,
 * passing null as the list entry id.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.issues.details.presenters.CustomFieldChange

internal class CustomFieldChangeHandler(
    private val fragment: IssueDetailsFragment
) : (CustomFieldChange) -> Unit {
    override operator fun invoke(change: CustomFieldChange) {
        fragment.viewModel.updateCustomFields(change.oldValue, change.newValue, change.definition, null)
    }
}
