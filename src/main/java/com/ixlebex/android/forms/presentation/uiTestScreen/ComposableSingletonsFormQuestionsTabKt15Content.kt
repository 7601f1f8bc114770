/*
 * Draws a FormSectionTitleEdit for section 1 with a placeholder sentence and a Toast click
 * handler. The enabled flag is taken from the MutableState passed in, so whoever owns that state
 * controls it.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionTitleEdit

@Suppress("unused", "KotlinLocalVariableNaming", "FunctionName")
internal class ComposableSingletonsFormQuestionsTabKt15Content(
    private val isEnabledState: MutableState<Boolean>,
    private val currentContext: Context
) {
    /**
     * Runs as a composable, so it can only be called from inside composition, as the content
     * lambda of the "Section Title Edit" item does.
     */
    @Composable
    operator fun invoke() {
        // Reading isEnabledState.value during composition subscribes this scope to the state, so a
        // later change recomposes the title edit. A fresh click handler is built on each
        // composition.
        FormSectionTitleEdit(
            1,
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            false,
            isEnabledState.value,
            ComposableSingletonsFormQuestionsTabKt15ContentOnClick(currentContext),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS)
        )
    }
}
