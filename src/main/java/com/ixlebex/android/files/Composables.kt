/*
 * Builds the Compose screens that list a project's files: a top bar with title, navigation,
 * upload-list and all-files toggles and a search field; a download status banner; a folder list or
 * a flat all-files list; a folder tree; and empty and loading states. RootView is the entry point.
 * It subscribes to the Mobius render stream and the upload-record render stream, and provides
 * Dependencies and UploadFileRecordDependencies through composition locals. Every row, bar and
 * banner below it reads those locals to send user actions back. Rendering flows down from
 * RenderData, and actions flow up through the dependency calls, so these composables need to sit
 * inside RootView's provider (or another provider) to reach real dependencies.
 */
package com.ixlebex.android.files

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import kotlinx.coroutines.launch
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ChainStyle
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.text.font.FontWeight
import com.evrinex.analyticslib.Source
import com.ixlebex.pgfoundation.feature.documents.models.FilesIcon
import androidx.compose.foundation.layout.BoxWithConstraints
import com.ixlebex.android.files.packages.compose.PackageDimens
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependencies
import com.ixlebex.android.files.upload.compose.UploadFileRecordList
import com.ixlebex.android.files.upload.compose.UploadListLoadingSpinner
import com.ixlebex.android.files.upload.compose.uploadButtonConstraintSet
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData
import androidx.compose.ui.focus.onFocusEvent
import com.evrinex.analyticslib.UploadFileListAction
import com.evrinex.analyticslib.UploadFileState
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import android.net.Uri
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependenciesImpl
import com.ixlebex.android.files.upload.compose.getUploadMenuItems
import com.ixlebex.android.files.upload.mobius.UploadFileRecordMobius
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.android.components.compose.LargeTopAppBar
import com.ixlebex.android.components.sync.InProjectSyncIcon
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.IconButton
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.feature.documents.models.FilesIconColor
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem

/**
 * Static locals recompose every reader when a new value is provided; without a provider reading
 * them throws (LocalDependenciesDefault, LocalUploadFileRecordDependenciesDefault).
 */
val LocalDependencies = staticCompositionLocalOf<Dependencies> { LocalDependenciesDefault() }
/**
 * RootView provides UploadFileRecordDependenciesImpl here. FilesView and FolderTopBar read it to
 * report, fetch, retry, discard and open upload records.
 */
val LocalUploadFileRecordDependencies =
    staticCompositionLocalOf<UploadFileRecordDependencies> { LocalUploadFileRecordDependenciesDefault() }

/**
 * Counts the download statuses and shows at most one banner. A banner type is skipped when it
 * equals data.hiddenDownloadStatusBarType, and each close button records its own type through
 * closeDownloadStatusBar. For example, with 2 processing and 1 error, only the loading banner
 * appears (with the plural string and 2). The error banner appears once processing drops to 0, as
 * long as ERROR was not the hidden type.
 */
@Composable
fun DownloadStatusBar(data: RenderData) {
    val dependencies = LocalDependencies.current
    var hiddenDownloadStatusBarType = data.hiddenDownloadStatusBarType
    // No banner is shown unless there are statuses.
    if (data.downloadStatuses.isNotEmpty()) {
        // The destructured components come in the order error, processing, success, and the banner
        // choice below depends on these names following that order.
        val (numOfError, numOfProcessing, numOfSuccess) =
            GroupedDownloadStatus(data.downloadStatuses).getFileCountByStatus()
        // This scope is tied to the composition, so coroutines launched in it are cancelled when
        // the status bar leaves the composition.
        val scope = rememberCoroutineScope()
        // The effect restarts only when one of the three counts changes. A change in which files
        // have which status, with the same totals, does not restart it.
        DisposableEffect(
            key1 = numOfError,
            key2 = numOfProcessing,
            key3 = numOfSuccess
        ) {
            // A timer check starts only when at least one download succeeded. It receives the
            // current processing and error counts, the render data and the dependencies, and runs
            // with the launched coroutine's scope.
            if (numOfSuccess > 0) {
                scope.launch {
                    DownloadStatusBarTimerCheck(
                        numOfProcessing,
                        numOfError,
                        data,
                        dependencies
                    ).invoke(this)
                }
            }
            // Nothing is cancelled on key change: a check launched earlier in scope keeps running
            // alongside a new one until the scope itself ends.
            onDispose { }
        }
        // Only one banner is shown: loading first, then errors, then success.
        when {
            numOfProcessing > 0 -> {
                // Only hiding the INFO type suppresses the loading banner; hiding ERROR or SUCCESS
                // leaves it visible.
                if (hiddenDownloadStatusBarType != DownloadStatusBarType.INFO) {
                    DownloadStatusBanner(
                        bgColor = AlloyTheme.colors.primaryVariant,
                        textColor = AlloyTheme.colors.textInverse,
                        text = stringResource(
                            if (numOfProcessing > 1) R.string.loading_files else R.string.loading_file,
                            numOfProcessing
                        ),
                        icon = painterResource(id = R.drawable.ic_arrow_rotate_two),
                        onClose = { dependencies.closeDownloadStatusBar(DownloadStatusBarType.INFO) }
                    )
                }
            }
            // Only the error banner has a retry button, and it is disabled while error files are
            // reloading.
            numOfError > 0 -> {
                // The error banner shows only when nothing is processing. Its retry button
                // triggers retryDownloadErrorFiles through DownloadStatusBanner.
                if (hiddenDownloadStatusBarType != DownloadStatusBarType.ERROR) {
                    DownloadStatusBanner(
                        bgColor = AlloyTheme.colors.tertiary_08_700,
                        textColor = AlloyTheme.colors.textInverse,
                        text = stringResource(
                            if (numOfError > 1) R.string.error_download_files else R.string.error_download_file,
                            numOfError
                        ),
                        icon = painterResource(id = R.drawable.ic_i_circle),
                        onClose = {
                            dependencies.closeDownloadStatusBar(
                                DownloadStatusBarType.ERROR
                            )
                        },
                        showRetryButton = true,
                        retryButtonEnabled = !data.isReloadingErrorFiles
                    )
                }
            }
            // The success banner is reached only when both the processing and error counts are 0.
            // Its text has no count.
            numOfSuccess > 0 -> {
                if (hiddenDownloadStatusBarType != DownloadStatusBarType.SUCCESS) {
                    DownloadStatusBanner(
                        bgColor = AlloyTheme.colors.tertiary_10_500,
                        textColor = AlloyTheme.colors.textPrimary,
                        text = stringResource(id = R.string.download_success),
                        icon = painterResource(id = R.drawable.ic_checkmark_circle),
                        onClose = { dependencies.closeDownloadStatusBar(DownloadStatusBarType.SUCCESS) }
                    )
                }
            }
        }
    }
}

