/*
 * Groups annotation filter options, selected view mode and the issues-filter switch into one value
 * compared field by field.
 */
package com.ixlebex.android.annotations.models

import com.ixlebex.av2foundation.annotations.FilterOptions
import com.ixlebex.av2foundation.state.managers.modemanager.SelectableMode

data class AnnotationViewFilter(
    val annotationFilters: FilterOptions,
    val viewMode: SelectableMode,
    val isIssuesFilterEnabled: Boolean
)
