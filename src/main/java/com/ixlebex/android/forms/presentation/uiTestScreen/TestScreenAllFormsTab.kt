/*
 * Renders the all-forms tab as a lazy list with one FormsTemplateFolderItem per folder in
 * state.allFormsTemplateList, and passes clicks on to onItemClick.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.presentation.allforms.FormsTemplateFolderItem
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.RenderData

@Composable
fun TestScreenAllFormsTab(
    state: RenderData,
    modifier: Modifier = Modifier,
    onItemClick: (FormsTemplateFolderModel) -> Unit = {},
) {
    LazyColumn(
        modifier = modifier
    ) {
        // Each folder gets its own item call so its index is known. No keys are given, so items
        // are tracked by position.
        state.allFormsTemplateList.forEachIndexed { index, folder ->
            item {
                FormsTemplateFolderItem(
                    displayModel = folder,
                    isLastItem = index == state.allFormsTemplateList.lastIndex,
                    onItemClick = onItemClick
                )
            }
        }
    }
}