/**
 * One row of the folder tree. Tapping it navigates to the folder, and the current folder's name
 * uses the bold headline style.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FolderTreeItem(
    folder: FilesNavigationItem.Folder,
    modifier: Modifier = Modifier,
    isCurrent: Boolean = false
) {
    val dependencies = LocalDependencies.current
    ConstraintLayout(
        modifier = modifier
            .combinedClickable(
                onClick = { dependencies.navigateToFolder(folder) }
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The icon is centered vertically in the row, while the text is pinned to the top between
        // the icon's end and the parent's end.
        val (iconRef, textRef) = createRefs()
        ItemIcon(
            icon = folder.icon,
            modifier = Modifier.constrainAs(iconRef) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
        )
        AlloyText.AlloyTextView(
            text = folder.name,
            modifier = Modifier.constrainAs(textRef) {
                start.linkTo(iconRef.end)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (isCurrent) AlloyTextStyle.headLineBold else AlloyTextStyle.headline
        )
    }
}

/**
 * One row of the files navigation list: icon, name, optional description, version,
 * download status, last update time, optional menu button and a bottom divider.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Item(
    item: FilesNavigationItem,
    status: BinaryStatusClass?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showMenu: Boolean = false,
    onLongClick: (() -> Unit)? = null,
    textEnabled: Boolean = true,
    onMenuClick: () -> Unit,
    hideDivider: Boolean = false,
    isLatestVersion: Boolean = true,
) {
    // When onLongClick is null, the row responds only to taps.
    ConstraintLayout(
        modifier = modifier
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // All nine references are created up front, but the description, update time, menu and
        // divider are composed only under their conditions. Every constraint that points at an
        // optional reference is guarded by the same condition.
        val (
            iconRef,
            nameRef,
            descriptionRef,
            statusRef,
            updatedAtRef,
            menuRef,
            dividerRef,
            spacerRef,
            versionRef,
        ) = createRefs()

        // The icon is aligned to the top of the name rather than centered, so it stays beside the
        // first line when the description and time rows add height.
        ItemIcon(
            item.icon,
            Modifier
                .constrainAs(iconRef) { top.linkTo(nameRef.top) }
                .padding(end = 16.dp),
        )

        // The name sits between the icon and the version label. Its text greys or enables together
        // with the description and time through textEnabled.
        ItemName(
            item.name,
            textEnabled,
            Modifier.constrainAs(nameRef) {
                start.linkTo(iconRef.end)
                end.linkTo(versionRef.start)
            },
        )

        if (!item.description.isNullOrEmpty()) {
            ItemDescription(
                item.description ?: "",
                textEnabled,
                Modifier.constrainAs(descriptionRef) {
                    top.linkTo(nameRef.bottom)
                    start.linkTo(nameRef.start)
                },
            )
        }

        // The version label shares the name's baseline. Its end is attached to the menu button
        // only when that button is shown, otherwise to the parent's end.
        ItemVersion(
            Modifier.constrainAs(versionRef) {
                baseline.linkTo(nameRef.baseline)
                if (showMenu) end.linkTo(menuRef.start) else end.linkTo(parent.end)
            },
            item.displayVersion,
            textEnabled,
            isLatestVersion,
        )

        // The status icon goes under the description when there is one, otherwise under the name.
        // Its bottom is held against the spacer so the row keeps its 16dp bottom gap.
        DownloadStatusIcon(
            status,
            Modifier.constrainAs(statusRef) {
                top.linkTo(if (item.description.isNullOrEmpty()) nameRef.bottom else descriptionRef.bottom)
                start.linkTo(nameRef.start)
                bottom.linkTo(spacerRef.top)
            },
        )

        // A packed chain keeps icon, name and version side by side as one group, so a short name
        // leaves no gap before the version label.
        createHorizontalChain(iconRef, nameRef, versionRef, chainStyle = ChainStyle.Packed)

        // The time is formatted with the device's date-time format from DateConstants. The !!
        // relies on the null check on this line.
        if (item.updatedAt != null) {
            AlloyText.AlloyTextView(
                stringResource(
                    R.string.item_update_time,
                    DateConstants.getDateTimeFormat(LocalContext.current).format(item.updatedAt!!.unixMillis()),
                ),
                Modifier.constrainAs(updatedAtRef) {
                    top.linkTo(if (item.description.isNullOrEmpty()) nameRef.bottom else descriptionRef.bottom)
                    // The time follows the status icon when a status exists, otherwise it lines up
                    // under the start of the name.
                    if (status != null) start.linkTo(statusRef.end) else start.linkTo(nameRef.start)
                    bottom.linkTo(spacerRef.top)
                },
                textEnabled,
                AlloyTextStyle.body,
                AlloyTextColor.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The menu button spans vertically from the top of the name to the bottom of the version
        // label and is pinned to the right edge.
        if (showMenu) {
            AlloyIconButton(
                R.drawable.ic_more_horizontal,
                onMenuClick,
                Modifier
                    .constrainAs(menuRef) {
                        top.linkTo(nameRef.top)
                        bottom.linkTo(versionRef.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(start = 16.dp),
            )
        }

        // The spacer starts at the icon's bottom and is 16dp tall, which gives the lower rows a
        // shared bottom anchor.
        Spacer(
            modifier = Modifier
                .constrainAs(spacerRef) { top.linkTo(iconRef.bottom) }
                .height(16.dp)
        )

        // The divider is attached to the parent's bottom, so it stays under the tallest content.
        if (!hideDivider) {
            Divider(
                Modifier.constrainAs(dividerRef) { bottom.linkTo(parent.bottom) },
                color = AlloyTheme.colors.tertiary_07_100,
            )
        }
    }
}

/**
 * Picks one of three forms. A null version gives a zero-size spacer, so versionRef in Item still
 * has a node for the name's end link and the chain. The latest version gives a bordered label with
 * an 8dp start gap. Any older version gives the same label with an info badge on its top-end
 * corner. enabled defaults to false.
 */
