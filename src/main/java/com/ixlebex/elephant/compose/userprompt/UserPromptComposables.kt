/*
 * Draws a rounded dark-gray prompt box that holds an optional icon for the prompt type, a message,
 * a row of tappable action labels and an optional dismiss icon, all taken from a
 * UserPromptPresentation. UserPrompt maps the presentation's type and text through getIconForType
 * and getStringForText. It then splits the actions into one Dismiss action and the rest, and turns
 * them into clickable items with createUserPromptCTAItems and createUserPromptDismissItem, passing
 * the actionReceiver along. Tapping an item runs its onSelected lambda. The box width is capped by
 * getWidth according to isTablet.
 */
package com.ixlebex.elephant.compose.userprompt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.UserPromptAction
import com.ixlebex.elephant.uistate.UserPromptPresentation
import com.ixlebex.elephant.uistate.UserPromptText
import com.ixlebex.elephant.uistate.UserPromptType
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Only an upper bound: UserPrompt uses it as the maximum of widthIn with a 0.dp minimum, so short
 * prompts stay narrower than 300.dp or 400.dp.
 */
@Composable
fun getWidth(isTablet: Boolean) = if (isTablet) 400.dp else 300.dp

/**
 * Only Error has an icon; every other type returns null, which makes UserPrompt skip the leading
 * image.
 */
@Composable
fun getIconForType(type: UserPromptType): ImageVector? {
    return when (type) {
        UserPromptType.Error -> Theme.icons.error
        else -> null
    }
}

/**
 * Maps only these three texts to theme strings.
 */
@Composable
fun getStringForText(text: UserPromptText): String {
    return when (text) {
        UserPromptText.PinOffscreen -> Theme.strings.pinOffscreen
        UserPromptText.TapToCreateIssue -> Theme.strings.tapToCreateIssue
        UserPromptText.P2PMeasureBegin -> Theme.strings.p2pMeasureBegin
        else -> ""
    }
}

@Composable
fun UserPrompt(
    modifier: Modifier = Modifier,
    isTablet: Boolean,
    userPromptPresentation: UserPromptPresentation,
    actionReceiver: ActionReceiver<ElephantAction>,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.DarkGray)
            .widthIn(
                min = 0.dp,
                max = getWidth(isTablet),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = 6.dp,
                vertical = 6.dp,
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon is the first child of the Row, so it sits before the message.
            getIconForType(userPromptPresentation.type)?.let { imageVector ->
                Image(
                    imageVector = imageVector,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
            // A weight with fill = false makes the message be measured after the unweighted
            // children, so a long message shrinks to leave room for the actions and dismiss icon
            // inside the capped width, while a short one keeps its natural width.
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .weight(1F, fill = false),
                text = getStringForText(userPromptPresentation.text),
                color = Color.White,
                style = Theme.typography.body,
            )

            // Dismiss is pulled out to become a separate icon at the row's end; all other actions
            // keep their order as text labels. If Dismiss appears more than once, one icon is
            // still shown, and a null actions list shows neither.
            val actions = mutableListOf<UserPromptAction>()
            var dismissAction: UserPromptAction? = null

            userPromptPresentation.actions?.let {
                it.forEach { action ->
                    if (action != UserPromptAction.Dismiss) {
                        actions.add(action)
                    } else {
                        dismissAction = action
                    }
                }
            }
            if (actions.isNotEmpty()) {
                val ctaItems = createUserPromptCTAItems(
                    actions,
                    actionReceiver,
                )
                // For actions [A, B] the row shows A, a "|" separator, B, then an 8.dp spacer
                // before the dismiss icon.
                ctaItems.forEach { ctaItem ->
                    Text(
                        modifier = Modifier
                            .clickable {
                                ctaItem.onSelected()
                            }
                            .padding(vertical = 2.dp),
                        text = ctaItem.text,
                        color = Color.White,
                        style = Theme.typography.body,
                    )

                    // Separator between items, none after the last one.
                    if (ctaItem != ctaItems.last()) {
                        Text(
                            modifier = Modifier
                                .padding(
                                    horizontal = 3.dp, vertical = 2.dp
                                ),
                            text = "|",
                            color = Color.White,
                            style = Theme.typography.body,
                        )
                    } else {
                        // Trailing space after the last item.
                        Spacer(
                            modifier = Modifier.width(8.dp)
                        )
                    }
                }
            }

            // Drawn after the action labels, so the dismiss icon is always the last element in the
            // row.
            dismissAction?.let { action ->
                val item = createUserPromptDismissItem(action, actionReceiver)

                Image(
                    modifier = Modifier.clickable {
                        item.onSelected()
                    },
                    imageVector = item.image,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }
    }
}
