/*
 * Shows search results in one lazily built vertical list. An optional carousel of matching
 * templates comes first, then one row for each matching form instance.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.android.forms.presentation.common.FormListItem
import com.ixlebex.android.forms.presentation.common.FormTemplateCarousel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import kotlinx.collections.immutable.ImmutableList

@Composable
fun FormsHomeSearchResults(
    modifier: Modifier = Modifier,
    searchResultsTemplates: FormTemplateCarouselDisplayModel?,
    searchResultsInstances: ImmutableList<FormListItemDisplayModel>,
    onFormInstanceClick: (FormInstanceUid) -> Unit = {},
    onCarouselTemplateClick: (FormTemplateUid) -> Unit = {},
) {
    LazyColumn(
        modifier = modifier
    ) {
        // A null carousel model means no templates to show, so the list starts with the instance
        // rows.
        if (searchResultsTemplates != null) {
            item {
                // The carousel reports the clicked template model, and only its formTemplateUid is
                // passed on to the caller.
                FormTemplateCarousel(
                    displayModel = searchResultsTemplates,
                    onClick = { onCarouselTemplateClick(it.formTemplateUid) }
                )
            }
        }
        // Each instance becomes its own item, and its index is compared with lastIndex so only the
        // final row gets isLastItem. For example, with 3 instances only index 2 is true.
        searchResultsInstances.forEachIndexed { index, displayModel ->
            item {
                FormListItem(
                    displayModel = displayModel,
                    onFormInstanceClick = onFormInstanceClick,
                    isLastItem = index == searchResultsInstances.lastIndex
                )
            }
        }
    }
}
