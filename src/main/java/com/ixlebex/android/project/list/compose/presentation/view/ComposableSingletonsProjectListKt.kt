/*
 * Holds composable lambdas as fixed fields of one singleton object, so each is created once and
 * the same instance is reused wherever it is referenced. The first renders the project list top
 * app bar in a sample state, the next four draw icons with one shared tint, and the last five,
 * with a RowScope receiver, show single text labels read from string resources.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.R

/**
 * Internal, so these shared lambdas are visible only within this module.
 */
@Suppress("TestFunctionName", "ktlint:standard:function-naming")
internal object ComposableSingletonsProjectListKt {
    // Top app bar with no-op callbacks, in search mode on the staging tier
    val lambda_1: @Composable () -> Unit = {
        ProjectListTopAppBar(
            appBarCallbacks = AppBarCallbacks(
                onSearch = {},
                onSearchCompleted = {},
                onSearchBarActionClicked = {},
                onRefreshClicked = {},
                onSyncStatusClicked = {},
                onSendFeedbackClicked = {},
                onSettingsClicked = {},
                onDebugOptionsClicked = {},
                onSignoutClicked = {}
            ),
            showSearchBar = true,
            showTopBarDebugEnvironment = true,
            topBarDebugString = "STAGING"
        )
    }

    /**
     * AutoMirrored arrow flips in right-to-left layouts; unlike the other icons, its content
     * description is the literal "Search" instead of a string resource.
     */
    val lambda_2: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            "Search",
            tint = AlloyTheme.colors.tertiary_07_900
        )
    }

    /**
     * Both this icon and its accessibility label come from shared sources, so the label follows
     * the app's current locale.
     */
    val lambda_3: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Search,
            stringResource(R.string.search_projects),
            tint = AlloyTheme.colors.tertiary_07_900
        )
    }

    /**
     * Uses a drawable resource through painterResource rather than a vector from the Icons set.
     */
    val lambda_4: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_knob),
            stringResource(R.string.menu_debug),
            tint = AlloyTheme.colors.tertiary_07_900
        )
    }

    /**
     * Vertical three-dot icon with a localized label.
     */
    val lambda_5: @Composable () -> Unit = {
        Icon(
            Icons.Filled.MoreVert,
            stringResource(R.string.more_options),
            tint = AlloyTheme.colors.tertiary_07_900
        )
    }

    /**
     * The RowScope receiver means these lambdas can only be invoked inside a row scope, such as a
     * row-based item slot.
     */
    val lambda_6: @Composable RowScope.() -> Unit = {
        AlloyText.AlloyTextView(stringResource(R.string.menu_refresh))
    }

    val lambda_7: @Composable RowScope.() -> Unit = {
        AlloyText.AlloyTextView(stringResource(R.string.menu_sync))
    }

    val lambda_8: @Composable RowScope.() -> Unit = {
        AlloyText.AlloyTextView(stringResource(R.string.send_feedback))
    }

    val lambda_9: @Composable RowScope.() -> Unit = {
        AlloyText.AlloyTextView(stringResource(R.string.settings))
    }

    /**
     * Same single-label pattern as the four lambdas above, for the sign-out text.
     */
    val lambda_10: @Composable RowScope.() -> Unit = {
        AlloyText.AlloyTextView(stringResource(R.string.menu_sign_out))
    }
}
