/*
 * Lays out one drawer row as a Material button whose content is a constraint layout holding a
 * single-line title, an optional value and an optional trailing chevron. After layout, the row
 * writes its own measured size into state, and the title's maximum width is taken from that state.
 * The value fills the space between the title's end and either the chevron or the row's end.
 * Values that isUrl accepts go to DrawerLinkValue together with onLinkClick; all other values go
 * to DrawerTextValue.
 */
package com.ixlebex.elephant.compose.drawer

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.utils.isUrl
import com.ixlebex.elephant.utils.pxToDp

/**
 * When onClick is null, the button still receives a click handler, but it is an empty lambda that
 * does nothing.
 */
@SuppressLint("ComposeUnstableReceiver")
@Composable
internal fun DrawerItemPropertyContent(
    title: String,
    value: String?,
    onLinkClick: (String) -> Unit,
    showChevron: Boolean,
    onClick: (() -> Unit)? = null
) {
    // The content gets a RowScope receiver because it is passed as the button's content slot.
    val content: @Composable RowScope.() -> Unit = {
        var containerSize by remember { mutableStateOf(Size.Zero) }
        val dimensions = Theme.dimensions

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensions.spacingM)
                .onGloballyPositioned { coordinates ->
                    containerSize = coordinates.size.toSize()
                }
        ) {
            // All three references are created on every composition, even when the value or
            // chevron they would constrain is not shown.
            val (titleRef, valueRef, chevronRef) = createRefs()

            // containerSize starts at Size.Zero, so the title's maximum width is 0 until
            // onGloballyPositioned stores the real size and triggers recomposition. For example, a
            // 400 px wide container caps the title at 300 px, converted to dp.
            Text(
                text = title,
                style = Theme.typography.headlineBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // Linking both top and bottom to the parent centres the title vertically
                        // in the row.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    // The title takes at most three quarters of the measured container width
                    .widthIn(max = (containerSize.width * 0.75f).pxToDp())
            )
            Spacer(modifier = Modifier.width(dimensions.spacingM))

            // With a null value, nothing occupies valueRef and the row shows only the title and,
            // if requested, the chevron.
            if (value != null) {
                if (value.isUrl()) {
                    DrawerLinkValue(
                        modifier = Modifier
                            .constrainAs(valueRef) {
                                start.linkTo(titleRef.end)
                                // Ending at the chevron when it is shown keeps the link from
                                // overlapping the icon.
                                end.linkTo(if (showChevron) chevronRef.start else parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                // fillToConstraints bounds the value to the span between the
                                // title's end and the chevron's start (or the parent's end when
                                // there is no chevron), so long values cannot push the chevron out.
                                width = Dimension.fillToConstraints
                            },
                        value = value,
                        onLinkClick = onLinkClick
                    )
                } else {
                    // Plain values get the same constraints as links, but no link callback.
                    DrawerTextValue(
                        modifier = Modifier
                            .constrainAs(valueRef) {
                                start.linkTo(titleRef.end)
                                end.linkTo(if (showChevron) chevronRef.start else parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.fillToConstraints
                            },
                        value = value
                    )
                }
            }

            // The chevron is pinned to the parent's end and centred vertically. When it is hidden,
            // the value stretches to the parent's end instead.
            if (showChevron) {
                Image(
                    imageVector = Icons.Rounded.ChevronRight,
                    modifier = Modifier
                        .constrainAs(chevronRef) {
                            bottom.linkTo(parent.bottom)
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Theme.colors.charcoal900)
                )
            }
        }
    }

    Button(
        onClick = onClick ?: {},
        content = content
    )
}
