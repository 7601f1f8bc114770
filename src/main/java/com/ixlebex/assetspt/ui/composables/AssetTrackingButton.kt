/*
 * Renders one tappable action as an icon stacked over a label, both centred in a column, and calls
 * onClick when any part of the padded area is tapped. The caller passes in the modifier, so
 * outside sizing such as a row weight is applied before the click and padding.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens

@Composable
fun AssetTrackingButton(
    modifier: Modifier,
    @DrawableRes iconResId: Int,
    @StringRes textResId: Int,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch area includes the spacingS padding and not only
    // the icon and text inside it.
    Column(
        modifier = modifier
            .clickable { onClick() }
            .padding(Dimens.spacingS),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the icon's height is constrained here, to spacingXL, and it is tinted blue.
        AlloyImage.AlloyIconView(
            iconResId,
            modifier = Modifier
                .height(Dimens.spacingXL),
            AlloyTint.blue
        )
        AlloyText.AlloyTextView(
            stringResource(id = textResId),
            style = AlloyTextStyle.headline,
            color = AlloyTextColor.interactive
        )
    }
}
