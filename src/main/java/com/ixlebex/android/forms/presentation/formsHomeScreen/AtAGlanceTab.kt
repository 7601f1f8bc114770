/*
 * Shows the forms home screen's at-a-glance tab as either a centred empty placeholder or a
 * scrolling column. The column holds a fixed header, the template carousel when it has content,
 * and a titled list of recently viewed forms. Carousel clicks pass on only the clicked template's
 * uid, and form clicks go straight to the caller's callback.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.android.forms.presentation.common.FormListItem
import com.ixlebex.android.forms.presentation.common.FormTemplateCarousel
import com.ixlebex.android.forms.presentation.formsBrowser.FormsBrowserEmptyItem
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid

import kotlinx.collections.immutable.ImmutableList

/**
 * Both click callbacks default to doing nothing, so previews or callers that ignore clicks can
 * omit them.
 */
@Composable
fun AtAGlanceTab(
    templateCarouselList: FormTemplateCarouselDisplayModel?,
    atAGlanceFormsList: ImmutableList<FormListItemDisplayModel>,
    onCarouselTemplateClick: (FormTemplateUid) -> Unit = {},
    onFormInstanceClick: (FormInstanceUid) -> Unit = {},
) {
    // If there are templates but no form instances,
    // show the empty item instead of the list
    val isEmpty: Boolean =
        (templateCarouselList?.isNotEmpty() == true && atAGlanceFormsList.isEmpty())

    // A null carousel with an empty form list is not treated as empty, so it falls to the column
    // and shows only the first header.
    if (isEmpty) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            FormsBrowserEmptyItem()
        }
    } else {
        LazyColumn {
            item {
                Text(
                    text = "Created From Your Plans",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                )
            }
            // The safe call compared with true treats a null carousel the same as an empty one, so
            // neither adds an item.
            if (templateCarouselList?.isNotEmpty() == true) {
                item {
                    FormTemplateCarousel(
                        displayModel = templateCarouselList,
                        onClick = { onCarouselTemplateClick(it.formTemplateUid) },
                    )
                }
            }
            // The second header appears only when at least one form follows it.
            if (atAGlanceFormsList.isNotEmpty()) {
                item {
                    Text(
                        text = "Recently Viewed",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    )
                }
            }
            // Each form is its own lazy item with no key, so items are identified by position. For
            // three forms, only index 2 gets isLastItem true.
            atAGlanceFormsList.forEachIndexed { index, displayModel ->
                item {
                    FormListItem(
                        displayModel = displayModel,
                        onFormInstanceClick = onFormInstanceClick,
                        isLastItem = index == atAGlanceFormsList.lastIndex,
                    )
                }
            }
        }
    }
}