@Composable
fun ItemVersion(modifier: Modifier, displayVersion: String?, enabled: Boolean = false, isLatestVersion: Boolean = true) {
    if (displayVersion == null) {
        Spacer(modifier = modifier.size(0.dp))
    } else if (isLatestVersion) {
        ItemVersionWithBorder(modifier = modifier.padding(start = 8.dp), displayVersion, enabled)
    } else {
        ConstraintLayout(modifier = modifier) {
            val (text, badge) = createRefs()

            // The extra 3dp end and 2dp bottom padding leave room for the badge that is drawn over
            // the label's corner.
            ItemVersionWithBorder(
                modifier = Modifier
                    .padding(start = 8.dp, end = 3.dp, bottom = 2.dp)
                    .constrainAs(ref = text) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                displayVersion,
                enabled
            )

            // Info badge pinned to the corner of the version label
            Box(
                modifier = Modifier
                    .height(11.dp)
                    .width(11.dp)
                    .clip(CircleShape)
                    .constrainAs(ref = badge) {
                        top.linkTo(text.top)
                        end.linkTo(text.end)
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    modifier = Modifier
                        .width(11.dp)
                        .height(11.dp)
                        .background(Color.White),
                    painter = painterResource(R.drawable.ic_i_circle_filled),
                    contentDescription = null,
                    tint = AlloyTheme.colors.tertiary_09_500
                )
            }
        }
    }
}

/**
 * A 24dp-tall box with a 44dp corner radius, which is more than half its height, so the outline
 * has fully rounded ends. The text comes from the file_version format string filled with
 * displayVersion.
 */
@Composable
fun ItemVersionWithBorder(modifier: Modifier, displayVersion: String, enabled: Boolean = false) {
    Box(
        modifier = modifier
            .height(24.dp)
            .border(1.dp, colorResource(id = R.color.charcoal_300), RoundedCornerShape(44.dp)),
        contentAlignment = Alignment.Center
    ) {
        AlloyText.AlloyTextView(
            text = stringResource(R.string.file_version, displayVersion),
            modifier = Modifier.padding(start = 7.dp, end = 7.dp),
            enabled = enabled,
            style = AlloyTextStyle.bodyBold,
        )
    }
}

@Composable
private fun ListItemDivider(padding: Int) {
    Box(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .size(1.dp)
            .background(AlloyTheme.colors.tertiary_07_300)
    ) {
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(

                    horizontal = padding.dp,
                    vertical = 16.dp
                )
                .size(1.dp)
                .background(Color.White)
        )
    }
}

/**
 * A small icon with a caption to its right, vertically centered on the icon, plus an optional
 * white badge. The enabled flag switches both the icon tint and the caption weight (medium when
 * enabled).
 */
@Composable
private fun FileFooterItemView(
    image: Int,
    label: String,
    modifier: Modifier,
    enabled: Boolean,
    badge: Boolean = false
) {
    ConstraintLayout(
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(start = 6.dp, top = 4.dp, bottom = 4.dp)
    ) {
        val (itemImage, itemBadge, text) = createRefs()

        Icon(
            painter = painterResource(image),
            contentDescription = null,
            tint = if (enabled) AlloyTheme.colors.tertiary_09_500 else AlloyTheme.colors.tertiary_07_600,
            modifier = Modifier
                .constrainAs(ref = itemImage) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(16.dp)
        )

        if (badge) {
            Icon(
                painter = painterResource(R.drawable.ic_i_circle_filled),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .constrainAs(ref = itemBadge) {
                        // On the icon's bottom end corner.
                        end.linkTo(itemImage.end)
                        bottom.linkTo(itemImage.bottom)
                    }
                    .size(8.dp)
            )
        }

        AlloyText.AlloyTextView(
            text = label,
            modifier = Modifier
                .constrainAs(ref = text) {
                    start.linkTo(itemImage.end)
                    top.linkTo(itemImage.top)
                    bottom.linkTo(itemImage.bottom)
                }
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = 6.dp),
            style = if (enabled) AlloyTextStyle.caption.copy(fontWeight = FontWeight.Medium) else AlloyTextStyle.caption,
            enabled = enabled,
            maxLines = 1,
        )
    }

}

