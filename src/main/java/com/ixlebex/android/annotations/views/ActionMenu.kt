/*
 * Draws a rounded popup toolbar of action buttons in one or two rows, with thin charcoal divider
 * lines between buttons and between rows. ActionMenu skips drawing when the list is empty and
 * otherwise hands it to MultiRowActionMenu. MultiRowActionMenu splits the list into at most two
 * rows. OptionsRow lays out each row as equal-width buttons. ActionButton draws each button: an
 * icon, an optional count badge and a title, with a background colour that shows while the button
 * is pressed. The three previews show five, four and three buttons.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.android.annotations.R
import kotlin.math.min

@Composable
fun MultiRowActionMenu(options: List<MenuItem.Button>) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .width(IntrinsicSize.Min)
            .background(colorResource(id = R.color.toolbar_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Five options are split 3/2; otherwise the first row holds at most two.
        val firstRowSize = if (options.size == 5) 3 else min(options.size, 2)
        // Worked splits: 5 gives 3 then 2; 4 gives 2 and 2; 3 gives 2 and 1; 1 gives a single row;
        // 6 gives 2 then 4. An empty list would produce one empty row, which is why ActionMenu
        // checks for emptiness first.
        OptionsRow(options.subList(0, firstRowSize))
        if (options.size > firstRowSize) {
            // Horizontal divider between the two rows, drawn only when a second row exists.
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.annotation_popup_divider_size))
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.charcoal_700))
            )
            OptionsRow(options.subList(firstRowSize, options.size))
        }
    }
}

@Composable
fun OptionsRow(options: List<MenuItem.Button>) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        options.forEachIndexed { index, option ->
            ActionButton(option, Modifier.weight(1f))
            // Dividers go only between neighbours, so n buttons get n - 1 vertical lines.
            if (index < options.size - 1) {
                Spacer(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.annotation_popup_divider_size))
                        .fillMaxHeight()
                        .background(colorResource(id = R.color.charcoal_700))
                )
            }
        }
    }
}

@Composable
fun ActionMenu(optionsList: List<MenuItem.Button>) {
    // Draws nothing at all for an empty list, so no empty rounded box is shown.
    if (optionsList.isNotEmpty()) {
        MultiRowActionMenu(optionsList)
    }
}

@Preview
@Composable
fun Preview5MultiRow() {
    MultiRowActionMenu(
        listOf(
            MenuItem.UpdateButton(
                title = R.string.edit_button_text,
                icon = R.drawable.ic_pencil
            ),
            MenuItem.UpdateButton(
                title = R.string.info_button_text,
                icon = R.drawable.ic_i_circle
            ),
            MenuItem.UpdateButton(
                title = R.string.delete_button_text,
                icon = R.drawable.ic_trash_can
            ),
            MenuItem.UpdateButton(
                title = R.string.publish_button_text,
                icon = R.drawable.ic_crown
            ),
            MenuItem.UpdateButton(
                title = R.string.unpublish_button_text,
                icon = R.drawable.ic_crown_strikethrough,
                count = 2,
                hideDisplayCount = false
            )
        )
    )
}

@Preview
@Composable
fun Preview4MultiRow() {
    MultiRowActionMenu(
        listOf(
            MenuItem.UpdateButton(
                title = R.string.edit_button_text,
                icon = R.drawable.ic_pencil
            ),
            MenuItem.UpdateButton(
                title = R.string.info_button_text,
                icon = R.drawable.ic_i_circle
            ),
            MenuItem.UpdateButton(
                title = R.string.delete_button_text,
                icon = R.drawable.ic_trash_can
            ),
            MenuItem.UpdateButton(
                title = R.string.unpublish_button_text,
                icon = R.drawable.ic_crown_strikethrough,
                count = 2,
                hideDisplayCount = true
            ),
        )
    )
}

@Preview
@Composable
fun Preview3MultiRow() {
    MultiRowActionMenu(
        listOf(
            MenuItem.UpdateButton(
                title = R.string.edit_button_text,
                icon = R.drawable.ic_pencil
            ),
            MenuItem.UpdateButton(
                title = R.string.delete_button_text,
                icon = R.drawable.ic_trash_can
            ),
            MenuItem.UpdateButton(
                title = R.string.publish_button_text,
                icon = R.drawable.ic_crown
            )
        )
    )
}

@Composable
fun ActionButton(option: MenuItem.Button, modifier: Modifier = Modifier) {
    // The interaction source is remembered so the same instance, and so the pressed state, lasts
    // across recompositions; the Button reports presses into it.
    val source = remember { MutableInteractionSource() }
    // While pressed is true the background switches from transparent to the blue pressed colour.
    // It goes back to transparent on release.
    val pressed by source.collectIsPressedAsState()
    Button(
        onClick = remember(option) { { option.onClick?.invoke() } },
        modifier = modifier,
        interactionSource = source,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(if (pressed) R.color.autodesk_blue else R.color.transparent)
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The icon area has a fixed 36dp height, so titles in one row line up even when a
            // button has no icon or no badge.
            Box(
                modifier = Modifier
                    .height(36.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                option.icon?.let { icon ->
                    val painter = painterResource(icon)
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(4.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                }
                // The badge appears only for a non-zero count that is not hidden. Preview5MultiRow
                // shows "2" on its last button, while Preview4MultiRow passes the same count with
                // hideDisplayCount true, so no badge appears.
                if (option.count != 0 && !option.hideDisplayCount) {
                    // The badge sits at the box's top end. The first 24dp start padding lies
                    // outside the circle background and so moves the badge rightward over the
                    // icon. The later 4dp paddings sit inside the circle and border, giving the
                    // number room on each side.
                    Text(
                        text = option.count.toString(),
                        modifier = Modifier
                            .padding(start = 24.dp)
                            .background(
                                colorResource(R.color.autodesk_blue_500),
                                CircleShape
                            )
                            .border(
                                1.dp, colorResource(R.color.toolbar_background),
                                CircleShape
                            )
                            .align(Alignment.TopEnd)
                            .padding(start = 4.dp, end = 4.dp),
                        color = Color.White
                    )
                }
            }
            // The title is optional; without one the button shows only the icon area.
            option.title?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.White,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
