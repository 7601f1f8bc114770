@file:JvmName("IssueFilterStateKt")

package com.ixlebex.android.components.issues.filter.mobius

import com.ixlebex.android.components.issues.models.IssuePublishState
import java.util.HashMap

/**
 * Returns `true` if the user is applying any filters in the [IssueFilterSelected] model,
 * otherwise it returns `false`.
 */
fun IssueFilterSelected.isApplyingFilters(): Boolean {
    // The unfiltered baseline is NUMBER sort with descending order. Any other sort type, or
    // ascending order, counts as an applied filter.
    return statuses.isNotEmpty()
            || category != null
            || type != null
            || assigned != null
            || creator != null
            || dueDate != null
            || startDate != null
            || createdDate != null
            || rootCause != null
            || locations.isNotEmpty()
            || customFields.hasValuesInCustomFields()
            || sortType != IssueSortType.NUMBER
            || isOrderAscending
            // Any IssuePublishState other than the default BOTH counts as an applied filter.
            || publishState != IssuePublishState.BOTH
}

/**
 * Check the provided custom field hashmap for any active filters. This is only used as part of
 * the extension [IssueFilterSelected.isApplyingFilters] above.
 *
 * Returns `true` if the user is filtering over any custom fields (ie. the hashmap contains any
 * values), otherwise returns `false`.
 */
private fun HashMap<String, CustomFieldFilter>.hasValuesInCustomFields(): Boolean {
    // Entries whose selectedValues list is empty are ignored, so a map holding only empty
    // selections, or an empty map, returns false.
    return this.any { it.value.selectedValues.isNotEmpty() }
}
