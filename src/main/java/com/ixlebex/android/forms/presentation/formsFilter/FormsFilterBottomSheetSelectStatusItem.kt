/*
 * Builds the content lambda for one status row in a lazy list, linking the row's click to
 * onSelectStatus and taking its selected and last-row flags from the filter data.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal fun FormsFilterBottomSheetSelectStatusItem(
    formInstanceStatus: FormInstanceStatus,
    actions: FormFilterBottomSheetActions,
    formFilterData: FormFilterData,
    index: Int
): @Composable LazyItemScope.() -> Unit = {
    FormsFilterSelectStatusItem(
        formInstanceStatus,
        onClick = { actions.onSelectStatus(formInstanceStatus) },
        isSelected = formFilterData.selectedStatus.contains(formInstanceStatus),
        isLastItem = index >= FormInstanceStatus.LIST_VIEWABLE.lastIndex
    )
}