/**
 * Wraps the footer item to its content size. It is disabled by default, which gives the disabled
 * tint and the regular caption.
 */
@Composable
fun FileFooterItem(image: Int, label: String, enabled: Boolean = false) {
    FileFooterItemView(image, label, modifier = Modifier.wrapContentSize(), enabled)
}

/**
 * A section heading for a folder in the all-files list, with no click handling. The divider above
 * it is shown only when showSeparator is true; AllFilesViewItem passes false for the first item.
 */
@Composable
fun FolderHeader(folder: FilesNavigationItem.Folder, showSeparator: Boolean) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    if (showSeparator) {
        Divider()
    }
    Row(
        Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        ItemIcon(folder.icon)
        Spacer(Modifier.width(16.dp))
        AlloyText.AlloyTextView(
            text = folder.name,
            style = AlloyTextStyle.bodyBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * A 44dp full-width row. The message takes all space left after the icon, so the optional retry
 * button and the close icon are pushed to the right edge. Retry calls retryDownloadErrorFiles
 * directly, while close runs the caller's onClose.
 */
@Composable
fun DownloadStatusBanner(
    bgColor: Color,
    textColor: Color,
    text: String,
    icon: Painter,
    onClose: () -> Unit,
    showRetryButton: Boolean = false,
    retryButtonEnabled: Boolean = true
) {

    val dependencies = LocalDependencies.current

    Row(
        Modifier
            .height(44.dp)
            .fillMaxWidth()
            .background(bgColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 16.dp),
            tint = textColor
        )
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = textColor
        )
        if (showRetryButton) {
            // This text shadows the parameter only inside this block, and the banner message above
            // has already used the parameter.
            val text = stringResource(id = R.string.error_download_retry)
            // The pressed container and content colors keep their defaults
            val colorOfButton = AlloyButtonDefaultColors.outlinedButtonColors(
                containerColor = bgColor,
                disabledContainerColor = AlloyTheme.colors.textInverse,
                disabledContentColor = bgColor
            )
            AlloyButton.AlloyButtonOutline(
                onClick = { dependencies.retryDownloadErrorFiles() },
                modifier = Modifier.padding(start = 16.dp),
                text = text,
                size = 1,
                colors = colorOfButton,
                enabled = retryButtonEnabled
            )
        }
        // Only the close icon is clickable; tapping elsewhere on the banner does nothing.
        Icon(
            painter = painterResource(id = R.drawable.ic_x),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable { onClose.invoke() },
            tint = textColor
        )
    }
}

/**
 * Centered content that scrolls vertically, so it stays reachable when the height is small. While
 * searching, the second line is a link that clears the query; otherwise it is a subtitle chosen by
 * uploadEnabled.
 */
@Composable
fun EmptyState(searching: Boolean, uploadEnabled: Boolean = false) {
  val scrollState = rememberScrollState()

  Column(
      modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally) {
        val deps = LocalDependencies.current
        Image(painterResource(R.drawable.illustration_pages_text_grey), contentDescription = null)
        Text(
            text = stringResource(R.string.no_files_to_display),
            modifier = Modifier.padding(bottom = 8.dp),
            fontWeight = FontWeight.Bold)

        if (searching) {
          Text(
              text = stringResource(R.string.clear_search),
              modifier = Modifier.clickable { deps.clearSearchQuery() },
              color = colorResource(R.color.autodesk_blue_500))
        } else {
          Text(
              text =
                  stringResource(
                      id =
                          if (uploadEnabled) R.string.files_empty_status_subtitle
                          else R.string.files_can_be_uploaded))
        }
      }
}

/**
 * Shows a document as an Item that always has a menu. Tapping it opens the document with
 * Source.FILES whether or not it is available.
 */
@Composable
fun File(
    file: FilesNavigationItem.Document,
    bsc: BinaryStatusClass?,
    hideDivider: Boolean = false
) {
  val deps: Dependencies = LocalDependencies.current
  // With no asset path, the document counts as unavailable. With one, it is available when its
  // status is SUCCESS, NONE or PARTIAL_SUCCESS, or when the file exists and is an image or PDF.
  // For example, status ERROR with icon PDF and an existing file gives true, while the same file
  // with icon TEXT gives false and greyed text.
  val documentIsAvailable =
      file.documentModel.assetPath?.let {
        bsc == BinaryStatusClass.SUCCESS ||
            bsc == BinaryStatusClass.NONE ||
            bsc == BinaryStatusClass.PARTIAL_SUCCESS ||
            (deps.isFileExist(it) &&
                (file.icon == FilesIcon.IMAGE || file.icon == FilesIcon.PDF))
      } ?: false
  // Every document that is not FDX is a BIM document: a long press shows its details.
  Item(
      item = file,
      status = bsc,
      onClick = { deps.openDocument(file.documentModel, Source.FILES) },
      showMenu = true,
      onLongClick = if (!file.documentModel.isFDX()) {
        { deps.showBimHealthCheck(file.documentModel) }
      } else null,
      textEnabled = documentIsAvailable,
      onMenuClick = { deps.showDotMenu(file) },
      hideDivider = hideDivider)
}

