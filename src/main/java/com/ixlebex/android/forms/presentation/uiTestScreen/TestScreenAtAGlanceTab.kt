/*
 * Renders the at-a-glance tab of the test screen from one RenderData snapshot. When templates
 * exist but there are no forms, the tab shows only a centered empty-state item. Otherwise a lazy
 * list stacks, in order, a user guide, an optional template carousel, an optional forms header and
 * one row per form.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormListItem
import com.ixlebex.android.forms.presentation.common.FormTemplateCarousel
import com.ixlebex.android.forms.presentation.formsBrowser.FormsBrowserEmptyItem

@Composable
fun TestScreenAtAGlanceTab(
    state: FormUiTestScreenViewModel.RenderData,
    modifier: Modifier = Modifier
) {
    val carouselList = state.templateCarouselList
    // A non-empty carousel with zero forms shows the empty state. A null or empty carousel with
    // zero forms falls through to the list instead, which then holds only the guide.
    if (carouselList != null && carouselList.isNotEmpty() && state.atAGlanceformsList.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            FormsBrowserEmptyItem()
        }
    } else {
        LazyColumn(
            modifier = modifier.padding(top = Dimens.spacingXS)
        ) {
            item {
                FormsBrowserUserGuide(
                    title = R.string.forms_browser_tab_guide_headline_start_template,
                    message = R.string.forms_browser_tab_guide_message_start_template_at_a_glance,
                )
            }
            val templates = state.templateCarouselList
            // The carousel row appears only when the template list is non-null and has at least
            // one entry.
            if (templates != null && templates.isNotEmpty()) {
                item {
                    FormTemplateCarousel(
                        templateList = state.templateCarouselList,
                        onViewAllTapped = { _ -> },
                    )
                }
            }
            if (state.atAGlanceformsList.isNotEmpty()) {
                item {
                    FormsCardHeader(
                        R.string.forms_browser_menu_item_forms
                    )
                }
            }
            // Each form gets its own lazy item. Only the final row gets isLastItem true, so with
            // three forms only index 2 is marked last.
            state.atAGlanceformsList.forEachIndexed { index, model ->
                item {
                    FormListItem(
                        displayModel = model,
                        isLastItem = (index == state.atAGlanceformsList.lastIndex),
                    )
                }
            }
        }

    }

}
