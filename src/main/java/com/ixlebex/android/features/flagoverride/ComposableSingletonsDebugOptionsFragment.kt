/*
 * Defines three fixed composable lambdas as top-level values: a hint text, a cancel icon and a
 * resource-based description, which callers can pass as slot content.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.android.R

internal val lambda_1: @Composable () -> Unit = {
  AlloyText.AlloyTextView("Type flag name")
}

/**
 * rememberVectorPainter keeps the painter across recompositions instead of rebuilding it each
 * time.
 */
internal val lambda_2: @Composable () -> Unit = {
  AlloyImage.AlloyIconView(rememberVectorPainter(image = Icons.Filled.Cancel))
}

/**
 * The LazyItemScope receiver limits this lambda to use as item content inside a lazy list.
 */
internal val lambda_3: @Composable() LazyItemScope.() -> Unit = {
  val text1 = stringResource(id = R.string.flag_overrides_description)
  AlloyText.AlloyTextView(text1)
}