/**
 * Measures the available space to decide on split-screen layout, lays out the file content with
 * the upload-button constraint set, then overlays the upload list when requested. Each callback
 * passed down is wrapped in a small object built from the current dependencies.
 */
@Composable
fun FilesView(
    data: RenderData,
    uploadFileRecordListRenderData: UploadFileRecordListRenderData?,
    uploadFileEnabled: Boolean,
    openUploadMenu: (() -> Unit)? = null
) {
    val dependencies = LocalDependencies.current
    val uploadDependencies = LocalUploadFileRecordDependencies.current

    BoxWithConstraints {
        // Split-screen mode applies only when the width is strictly greater than
        // PackageDimens.thresholdSplitScreen.
        val isSplitScreen = maxWidth > PackageDimens.thresholdSplitScreen
        val constraints = uploadButtonConstraintSet()
        val modifier = Modifier.fillMaxSize()

        ConstraintLayout(
            constraintSet = constraints,
            modifier = modifier,
        ) {
            FilesViewContent(
                isSplitScreen,
                uploadFileEnabled,
                data,
                OpenUploadMenuClick(openUploadMenu),
                dependencies,
                uploadFileRecordListRenderData
            )
        }

        // The spinner takes precedence over the list. The list needs displayUploadList and
        // non-null render data, so a null upload render state shows no overlay.
        if (data.displayUploadList && data.showUploadListLoadingSpinner) {
            UploadListLoadingSpinner(FilesViewHideUploadListAgain(dependencies))
        } else if (data.displayUploadList && uploadFileRecordListRenderData != null) {
            UploadFileRecordList(
                uploadFileRecordListRenderData,
                isSplitScreen,
                maxWidth,
                maxHeight,
                data.showAlertDialog,
                data.cannotNavigateToFolder,
                data.alertMessage,
                FilesViewRetryUpload(uploadDependencies),
                // Opening a record's folder reports the action first, then navigates (or warns).
                FilesViewOpenFolder(uploadDependencies, dependencies),
                FilesViewHideUploadList(dependencies),
                FilesViewShowAlertDialog(dependencies),
                FilesViewDiscardUpload(uploadDependencies)
            )
        }
    }
}

/**
 * Shows a folder as an Item. Tapping it navigates into the folder and the menu opens the dot menu.
 * showDetails is passed positionally as Item's showMenu, so it only controls whether the menu
 * button appears.
 */
@Composable
fun Folder(
    folder: FilesNavigationItem.Folder,
    modifier: Modifier = Modifier,
    showDetails: Boolean = false,
    status: BinaryStatusClass? = null,
) {
    val dependencies = LocalDependencies.current

    val navigateToFolder = { dependencies.navigateToFolder(folder) }
    val showDotMenu = { dependencies.showDotMenu(folder) }
    Item(
        folder,
        status,
        navigateToFolder,
        modifier,
        showDetails,
        onMenuClick = showDotMenu
    )
}

/**
 * Builds the top bar, including the search field and a bottom divider. Every control except the
 * upload-list button is disabled while data.loading is true.
 */
@Composable
fun FolderTopBar(
    data: RenderData,
    splitMode: Boolean = false,
    showTitleBar: Boolean = true,
    showUploadListIcon: Boolean = false,
    showRedDot: Boolean = false
) {
    val dependencies = LocalDependencies.current
    val uploadDependencies = LocalUploadFileRecordDependencies.current

    val rootState = data.isRootState
    val folderName = data.currentFolder?.name
    val searchOpen = data.searchOpen
    val keepSearchOpen = data.keepSearchOpen
    val enabled = !data.loading
    val loadingType = data.loadingType
    // An all-files load in progress counts as all-files mode, so the title, icon and search hint
    // switch before the load finishes.
    val showAllFiles = data.showAllFiles || loadingType == LoadingType.LOAD_ALL_FILES

    // For example: not split, at root → project name; not split, inside folder "Docs" → "Docs";
    // split at root → empty; all-files mode → the all_files string in every case. A null folder
    // name becomes an empty title further down.
    val title = when {
        showAllFiles -> stringResource(R.string.all_files)
        else -> when (splitMode) {
            true -> if (rootState) "" else folderName
            false -> if (rootState || loadingType == LoadingType.INITIALIZING) {
                data.projectName
            } else {
                folderName
            }
        }
    }

    val icon: Int
    val iconToolTipResId: Int
    // The toggle shows the mode you would switch to: in all-files mode a folder icon with the
    // "show folders" tooltip, otherwise a list icon.
    if (showAllFiles) {
        icon = R.drawable.ic_folder
        iconToolTipResId = R.string.menu_show_folders
    } else {
        icon = R.drawable.ic_list
        iconToolTipResId = R.string.menu_show_all_files
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTitleBar) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Inside a folder a back arrow is shown; at the root the drawer icon, unless in split mode.
                if (!rootState && loadingType != LoadingType.INITIALIZING) {
                    AlloyIconButton(
                        resId = R.drawable.ic_material_back_button,
                        onClick = {
                            dependencies.navigateBack()
                        })
                } else if (!splitMode) {
                    NavigationIcon()
                }

                AlloyText.AlloyTextView(
                    text = title ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    style = AlloyTextStyle.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The red-dot variant uses a different drawable with no tint, while the plain icon
                // is tinted gray.
                if (showUploadListIcon) {
                    val iconResId = if (showRedDot) {
                        R.drawable.ic_upload_list_with_indication
                    } else {
                        R.drawable.ic_upload_list
                    }
                    val tint = if (showRedDot) {
                        AlloyTint.noTint
                    } else {
                        AlloyTint.gray
                    }

                    // The tap reports OPEN first, then fetches the record list, then asks the file
                    // dependencies to display it.
                    AlloyIconButton(
                        resId = iconResId,
                        onClick = {
                            uploadDependencies.reportUploadListAction(UploadFileListAction.OPEN)
                            uploadDependencies.fetchUploadFileRecordList()
                            dependencies.displayUploadList(true)
                        },
                        colors = tint,
                        contentDescription = stringResource(R.string.menu_show_upload_list),
                        enabled = true
                    )

                    // Fixed gap between the upload-list button and the all-files toggle.
                    Box(modifier = Modifier.width(Dimens.spacingM))
                }

                AlloyIconButton(
                    resId = icon,
                    contentDescription = stringResource(id = iconToolTipResId),
                    enabled = enabled,
                    onClick = { dependencies.toggleAllFiles() }
                )
            }
        }

        AlloyEditText
            .AlloySearchEditText(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .onFocusEvent {
                        // Only focus changes that differ from data.searchOpen are reported, so
                        // repeated focus events with the same state send no action.
                        if (searchOpen != it.isFocused) {
                            dependencies.setSearchOpen(it.isFocused)
                        }
                    },
                text = data.searchQuery.orEmpty(),
                onValueChange = dependencies::setSearchQuery,
                onClear = dependencies::clearSearchQuery,
                hint = stringResource(
                    id = if (showAllFiles) {
                        R.string.search_files
                    } else {
                        R.string.search_files_folders
                    }
                ),
                // Keeping the search open means focusing the field again.
                autoFocus = keepSearchOpen,
                enabled = enabled
            )

        Divider(
            color = colorResource(id = R.color.charcoal_200)
        )
    }
}

