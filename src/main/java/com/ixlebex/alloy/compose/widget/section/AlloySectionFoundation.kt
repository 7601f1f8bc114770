/*
 * Draws section headers and footers as a full-width coloured row of text, with an optional
 * trailing icon on the right. The large header, compact header and footer each choose a text style
 * and preset padding, resolve the background colour from the useLightColor flag, and pass
 * everything to AlloySection. AlloySection lets the text fill whatever width the icon leaves, cuts
 * it to three lines with an ellipsis, and adds the icon only when a painter is given. The icon
 * becomes a button only when a click callback is also given, and the enabled flag reaches the
 * text, the icon and the button alike.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.ixlebex.alloy.compose.widget.section

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * This class is internal to Alloy.
 */
internal object AlloySectionFoundation {

    /**
     * Denote compact dimension for section
     */
    private val CompactVerticalDimen = 2.dp

    /**
     * Top gap of the footer, kept smaller than the spacingM used on its other sides.
     */
    private val FooterTopDimen = 6.dp

    /**
     * Maximum number of lines shown for a section text
     */
    private const val MAX_LINES = 3

    /**
     * Headline-bold header with spacingM on the start, top and end and only spacingXS below, so it
     * sits closer to the content that follows. The caller's modifier is chained after the preset
     * padding, so it adds to that padding rather than replacing it.
     */
    @Composable
    internal fun AlloySectionHeaderLarge(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        backgroundColor: AlloySectionColor = AlloySectionColorsDefault.colors(),
        trailingIcon: Painter? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        useLightColor: Boolean = true,
        enabled: Boolean = true,
    ) {
        // The background is resolved here from the useLightColor flag and its current value is
        // read, so AlloySection receives a plain Color.
        AlloySection(
            text = text,
            textStyle = AlloyTextStyle.headLineBold,
            backgroundColor = backgroundColor.backgroundColor(useLightColor).value,
            trailingIcon = trailingIcon,
            onIconClick = onTrailingIconClick,
            modifier = Modifier
                .padding(start = Dimens.spacingM, top = Dimens.spacingM, end = Dimens.spacingM, bottom = Dimens.spacingXS)
                .then(modifier),
            enabled = enabled
        )
    }

    /**
     * Same style as the large header but with spacingM on both sides and 2dp above and below, for
     * dense lists.
     */
    @Composable
    internal fun AlloySectionHeaderCompact(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        backgroundColor: AlloySectionColor = AlloySectionColorsDefault.colors(),
        trailingIcon: Painter? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        useLightColor: Boolean = true,
        enabled: Boolean = true,
    ) {
        AlloySection(
            text = text,
            textStyle = AlloyTextStyle.headLineBold,
            backgroundColor = backgroundColor.backgroundColor(useLightColor).value,
            trailingIcon = trailingIcon,
            onIconClick = onTrailingIconClick,
            modifier = Modifier
                .padding(
                    horizontal = Dimens.spacingM,
                    vertical = CompactVerticalDimen
                )
                .then(modifier),
            enabled = enabled
        )
    }

    /**
     * Caption-style footer that never shows an icon, because it always passes null for both the
     * painter and the click callback.
     */
    @Composable
    internal fun AlloySectionFooter(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        backgroundColor: AlloySectionColor = AlloySectionColorsDefault.colors(),
        useLightColor: Boolean = true,
        enabled: Boolean = true,
    ) {
        AlloySection(
            text = text,
            textStyle = AlloyTextStyle.caption,
            backgroundColor = backgroundColor.backgroundColor(useLightColor).value,
            trailingIcon = null,
            onIconClick = null,
            modifier = Modifier
                .padding(start = Dimens.spacingM, top = FooterTopDimen, end = Dimens.spacingM, bottom = Dimens.spacingM)
                .then(modifier),
            enabled = enabled
        )
    }

    /**
     * Composable to layout section texts.
     */
    @Composable
    internal fun AlloySection(
        text: AnnotatedString,
        textStyle: TextStyle,
        backgroundColor: Color,
        trailingIcon: Painter?,
        onIconClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        // The background is applied before the modifier that carries the padding, so the padded
        // area is filled with the section colour as well. Swapping this order would leave the
        // padding transparent.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text only the width left over once the icon is measured, so
            // long text wraps and ellipsizes instead of pushing the icon off screen. The spacingXS
            // end gap is added only when an icon follows; without one it is 0dp.
            AlloyText.AlloyTextView(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(end = if (trailingIcon != null) Dimens.spacingXS else 0.dp),
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = MAX_LINES,
                enabled = enabled
            )
            // With a null painter nothing is drawn here, and onIconClick is ignored even if it was
            // set.
            if (trailingIcon != null) {
                AlloySectionTrailingIcon(
                    trailingIcon = trailingIcon,
                    onIconClick = onIconClick,
                    enabled = enabled
                )
            }
        }
    }

    @Composable
    private fun AlloySectionTrailingIcon(
        trailingIcon: Painter,
        onIconClick: (() -> Unit)?,
        enabled: Boolean,
    ) {
        // Allow the trailing icon to be tighter than material's minimum touch target size
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // With no callback the icon is drawn as plain decoration, with no button or click
            // handling around it.
            if (onIconClick != null) {
                // When enabled is false, the button ignores clicks, and the same flag still goes
                // to the icon view.
                IconButton(
                    onClick = onIconClick,
                    enabled = enabled
                ) {
                    AlloyImage.AlloyIconView(
                        painter = trailingIcon,
                        tint = AlloyTint.gray,
                        enabled = enabled
                    )
                }
            } else {
                AlloyImage.AlloyIconView(
                    painter = trailingIcon,
                    tint = AlloyTint.gray,
                    enabled = enabled
                )
            }
        }
    }
}
