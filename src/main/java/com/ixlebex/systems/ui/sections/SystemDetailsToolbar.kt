/*
 * Draws a 56dp top bar for a system's detail screen. A fixed-height Column carries the theme
 * background, the top app bar elevation shadow and a raised z-index. It holds one Row with an
 * optional back icon followed by the system name, and both the icon and the Row's start padding
 * depend on whether backClickListener is null.
 */
package com.ixlebex.systems.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assets.R
import com.ixlebex.assets.ui.shared.TopBarIcon

/**
 * The modifier parameter is applied to the inner Row, not the outer Column, so callers cannot
 * change the bar's fixed height or shadow through it.
 */
@Composable
fun SystemDetailsToolbar(
    modifier: Modifier = Modifier,
    systemName: String,
    backClickListener: (() -> Unit)? = null
) {
    // zIndex(1f) draws the bar above siblings with a lower z-index in the same parent, so the bar
    // and its shadow sit on top of them.
    Column(
        modifier = Modifier
            .height(56.dp)
            .background(AlloyTheme.colors.background)
            .shadow(AppBarDefaults.TopAppBarElevation)
            .zIndex(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Start padding is spacingXXS when a back listener is given and spacingS otherwise; with a
        // null listener no icon is composed, so the title starts the Row.
        Row(
            modifier = modifier
                .fillMaxSize()
                .background(AlloyTheme.colors.background)
                .padding(
                    start = backClickListener?.let { Dimens.spacingXXS } ?: Dimens.spacingS
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            backClickListener?.let {
                TopBarIcon(
                    clickListener = it,
                    icon = R.drawable.ic_material_back_button,
                )
            }
            // The name stays on one line and is cut with an ellipsis when it is wider than the
            // space left after the icon.
            AlloyText.AlloyTextView(
                text = systemName,
                style = AlloyTextStyle.h2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )
        }
    }
}
