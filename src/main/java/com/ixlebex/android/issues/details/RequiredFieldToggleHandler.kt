/*
 * Passes a required-flag toggle to the fragment's view model, identifying the field by its custom
 * field definition's title.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.domain.issues.IssueFieldModel

internal class RequiredFieldToggleHandler(
    private val fragment: IssueDetailsFragment,
    private val fieldModel: IssueFieldModel
) : (Boolean) -> Unit {
    override operator fun invoke(isRequired: Boolean) {
        // The cast throws ClassCastException unless the field model is a CustomFieldDefinition, so
        // this handler fits custom fields only.
        fragment.viewModel.updateRequiredFieldList(isRequired,
                (fieldModel as IssueFieldModel.CustomFieldDefinition).definition.title)
    }
}
