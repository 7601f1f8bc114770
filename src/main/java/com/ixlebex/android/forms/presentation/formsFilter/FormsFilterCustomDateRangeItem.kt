/*
 * Renders the custom date range row of the forms filter list. A tap builds a Custom selection from
 * the row's label resource and the range derived from the current selection, then hands it to the
 * bottom sheet actions. The row shows as selected for any Custom selection, whatever its dates.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.LocalDateRange
import java.time.LocalDate

internal class FormsFilterCustomDateRangeItem(
    private val formFilterData: FormFilterData,
    private val actions: FormFilterBottomSheetActions,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The title and the selection label use the same string resource.
        FormsFilterSelectItem(
            titleText = stringResource(R.string.acc_forms_filter_date_range_custom),
            onClick = {
                val stringRes = R.string.acc_forms_filter_date_range_custom
                // Start from the current selection's range, or today if there is none
                val dateRange = formFilterData.formDateRangeSelection?.toLocalDateRange()
                    ?: LocalDateRange(LocalDate.now(), LocalDate.now())
                val customSelection = LocalDateRangeSelection.Custom(stringRes, dateRange)

                actions.onSelectFormDateRange(customSelection)
            },
            isSelected = (formFilterData.formDateRangeSelection is LocalDateRangeSelection.Custom),
        )
    }
}
