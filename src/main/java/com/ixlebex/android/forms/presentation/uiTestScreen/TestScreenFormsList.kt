/*
 * Renders form rows in a lazily composed vertical list, or a centered placeholder when there are
 * none. Each row is told whether it is the final entry.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.presentation.common.FormListItem
import com.ixlebex.android.forms.presentation.formsBrowser.FormsBrowserEmptyItem

@Composable
fun TestScreenFormsList(
    modifier: Modifier = Modifier,
    formsList: List<FormListItemDisplayModel> = emptyList(),
) {
    // Empty input, including the default emptyList(), fills the available space and centers
    // FormsBrowserEmptyItem instead of drawing an empty LazyColumn.
    if (formsList.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            FormsBrowserEmptyItem()
        }
    } else {
        LazyColumn(modifier = modifier.fillMaxWidth()) {
            // Each entry becomes its own lazy item. isLastItem compares the index with lastIndex,
            // so for three forms only index 2 gets true.
            formsList.forEachIndexed { index, formsListItem ->
                item {
                    FormListItem(
                        displayModel = formsListItem,
                        isLastItem = index == formsList.lastIndex
                    )
                }
            }
        }
    }
}