/**
 * The drawer button, tinted charcoal_600. It is shown at the root when not in split mode.
 */
@Composable
fun NavigationIcon() {
    val dependencies = LocalDependencies.current
    AlloyIconButton(
        resId = R.drawable.ic_menu_white_24dp,
        onClick = { dependencies.showNavigationDrawer() },
        modifier = Modifier.padding(horizontal = 0.dp),
        colors = AlloyStateColorsDefault.colors(colorResource(id = R.color.charcoal_600))
    )
}

/**
 * Entry point of the screen. It provides both dependency locals, subscribes to the render streams,
 * builds the upload menu and renders the sheet content inside AlloyTheme. When uploadMobius is
 * null, uploadState is null and the upload dependencies are built from null.
 */
@Composable
fun RootView(
    mobius: FileMobius,
    uploadMobius: UploadFileRecordMobius?,
    documentOpener: DocumentOpener2,
    projectUid: ProjectUid,
    localFlags: LocalFlags,
    userFlags: UserFlags,
    childFragmentManager: FragmentManager,
    showDotMenuOperation: (FilesNavigationItem) -> Unit,
    projectContext: ProjectContext,
    inProjectSyncStarter: InProjectSyncStarter,
    fileSystem: FileSystem,
    imageRequestIntentHandler: ImageRequestIntentHandler,
    projectIntentProvider: ProjectIntentProvider,
    uploadFileEnabled: Boolean = false
) {
    CompositionLocalProvider(
        LocalUploadFileRecordDependencies provides UploadFileRecordDependenciesImpl(uploadMobius),
        LocalDependencies provides FileDependencies(
            mobius, documentOpener, showDotMenuOperation, projectUid,
            localFlags, childFragmentManager, userFlags, LocalContext.current, fileSystem,
            projectContext, inProjectSyncStarter
        )
    ) {
        // Until the stream emits, the screen renders RenderData with an empty list and null. The
        // subscription lasts while RootView stays in the composition.
        val state: State<RenderData> = mobius.renderDataStream.subscribeAsState(
            RenderData(emptyList(), null)
        )

        // The whole chain is null when uploadMobius is null, which FilesView treats as "no upload
        // list to show".
        val uploadState: State<UploadFileRecordListRenderData?>? = uploadMobius?.renderDataStream?.subscribeAsState(
            UploadFileRecordListRenderData()
        )
        val uploadDependencies = LocalUploadFileRecordDependencies.current
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        // When uploadMobius is null, nothing is queued.
        val processUploadItems = RootViewProcessUploadItems(uploadMobius, context, uploadState)
        // Keyed on mobius, so the same spinner action is reused across recompositions and rebuilt
        // only for a new mobius.
        val showUploadListLoadingSpinner = remember(mobius) { RootViewUploadSpinnerAction(mobius) }
        // state.value is read when the menu action runs, not when this lambda is built, so the
        // reported permission level is the latest one.
        val uploadMenu = getUploadMenuItems(
            projectUid = projectUid,
            fileSystem = fileSystem,
            context = context,
            coroutineScope = coroutineScope,
            view = LocalView.current,
            imageRequestIntentHandler = imageRequestIntentHandler,
            projectIntentProvider = projectIntentProvider,
            showUploadListLoadingSpinner = showUploadListLoadingSpinner
        ) { items, source ->
            processUploadItems(items)
            // Clears the loading flag that showUploadListLoadingSpinner set.
            mobius.action(Action.DisplayUploadFileRecordList(showLoadingSpinner = false))
            // Reports CONFIRM with the menu's source, the current folder permission level and the
            // number of picked items, for example 3 for three picked photos.
            uploadDependencies.reportUploadFileAction(
                action = UploadFileState.CONFIRM,
                from = source,
                folderPermission = state.value.folderPermissionLevel,
                filesCount = items.size
            )
        }
        AlloyTheme {
            // The value returned by RootViewSheetContent is invoked straight away to emit the
            // sheet inside the theme.
            RootViewSheetContent(
                menuItems = uploadMenu,
                uploadDependencies = uploadDependencies,
                uploadMobius = uploadMobius,
                filesDataState = state,
                uploadFileRecordData = uploadState,
                uploadFileEnabled = uploadFileEnabled
            )()
        }
    }
}

