/*
 * Builds the content lambda for one template-type row in a lazy list. It resolves the type's
 * display string inside the composable scope, then passes it to FormsFilterSelectItem with a click
 * that calls onSelectType.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.forms.ext.getDisplayResId
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/**
 * Selection is read from formFilterData.selectedType at composition. The row is marked last, which
 * drops its divider, once index reaches FormTemplateType.LIST_VIEWABLE.lastIndex.
 */
internal fun FormsFilterBottomSheetSelectTypeItem(
    formTemplateType: FormTemplateType,
    actions: FormFilterBottomSheetActions,
    formFilterData: FormFilterData,
    index: Int
): @Composable LazyItemScope.() -> Unit = {
    val title = stringResource(formTemplateType.getDisplayResId())
    FormsFilterSelectItem(
        titleText = title,
        onClick = { actions.onSelectType(formTemplateType) },
        isSelected = formFilterData.selectedType.contains(formTemplateType),
        isLastItem = index >= FormTemplateType.LIST_VIEWABLE.lastIndex
    )
}
