/*
 * Describes one upload menu entry: its icon and label resources, its analytics source, and an
 * optional function yielding any value.
 */
package com.ixlebex.android.files.upload.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evrinex.analyticslib.UploadFileSource

data class UploadMenuItemData(
    @DrawableRes val iconRes: Int,
    @StringRes val stringRes: Int,
    val source: UploadFileSource,
    val intent: (() -> Any?)?,
)
