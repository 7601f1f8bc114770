/*
 * Supplies a lazy-list item that wraps the `lambda-10` composable from
 * ComposableSingletonsFormQuestionsTabKt in a UiTestContainer titled "Section Assignee".
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("unused")
internal object ComposableSingletonsFormQuestionsTabKt3 {
    @JvmField
    var `lambda-11`: @Composable LazyItemScope.() -> Unit = {
        UiTestContainer(
            "Section Assignee",
            content = ComposableSingletonsFormQuestionsTabKt.`lambda-10`
        )
    }
}