/**
 * Fills the available space with a centered 52dp spinner and is shown in place of the list while
 * loading.
 */
@Composable
fun ProgressIndicator() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(52.dp),
            color = AlloyTheme.colors.secondary,
            strokeWidth = 4.dp
        )
    }
}

/**
 * Draws a 16dp spinner for IN_PROGRESS, a filled check for SUCCESS and a filled info icon in the
 * error color for ERROR. NONE, null and any other status draw nothing.
 */
@Composable
fun DownloadStatusIcon(bsc: BinaryStatusClass?, modifier: Modifier = Modifier) = when (bsc) {
    BinaryStatusClass.NONE,
    null,
    -> {
    }

    BinaryStatusClass.IN_PROGRESS -> CircularProgressIndicator(
        modifier = modifier.size(16.dp),
        color = AlloyTheme.colors.secondary,
        strokeWidth = 2.dp
    )
    BinaryStatusClass.SUCCESS -> Icon(
        painter = painterResource(id = R.drawable.ic_checkmark_circle_filled),
        contentDescription = null,
        modifier = modifier.size(16.dp),
        tint = AlloyTheme.colors.tertiary_10_500
    )
    BinaryStatusClass.ERROR -> Icon(
        painter = painterResource(id = R.drawable.ic_i_circle_filled),
        contentDescription = null,
        modifier = modifier.size(16.dp),
        tint = AlloyTheme.colors.error
    )
    else -> {
    }
}

@Composable
fun Footer() {
    Spacer(modifier = Modifier.height(90.dp))
}

// region Composables
@Composable
fun FolderFileView(
    data: RenderData,
    splitMode: Boolean = false,
    showTitleBar: Boolean = true,
    showUploadListIcon: Boolean = false,
    showRedDot: Boolean = false,
) {
    // The top bar and the status banner are always composed; only the area below them switches
    // between the spinner, the all-files list and the folder list.
    FolderTopBar(data, splitMode, showTitleBar, showUploadListIcon, showRedDot)
    DownloadStatusBar(data)

    when {
        // Loading is checked first, so a loading state hides both lists even when all-files mode
        // is on.
        data.loading -> {
            ProgressIndicator()
        }

        // showUploadListIcon is passed on as uploadEnabled, which only changes the empty-state
        // subtitle.
        data.showAllFiles -> AllFilesView(data, showUploadListIcon)

        else -> FolderView(data, showUploadListIcon)
    }
}

@Composable
fun FolderTreeTopBar(
    localFlags: LocalFlags,
    projectContext: ProjectContext,
    onSyncClicked: () -> Unit,
) {
    // This bar has an empty navigation icon and a navigation click that does nothing. Its only
    // action is the in-project sync icon, which calls onSyncClicked.
    LargeTopAppBar.TopAppBar(
        title = stringResource(R.string.files),
        onNavigationClick = {},
        navigationIcon = {},
        actions = {
            InProjectSyncIcon(
                localFlags = localFlags,
                projectContext = projectContext,
                onSyncClicked = onSyncClicked
            )
        }
    )
}
// endregion Composables

@Composable
fun AlloyIconButton(
    @DrawableRes resId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: AlloyStateColors = AlloyTint.gray,
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    // requiredSize forces the button to spacingL even when the incoming constraints are smaller or
    // larger.
    IconButton(
        onClick = onClick,
        modifier = modifier.requiredSize(Dimens.spacingL),
        enabled = enabled
    ) {
        val enabledColor = colors.color(true)
        // Without any tint colors the icon keeps its own colors
        when {
            // When both the enabled and the disabled colors are Unspecified, the icon keeps its
            // own colors. Otherwise the tint follows the enabled flag, for example gray when
            // enabled and its disabled color when not.
            enabledColor.value == Color.Unspecified && colors.color(false).value == Color.Unspecified -> Icon(
                painter = painterResource(resId),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                tint = Color.Unspecified
            )
            else -> Icon(
                painter = painterResource(resId),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                tint = colors.color(enabled).value
            )
        }
    }
}

/**
 * An empty state replaces the list entirely, and forSearch chooses the clear-search link.
 * Otherwise folders and documents are listed with a trailing spacingM gap.
 */
@Composable
fun FolderView(data: RenderData, uploadEnabled: Boolean = false) {
    when {
        data.emptyState != null -> {
            EmptyState(data.emptyState!!.forSearch, uploadEnabled)
        }
        else -> {
            LazyColumn {
                // Every item gets the full status map and looks up its own status.
                items(data.items) { item ->
                    FolderViewItem(item, data.downloadStatuses)
                }
                item { Spacer(modifier = Modifier.height(Dimens.spacingM)) }
            }
        }
    }
}

