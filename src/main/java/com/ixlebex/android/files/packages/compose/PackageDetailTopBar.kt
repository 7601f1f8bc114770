/*
 * Draws the top bar of a package detail screen as a ConstraintLayout holding an optional back
 * button, a one-line title from displayId with an optional one-line subtitle from name, a sort
 * toggle and an about button. All state is supplied by the caller: the sort order, whether the
 * sort popup is shown and whether the info dialog is shown. Clicks go back through callbacks or
 * through showPackageInfoDialog on the dependencies taken from LocalPackagesDependencies. When
 * name is non-empty the title and subtitle form a packed vertical chain; otherwise the title alone
 * is centred vertically.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.domain.packages.PackageItemModel
import com.ixlebex.android.files.AlloyIconButton
import com.ixlebex.android.files.R
import com.ixlebex.android.files.packages.mobius.PackageFilesSortOrder
import com.ixlebex.android.files.packages.mobius.PackageUserInfo

/**
 * splitMode hides the back button, a null model hides both the about button and its dialog, and
 * showSortIcon hides the whole sort row; info is only passed on to the dialog.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PackageDetailTopBar(
    model: PackageItemModel?,
    info: PackageUserInfo?,
    splitMode: Boolean = false,
    showPopMenu: Boolean = false,
    name: String,
    displayId: String,
    order: PackageFilesSortOrder = PackageFilesSortOrder.ASCEND,
    navigateBack: () -> Unit,
    sortFilesHandler: (PackageFilesSortOrder) -> Unit,
    sortButtionClick: () -> Unit,
    sortMenuOnDismissRequest: () -> Unit,
    showSortIcon: Boolean = true,
    isPackageDetailInfoDlgVisible: Boolean = false
) {
    // Read once per composition, so the about click and both dialog callbacks use the same
    // dependencies instance.
    val packagesDependencies = LocalPackagesDependencies.current
    ConstraintLayout(
        Modifier
            .combinedClickable(onClick = {})
            .fillMaxWidth()
            .height(PackageDimens.topBarHeight)
            .padding(horizontal = Dimens.spacingM)
    ) {
        // All five references are created even when their composables are skipped, so constraints
        // must avoid linking to an absent one, as the checks at the title bottom and the sort end
        // do.
        val (backRef, titleRef, subTitleRef, sortRef, aboutRef) = createRefs()
        if(!splitMode) {
            AlloyIconButton(
                resId = R.drawable.ic_material_back_button,
                onClick = navigateBack,
                modifier = Modifier.constrainAs(backRef) {
                    linkTo(parent.top, parent.bottom)
                    start.linkTo(parent.start)
                }
            )
        }
        Box(
            modifier = Modifier
                .padding(horizontal = PackageDimens.topBarSpacing)
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    // With an empty name the subtitle is not composed, so the title links to the
                    // parent bottom instead and is centred between top and bottom.
                    if (name.isEmpty()) {
                        bottom.linkTo(parent.bottom)
                    } else {
                        bottom.linkTo(subTitleRef.top)
                    }
                    // The title is centred across the full width, not placed after the back
                    // button, so showing or hiding that button does not move it.
                    linkTo(parent.start, parent.end)
                },
            contentAlignment = Alignment.TopStart
        ) {
            AlloyText.AlloyTextView(
                text = displayId,
                style = AlloyTextStyle.headLineBold,
                maxLines = 1,
                color = AlloyTextColor.primary,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Uses the same condition as the title's bottom link and the final chain, so all three
        // agree on whether a subtitle exists.
        if (name.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(horizontal = PackageDimens.topBarSpacing)
                    .constrainAs(subTitleRef) {
                        linkTo(
                            top = titleRef.bottom,
                            bottom = parent.bottom
                        )
                        linkTo(
                            start = parent.start,
                            end = parent.end
                        )
                    },
                contentAlignment = Alignment.TopStart
            ) {
                AlloyText.AlloyTextView(
                    text = name,
                    style = AlloyTextStyle.body,
                    maxLines = 1,
                    color = AlloyTextColor.primary,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        if (showSortIcon) {
            Row(
                modifier = Modifier.constrainAs(sortRef) {
                    linkTo(parent.top, parent.bottom)
                    // With a model the sort row sits one spacingM to the left of the about button;
                    // without one it takes the parent end itself.
                    if (model != null) end.linkTo(aboutRef.start, margin = Dimens.spacingM) else end.linkTo(parent.end)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Used as an expression, this when must cover every sort order, so adding a new
                // order needs its own icon here.
                val sortDrawable = when (order) {
                    PackageFilesSortOrder.ASCEND -> R.drawable.ic_sort_up
                    PackageFilesSortOrder.DESCEND -> R.drawable.ic_sort_down
                }
                AlloyIconButton(
                    resId = sortDrawable,
                    onClick = sortButtionClick,
                )
                // The popup is composed only while the caller sets showPopMenu; choosing an item
                // and dismissing both report back through the callbacks.
                if (showPopMenu) {
                    val popUpOnDismissRequest: () -> Unit = sortMenuOnDismissRequest
                    val onItemClicked: (PackageFilesSortOrder) -> Unit = sortFilesHandler
                    PackageDetailSortOptions(onItemClicked, popUpOnDismissRequest)
                }
            }
        }

        if (model != null) {
            AlloyIconButton(
                resId = R.drawable.ic_about,
                onClick = { packagesDependencies.showPackageInfoDialog(isVisible = true, packageItem = model) },
                modifier = Modifier.constrainAs(aboutRef) {
                    linkTo(parent.top, parent.bottom)
                    end.linkTo(parent.end)
                }
            )

            if (isPackageDetailInfoDlgVisible) {
                PackageInfoDialog(
                    model = model,
                    userInfo = info,
                    onDismissRequest = { packagesDependencies.showPackageInfoDialog(isVisible = false) },
                    onCancel = { packagesDependencies.showPackageInfoDialog(isVisible = false) }
                )
            }
        }

        if (name.isNotEmpty()) {
            // The packed chain keeps title and subtitle together as a pair centred vertically; it
            // is built only when the subtitle exists.
            createVerticalChain(titleRef, subTitleRef, chainStyle = ChainStyle.Packed)
        }
    }
}
