/*
 * Groups the callbacks a form filter bottom sheet invokes into one value that is passed around as
 * a whole. These cover dismissing it, going back and clearing all, opening each filter's selection
 * screen, and reporting the status, type, location, people or date ranges picked there.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/**
 * Every parameter defaults to an empty lambda, so a caller supplies only the handlers it needs and
 * the rest do nothing. As a data class, two instances are equal only when each pair of lambdas is
 * the same object.
 */
data class FormFilterBottomSheetActions(
    val onDismissRequest: () -> Unit = {},
    val onBackPressed: () -> Unit = {},
    val onClearAll: () -> Unit = {},
    val onNavigateToSelectStatus: () -> Unit = {},
    val onNavigateToSelectType: () -> Unit = {},
    val onNavigateToSelectLocation: () -> Unit = {},
    val onNavigateToSelectAssignedTo: () -> Unit = {},
    val onNavigateToSelectCreatedBy: () -> Unit = {},
    val onNavigateToSelectFormDate: () -> Unit = {},
    val onNavigateToSelectDueDate: () -> Unit = {},
    val onSelectStatus: (FormInstanceStatus?) -> Unit = {},
    val onSelectType: (FormTemplateType?) -> Unit = {},
    val onSelectLocation: (GGLocationUid) -> Unit = {},
    val onRemoveLocation: (GGLocationUid) -> Unit = {},
    val onNavigateLocation: (GGLocationUid?) -> Unit = {},
    val onCheckedSubLocations: (Boolean) -> Unit = {},
    val onClearLocations: () -> Unit = {},
    val onSearchLocations: (String?) -> Unit = {},
    val onSelectAssignedTo: (String?) -> Unit = {},
    val onSelectCreatedBy: (String?) -> Unit = {},
    val onSelectFormDateRange: (LocalDateRangeSelection) -> Unit = {},
    val onSelectFormDueDateRange: (LocalDateRangeSelection) -> Unit = {}
)