/**
 * Like FolderView, but folders appear as section headers and there is no trailing spacer. The
 * index is passed so the first header skips its divider.
 */
@Composable
fun AllFilesView(data: RenderData, uploadEnabled: Boolean = false) {
    when {
        data.emptyState != null -> {
            EmptyState(data.emptyState!!.forSearch, uploadEnabled)
        }
        else -> {
            LazyColumn {
                itemsIndexed(data.items) { index, item ->
                    AllFilesViewItem(
                        index,
                        item,
                        data.downloadStatuses
                    )
                }
            }
        }
    }
}

/**
 * In the folder view, folders are full rows with a menu button and a status. Documents become File
 * rows with a status looked up by revision.
 */
@Composable
fun FolderViewItem(
    item: FilesNavigationItem,
    downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>
) {
    val downloadStatus = getDownloadStatus(downloadStatuses, item)
    when (item) {
        is FilesNavigationItem.Folder -> {
            // The third argument, true, turns on the folder's menu button.
            Folder(item, Modifier, true, downloadStatus)
        }
        is FilesNavigationItem.Document -> {
            File(item, downloadStatus)
        }
        else -> {
            /* Other item types render nothing */
        }
    }
}

/**
 * Folders become non-clickable headers, with a separator for every index but 0. Only documents get
 * a status lookup, and hideFileDivider can drop their row divider.
 */
@Composable
fun AllFilesViewItem(
    index: Int,
    item: FilesNavigationItem,
    downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>,
    hideFileDivider: Boolean = false
) {
    when (item) {
        is FilesNavigationItem.Folder -> {
            FolderHeader(item, index != 0)
        }
        is FilesNavigationItem.Document -> {
            val downloadStatus = getDownloadStatus(downloadStatuses, item)
            File(item, downloadStatus, hideFileDivider)
        }
        else -> {
            /* Other item types render nothing */
        }
    }
}

@Composable
fun FolderTreeView(
    currentFolderUid: FolderUid?,
    tree: List<FolderTreeItem>,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier) {
        // Each tree entry splits into its folder and depth. For example, depth 3 gives a 24dp
        // start indent.
        items(tree) { item ->
            val (folder, depth) = item
            // Each tree level is indented by 8dp; only the folder whose uid equals
            // currentFolderUid is marked current. Qualified, as the FolderTreeItem model class is
            // imported under the same name.
            com.ixlebex.android.files.FolderTreeItem(
                folder,
                modifier = Modifier.padding(start = (depth * 8).dp),
                isCurrent = folder.folderModel.uid == currentFolderUid
            )
        }
    }
}

/**
 * Draws a file-type icon, using the drawable and tint picked by the FilesIcon extensions below.
 */
@Composable
fun ItemIcon(
    icon: FilesIcon,
    modifier: Modifier = Modifier,
) {
    AlloyImage.AlloyIconView(
        icon.resource(),
        modifier,
        icon.colors()
    )
}

/**
 * A single bold line that ends in an ellipsis when too long. enabled is passed straight to
 * AlloyTextView.
 */
@Composable
fun ItemName(
    name: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    AlloyText.AlloyTextView(
        text = name,
        modifier = modifier,
        enabled = enabled,
        style = AlloyTextStyle.headLineBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * A single body-style line that ends in an ellipsis when too long, shown under the name only when
 * the description is non-empty.
 */
@Composable
fun ItemDescription(
    description: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    AlloyText.AlloyTextView(
        text = description,
        modifier = modifier,
        enabled = enabled,
        style = AlloyTextStyle.body,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The when covers every FilesIcon constant with no else, so a new constant fails to compile until
 * it gets a drawable here. EMPTYFOLDER maps to the plain folder drawable and FOLDER to the
 * non-empty one.
 */
fun FilesIcon.resource(): Int = when (this) {
    FilesIcon.EMPTYFOLDER -> R.drawable.ic_folder
    FilesIcon.FOLDER -> R.drawable.ic_folder_non_empty
    FilesIcon.PDF -> R.drawable.ic_document_pdf
    FilesIcon.IMAGE -> R.drawable.ic_document_picture
    FilesIcon.SPREADSHEET -> R.drawable.ic_document_spreadsheet
    FilesIcon.TEXT -> R.drawable.ic_document_text
    FilesIcon.VIDEO -> R.drawable.ic_document_video
    FilesIcon.FILE -> R.drawable.ic_document_empty
    FilesIcon.FDX -> R.drawable.ic_document_fdx
    FilesIcon.COMPOSITE -> R.drawable.ic_document_composite
}

/**
 * Every FilesIconColor constant maps to one AlloyTint, so a new color also needs a branch here.
 */
@Composable
fun FilesIcon.colors(): AlloyStateColors = when (color) {
    FilesIconColor.GRAY -> AlloyTint.gray
    FilesIconColor.RED -> AlloyTint.red
    FilesIconColor.BLUE -> AlloyTint.blue
}

// Folders are looked up with revision 0, documents with their own revision.
fun getDownloadStatus(
    downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>,
    item: FilesNavigationItem,
): BinaryStatusClass? = when (item) {
    is FilesNavigationItem.Folder -> downloadStatuses.get(BinaryOwnerAndRevision(item.uidString, 0L))
    is FilesNavigationItem.Document -> downloadStatuses.get(BinaryOwnerAndRevision(item.uidString, item.revision))
    else -> null
}
