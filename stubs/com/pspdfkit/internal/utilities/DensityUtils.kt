// Stand-in for the PSPDFKit PDF SDK's pxToDp helper (not served by Maven Central).
package com.pspdfkit.internal.utilities

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Pixels to dp at the given density. */
fun pxToDp(px: Float, density: Density): Dp = with(density) { px.toDp() }
