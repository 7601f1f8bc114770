package com.ixlebex.android.schedule.timeline.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

// Makes the show more/less toggle visible once the text needs more than five lines.
internal fun ShowMoreVisibility(showMoreVisiblity: MutableState<Boolean>): (TextLayoutResult) -> Unit {
    return { textLayoutResult ->
        if (textLayoutResult.lineCount > 5) {
            // Nothing here resets the flag, so the toggle stays shown after any layout over five
            // lines.
            showMoreVisiblity.value = true
        }
    }
}
