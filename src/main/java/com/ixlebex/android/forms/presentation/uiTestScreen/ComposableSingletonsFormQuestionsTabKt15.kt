/*
 * Builds a lazy-list item that wraps an editable section title in a UiTestContainer titled
 * "Section Title Edit", handing it remembered state and the current Context.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Suppress("unused")
internal object ComposableSingletonsFormQuestionsTabKt15 {
    /**
     * remember keeps one MutableState, starting at true, across recompositions. Each time the
     * content lambda runs, it builds a new content object from that shared state.
     */
    @JvmField
    var `lambda-9`: @Composable LazyItemScope.() -> Unit = {
        val currentContext = LocalContext.current
        val isEnabledState = remember { mutableStateOf(value = true) }
        UiTestContainer(
            "Section Title Edit",
            content = { ComposableSingletonsFormQuestionsTabKt15Content(isEnabledState, currentContext)() }
        )
    }
}
