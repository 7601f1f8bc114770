/*
 * Composes a body-styled text view that shows the label of the response type held in the shared
 * mutable state, with extra-extra-small spacing below it.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * Shows the text of the selected default response type.
 */
private class DefaultResponseText(
    private val defaultValueResponseType: MutableState<RfiOfficialResponseStatusDropdownField>
) {
    @Composable
    operator fun invoke(
        responseStatusField: RfiOfficialResponseStatusDropdownField,
        alloyStateColors: AlloyStateColors
    ) {
        // Reads the label from the shared state rather than from the parameters, so the text
        // recomposes when that state changes. A null label falls back to an empty string.
        AlloyText.AlloyTextView(
            defaultValueResponseType.value.text ?: "",
            modifier = Modifier.padding(bottom = Dimens.spacingXXS),
            style = AlloyTextStyle.body
        )
    }
}
