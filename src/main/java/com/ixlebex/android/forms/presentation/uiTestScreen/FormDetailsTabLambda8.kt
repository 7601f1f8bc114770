/*
 * Renders the closed hero status of the form details, using the sample user display name at index
 * zero and a fixed last-submitted timestamp.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsHeroStatusClosed
import com.ixlebex.android.forms.presentation.util.PreviewSampleData
import java.time.LocalDateTime

internal val FormDetailsTabLambda8: @Composable () -> Unit = {
    FormDetailsHeroStatusClosed(
        userName = PreviewSampleData.Text.getUserDisplayName(0),
        lastSubmittedAt = LocalDateTime.of(2021, 1, 1, 12, 47),
    )
}
