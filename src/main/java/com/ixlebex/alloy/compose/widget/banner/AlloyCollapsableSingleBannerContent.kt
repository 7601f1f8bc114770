/*
 * Composes the children of the collapsible banner. When expanded it shows a title, an optional
 * call-to-action button and a close button; when collapsed it shows only a chevron expand button.
 * Each child carries a layoutId that AlloyCollapsableBannerConstraints uses to position it. The
 * close and chevron buttons only call onCollapse or onExpand, because isExpanded is fixed for each
 * instance and the caller has to supply content with the new flag.
 */
package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Every input is a constructor value. textColor and iconColor are State objects read through
 * .value inside invoke, so a change to them recomposes the composables that read them.
 */
internal class AlloyCollapsableSingleBannerContent(
    private val isExpanded: Boolean,
    private val text: String,
    private val enabled: Boolean,
    private val textStyle: TextStyle,
    private val callToActionText: String?,
    private val onCollapse: () -> Unit,
    private val onExpand: () -> Unit,
    private val textColor: State<AlloyStateColors>,
    private val onCallToActionClicked: () -> Unit,
    private val callToActionColor: Color,
    private val iconColor: State<AlloyStateColors>
) {
    @Composable
    fun invoke() {
        // The branch decides which layout ids exist. Expanded emits titleId, an optional
        // callToActionId and closeIconId; collapsed emits only expandIconId.
        if (isExpanded) {
            // The title text takes at most half of the width of the parent container
            AlloyText.AlloyTextView(
                text = text,
                modifier = Modifier
                    .layoutId("titleId")
                    .fillMaxWidth(fraction = 0.5f),
                enabled = enabled,
                style = textStyle,
                color = textColor.value,
                maxLines = 2
            )
            // With a null callToActionText no callToActionId child is composed, so the title and
            // close button render without it.
            if (callToActionText != null) {
                // The zero contentPadding removes TextButton's default inner padding, so the text
                // sits directly on the edges the constraints assign.
                TextButton(
                    onClick = onCallToActionClicked,
                    modifier = Modifier
                        .layoutId("callToActionId"),
                    enabled = enabled,
                    contentPadding = PaddingValues(Dimens.none)
                ) {
                    // The call-to-action uses callToActionColor when enabled and the theme's
                    // tertiary text color when disabled, not textColor. It is limited to one
                    // end-aligned line.
                    AlloyText.AlloyTextView(
                        text = callToActionText,
                        enabled = enabled,
                        style = textStyle,
                        color = AlloyStateColorsDefault.colors(
                            enabledColor = callToActionColor,
                            disabledColor = AlloyTheme.colors.textTertiary
                        ),
                        textAlign = TextAlign.End,
                        maxLines = 1
                    )
                }
            }
            // requiredSize fixes the button at Dimens.spacingL whatever the incoming constraints
            // are, and the icon fills that box through fillMaxSize.
            IconButton(
                onClick = onCollapse,
                modifier = Modifier
                    .requiredSize(Dimens.spacingL)
                    .layoutId("closeIconId"),
                enabled = enabled
            ) {
                AlloyImage.AlloyIconView(
                    painter = rememberVectorPainter(Icons.Rounded.Close),
                    modifier = Modifier.fillMaxSize(),
                    tint = iconColor.value,
                    enabled = enabled
                )
            }
        } else {
            // In the collapsed state only this chevron is shown. It has the same size, tint and
            // enabled handling as the close button, but calls onExpand.
            IconButton(
                onClick = onExpand,
                modifier = Modifier
                    .requiredSize(Dimens.spacingL)
                    .layoutId("expandIconId"),
                enabled = enabled
            ) {
                AlloyImage.AlloyIconView(
                    painter = rememberVectorPainter(Icons.Rounded.ChevronRight),
                    modifier = Modifier.fillMaxSize(),
                    tint = iconColor.value,
                    enabled = enabled
                )
            }
        }
    }
}
