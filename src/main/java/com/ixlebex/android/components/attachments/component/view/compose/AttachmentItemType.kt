/*
 * Defines two fixed attachment item sizes, and each size has its own ready-made size Modifier.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class AttachmentItemType(
    width: Dp,
    height: Dp
) {
    internal val width = width
    internal val height = height
    /**
     * Built once per object from the constructor values; Full is 44dp taller than Basic (210
     * against 166).
     */
    internal val modifier: Modifier = Modifier.size(width, height)

    object Basic : AttachmentItemType(152.dp, 166.dp)
    object Full : AttachmentItemType(152.dp, 210.dp)
}
