/*
 * Records one custom-field edit on the current issue. It logs the change to analytics, rebuilds
 * the issue's custom field list with the new value, and sends that list to the repository with a
 * readable sync description. Everything it works on comes from the IssueDetailsViewModel passed
 * in: its analytics, repository, string provider and current issueState. It keeps no state of its
 * own and runs when the instance is invoked from a coroutine.
 */
package com.ixlebex.android.issues.details

import com.evrinex.analyticslib.EditableIssueFields
import com.ixlebex.android.components.issues.utils.IssueSyncOperationDescription
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel

internal class UpdateCustomFieldsCoroutine(
    private val alteredCustomFieldDefinitionModel: GGIssueCustomFieldDefinitionModel,
    private val viewModel: IssueDetailsViewModel,
    private val oldValue: String?,
    private val newValue: String?,
    private val newId: String?
) {

    suspend operator fun invoke() {
        // Any field type other than the four listed falls back to the text category for analytics.
        val analyticFieldName = when (alteredCustomFieldDefinitionModel.fieldType) {
            GGIssueCustomFieldDataType.numeric -> EditableIssueFields.CF_NUMERIC_TYPE
            GGIssueCustomFieldDataType.list -> EditableIssueFields.CF_LIST_TYPE
            GGIssueCustomFieldDataType.paragraph -> EditableIssueFields.CF_PARAGRAPH_TYPE
            GGIssueCustomFieldDataType.text -> EditableIssueFields.CF_TEXT_TYPE
            else -> EditableIssueFields.CF_TEXT_TYPE
        }
        // Analytics is logged before the issue state is checked, so the edit is reported even when
        // nothing is saved below. A null old or new value is reported as an empty string.
        viewModel.analytics.editSave(
            viewModel._issueUid, analyticFieldName, alteredCustomFieldDefinitionModel.title,
            oldValue = oldValue ?: "", newValue = newValue ?: ""
        )

        // A list selection stores its id; other field types store the raw value.
        var valueForCustomFieldUpdate = newId ?: newValue
        // If no issue is loaded, or the issue has no custom fields, the update is skipped without
        // any signal.
        viewModel.issueState.value?.let { existingIssue ->
            existingIssue.customFields?.let { customFields ->
                val newCustomFields = customFields.values.let { fields ->
                    val matched = fields.find { it.fieldDefinitionUid == alteredCustomFieldDefinitionModel.uid }
                    // When an entry for this definition already exists, only its value is replaced
                    // and its other properties are kept. Otherwise a new entry is appended, built
                    // from the definition's uid, type and title.
                    if (matched != null) {
                        fields.map {
                            if (it.fieldDefinitionUid == alteredCustomFieldDefinitionModel.uid) {
                                it.copy(value = valueForCustomFieldUpdate)
                            } else it
                        }
                    } else {
                        fields.toMutableList().apply {
                            add(
                                GGIssueCustomFieldModel(
                                    alteredCustomFieldDefinitionModel.uid,
                                    valueForCustomFieldUpdate,
                                    alteredCustomFieldDefinitionModel.fieldType,
                                    alteredCustomFieldDefinitionModel.title
                                )
                            )
                        }
                    }
                }

                viewModel.repository.updateCustomFields(
                    viewModel.getIssueUid(),
                    newCustomFields,
                    alteredCustomFieldDefinitionModel.uid,
                    viewModel.syncOperationStringProvider.getEditObjectOnObjectString(
                        viewModel.syncOperationStringProvider
                            .getObjectString(IssueSyncOperationDescription.CUSTOM_FIELD.resId),
                        newCustomFields.find {
                            // The field is always present at this point because of the replace or
                            // append above, so the empty fallback only covers a null title. In the
                            // replace branch this is the existing entry's title, not the
                            // definition's.
                            it.fieldDefinitionUid == alteredCustomFieldDefinitionModel.uid
                        }?.title ?: "",
                        viewModel.getIssueOperationDescription(),
                        viewModel.getIssueIdentifier()
                    )
                )
            }
        }
    }
}
