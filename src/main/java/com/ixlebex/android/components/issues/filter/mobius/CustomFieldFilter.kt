/*
 * Holds the filter choice for one custom field: its definition, the selected list options kept in
 * insertion order by a LinkedHashSet, and a single-select flag that defaults to true.
 */
package com.ixlebex.android.components.issues.filter.mobius

import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldListOptionModel

data class CustomFieldFilter constructor(
    val model: GGIssueCustomFieldDefinitionModel? = null,
    val selectedValues: LinkedHashSet<GGIssueCustomFieldListOptionModel> = LinkedHashSet(),
    val singleSelect: Boolean = true
)
