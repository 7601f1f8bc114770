/*
 * Holds the inputs of a non-collapsible banner and, when invoked, forwards each one unchanged to
 * AlloyBannerFoundation.AlloySingleBannerInternal.
 */
package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

private class AlloySingleBannerContent(
    private val text: String,
    private val onClose: (() -> Unit),
    private val icon: Painter?,
    private val maxLines: Int,
    private val bannerColor: AlloyBannerColors,
    private val textStyle: TextStyle,
    private val isClosable: Boolean,
    private val enabled: Boolean
) {
    @Composable
    fun invoke() {
        // icon may be null and is passed on as leftIcon. The class adds no state or logic of its
        // own beyond this one call.
        AlloyBannerFoundation.AlloySingleBannerInternal(
            text = text,
            onClose = onClose,
            leftIcon = icon,
            maxLines = maxLines,
            bannerColor = bannerColor,
            textStyle = textStyle,
            isClosable = isClosable,
            enabled = enabled
        )
    }
}
