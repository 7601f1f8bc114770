/*
 * Renders referenced assets in Compose. There is a full row, with client id, an optional system
 * badge, category, status and a trailing icon. A list stacks those rows with dividers between
 * them, and a compact variant drops the category and trailing icon. In every variant the status is
 * a colored line badge when the model has a status color, and plain body text otherwise. Passing a
 * remove callback decides whether a row's trailing icon opens a remove menu or shows a chevron,
 * and tapping a row reports its asset to the click callback.
 */
package com.ixlebex.android.components.references.compose.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.android.domain.assets.models.UIAssetListModel

/**
 * Sets the tap target of the overflow icon; the padding added after size is inside these 42dp, so
 * the drawn glyph is smaller.
 */
private val DefaultIconSize = 42.dp

/**
 * Uses ConstraintLayout so the id row can stretch up to the trailing icon while category and
 * status stack below it; the container has no end padding because each trailing icon adds its own.
 */
@Composable
fun ReferencedAsset(
    asset: UIAssetListModel,
    clickListener: (UIAssetListModel) -> Unit,
    removeClickListener: ((UIAssetListModel) -> Unit)? = null
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { clickListener(asset) }
            .padding(
                start = Dimens.spacingM,
                top = Dimens.spacingM,
                bottom = Dimens.spacingM
        )
    ) {
        // Remembered inside this row's content, so each row tracks whether its own menu is open.
        var showingDropDown by remember { mutableStateOf(false) }
        // rightIconRef is constrained in both branches below, so the id row's end link always has
        // a target.
        val (assetClientRef, categoryNameRef, statusRef, rightIconRef) = createRefs()

        Row(
            modifier = Modifier
                .constrainAs(assetClientRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(rightIconRef.start)
                    // With fillToConstraints the row spans from the parent start to the icon's
                    // start, so a long id wraps and ellipsizes instead of running under the icon.
                    width = Dimension.fillToConstraints
                },
            verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, false) caps the text at the remaining width without forcing it to
                // fill it, so the badge sits right after a short id and stays visible after a long
                // one, which is cut after three lines.
                AlloyText.AlloyTextView(
                    text = asset.clientAssetId,
                    modifier = Modifier
                        .weight(1f, false)
                        .padding(end = Dimens.spacingXS),
                    style = AlloyTextStyle.headLineBold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                if (asset.isSystem) {
                    AlloyBadge.AlloyBadgeOutline(stringResource(R.string.asset_referenced_system))
                }
            }

        // Only the top is linked, so horizontally the text sits at the layout's start; a null
        // category still yields an empty text that keeps its vertical padding.
        AlloyText.AlloyTextView(
            text = asset.categoryName ?: "",
            modifier = Modifier
                .constrainAs(categoryNameRef) {
                    top.linkTo(assetClientRef.bottom)
                }
                .padding(vertical = Dimens.spacingXS),
            style = AlloyTextStyle.body
        )

        // Both branches attach to statusRef under the category, so only the look of the status
        // changes, not its position.
        if (asset.statusColor != null) {
            AlloyBadge.AlloyBadgeLine(
                text = asset.status ?: "",
                modifier = Modifier
                    .constrainAs(statusRef) {
                        top.linkTo(categoryNameRef.bottom)
                    },
                color = ComposeStatusColors.parseColor(asset.statusColor)
            )
        } else {
            AlloyText.AlloyTextView(
                text = asset.status ?: "",
                modifier = Modifier
                    .constrainAs(statusRef) {
                        top.linkTo(categoryNameRef.bottom)
                    },
                style = AlloyTextStyle.body
            )
        }

        // A remove callback swaps the chevron for an overflow icon with a one-item menu.
        if(removeClickListener != null) {
            Box(
                modifier = Modifier
                    .constrainAs(rightIconRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(end = Dimens.spacingXS)
            ) {
                AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_more_vertical,
                    modifier = Modifier
                        .size(DefaultIconSize)
                        .clickable {
                            // The menu closes again on dismissal or after the item is chosen.
                            showingDropDown = true
                        }
                        .padding(Dimens.spacingXS)
                )
                DropdownMenu(expanded = showingDropDown,
                    onDismissRequest = {
                        showingDropDown = false
                    }) {
                    // Calls the remove callback first, then closes the menu.
                    DropdownMenuItem(
                        onClick = {
                            removeClickListener(asset)
                            showingDropDown = false
                        }
                    ) {
                        ReferenceRemoveLabel()
                    }
                }
            }
        } else {
            // The chevron has no click handler of its own; taps fall through to the row's
            // clickable.
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_chevron_right,
                modifier = Modifier
                    .constrainAs(rightIconRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(end = Dimens.spacingM)
            )
        }
    }
}

@Composable
fun ReferencedAssets(
    items: List<UIAssetListModel>?,
    onItemClicked: (UIAssetListModel) -> Unit,
    onRemoveItemClicked: ((UIAssetListModel) -> Unit)? = null
) {
    // A null list renders nothing, and every row gets the same two callbacks; for three items
    // dividers follow indexes 0 and 1 only, since index must be below 2.
    items?.forEachIndexed { index, item ->
        ReferencedAsset(
            asset = item,
            clickListener = onItemClicked,
            removeClickListener = onRemoveItemClicked)
        // do not add a divider at the bottom of the list
        if (index < items.size - 1) {
            Divider(modifier = Modifier.padding(horizontal = Dimens.spacingXS), color = Color.LightGray)
        }
    }
}

/**
 * Same id row and status as ReferencedAsset but in a plain Column, with no outer padding, category
 * or removal.
 */
@Composable
fun MinimalReferencedAsset(asset: UIAssetListModel, clickListener: (UIAssetListModel) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { clickListener(asset) }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            AlloyText.AlloyTextView(
                text = asset.clientAssetId,
                modifier = Modifier
                    .weight(1f, false)
                    .padding(end = Dimens.spacingXS, bottom = Dimens.spacingXS),
                style = AlloyTextStyle.headLineBold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            if (asset.isSystem) {
                AlloyBadge.AlloyBadgeOutline(stringResource(R.string.asset_referenced_system))
            }
        }
        // Unlike the full row these status views carry no modifier, so they take their own width
        // under the id row.
        if (asset.statusColor != null) {
            AlloyBadge.AlloyBadgeLine(
                text = asset.status ?: "",
                color = ComposeStatusColors.parseColor(asset.statusColor)
            )
        } else {
            AlloyText.AlloyTextView(
                text = asset.status ?: "",
                style = AlloyTextStyle.body
            )
        }
    }
}
