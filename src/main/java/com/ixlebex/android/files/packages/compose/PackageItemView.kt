/*
 * Draws one tappable row for a package: a top line with the display id and the name, a second line
 * with the last update time, a small bar and the file count, and a full-width divider at the
 * bottom. The whole row passes the model's uid, which may be null, to onClick. ConstraintLayout
 * positions the texts against each other. Two packed horizontal chains keep each line's pieces
 * next to each other. The bottom divider sits at the parent's bottom and sets where the second
 * line ends.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.packages.PackageItemModel
import com.ixlebex.android.files.R
import com.ixlebex.pgfoundation.PackageUid

@Composable
fun PackageItemView(packageModel: PackageItemModel, onClick: (PackageUid?) -> Unit) {
    // The click handler is on the outer modifier, so a tap anywhere in the padded row reports
    // packageModel.uid.
    val modifier = Modifier
        .combinedClickable(onClick = { onClick(packageModel.uid) })
        .fillMaxWidth()
        .padding(horizontal = Dimens.spacingM)

    ConstraintLayout(modifier = modifier) {
        /** Display ID Label **/
        val (packageId, name, modifyText, divider, bottomDivider, resourceCount) = createRefs()

        AlloyText.AlloyTextView(
            text = "#${packageModel.displayId}  ",
            Modifier.constrainAs(packageId) {
                // The id is the top anchor: the name and the second line are placed relative to
                // it.
                top.linkTo(parent.top, margin = Dimens.spacingM)
                // A bias of 0 pushes the id to the start side of the space between the parent
                // start and the name.
                linkTo(parent.start, name.start, bias = 0f)
            },
            style = AlloyTextStyle.headLineBold,
            color = AlloyTextColor.secondary,
        )

        /** Package Name Label **/
        AlloyText.AlloyTextView(
            text = packageModel.name,
            Modifier.constrainAs(name) {
                top.linkTo(packageId.top)
                // Dimension.preferredWrapContent lets the name shrink below its natural width when
                // it would pass the parent end, so the one-line ellipsis can take effect.
                linkTo(packageId.end, parent.end, bias = 0f)
                bottom.linkTo(packageId.bottom)
                width = Dimension.preferredWrapContent
            },
            style = AlloyTextStyle.headLineBold,
            color = AlloyTextColor.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        /** Last Update Date Label **/
        AlloyText.AlloyTextView(
            stringResource(
                R.string.item_update_time,
                DateConstants.getDateTimeFormat(LocalContext.current)
                    .format(packageModel.updatedAt.unixMillis()),
            ),
            Modifier.constrainAs(modifyText) {
                // The spacingXXS gap below the id row separates the two lines.
                top.linkTo(packageId.bottom, margin = Dimens.spacingXXS)
                // Tying the bottom to the divider above spacingM makes the second line, and with
                // it the row height, end spacingM above the bottom divider.
                bottom.linkTo(bottomDivider.top, margin = Dimens.spacingM)
                linkTo(parent.start, divider.start, bias = 0f)
                width = Dimension.preferredWrapContent
            },
            style = AlloyTextStyle.body,
            color = AlloyTextColor.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        /** Divider */
        Box(
            modifier = Modifier
                .width(PackageDimens.dividerWidth)
                .height(Dimens.spacingS)
                .padding(horizontal = Dimens.spacingXS)
                .background(AlloyTheme.colors.tertiary_07_200)
                .constrainAs(divider) {
                    // Top and bottom links to the update text center this short bar vertically on
                    // the second line.
                    linkTo(modifyText.end, packageId.start)
                    top.linkTo(modifyText.top)
                    bottom.linkTo(modifyText.bottom)
                },
        )

        /**  Total Files Info Label **/
        val infoText =
            if (packageModel.resourceCount == 0) {
                // A count of 0 gets its own no_files string instead of the plural resource.
                stringResource(R.string.no_files)
            } else {
                // The count is passed twice, once to choose the plural form and once as the format
                // argument, so 3 selects the form for 3 and puts 3 into the text.
                pluralStringResource(
                    R.plurals.package_total_files,
                    packageModel.resourceCount,
                    packageModel.resourceCount,
                )
            }

        AlloyText.AlloyTextView(
            infoText,
            Modifier.constrainAs(resourceCount) {
                top.linkTo(modifyText.top)
                // endMargin keeps the count spacingM away from the parent end, and bias 0 keeps it
                // toward the start.
                linkTo(divider.end, parent.end, endMargin = Dimens.spacingM, bias = 0f)
                bottom.linkTo(modifyText.bottom)
            },
            style = AlloyTextStyle.body,
            color = AlloyTextColor.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The packed chain keeps the update time, the bar and the count side by side.
        createHorizontalChain(
            modifyText,
            divider,
            resourceCount,
            chainStyle = ChainStyle.Packed,
        )
        // This chain packs the id and the name together, so the name follows the id's trailing
        // spaces.
        createHorizontalChain(packageId, name, chainStyle = ChainStyle.Packed)

        Divider(
            Modifier.constrainAs(bottomDivider) {
                // The divider is linked only at its start and bottom, so it sits on the row's
                // bottom edge.
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            color = AlloyTheme.colors.tertiary_07_100,
        )
    }
}
