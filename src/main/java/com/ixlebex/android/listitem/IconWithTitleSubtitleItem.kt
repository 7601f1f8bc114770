/*
 * Contract for list rows drawing an icon, optional tint color, title and subtitle.
 */
package com.ixlebex.android.listitem

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

interface IconWithTitleSubtitleItem : ListItem {
    @get:DrawableRes
    val iconRes: Int
    @get:ColorInt
    val iconColorInt: Int?
    val title: String
    val subtitle: String
}
