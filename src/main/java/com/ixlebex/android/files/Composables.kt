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

/**
 * Static locals recompose every reader when a new value is provided; without a provider the
 * default() instances are used.
 */
val LocalDependencies = staticCompositionLocalOf { Dependencies.default() }
val LocalUploadFileRecordDependencies =
    staticCompositionLocalOf { UploadFileRecordDependencies.default() }

@Composable
fun DownloadStatusBar(data: RenderData) {
    val dependencies = LocalDependencies.current
    var hiddenDownloadStatusBarType = data.hiddenDownloadStatusBarType
    // No banner is shown unless there are statuses and a hidden type is set.
    if (data.downloadStatuses.isNotEmpty() && hiddenDownloadStatusBarType != null) {
        val (numOfError, numOfProcessing, numOfSuccess) =
            GroupedDownloadStatus(data.downloadStatuses).getFileCountByStatus()
        val scope = rememberCoroutineScope()
        // Reruns whenever any of the three counts changes, so the sync fires again as counts move.
        DisposableEffect(
            key1 = numOfError,
            key2 = numOfProcessing,
            key3 = numOfSuccess
        ) {
            if (numOfSuccess > 0) {
                scope.launch {
                    // Takes processing before error, unlike the destructured order above.
                    syncDownloadStatuses(
                        numOfProcessing,
                        numOfError,
                        data,
                        dependencies
                    )
                }
            }
            // DisposableEffect requires an onDispose block; nothing here needs cleanup.
            onDispose { }
        }
        // Only one banner is shown: loading first, then errors, then success.
        when {
            // Only the first matching branch runs, so hiding a higher banner does not reveal a
            // lower one. With 2 loading, 1 error and INFO hidden, no banner shows.
            numOfProcessing > 0 -> {
                if (hiddenDownloadStatusBarType != DownloadStatusBarType.INFO) {
                    DownloadStatusBanner(
                        backgroundColor = AlloyTheme.colors.primaryVariant,
                        contentColor = AlloyTheme.colors.textInverse,
                        text = stringResource(
                            if (numOfProcessing > 1) R.string.loading_files else R.string.loading_file,
                            numOfProcessing
                        ),
                        icon = painterResource(id = R.drawable.ic_arrow_rotate_two),
                        onClose = { dependencies.closeDownloadStatusBar(DownloadStatusBarType.INFO) }
                    )
                }
            }
            // Only the error banner is dismissible, and it is disabled while error files are
            // reloading.
            numOfError > 0 -> {
                if (hiddenDownloadStatusBarType != DownloadStatusBarType.ERROR) {
                    DownloadStatusBanner(
                        backgroundColor = AlloyTheme.colors.tertiary_08_700,
                        contentColor = AlloyTheme.colors.textInverse,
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
                        dismissible = true,
                        enabled = !data.isReloadingErrorFiles
                    )
                }
            }
            numOfSuccess > 0 -> {
                if (hiddenDownloadStatusBarType != DownloadStatusBarType.SUCCESS) {
                    DownloadStatusBanner(
                        backgroundColor = AlloyTheme.colors.tertiary_10_500,
                        contentColor = AlloyTheme.colors.textPrimary,
                        text = stringResource(id = R.string.download_success),
                        icon = painterResource(id = R.drawable.ic_checkmark_circle),
                        onClose = { dependencies.closeDownloadStatusBar(DownloadStatusBarType.SUCCESS) }
                    )
                }
            }
        }
    }
}

@Composable
fun FolderTreeItem(
    folder: FilesNavigationItem.Folder,
    modifier: Modifier = Modifier,
    isCurrent: Boolean = false
) {
    val dependencies = LocalDependencies.current
    // The click modifier comes before padding, so the padded area is clickable too.
    ConstraintLayout(
        modifier = modifier
            .combinedClickable(
                onClick = { dependencies.navigateToFolder(folder) }
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        val (iconRef, textRef) = createRefs()
        ItemIcon(
            icon = folder.icon,
            modifier = Modifier.constrainAs(iconRef) {
                start.linkTo(parent.start)
                // The icon is centred vertically, while the text is pinned to the top.
                centerVerticallyTo(parent)
            }
        )
        AlloyText.AlloyTextView(
            text = folder.name,
            modifier = Modifier.constrainAs(textRef) {
                // The text spans from the icon to the parent end, so long names end in an ellipsis
                // on one line.
                start.linkTo(iconRef.end)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            alloyTextStyle = if (isCurrent) AlloyTextStyle.headLineBold else AlloyTextStyle.headline
        )
    }
}
