/*
 * Draws five entries for the project list top app bar overflow menu inside the caller's
 * ColumnScope. The caller owns showMenu. The three inline handlers call their AppBarCallbacks
 * method and then set showMenu to false. The refresh and sign-out handlers come from the private
 * helpers at the end of the file. Each entry has a fixed semantics test tag, and tag lookups match
 * these exact strings.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

/**
 * Overflow menu items of the project list top app bar; each item runs its callback and closes the menu.
 */
@Composable
internal fun ColumnScope.ProjectListTopAppBarMenuContent(
    appBarCallbacks: AppBarCallbacks,
    showMenu: MutableState<Boolean>,
) {
    // The refresh entry gets its handler from firstItemClick instead of an inline lambda.
    DropdownMenuItem(
        onClick = firstItemClick(
            appBarCallbacks = appBarCallbacks,
            showMenu = showMenu,
        ),
        modifier = Modifier.semantics {
            // Renaming any of these tags breaks lookups that search for the old string.
            testTag = "appbar_refresh_action"
        },
        enabled = true,
        content = ComposableSingletonsProjectListKt.lambda_6,
    )
    // The callback runs before showMenu is set to false, so during the callback the menu state is
    // still true.
    DropdownMenuItem(
        onClick = {
            appBarCallbacks.onSyncStatusClicked()
            showMenu.value = false
        },
        modifier = Modifier.semantics {
            testTag = "appbar_sync_status_action"
        },
        enabled = true,
        content = ComposableSingletonsProjectListKt.lambda_7,
    )
    DropdownMenuItem(
        onClick = {
            appBarCallbacks.onSendFeedbackClicked()
            showMenu.value = false
        },
        modifier = Modifier.semantics {
            testTag = "appbar_send_feedback_action"
        },
        enabled = true,
        content = ComposableSingletonsProjectListKt.lambda_8,
    )
    DropdownMenuItem(
        onClick = {
            appBarCallbacks.onSettingsClicked()
            showMenu.value = false
        },
        modifier = Modifier.semantics {
            testTag = "appbar_settings_action"
        },
        enabled = true,
        content = ComposableSingletonsProjectListKt.lambda_9,
    )
    // The sign-out handler is built by signOutClick from the same callbacks and menu state.
    DropdownMenuItem(
        onClick = signOutClick(
            appBarCallbacks = appBarCallbacks,
            showMenu = showMenu,
        ),
        modifier = Modifier.semantics {
            testTag = "appbar_sign_out_action"
        },
        enabled = true,
        content = ComposableSingletonsProjectListKt.lambda_10,
    )
}

/**
 * Passes both arguments straight to TopAppBarRefreshClick.
 */
private fun firstItemClick(appBarCallbacks: AppBarCallbacks, showMenu: MutableState<Boolean>): () -> Unit =
    TopAppBarRefreshClick(appBarCallbacks, showMenu)

/**
 * Passes both arguments straight to TopAppBarSignOutClick.
 */
private fun signOutClick(appBarCallbacks: AppBarCallbacks, showMenu: MutableState<Boolean>): () -> Unit =
    TopAppBarSignOutClick(appBarCallbacks, showMenu)
