/*
 * Supplies a lazy-list item that wraps the `lambda-7` composable from
 * ComposableSingletonsFormQuestionsTabKt in a UiTestContainer titled "Section Title".
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("unused")
internal object ComposableSingletonsFormQuestionsTabKt14 {
    @JvmField
    var `lambda-8`: @Composable LazyItemScope.() -> Unit = {
        UiTestContainer(
            "Section Title",
            content = ComposableSingletonsFormQuestionsTabKt.`lambda-7`
        )
    }
}
