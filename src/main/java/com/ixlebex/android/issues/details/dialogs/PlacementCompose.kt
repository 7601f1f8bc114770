/*
 * Shows a full-width column of one or two tappable option rows, each made of a tinted icon
 * followed by a text label. Both rows are built the same way from caller-supplied drawable and
 * string resource IDs, and a tap runs that row's click lambda. The second row is drawn only when
 * showSecButton is true.
 */
package com.ixlebex.android.issues.details.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * The resource parameters must be valid drawable and string IDs, because they are resolved during
 * composition. The second-row parameters are still required even when that row is hidden.
 */
@Composable
fun PlacementBottomSheetContent(
    @DrawableRes firstButtonIconRes: Int,
    @StringRes firstButtonStringRes: Int,
    firstButtonOnClick: () -> Unit,
    @DrawableRes secButtonIconRes: Int,
    @StringRes secButtonStringRes: Int,
    secButtonOnClick: () -> Unit,
    showSecButton: Boolean = true
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Because clickable comes before padding, the padded area is part of the tap target. The
        // label's fillMaxWidth stretches the row across the column, so the full width is tappable.
        Row(
            modifier = Modifier
                .clickable { firstButtonOnClick() }
                .padding(Dimens.spacingL),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The content description is null, so accessibility services skip the icon and read
            // only the label.
            Icon(
                painterResource(firstButtonIconRes),
                null,
                tint = AlloyTheme.colors.tertiary_07_700
            )
            // The label is padded on both sides, while the second row's label is padded only at
            // the start.
            AlloyText.AlloyTextView(
                text = stringResource(firstButtonStringRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spacingXL),
                textAlign = TextAlign.Start
            )
        }
        // When this is false, the second row's resources are never resolved and its lambda is
        // never attached.
        if (showSecButton) {
            Row(
                modifier = Modifier
                    .clickable{ secButtonOnClick() }
                    .padding(Dimens.spacingL),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painterResource(secButtonIconRes),
                    null,
                    tint = AlloyTheme.colors.tertiary_07_700
                )
                AlloyText.AlloyTextView(
                    text = stringResource(secButtonStringRes),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = Dimens.spacingXL),
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
