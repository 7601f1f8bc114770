/*
 * Wraps the actionable in-review hero status composable as a reusable value, with both click
 * callbacks left as no-ops, so taps do nothing.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsHeroStatusInReviewActionable

internal val ComposableSingletonsFormDetailsTab21: @Composable () -> Unit = {
    FormDetailsHeroStatusInReviewActionable(
        onMPartyViewClick = {},
        onOrderViewCopyClick = {}
    )
}
