/*
 * Converts a sort type to the sort_by string used in sort analytics events. The when has no else
 * branch, so a new sort type will not compile until it is mapped here.
 */
package com.ixlebex.android.features.submittals.analytics

import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalsSortType

fun SubmittalsSortType.toAnalyticsValue(): String = when (this) {
    SubmittalsSortType.NUMBER -> "number"
    SubmittalsSortType.NAME -> "package_name"
    SubmittalsSortType.SPEC -> "spec_section"
    SubmittalsSortType.LAST_ACTIVITY -> "last_activity"
    SubmittalsSortType.STATUS -> "status"
}
