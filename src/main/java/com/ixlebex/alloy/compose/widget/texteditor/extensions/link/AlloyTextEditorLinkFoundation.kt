/*
 * Provides two stateless layouts for editing a link: a title row with an optional trailing next
 * icon above two full-width outline buttons, and two labelled single-line fields between dividers
 * above one action button. Callers own all text and enabled state, passing current strings in and
 * receiving edits and clicks through lambdas, so typed text appears only when the caller feeds the
 * new value back. Both layouts build their rows with the private helpers at the bottom. The
 * file-wide opt-in covers the experimental minimum touch target local that the trailing icon
 * switches off.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.ixlebex.alloy.compose.widget.texteditor.extensions.link

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Shared composable building blocks for link editing content.
 */
internal object AlloyTextEditorLinkFoundation {
    /**
     * Height of the empty spacer after the last button in the two-button layout. Padding on an
     * otherwise sizeless Spacer gives it exactly this height.
     */
    private val LINK_BOTTOM_PADDING = 42.dp
    /**
     * Trailing spacer height for the settings layout, used the same way as the value above.
     */
    private val LINK_SETTINGS_BOTTOM_PADDING = 74.dp

    /**
     * Stacks the title row, two outline buttons and a trailing gap, always in that order. A null
     * onTrailingIconClick hides the icon, and the title then fills the row through its weight.
     */
    @Composable
    internal fun AlloyLinkContent(
        label: String,
        firstActionText: String,
        secondActionText: String,
        modifier: Modifier = Modifier,
        onTrailingIconClick: (() -> Unit)? = null,
        onFirstActionClick: () -> Unit,
        onSecondActionClick: () -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AlloyLinkRowNavigationItem(
                text = label,
                modifier = Modifier.fillMaxWidth(),
                onTrailingIconClick = onTrailingIconClick,
            )

            // A sizeless Spacer padded on top takes spacingM of height, so it works as a fixed
            // vertical gap.
            Spacer(modifier = Modifier.padding(top = Dimens.spacingM))

            AlloyButton.AlloyButtonOutline(
                modifier = Modifier.fillMaxWidth(),
                text = firstActionText,
                onClick = onFirstActionClick
            )

            Spacer(modifier = Modifier.padding(top = Dimens.spacingM))

            AlloyButton.AlloyButtonOutline(
                modifier = Modifier.fillMaxWidth(),
                text = secondActionText,
                onClick = onSecondActionClick
            )

            // Adds the 42dp bottom gap inside the column rather than through the caller's
            // modifier.
            Spacer(modifier = Modifier.padding(bottom = LINK_BOTTOM_PADDING))
        }
    }

    /**
     * buttonEnabled defaults to false, so the action button stays disabled unless the caller
     * enables it.
     */
    @Composable
    internal fun AlloyLinkSettingsContent(
        firstLabel: String,
        secondLabel: String,
        firstValue: String,
        secondValue: String,
        buttonText: String,
        onButtonClick: () -> Unit,
        onFirstValueChange: (String) -> Unit,
        onSecondValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        buttonEnabled: Boolean = false
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This field is always disabled, so the user cannot type into it and
            // onFirstValueChange is not triggered from it. It only shows the value the caller
            // passes.
            AlloyLinkSettingsRowItem(
                label = firstLabel,
                value = firstValue,
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                onValueChange = onFirstValueChange,
            )

            AlloyDivider.AlloyHorizontalDivider()

            // Only the second field accepts input, and each edit goes to onSecondValueChange.
            AlloyLinkSettingsRowItem(
                label = secondLabel,
                value = secondValue,
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                onValueChange = onSecondValueChange,
            )

            AlloyDivider.AlloyHorizontalDivider()

            Spacer(modifier = Modifier.padding(bottom = Dimens.spacingM))

            // Only the pressed container color is overridden here, and every other color comes
            // from the outlined defaults.
            AlloyButton.AlloyButtonOutline(
                modifier = Modifier.fillMaxWidth(),
                text = buttonText,
                enabled = buttonEnabled,
                colors = AlloyButtonDefaultColors.outlinedButtonColors(
                    pressedContainerColor = AlloyTheme.colors.tertiary_08_700,
                ),
                onClick = onButtonClick
            )

            Spacer(modifier = Modifier.padding(bottom = LINK_SETTINGS_BOTTOM_PADDING))
        }
    }

    /**
     * The only call site never passes enabled, so it is true there. When set, it controls both the
     * icon button and the icon's look.
     */
    @Composable
    private fun AlloyLinkRowNavigationItem(
        text: String,
        modifier: Modifier = Modifier,
        onTrailingIconClick: (() -> Unit)? = null,
        enabled: Boolean = true,
    ) {
        Row(
            modifier = modifier.padding(vertical = Dimens.spacingM),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AlloyText.AlloyTextView(
                text = text,
                modifier = Modifier.weight(1f),
                style = AlloyTextStyle.headLineBold,
            )

            // The icon and its button are composed only when a click callback is given.
            onTrailingIconClick?.let {
                // Turning the enforcement off stops IconButton from growing to the minimum touch
                // size, so the row height follows the text and its padding.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    IconButton(onTrailingIconClick, enabled = enabled) {
                        AlloyImage.AlloyIconView(
                            modifier = Modifier.padding(start = Dimens.spacingXXS),
                            painter = rememberVectorPainter(Icons.AutoMirrored.Rounded.NavigateNext),
                            tint = AlloyTint.gray,
                            enabled = enabled,
                        )
                    }
                }
            }
        }
    }

    /**
     * The label and the field each use weight(1f), so they split the row width evenly whatever its
     * size.
     */
    @Composable
    private fun AlloyLinkSettingsRowItem(
        label: String,
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        // Read during composition, so the draw lambda below captures a plain color value.
        val strokeColor = AlloyTheme.colors.borderSecondary

        Row(
            modifier = modifier.padding(vertical = Dimens.spacingS),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AlloyText.AlloyTextView(
                text = label,
                modifier = Modifier.weight(1f),
                style = AlloyTextStyle.headLineBold,
            )

            // The text is held to one line and aligned to the end, so values line up against the
            // right edge of the field.
            BasicTextField(
                value = value,
                modifier = Modifier.weight(1f),
                enabled = enabled,
                onValueChange = onValueChange,
                textStyle = AlloyTextStyle.headline.copy(textAlign = TextAlign.End),
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Box(
                        // Draws a 1dp underline along the bottom edge of the field
                        modifier = Modifier.drawWithContent {
                            // The content is drawn first, so the underline paints over any text
                            // that reaches the bottom edge.
                            drawContent()
                            // The stroke is centered on a y of height minus 1dp. At density 2 with
                            // a height of 40px, y is 38 and the 2px stroke covers 37 to 39, just
                            // above the bottom edge.
                            drawLine(
                                color = strokeColor,
                                start = Offset(0f, size.height - 1.dp.toPx()),
                                end = Offset(size.width, size.height - 1.dp.toPx()),
                                strokeWidth = 1.dp.toPx()
                            )
                        },
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The Box aligns CenterEnd, so a short value sits at the end, matching
                        // TextAlign.End.
                        innerTextField()
                    }
                },
            )
        }
    }
}
