/*
 * Provides a composable lambda that draws a given painter through AlloyImage, filling all
 * available space.
 */
package com.ixlebex.alloy.compose.widget.avatar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.ixlebex.alloy.compose.widget.image.AlloyImage

/**
 * ContentScale.Crop keeps the painter's aspect ratio and trims overflowing edges instead of
 * leaving empty bands.
 */
internal val lambda1 = @Composable { painter: Painter ->
    AlloyImage.AlloyImageView(
      painter,
      Modifier.fillMaxSize(),
      ContentScale.Crop
    )
  }
