/*
 * Picks one of three status composables from a sealed state value and passes that state's fields,
 * plus the caller's modifier, into it. The modifier is handed straight to whichever composable is
 * chosen, so layout set by the caller reaches every case. The three previews that follow render
 * one state each through the same entry point.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

import java.time.LocalDateTime

@Composable
fun FormDetailsHeroStatus(
    state: FormDetailsHeroStatusState,
    modifier: Modifier = Modifier
) {
    // The when covers every sealed subtype, so adding a subtype requires a branch here; the
    // actionable branch passes signAndSubmitOnClick into the callee's signSubmitOnClick parameter.
    when (state) {
        is FormDetailsHeroStatusState.InReview ->
            FormDetailsHeroStatusInReview(
                modifier = modifier
            )
        is FormDetailsHeroStatusState.InReviewActionable ->
            FormDetailsHeroStatusInReviewActionable(
                sendBackOnClick = state.sendBackOnClick,
                signSubmitOnClick = state.signAndSubmitOnClick,
                modifier = modifier
            )
        is FormDetailsHeroStatusState.Closed ->
            FormDetailsHeroStatusClosed(
                userName = state.userName,
                lastSubmittedAt = state.lastSubmittedAt,
                modifier = modifier
            )
    }
}

@Preview(showBackground = true)
@Composable
private fun FormDetailsHeroStatusInReviewPreview() {
    AlloyPreviewTheme {
        // InReview is a data object, so the preview passes the single instance with no arguments.
        FormDetailsHeroStatus(FormDetailsHeroStatusState.InReview)
    }
}

@Preview(showBackground = true)
@Composable
private fun FormDetailsHeroStatusInReviewActionablePreview() {
    AlloyPreviewTheme {
        FormDetailsHeroStatus(
            FormDetailsHeroStatusState.InReviewActionable(
                sendBackOnClick = {},
                signAndSubmitOnClick = {},
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun FormDetailsHeroStatusClosedPreview() {
    AlloyPreviewTheme {
        FormDetailsHeroStatus(
            FormDetailsHeroStatusState.Closed(
                userName = "Joe",
                lastSubmittedAt = LocalDateTime.now()
            )
        )
    }
}
