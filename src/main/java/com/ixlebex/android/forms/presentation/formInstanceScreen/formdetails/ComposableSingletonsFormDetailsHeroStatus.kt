/*
 * Keeps ready-made composable lambdas that each draw FormDetailsHeroStatus with one fixed state.
 * Callers can reuse them without building a state value each time.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import java.time.LocalDateTime

internal val formDetailsHeroStatusLambda1: @Composable () -> Unit = { FormDetailsHeroStatus(FormDetailsHeroStatusState.InReview) }

/**
 * Both actions are empty lambdas, so nothing happens when they are triggered.
 */
internal val formDetailsHeroStatusLambda2: @Composable () -> Unit = {
    FormDetailsHeroStatus(FormDetailsHeroStatusState.InReviewActionable({}, {}))
}

/**
 * Closed carries a name and a time stamp, while InReview takes no data.
 */
internal val formDetailsHeroStatusLambda3: @Composable () -> Unit = {
    FormDetailsHeroStatus(
        FormDetailsHeroStatusState.Closed(
            "John Doe",
            LocalDateTime.of(2021, 1, 1, 12, 47)
        )
    )
}
