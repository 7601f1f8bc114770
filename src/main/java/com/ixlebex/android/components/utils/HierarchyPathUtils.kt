package com.ixlebex.android.components.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R

// Chevron drawn between path segments; the segment text is ignored.
internal val hierarchyPathChevron: @Composable (String) -> Unit = {
    Image(
        painterResource(R.drawable.ic_chevron_right),
        "",
        modifier = Modifier.fillMaxSize(),
        colorFilter = ColorFilter.tint(color = AlloyTheme.colors.textPrimary),
    )
}
