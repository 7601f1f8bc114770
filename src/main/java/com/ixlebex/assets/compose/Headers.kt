/*
 * Builds a Material top app bar tinted with the Alloy theme background, and a screen header that
 * fills it with a back arrow, caller-supplied actions and a large title. AssetStatisticsTopBar
 * passes its slots to Topbar, which forwards them to TopAppBar along with the theme color.
 */
package com.ixlebex.assets.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Tapping the arrow calls onBackClick, and actions are drawn in the bar's trailing row.
 */
@Composable
fun AssetStatisticsTopBar(
    title: String,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title text spans the full width with a 16 dp start inset and h2 style.
        Topbar(
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    // The AutoMirrored arrow flips direction in right-to-left layouts.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "")
                }
            },
            actions = actions,
            title = {
                AlloyText.AlloyTextView(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                    text = title,
                    style = AlloyTextStyle.h2
                )
            }
        )
    }
}

/**
 * By default every slot is empty and the elevation is the standard Material app bar elevation.
 * Callers cannot change the background, because it always comes from AlloyTheme.
 */
@Composable
fun Topbar(
    modifier: Modifier = Modifier,
    navigationIcon: @Composable() (() -> Unit) = {},
    actions: @Composable RowScope.() -> Unit = {},
    title: @Composable() (() -> Unit) = {},
    elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = AlloyTheme.colors.background,
        elevation = elevation,
    )
}
