package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType

/**
 * Fields combine with AND and the values selected for one field combine with OR; e.g. A=[x,y],
 * B=[] passes when A's value contains x or y.
 */
internal class CustomFieldsFilter(private val options: SearchSortFilterOptions?) : (IssueModel) -> Boolean {
    override fun invoke(issue: IssueModel): Boolean {
        return options?.customFields?.takeIf { it.isNotEmpty() }?.let { customFields ->
            issue.customFields?.let { issueCustomFields ->
                customFields.map { (key, value) ->
                    when {
                        //if selected values is empty then don't apply the filter for this field and return true
                        value.selectedValues.isEmpty() -> true
                        else -> {
                            // Keys are wrapped as definition uids for the lookup; a model that is
                            // missing or of any other field type fails the issue.
                            issueCustomFields[GGIssueCustomFieldDefinitionUid(key)]?.let { issueCustomField ->
                                when (value.model?.fieldType) {
                                    // Free-form types match by case-insensitive substring, so a
                                    // selected 5 also matches 15.
                                    GGIssueCustomFieldDataType.paragraph,
                                    GGIssueCustomFieldDataType.text,
                                    GGIssueCustomFieldDataType.numeric -> {
                                        issueCustomField.value?.let { fieldValue ->
                                            //any check because it's an 'OR' if either values are hit return true
                                            value.selectedValues.any { selectedValue ->
                                                fieldValue.contains(selectedValue.value, true)
                                            }
                                        } ?: false //die if there is no value
                                    }
                                    // List values compare against the option ids exactly, not by
                                    // substring.
                                    GGIssueCustomFieldDataType.list -> {
                                        issueCustomField.value?.let { fieldValue ->
                                            value.selectedValues.any {
                                                fieldValue == it.id
                                            }
                                        } ?: false
                                    }
                                    else -> false
                                }
                            } ?: false //the issue has no value for this field. return false
                        }
                    }
                }.let {
                    //die if it's empty and return true if no false values
                    it.isNotEmpty() && !it.contains(false)
                }
            } ?: false // die if issue customFields is null
        } ?: true //return true if customFields is null or empty
    }
}
