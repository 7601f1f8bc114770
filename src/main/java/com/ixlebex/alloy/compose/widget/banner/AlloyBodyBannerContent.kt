/*
 * Emits the children of a title-less banner: a body text and, only when closable, a close button
 * whose icon fills it. A second function emits just the close glyph for a single-line banner.
 * Neither function lays anything out itself, so a parent layout must find and place the children
 * by their layoutId tags. The enabled flag reaches every child, so text, button and icon change
 * their state together.
 */
package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.layoutId
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * Body banner without a title: the body text and, when closable, the close icon. The layoutIds
 * must match the references of the body constraints in AlloyBannerFoundation.
 */
@Composable
internal fun AlloyBodyBannerContent(
    body: String,
    enabled: Boolean,
    isClosable: Boolean,
    onClose: () -> Unit,
    textColor: AlloyStateColors,
    iconColor: AlloyStateColors
) {
    // Tagged "bodyId" so that the parent layout can pick out and place the text.
    AlloyText.AlloyTextView(
        text = body,
        modifier = Modifier.layoutId("bodyId"),
        enabled = enabled,
        style = AlloyTextStyle.body,
        color = textColor
    )
    // When not closable, no close child is emitted at all, so the parent finds only "bodyId".
    if (isClosable) {
        // requiredSize fixes the button at Dimens.spacingL even if the parent offers other
        // constraints. Its enabled flag also stops onClose from firing.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .requiredSize(Dimens.spacingL)
                .layoutId("closeIconId"),
            enabled = enabled
        ) {
            // fillMaxSize stretches the glyph over the button's fixed size. The same enabled flag
            // goes to the tint's colour state.
            AlloyImage.AlloyIconView(
                painter = rememberVectorPainter(Icons.Rounded.Close),
                modifier = Modifier.fillMaxSize(),
                tint = iconColor,
                enabled = enabled
            )
        }
    }
}

/**
 * The close glyph of a single line banner, in the colour state of its icons.
 */
@Composable
internal fun AlloySingleBannerCloseContent(
    enabled: Boolean,
    iconColor: State<AlloyStateColors>
) {
    // Reading iconColor.value here makes this composable recompose when that State changes. The
    // glyph fills whatever size its caller gives.
    AlloyImage.AlloyIconView(
        painter = rememberVectorPainter(Icons.Rounded.Close),
        modifier = Modifier.fillMaxSize(),
        tint = iconColor.value,
        enabled = enabled
    )
}
