/*
 * Places a sample section-title review row, wrapped in a named UiTestContainer, inside a lazy list
 * item. Its checked flag is remembered local state that the row's callback toggles.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionTitleReview

@Composable
fun LazyItemScope.FormQuestionsTabSectionTitleReviewItem() {
    // Starts unchecked, and the value belongs to this item, so it resets if the lazy list disposes
    // the item.
    var isChecked by remember {
        mutableStateOf(false)
    }

    UiTestContainer(
        name = "Section Title Review"
    ) {
        // Writing the callback's value back into isChecked makes the row show each toggle.
        FormSectionTitleReview(
            number = 1,
            title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            isChecked = isChecked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS),
            onCheckedChanged = {
                isChecked = it
            }
        )
    }
}
