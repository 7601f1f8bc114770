/*
 * Renders the detail screen of the selected package from a RenderData snapshot: a top bar, an
 * optional search bar, and then a loading indicator, an empty state or a file list.
 * UndisplayedItem draws a warning row for files that are not shown and, when its flag is set, an
 * alert dialog about them. Both the row and the dialog only report state changes through
 * LocalPackagesDependencies, so whether the dialog is visible is decided by the caller's
 * isFileWarningVisible value, not by local state. PackageDetailPage keeps only the sort menu's
 * open flag locally.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.files.R
import com.ixlebex.android.files.packages.mobius.RenderData

/**
 * Warning row for count hidden files, plus the matching dialog when isFileWarningVisible is true.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UndisplayedItem(count: Int, isFileWarningVisible: Boolean) {
    val packagesDependencies = LocalPackagesDependencies.current

    // A click only asks the dependencies to mark the dialog visible; the dialog appears on a later
    // composition, once the caller passes isFileWarningVisible as true.
    ConstraintLayout(
        modifier = Modifier
            .combinedClickable(onClick = {
                packagesDependencies.updateFileWarningDialogDisplayState(true)
            })
            .fillMaxWidth()
            .padding(horizontal = Dimens.spacingM)
    ) {
        val (iconRef, messageRef, arrowRef, divider) = createRefs()
        AlloyImage.AlloyIconView(
            R.drawable.ic_warning,
            Modifier
                .constrainAs(iconRef) {
                    // The icon is the vertical anchor of the row: its spacingM top and bottom
                    // margins set the row height, and the message and arrow centre on the icon's
                    // top and bottom.
                    top.linkTo(anchor = parent.top, margin = Dimens.spacingM)
                    bottom.linkTo(anchor = parent.bottom, margin = Dimens.spacingM)
                    start.linkTo(anchor = parent.start)
                }
        )

        AlloyText.AlloyTextView(
            text = pluralStringResource(
                R.plurals.package_files_not_display,
                count,
                count
            ),
            modifier = Modifier
                .constrainAs(messageRef) {
                    top.linkTo(iconRef.top)
                    bottom.linkTo(iconRef.bottom)
                    // Keep the message start-aligned between the icon and the arrow
                    linkTo(
                        start = iconRef.end,
                        end = arrowRef.start,
                        startMargin = Dimens.spacingM,
                        endMargin = Dimens.spacingM,
                        bias = 0f
                    )
                    // preferredWrapContent wraps the text but lets it shrink to the space between
                    // icon and arrow, so with maxLines 1 and Ellipsis a long message is cut off
                    // instead of overlapping the chevron.
                    width = Dimension.preferredWrapContent
                },
            style = AlloyTextStyle.headLineBold,
            color = AlloyStateColorsDefault.colors(AlloyTheme.colors.textTertiary, AlloyTheme.colors.textTertiary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        AlloyImage.AlloyIconView(
            R.drawable.ic_chevron_right,
            Modifier
                .constrainAs(arrowRef) {
                    top.linkTo(iconRef.top)
                    bottom.linkTo(iconRef.bottom)
                    end.linkTo(parent.end)
                }
        )

        // The divider spans the full width and sits on the row's bottom edge, below the icon's
        // bottom margin.
        Divider(
            modifier = Modifier.constrainAs(divider) {
                linkTo(start = parent.start, end = parent.end)
                bottom.linkTo(parent.bottom)
            },
            color = AlloyTheme.colors.tertiary_07_100
        )
    }

    if (isFileWarningVisible) {
        val title = pluralStringResource(
            R.plurals.package_files_not_display,
            count,
            count
        )

        // The title uses the plural resource with count as both quantity and format argument,
        // while the body text picks the singular or multiple tip by checking count == 1 directly.
        val message = if (count == 1) {
            stringResource(id = R.string.one_file_not_displayed_tip)
        } else {
            stringResource(id = R.string.multiple_files_not_displayed_tip)
        }

        // Confirming and dismissing both set the visibility flag back to false, so every way out
        // of the dialog closes it.
        PackageAlertDialog(
            title = title,
            content = message,
            onClick = {
                packagesDependencies.updateFileWarningDialogDisplayState(false)
            },
            onDismissRequest = {
                packagesDependencies.updateFileWarningDialogDisplayState(false)
            }
        )
    }
}

/**
 * Full detail page; splitMode is passed to the top bar.
 */
