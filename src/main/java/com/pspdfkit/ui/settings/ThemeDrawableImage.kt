/*
 * Holds a drawable resource id and shows it as a composable image when invoked.
 */
package com.pspdfkit.ui.settings

import androidx.compose.runtime.Composable
import com.pspdfkit.ui.settings.components.ImageView

@Suppress("FunctionName")
internal class ThemeDrawableImage(private val themeDrawable: Int) {
  @Composable
  operator fun invoke() {
    ImageView(drawableRes = themeDrawable)
  }
}
