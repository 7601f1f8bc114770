/*
 * Shows the sort menu for a package's files and reports the chosen PackageFilesSortOrder to the
 * caller. PackageDetailSortOptions builds a two-item dropdown, and PackageDetailSortMenuItem lays
 * out each item's icon and one-line title. The dropdown is always expanded, so the caller decides
 * when it appears by including this composable or leaving it out. Dismissal goes out through
 * onDismissRequest, and a selection goes out through onClick.
 */
package com.ixlebex.android.files.packages.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.files.R
import com.ixlebex.android.files.packages.mobius.PackageFilesSortOrder

@Composable
internal fun PackageDetailSortOptions(
    onClick: (order: PackageFilesSortOrder) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // With expanded fixed to true, nothing here closes the menu after a click, because onClick
    // only forwards the order. The "default" item maps to ASCEND and the "newest first" item maps
    // to DESCEND.
    DropdownMenu(
        expanded = true,
        onDismissRequest = onDismissRequest,
        content = {
            DropdownMenuItem(
                onClick = { onClick(PackageFilesSortOrder.ASCEND) },
                content = {
                    PackageDetailSortMenuItem(
                        R.drawable.ic_sort_default,
                        stringResource(R.string.package_sort_option_default),
                    )
                },
            )
            DropdownMenuItem(
                onClick = { onClick(PackageFilesSortOrder.DESCEND) },
                content = {
                    PackageDetailSortMenuItem(
                        R.drawable.ic_sort_newest_first,
                        stringResource(R.string.package_sort_option_newest_first),
                    )
                },
            )
        },
    )
}

/**
 * Draws the icon first, with 8dp of space after it, then the title in the primary headline style.
 */
@Composable
internal fun PackageDetailSortMenuItem(@DrawableRes iconRes: Int, title: String) {
    // The row has only vertical padding (Dimens.spacingS) and aligns to the top, so the icon and
    // text line up along their top edges.
    Row(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = Dimens.spacingS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        AlloyImage.AlloyIconView(
            iconResId = iconRes,
            modifier = Modifier.padding(end = 8.dp)
        )
        // Setting maxLines to 1 with Ellipsis cuts a long title short with an ellipsis instead of
        // wrapping it onto a second line.
        AlloyText.AlloyTextView(
            text = title,
            style = AlloyTextStyle.headline,
            color = AlloyTextColor.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
