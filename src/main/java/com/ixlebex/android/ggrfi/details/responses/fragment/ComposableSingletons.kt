package com.ixlebex.android.ggrfi.details.responses.fragment

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * Holds the capture-free composable lambdas of the reviewers response screen.
 */
internal object `ComposableSingletons$AcsRfiReviewersResponseComposeKt` {
    // Back arrow icon without a content description.
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = ""
        )
    }
}
