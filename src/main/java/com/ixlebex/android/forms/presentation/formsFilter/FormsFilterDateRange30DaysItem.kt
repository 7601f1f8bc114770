/*
 * Renders the last-30-days row of the forms filter date range list. When tapped, it sends a Last
 * selection with offset 30 and this row's label through the bottom sheet actions.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

internal class FormsFilterDateRange30DaysItem(
    private val actions: FormFilterBottomSheetActions,
    private val formFilterData: FormFilterData,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The selection check looks only at fromDayOffset, compared as a Long. Any Last of 30 days
        // marks this row, whatever its label, and a null or non-Last selection does not.
        FormsFilterSelectItem(
            titleText = stringResource(R.string.acc_forms_filter_date_range_30_days),
            onClick = {
                actions.onSelectFormDateRange(
                    LocalDateRangeSelection.Last(
                        R.string.acc_forms_filter_date_range_30_days,
                        30,
                    )
                )
            },
            isSelected = (
                    (formFilterData.formDateRangeSelection as? LocalDateRangeSelection.Last)
                        ?.fromDayOffset == 30L
                    ),
        )
    }
}
