/*
 * Holds a composable lambda that draws a FormSectionAssignee for the sample user at index 0 of
 * PreviewSampleData.Text. It passes false and a click handler that does nothing, at full width
 * with the shared spacing.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionAssignee
import com.ixlebex.android.forms.presentation.util.PreviewSampleData

@Suppress("unused", "PropertyName", "KotlinLocalVariableNaming")
internal object ComposableSingletonsFormQuestionsTabKt2 {
    /**
     * The click handler is a singleton object, so every composition passes the same instance
     * instead of allocating a new one.
     */
    @JvmField
    var `lambda-10`: @Composable () -> Unit = {
        FormSectionAssignee(
            PreviewSampleData.Text.getUserDisplayName(0),
            false,
            ComposableSingletonsFormQuestionsTabKt2OnClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS)
        )
    }
}
