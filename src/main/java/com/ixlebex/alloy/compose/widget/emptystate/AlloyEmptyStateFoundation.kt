/*
 * Renders an empty-state block: an optional image, a title, an optional description and an
 * optional flat button, stacked in a horizontally centered column. The internal entry point takes
 * plain values. It wraps each one that is present in a composable slot and passes the slots to a
 * private layout, which invokes them from top to bottom. A null image, description or button text
 * becomes a null slot, so neither that element nor its spacer is emitted. Fixed sizes set the
 * image to 100 by 100 dp, cap the title and description widths at 320 dp and give the button a 320
 * dp width.
 */
package com.ixlebex.alloy.compose.widget.emptystate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens

object AlloyEmptyStateFoundation {

    private val EmptyStateTitleMaxWidth = 320.dp
    private val EmptyStateDescriptionMaxWidth = 320.dp
    private val EmptyStateButtonWidth = 320.dp
    private val EmptyStateImageWidth = 100.dp
    private val EmptyStateImageHeight = 100.dp

    @Composable
    internal fun AlloyEmptyState(
        modifier: Modifier,
        title: String,
        image: Painter? = null,
        description: String? = null,
        buttonText: String? = null,
        onButtonClick: () -> Unit = {}
    ) {
        // This call goes to the private overload because the arguments are composable lambdas, not
        // strings. The image, title and description slots each end with a medium spacer, so gaps
        // appear only between elements that are actually shown.
        AlloyEmptyState(
            modifier = modifier,
            image = image?.let {
                {
                    AlloyEmptyStateImage(image)
                    Spacer(Modifier.height(Dimens.spacingM))
                }
            },
            title = {
                AlloyEmptyStateTitle(text = title)
                Spacer(Modifier.height(Dimens.spacingM))
            },
            description = description?.let {
                {
                    AlloyEmptyStateDescription(text = description)
                    Spacer(Modifier.height(Dimens.spacingM))
                }
            },
            button = buttonText?.let { {
                AlloyEmptyStateButton(
                    text = buttonText,
                    onClick = onButtonClick
                )
            } }
        )
    }

    @Composable
    private fun AlloyEmptyState(
        modifier: Modifier = Modifier,
        image: @Composable (() -> Unit)? = null,
        title: @Composable (() -> Unit)? = null,
        description: @Composable (() -> Unit)? = null,
        button: @Composable (() -> Unit)? = null
    ) {
        // fillMaxWidth is chained after the caller's modifier, so the column always spans the
        // available width and centers its children inside that width.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This fixed order of invocation decides the vertical order, whatever order the
            // arguments were given in.
            image?.invoke()
            title?.invoke()
            description?.invoke()
            button?.invoke()
        }
    }

    @Composable
    private fun AlloyEmptyStateImage(image: Painter) {
        AlloyImage.AlloyImageView(
            painter = image,
            modifier = Modifier.size(
                EmptyStateImageWidth, EmptyStateImageHeight
            )
        )
    }

    @Composable
    private fun AlloyEmptyStateTitle(text: String) {
        AlloyText.AlloyTextView(
            text = text,
            modifier = Modifier.widthIn(max = EmptyStateTitleMaxWidth),
            style = AlloyTextStyle.h2,
            color = AlloyTextColor.primary
        )
    }

    @Composable
    private fun AlloyEmptyStateDescription(text: String) {
        // The description is centered and capped at 320 dp, so long text wraps into centered lines
        // instead of stretching across the screen.
        AlloyText.AlloyTextView(
            text = text,
            modifier = Modifier.widthIn(max = EmptyStateDescriptionMaxWidth),
            style = AlloyTextStyle.body,
            textAlign = TextAlign.Center,
            color = AlloyTextColor.secondary
        )
    }

    @Composable
    private fun AlloyEmptyStateButton(text: String, onClick: () -> Unit) {
        // The button gets a fixed width rather than the maximum width used for the text, so its
        // size does not depend on the length of its label.
        AlloyButton.AlloyButtonFlat(
            text = text,
            modifier = Modifier.width(EmptyStateButtonWidth),
            onClick = onClick
        )
    }
}
