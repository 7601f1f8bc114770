/*
 * Holds a composable lambda that draws a FormSectionTitle for section 1 with a placeholder
 * sentence, filling the available width with spacingM horizontal and spacingXS vertical padding.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionTitle

@Suppress("unused")
internal object ComposableSingletonsFormQuestionsTabKt13 {
    @JvmField
    var `lambda-7`: @Composable () -> Unit = {
        FormSectionTitle(
            1,
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS)
        )
    }
}
