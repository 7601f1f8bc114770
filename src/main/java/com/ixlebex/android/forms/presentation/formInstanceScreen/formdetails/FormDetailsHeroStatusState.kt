/*
 * Sealed set of three status cases that FormDetailsHeroStatus switches on, each with its own data.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import java.time.LocalDateTime

sealed class FormDetailsHeroStatusState {
    data object InReview : FormDetailsHeroStatusState()
    data class InReviewActionable(
        val sendBackOnClick: () -> Unit,
        val signAndSubmitOnClick: () -> Unit
    ) : FormDetailsHeroStatusState()
    /**
     * Both fields are nullable and reach the callee unchanged.
     */
    data class Closed(
        val userName: String?,
        val lastSubmittedAt: LocalDateTime?
    ) : FormDetailsHeroStatusState()
}
