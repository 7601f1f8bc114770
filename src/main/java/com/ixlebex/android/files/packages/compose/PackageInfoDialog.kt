/*
 * Shows a package's details in a modal dialog as a scrollable list of title/value rows, grouped
 * into three sections separated by shaded bars. PackageInfoDialog builds two lists of DetailInfo
 * from the model and the optional user info. It hands each entry to PackageInfoItem and draws thin
 * dividers between the rows of a section, but none after the last row. A last section holds the
 * resource count on its own. The header and the cancel button stay fixed, and only the middle
 * column scrolls.
 */
package com.ixlebex.android.files.packages.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.files.R
import com.ixlebex.android.domain.packages.PackageItemModel
import com.ixlebex.android.files.packages.mobius.PackageUserInfo

/**
 * Lays out one row: a title on the left and, on the right, an optional icon, the subtitle and,
 * when given, a description on a second line.
 */
@Composable
fun PackageInfoItem(
    title: String,
    subTitle: String,
    description: String,
    @DrawableRes icon: Int?
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingM)
    ) {
        val (titleTextRef, valueTextRef) = createRefs()

        // The title's width is capped at 30% of the screen width, so on a 400dp-wide screen it can
        // be at most 120dp; a longer title wraps instead of crowding out the value.
        AlloyText.AlloyTextView(
            title,
            Modifier
                .widthIn(max = (LocalConfiguration.current.screenWidthDp * .3).dp)
                .constrainAs(titleTextRef) {
                    top.linkTo(parent.top)
                    // The title is linked between the parent's start and the value's start, and
                    // the value is linked between the title's end and the parent's end, so the
                    // chain at the bottom can place both as a pair.
                    linkTo(
                        parent.start,
                        valueTextRef.start
                    )
                    // wrapContent sizes the title to its text, up to the widthIn cap above.
                    width = Dimension.wrapContent
                },
            style = AlloyTextStyle.headLineBold,
            color = AlloyTextColor.primary
        )

        Row(
            modifier = Modifier
                .padding(start = Dimens.spacingM)
                .constrainAs(valueTextRef) {
                    // The value is top-aligned with the title, so the first lines of multi-line
                    // entries line up.
                    top.linkTo(titleTextRef.top)
                    linkTo(
                        titleTextRef.end,
                        parent.end
                    )
                    // preferredWrapContent wraps the value's content but lets it shrink to the
                    // space between the title's end and the parent's end, so long values wrap
                    // instead of overflowing the row.
                    width = Dimension.preferredWrapContent
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null icon draws no image and adds no spacing.
            if (icon != null) {
                AlloyImage.AlloyIconView(
                    iconResId = icon,
                    modifier = Modifier.padding(end = Dimens.spacingXXS)
                )
            }
            // The subtitle is drawn in the primary color, and the description follows in the
            // secondary color on its own line.
            val text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = AlloyTextColor.primary.color(true).value
                    )
                ) {
                    append(subTitle)
                }

                // An empty description adds no newline, so the value stays a single line.
                if (description.isNotEmpty()) {
                    append("\n")
                    withStyle(
                        style = SpanStyle(
                            color = AlloyTextColor.secondary.color(true).value
                        ), block = {
                            append(description)
                        })
                }
            }
            // A value with a description, such as a creator with a company name, is aligned to the
            // end; a single-line value is aligned to the start.
            Text(
                text = text,
                textAlign = if (description.isNotEmpty()) TextAlign.End else TextAlign.Start,
                style = AlloyTextStyle.body
            )
        }

        // SpreadInside pins the title to the left edge and the value to the right edge, with the
        // free space between them.
        createHorizontalChain(titleTextRef, valueTextRef, chainStyle = ChainStyle.SpreadInside)
    }
}

/**
 * Builds the dialog's content from the model and the optional user info, and wires
 * onDismissRequest to the dialog and onCancel to the button.
 */
