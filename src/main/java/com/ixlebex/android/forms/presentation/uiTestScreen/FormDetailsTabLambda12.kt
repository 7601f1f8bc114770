/*
 * Supplies the Form Details Title with medium horizontal spacing as a standalone composable, for
 * use as the content of a UI test container.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTitle

internal val FormDetailsTabLambda12: @Composable () -> Unit = {
    FormDetailsTitle(
        modifier = Modifier
            .padding(horizontal = Dimens.spacingM)
    )
}
