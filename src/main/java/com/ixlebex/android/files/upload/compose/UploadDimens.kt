/*
 * Constants for the upload UI: an alpha, two window scale fractions, a 60dp title height, and a
 * title weight and line cap.
 */
package com.ixlebex.android.files.upload.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object UploadDimens {
    const val BACKGROUND_ALPHA = 0.6f

    val UPLOAD_TITLE_HEIGHT: Dp = 60.dp

    const val WINDOW_WIDTH_SCALE = 0.6f
    const val WINDOW_HEIGHT_SCALE = 0.8f
    const val TITLE_WEIGHT = 1.0f
    const val TITLE_MAX_LINES = 1
}
