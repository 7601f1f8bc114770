/*
 * Supplies a lazy-list item that wraps the `lambda-12` composable from
 * ComposableSingletonsFormQuestionsTabKt in a UiTestContainer titled "Section Description".
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("unused", "PropertyName", "KotlinLocalVariableNaming")
internal object ComposableSingletonsFormQuestionsTabKt5 {
    @JvmField
    var `lambda-13`: @Composable LazyItemScope.() -> Unit = {
        UiTestContainer(
            "Section Description",
            content = ComposableSingletonsFormQuestionsTabKt.`lambda-12`
        )
    }
}
