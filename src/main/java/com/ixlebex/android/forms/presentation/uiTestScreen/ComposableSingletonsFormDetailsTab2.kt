/*
 * Renders a catalogue entry that previews the form details PDF card inside a UiTestContainer, with
 * two independent toggles for its editable state and its thumbnail. Each toggle writes remembered
 * state, and the recomposition that follows redraws the card with both current values.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsPdf
import kotlinx.collections.immutable.toImmutableList

internal val ComposableSingletonsFormDetailsTab2: @Composable LazyItemScope.() -> Unit = {
    var isEditable by remember { mutableStateOf(false) }
    var showThumbnail by remember { mutableStateOf(false) }

    UiTestContainer(
        title = "Form Details PDF",
        toggles = listOf(
            UiTestContainerToggle(
                text = "Editable",
                isOn = isEditable,
                onChanged = { isEditable = it }
            ),
            UiTestContainerToggle(
                text = "Thumbnail",
                isOn = showThumbnail,
                onChanged = { showThumbnail = it }
            )
        ).toImmutableList()
    ) {
        // With Thumbnail off, the thumbnail argument is null; with it on, a fixed daily report
        // drawable is passed, so the card can be checked with and without an image.
        FormDetailsPdf(
            formTitle = "Form Title",
            thumbnail = if (showThumbnail) R.drawable.acc_form_thumbnail_daily_report else null,
            isEditable = isEditable
        )
    }
}