@Composable
fun PackageInfoDialog(
    model: PackageItemModel,
    userInfo: PackageUserInfo?,
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit
) {
    // The first section holds the id prefixed with "#", the name, the lock state with a matching
    // icon, and the description, where a null description becomes "".
    val metaInfos = arrayListOf(
        DetailInfo(stringResource(id = R.string.package_id), "#${model.displayId}"),
        DetailInfo(stringResource(id = R.string.package_name), model.name),
        DetailInfo(
            title = stringResource(id = R.string.package_is_locked),
            subTitle = stringResource(id = if (model.isLocked) R.string.package_locked else R.string.package_unlocked),
            iconRes = if (model.isLocked) R.drawable.ic_lock else R.drawable.ic_lock_unlock
        ),
        DetailInfo(stringResource(id = R.string.description), model.description ?: ""),
    )

    // When userInfo or its creator or updater is null, the value and the company line both become
    // "", so the row shows only its title. Each date is formatted from epoch millis with the
    // context's date-time format.
    val updateInfos = arrayListOf(
        DetailInfo(
            stringResource(id = R.string.package_created_by),
            userInfo?.createdBy?.toDisplayStringWithUserStatus(
                    LocalContext.current.resources
                ) ?: "",
            userInfo?.createdBy?.company?.name ?: ""
        ),
        DetailInfo(
            stringResource(id = R.string.package_created_on),
            DateConstants.getDateTimeFormat(LocalContext.current).format(model.createdAt.unixMillis())
        ),
        DetailInfo(
            stringResource(id = R.string.package_updated_by),
            userInfo?.updatedBy?.toDisplayStringWithUserStatus(
                LocalContext.current.resources
            ) ?: "",
            userInfo?.updatedBy?.company?.name ?: ""
        ),
        DetailInfo(
            stringResource(id = R.string.package_updated_on),
            DateConstants.getDateTimeFormat(LocalContext.current).format(model.updatedAt.unixMillis())
        )
    )

    Dialog(onDismissRequest = onDismissRequest) {
        // The card takes 90% of the available height. Padding comes before clip, so the inset lies
        // outside the card. Clip comes before background, so the white fill follows the rounded
        // corners.
        Column(
            modifier = Modifier
                .fillMaxHeight(.9f)
                .padding(horizontal = Dimens.spacingM)
                .clip(RoundedCornerShape(Dimens.spacingXXS))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AlloyText.AlloyTextView(
                stringResource(R.string.package_details),
                modifier = Modifier
                    .padding(Dimens.spacingM)
                    .fillMaxWidth(),
                style = AlloyTextStyle.h2,
                color = AlloyTextColor.primary,
                textAlign = TextAlign.Center
            )

            AlloyDivider.AlloyHorizontalDivider()

            // weight(1f) gives this column all the height left after the header, the dividers and
            // the button, so the button stays visible while the column scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                metaInfos.forEachIndexed { index, detailInfo ->
                    PackageInfoItem(detailInfo.title, detailInfo.subTitle, detailInfo.description, detailInfo.iconRes)
                    // Dividers go only between rows: with four items, one follows each of indices
                    // 0, 1 and 2.
                    if (index != metaInfos.size - 1) {
                        AlloyDivider.AlloyHorizontalDivider(
                            modifier = Modifier.padding(horizontal = Dimens.spacingM)
                        )
                    }
                }

                SectionDivider()

                updateInfos.forEachIndexed { index, detailInfo ->
                    PackageInfoItem(detailInfo.title, detailInfo.subTitle, detailInfo.description, detailInfo.iconRes)
                    if (index != updateInfos.size - 1) {
                        AlloyDivider.AlloyHorizontalDivider(
                            modifier = Modifier.padding(horizontal = Dimens.spacingM)
                        )
                    }
                }

                SectionDivider()

                // The last section is a single row with no description and no icon.
                PackageInfoItem(
                    stringResource(R.string.package_detail_total_files),
                    model.resourceCount.toString(),
                    "",
                    null
                )
            }

            AlloyDivider.AlloyHorizontalDivider()

            CancelButton(onCancel)
        }
    }
}

/**
 * Places a flat cancel button at the end of a full-width box.
 */
@Composable
fun CancelButton(onCancel: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(vertical = Dimens.spacingXXS)
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        AlloyButton.AlloyButtonFlat(
            onClick = onCancel, text = stringResource(R.string.cancel)
        )
    }
}

/**
 * Draws a full-width bar of PackageDimens.sectionSpacing height in a theme tint, used between the
 * dialog's sections.
 */
@Composable
fun SectionDivider() {
    Box(
        modifier = Modifier
            .height(PackageDimens.sectionSpacing)
            .fillMaxWidth()
            .background(color = AlloyTheme.colors.tertiary_07_050)
    )
}
