/*
 * Renders a Material SnackbarHost bound to the SnackbarHostState given at construction, rather
 * than to the state argument passed when it is invoked.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal class SnackbarHostContent(
    private val snackBarHostState: SnackbarHostState
) {

    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") it: SnackbarHostState) {
        SnackbarHost(
            hostState = snackBarHostState
        )
    }

}