@Composable
fun PackageDetailPage(data: RenderData, splitMode: Boolean = false) {
    val packagesDependencies = LocalPackagesDependencies.current

    // This runs during composition, so loadFirstPackage is called on every composition where
    // nothing is loading, no package is selected and packages exist.
    if (!data.isPackageDetailLoading && data.currentPackageModel == null && data
        .hasPackage
    ) {
        packagesDependencies.loadFirstPackage()
    }

    // With no selected package the name is empty and the title falls back to the packages tab
    // label, e.g. a package with displayId 42 shows "#42".
    val packageName = data.currentPackageModel?.name ?: ""
    val displayId = data.currentPackageModel?.let { "#" + it.displayId }
        ?: stringResource(id = R.string.packages_tab_title)

    // Sort menu visibility lives only in this composable; choosing a sort option closes the menu
    // before calling sortFiles.
    val showMenu = remember {
        mutableStateOf(false)
    }
    // The sort icon needs loading to be finished. The search bar below instead needs a selected
    // package and stays visible while loading, only disabled, so typing a query that matches
    // nothing keeps both on screen.
    val isSearchBarVisible = !data.isPackageDetailLoading && (data.packageDetail.isNotEmpty() || data.packageDetailSearchQuery.isNotEmpty())
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PackageDetailTopBar(
            model = data.currentPackageModel,
            info = data.currentPackageUserInfo,
            splitMode = splitMode,
            showPopMenu = showMenu.value,
            name = packageName,
            displayId = displayId,
            order = data.sortOption,
            navigateBack = { packagesDependencies.navigateBack() },
            sortFilesHandler = {
                showMenu.value = false
                packagesDependencies.sortFiles(it)
            },
            sortButtionClick = { showMenu.value = true },
            sortMenuOnDismissRequest = { showMenu.value = false },
            showSortIcon = isSearchBarVisible,
            isPackageDetailInfoDlgVisible = data.isPackageDetailInfoDlgVisible
        )

        if (data.currentPackageModel != null && (data.packageDetail.isNotEmpty() || data.packageDetailSearchQuery.isNotEmpty())) {
            PackageTopSearchBar(data.packageDetailSearchQuery, !data.isPackageDetailLoading)
        }

        if (data.isPackageDetailLoading) {
            ProgressIndicator()
        } else {
            // An empty list can mean no package, no files or no search match; the empty state gets
            // all three signals and a callback that clears the search query.
            if (data.packageDetail.isEmpty()) {
                PackageDetailEmptyState(
                    data.packageDetailSearchQuery.isNotEmpty(),
                    data.unshownFileCount,
                    data.hasPackage
                ) {
                    packagesDependencies.clearPackageDetailSearchQuery()
                }
            } else {
                val items = mutableListOf<PackageDisplayModel>()
                // The hidden-files row is prepended only when no search is active, e.g. 3 hidden
                // files with query "a" gives only the matching file rows.
                val hasUnshownFiles = data.unshownFileCount > 0 && data.packageDetailSearchQuery.isEmpty()
                if (hasUnshownFiles) {
                    items.add(PackageDisplayModel.UndisplayedModel(data.unshownFileCount))
                }
                val fileItems = data.packageDetail.map {
                    PackageDisplayModel.FileModel(it)
                }
                items.addAll(fileItems)
                // The warning dialog flag is passed through to the list, where each
                // UndisplayedItem receives it.
                PackageFilesList(
                    items,
                    data.downloadStatuses,
                    data.isFileWarningDlgVisible
                )
            }
        }
    }
}
