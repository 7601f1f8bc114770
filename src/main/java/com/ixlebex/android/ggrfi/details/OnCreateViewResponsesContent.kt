/*
 * Shows reviewers' responses from responsesData and hands a tapped response to navigationViewModel
 * so its details open.
 */
package com.ixlebex.android.ggrfi.details

import androidx.compose.runtime.Composable

import com.ixlebex.android.ggrfi.details.compose.ReviewersResponsesSection

@Composable
fun AcsRfiEditableDetailsFragment.OnCreateViewResponsesContent() {
    ReviewersResponsesSection(
        responsesData = responsesData,
        onClick = { responseData ->
            navigationViewModel.navigateToResponseDetails(responseData)
        },
    )
}
