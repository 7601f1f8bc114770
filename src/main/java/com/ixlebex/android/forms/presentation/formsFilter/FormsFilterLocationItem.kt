/*
 * Renders the location row of the forms filter list, summarising the selected locations and
 * opening the location picker via the shared action when tapped.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

internal class FormsFilterLocationItem(
    private val formFilterData: FormFilterData,
    private val actions: FormFilterBottomSheetActions
) {
    @Composable
    fun LazyItemScope.Content() {
        FormListFilterByItem(
            titleResId = R.string.acc_forms_filter_by_location,
            stateText = (
                formFilterData.selectedLocations.let {
                    // With exactly one selection, its uid is looked up in locationList to show
                    // that location's name.
                    if (it.size == 1) {
                        val firstLocation = it.first()
                        val displayName = formFilterData.locationList.firstOrNull { location ->
                            location.uid == firstLocation
                        }?.name
                        displayName
                    } else {
                        null
                    }
                } ?: if (formFilterData.selectedLocations.isNotEmpty()) {
                    // Two or more selections show a count, e.g. three ids format
                    // filters_multiple_selected with 3; an empty set yields null so the all-state
                    // string is used.
                    stringResource(R.string.filters_multiple_selected, formFilterData.selectedLocations.size)
                } else {
                    null
                }
            ) ?: stringResource(R.string.acc_form_filter_state_all),
            onClick = actions.onNavigateToSelectLocation
        )
    }
}
