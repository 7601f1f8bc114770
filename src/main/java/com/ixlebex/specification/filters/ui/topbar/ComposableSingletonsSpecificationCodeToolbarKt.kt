/*
 * Holds three composable lambdas as shared values. Two of them draw nothing: one runs with a
 * RowScope receiver and one takes no receiver. The third draws a gray back-arrow icon.
 */
package com.ixlebex.specification.filters.ui.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint

object `ComposableSingletons$SpecificationCodeToolbarKt` {
  internal val `lambda-1`: @Composable RowScope.() -> Unit = @Composable {
  }

  internal val `lambda-2`: @Composable () -> Unit = @Composable {
  }

  internal val `lambda-3`: @Composable () -> Unit = @Composable {
    // rememberVectorPainter keeps the same painter for this vector across recompositions.
    val icon = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack)
    AlloyImage.AlloyIconView(painter = icon, tint = AlloyTint.gray)
  }
}
