package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint

/**
 * rememberVectorPainter keeps the search icon's painter across recompositions. The tint is always
 * gray.
 */
private val lambda1: @Composable () -> Unit =
    {
        AlloyImage.AlloyIconView(
            painter = rememberVectorPainter(Icons.Filled.Search),
            tint = AlloyTint.gray,
        )
    }
