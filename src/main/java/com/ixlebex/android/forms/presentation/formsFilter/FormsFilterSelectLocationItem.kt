/*
 * Renders one location row of the forms filter as a checkable item. Checking or unchecking adds or
 * removes the location's uid through the bottom sheet actions. For navigable rows, a tap on the
 * row opens that location and a chevron is shown. The checked state comes from whether the filter
 * data's selected locations contain this uid.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.pgfoundation.models.location.GGLocationModel

internal class FormsFilterSelectLocationItem(
    private val location: GGLocationModel,
    private val isNavigable: Boolean,
    private val formFilterData: FormFilterData,
    private val index: Int,
    private val locationsToDisplay: List<GGLocationModel>,
    private val actions: FormFilterBottomSheetActions,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The title falls back to the uid string when the location has no name. isLastItem is true
        // at the final index of locationsToDisplay and for any index beyond it.
        FormFilterLocationItem(
            titleText = location.name ?: location.uid.uidString,
            onClick = if (isNavigable) {
                { actions.onNavigateLocation(location.uid) }
            } else { { } },
            onCheckedChange = { isSelected ->
                if (isSelected) {
                    actions.onSelectLocation(location.uid)
                } else {
                    actions.onRemoveLocation(location.uid)
                }
            },
            isSelected = formFilterData.selectedLocations.contains(location.uid),
            isLastItem = (index >= locationsToDisplay.lastIndex),
            isChevronVisible = isNavigable,
        )
    }
}
