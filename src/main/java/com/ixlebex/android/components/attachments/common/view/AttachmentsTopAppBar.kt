/*
 * Draws a Material top bar with a back arrow, a one-line title and up to three optional icon
 * buttons, all tinted with the theme's primary icon color on the theme background. Visibility and
 * behaviour are set separately: each Boolean flag decides whether its button is composed, and the
 * matching nullable callback decides what a tap does. A button that is shown without a callback
 * still renders, but tapping it does nothing.
 */
package com.ixlebex.android.components.attachments.common.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R

/**
 * Top app bar for attachments: a back button, the title and the optional
 * info, open externally and remove buttons.
 */
@Composable
fun AttachmentsTopAppBar(
    title: String,
    showRemove: Boolean,
    showInfo: Boolean,
    showOpenExternally: Boolean,
    onBackClicked: () -> Unit,
    onInfoClicked: (() -> Unit)? = null,
    onRemoveClicked: (() -> Unit)? = null,
    onOpenExternallyClicked: (() -> Unit)? = null
) {
    TopAppBar(
        backgroundColor = AlloyTheme.colors.background
    ) {
        // The back button has no flag and is always composed, which is why its callback is the
        // only one that is required.
        IconButton(onClick = onBackClicked) {
            Image(
                painter = painterResource(id = R.drawable.common_ic_arrow_back_24),
                colorFilter = ColorFilter.tint(AlloyTheme.colors.iconPrimary),
                contentDescription = null
            )
        }
        // Weight 1f gives the title all width left after the back button and the action row, which
        // pushes the actions to the far end. Long titles are cut to one ellipsized line instead of
        // squeezing the buttons.
        AlloyText.AlloyTextView(
            text = title,
            modifier = Modifier.weight(1f),
            style = AlloyTextStyle.h2,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Optional actions, in order: info, open externally, remove.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // With showInfo true and onInfoClicked null, the safe call makes the tap a no-op
            // instead of failing.
            if (showInfo) {
                IconButton(
                    onClick = { onInfoClicked?.invoke() }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.common_ic_info_24),
                        colorFilter = ColorFilter.tint(AlloyTheme.colors.iconPrimary),
                        contentDescription = null
                    )
                }
            }
            if (showOpenExternally) {
                IconButton(
                    onClick = { onOpenExternallyClicked?.invoke() }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.attachments_common_open_externally),
                        colorFilter = ColorFilter.tint(AlloyTheme.colors.iconPrimary),
                        contentDescription = null
                    )
                }
            }
            // Composed last, so the remove button sits at the rightmost edge whenever it is shown.
            if (showRemove) {
                IconButton(
                    onClick = { onRemoveClicked?.invoke() }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.attachments_common_delete),
                        colorFilter = ColorFilter.tint(AlloyTheme.colors.iconPrimary),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * Sets all three flags to true but passes no action callbacks, so every button renders and none
 * responds. AlloyTheme must wrap the bar because the bar reads its colors from AlloyTheme.colors.
 */
@Composable
@Preview
private fun AttachmentsTopAppBarPreview() {
    AlloyTheme {
        AttachmentsTopAppBar(
            title = "title",
            showInfo = true,
            showRemove = true,
            showOpenExternally = true,
            onBackClicked = { }
        )
    }
}
