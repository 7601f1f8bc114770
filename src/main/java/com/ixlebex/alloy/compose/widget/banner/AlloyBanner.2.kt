package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

@Composable
fun AlloyBannerCollapsableSingleLinePreview() {
    // rememberSaveable keeps both flags across configuration changes; the banner starts expanded
    // with beta mode off.
    var expandedState by rememberSaveable { mutableStateOf(true) }
    var betaModeEnabled by rememberSaveable { mutableStateOf(false) }
    AlloyTheme(isDarkTheme = false) {
        Box(Modifier.width(640.dp)) {
            // The action toggles betaModeEnabled, which swaps both message and action text;
            // collapse and expand only flip expandedState, which is passed back as expanded.
            AlloyBanner.AlloyBannerCollapsableSingleLine(
                message = if (betaModeEnabled) "BETA viewer turned on" else "Want better zoom experience?",
                actionMessage = if (betaModeEnabled) "Leave BETA" else "Try on BETA viewer!",
                onCollapseClick = { expandedState = false },
                onExpandClick = { expandedState = true },
                onActionClick = { betaModeEnabled = !betaModeEnabled },
                expanded = expandedState
            )
        }
    }
}
