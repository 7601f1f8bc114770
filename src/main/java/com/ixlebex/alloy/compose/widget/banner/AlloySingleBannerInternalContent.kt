/*
 * Emits the children of a single-line banner: an optional leading icon, the text, and an optional
 * close button. Each child is tagged with a layoutId that matches AlloySingleBannerConstraints.
 * Colours are read from the two State holders during composition, so a change in either state
 * recomposes the affected children. The same enabled flag goes to every child.
 */
package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * This is a class that holds all the Composable functions needed for the
 * implementation of Text, Icons and Button within a Single Line Banner.
 */
internal class AlloySingleBannerInternalContent(
    private val icon: Painter?,
    private val enabled: Boolean,
    private val text: String,
    private val textStyle: TextStyle,
    private val maxLines: Int,
    private val isClosable: Boolean,
    private val onClose: () -> Unit,
    private val iconColorDelegate: State<AlloyStateColors>,
    private val textColorDelegate: State<AlloyStateColors>
) {

    /**
     * Only a layout that reads these layoutIds, such as a ConstraintLayout built from
     * AlloySingleBannerConstraints, positions the emitted children.
     */
    @Composable
    fun invoke() {
        // A null icon emits nothing, so no composable carries "iconLeftId".
        icon?.run {
            AlloyImage.AlloyIconView(
                painter = this,
                modifier = Modifier
                    .requiredSize(Dimens.spacingL)
                    .layoutId("iconLeftId"),
                tint = iconColorDelegate.value,
                enabled = enabled
            )
        }
        // maxLines limits the text's height, while the constraints set its width.
        AlloyText.AlloyTextView(
            text = text,
            modifier = Modifier.layoutId("titleId"),
            style = textStyle,
            color = textColorDelegate.value,
            enabled = enabled,
            maxLines = maxLines
        )
        // When isClosable is false, no button is emitted and onClose cannot be triggered from
        // here.
        if (isClosable) {
            // requiredSize holds the button at Dimens.spacingL even when incoming constraints
            // differ, and enabled set to false blocks clicks from reaching onClose.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .requiredSize(Dimens.spacingL)
                    .layoutId("closeIconId"),
                enabled = enabled
            ) {
                // The close glyph uses the same iconColorDelegate as the leading icon, so both
                // follow the same state colours.
                AlloySingleBannerCloseContent(enabled, iconColorDelegate)
            }
        }
    }
}
