/*
 * Draws a full-width header for a configuration screen: an optional back icon at the left edge,
 * the title in the centre and a flat "done" button at the right edge, all stacked in one Box. The
 * caller owns all state. Clicks go out through the two callbacks, and the caller's flag alone sets
 * whether the done button is enabled.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assetspt.R

@Composable
fun ConfigurationTitle(
    title: String,
    showBackArrow: Boolean,
    onBackClicked: () -> Unit,
    doneButtonEnabled: Boolean,
    onDoneClicked: () -> Unit
) {
    // Each child sets its own alignment, so the three elements are layered in the Box rather than
    // laid out in a row, and the contentAlignment is overridden for all of them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.spacingXXS),
        contentAlignment = Alignment.TopStart
    ) {
        // When showBackArrow is false the icon is not composed at all, and the title stays centred
        // because its position doesn't depend on its siblings.
        if (showBackArrow) {
            // Padding comes after clickable, so it lies inside the clickable area and the touch
            // target is larger than the icon itself.
            Image(
                painter = painterResource(id = R.drawable.ic_material_back_button),
                contentDescription = stringResource(id = R.string.go_back),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(
                        onClick = { onBackClicked() }
                    )
                    .padding(Dimens.spacingS)
            )
        }
        AlloyText.AlloyTextView(
            text = title,
            style = AlloyTextStyle.headLineBold,
            modifier = Modifier.align(Alignment.Center)
        )

        // onDoneClicked is passed on directly, while the back icon wraps its callback in a lambda.
        AlloyButton.AlloyButtonFlat(
            text = stringResource(id = R.string.lbs_done),
            onClick = onDoneClicked,
            enabled = doneButtonEnabled,
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}
